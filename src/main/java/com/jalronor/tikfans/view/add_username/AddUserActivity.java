/*
 * Collects a username, checks that it is not empty and that the device is online, then passes it
 * to the presenter's login call and registers the returned disposable with that presenter. The
 * presenter is bound to this activity as its LoginView navigator, and it reports back through
 * onLoginSuccess, showError or hideLoading. On success the user record is saved to preferences and
 * HomeActivity replaces this screen. Leaving by back takes two presses within two seconds.
 */
package com.jalronor.tikfans.view.add_username;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.jalronor.tikfans.R;
import com.jalronor.tikfans.model.UserInfo;
import com.jalronor.tikfans.view.home.HomeActivity;
import com.google.android.material.button.MaterialButton;

import app.theme.ViewIds;
import app.base.BaseActivity;
import app.config.AppUtils;
import app.core.main.config.NetworkHelper;
import app.ui.login.HowToGetIdDialog;
import app.ui.login.LoginPresenter;
import app.ui.login.LoginView;

import app.prefs.PrefsHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AddUserActivity extends BaseActivity implements LoginView {
    /**
     * Set by the first back press and cleared by a delayed callback 2000 ms later; a second press
     * while it is true lets the activity close.
     */
    public boolean doubleBackToExitPressedOnce;

    public LoginPresenter viewModel;
    /**
     * Built as non-cancelable in initView; hideLoading dismisses it only if it is currently
     * showing.
     */
    public ProgressDialog progressDialog;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_username;
    }


    @Override
    public void initView() {
        super.initView();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.login_to_server));
        progressDialog.setCancelable(false);

        // ViewModelProvider scopes the presenter to this activity; it gets the activity both as
        // context and as the navigator that receives login results.
        viewModel = new ViewModelProvider(this).get(LoginPresenter.class);
        viewModel.setActivity(this);
        viewModel.setNavigator(this);
        ((MaterialButton) findCachedViewById(ViewIds.add)).setOnClickListener(view -> {
            submitUsername(this, view);
        });
        ((TextView) findCachedViewById(ViewIds.how_to_get_id)).setOnClickListener(view -> {
            showHowToGetIdDialog(this, view);
        });
    }

    private void showHowToGetIdDialog(AddUserActivity addUserActivity, View v) {
        HowToGetIdDialog dialog = HowToGetIdDialog.factory.newInstance();
        dialog.show(getSupportFragmentManager(), "DialogHowGetId");
    }

    /**
     * Toasts empty_username for a blank field or not_connect_internet when offline; when a login
     * starts, no toast is shown here and the outcome arrives through the LoginView callbacks.
     */
    private void submitUsername(AddUserActivity addUserActivity, View v) {
        int msgId;
        EditText username = (EditText) findCachedViewById(ViewIds.username);
        // Only the length is checked, so a field holding just spaces still counts as filled in.
        if (username.getText().length() == 0) {
            msgId = R.string.empty_username;
        } else {
            AppUtils.INSTANCE.hideKeyboard(username);
            if (NetworkHelper.INSTANCE.isConnected(this)) {
                // The presenter keeps the login subscription through addDisposable; returning here
                // skips the toast below.
                viewModel.addDisposable(viewModel.login(username.getText().toString()));
                return;
            }

            msgId = R.string.not_connect_internet;
        }

        Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, R.string.double_back, Toast.LENGTH_SHORT).show();
            // After 2000 ms the flag resets, so a press three seconds after the first one counts
            // as a first press again.
            new Handler().postDelayed(() -> resetBackPressedFlag(this), 2000);
        }
    }

    private void resetBackPressedFlag(AddUserActivity activity) {
        doubleBackToExitPressedOnce = false;
    }

    @Override
    public void showError(String error) {
        // The error text passed in is not shown; every failure shows the same error_system
        // message.
        Toast.makeText(this, R.string.error_system, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginSuccess(UserInfo user) {
        PrefsHelper.getInstance("com.example.tikfans.app.shared.pref").put("PREF_USER_INFO", user);
        Intent i = new Intent(this, HomeActivity.class);
        // getFreeCoin yields a Boolean that can be null; the null check avoids unboxing null, and
        // only an explicit true adds the show_free_coin extra.
        if (user.getFreeCoin() != null && user.getFreeCoin()) {
            i.putExtra("show_free_coin", true);
        }
        startActivity(i);
        // Finishing removes this screen, so pressing back in HomeActivity does not return to it.
        finish();
    }

    @Override
    public void hideLoading() {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    // Looks up a view by id and caches it after the first successful lookup.
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

}
