/*
 * Callbacks TopUpPresenter uses to drive a top-up screen: loading state, errors, and updated user
 * info.
 */
package app.dialog;

import androidx.annotation.NonNull;

import com.jalronor.tikfans.model.UserInfo;

public interface TopUpView {
    void showLoading();

    void hideLoading();

    void showError(@NonNull String message);

    void onTopUpVerified(@NonNull UserInfo user);

    void onVipRemoved(@NonNull UserInfo user);
}
