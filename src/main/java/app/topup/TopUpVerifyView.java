/*
 * Callbacks showing the progress and outcome of a subscription verification.
 */
package app.topup;

public interface TopUpVerifyView {

    void showProgress();



    void hideProgress();



    void showVerifySuccess();



    void showVerifyFailed();
}
