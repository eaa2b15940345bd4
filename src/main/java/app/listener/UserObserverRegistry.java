/*
 * Registry contract for adding, removing and notifying observers of user info changes.
 */
package app.listener;

import com.jalronor.tikfans.model.UserInfo;

public interface UserObserverRegistry {
    void addObserver(Observer observer);
    void removeObserver(Observer observer);
    void notifyUserInfo(UserInfo userInfo);
}
