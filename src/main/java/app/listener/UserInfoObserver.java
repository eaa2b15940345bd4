/*
 * Observer subtype that the registry notifies whenever user info changes.
 */
package app.listener;

import com.jalronor.tikfans.model.UserInfo;

public interface UserInfoObserver extends Observer{
    void onUserInfoChanged(UserInfo userInfo);
}
