/*
 * Callbacks a login screen receives: the signed-in user, or an error.
 */
package app.login;

import com.jalronor.tikfans.model.UserInfo;

import org.jetbrains.annotations.NotNull;

public interface LoginView {

    void hideProgress();



    void showError(@NotNull String error);



    void onLoginSuccess(@NotNull UserInfo user);
}
