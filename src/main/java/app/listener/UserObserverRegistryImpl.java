/*
 * Keeps an ordered list of observers and pushes each user info change to those that implement
 * UserInfoObserver. Observers of other types are held but skipped, and an observer must be added
 * before notifyUserInfo to receive that call.
 */
package app.listener;

import com.jalronor.tikfans.model.UserInfo;

import java.util.ArrayList;

public final class UserObserverRegistryImpl implements UserObserverRegistry {
    public final ArrayList<Observer> observers = new ArrayList<>();

    @Override
    public void addObserver(Observer observer) {
        // Null and already registered observers are ignored, so each observer is notified at most
        // once per change.
        if (observers != null && observer != null) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    @Override
    public void removeObserver(Observer observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    @Override
    public void notifyUserInfo(UserInfo userInfo) {
        for (Observer observer : observers) {
            if (observer instanceof UserInfoObserver) {
                ((UserInfoObserver) observer).onUserInfoChanged(userInfo);
            }
        }
    }
}
