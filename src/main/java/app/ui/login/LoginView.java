/*
 * Callbacks a login screen implements for the result, loading and errors.
 */
package app.ui.login;

import com.jalronor.tikfans.model.UserInfo;

public interface LoginView {
    void onLoginSuccess(UserInfo user);

    void hideLoading();
    void showError(String error);
}
