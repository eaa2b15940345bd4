/*
 * Base for the app's activities. It applies the saved language to the activity's context before
 * the activity is created. In onCreate it loads the stored user info, sets the theme, inflates the
 * subclass layout and plays a fade transition. Subclasses supply getLayoutId and may override the
 * initData, setTheme and initView hooks, which onCreate calls in that order. The userInfo field is
 * shared by the observer callback and by saveUserInfo, which writes it back to preferences and
 * broadcasts it. Most lifecycle overrides only log their own name.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowMetrics;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.jalronor.tikfans.App;
import com.jalronor.tikfans.R;
import com.jalronor.tikfans.model.UserInfo;
import com.google.android.gms.ads.AdSize;

import app.listener.UserInfoObserver;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

abstract public class BaseActivity extends AppCompatActivity implements UserInfoObserver {
    private final Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Log tag for every lifecycle log in this class.
     */
    public final String className = getClass().getCanonicalName();
    /**
     * Must hold a System.currentTimeMillis() value before enterScreen runs, because logStartupTime
     * measures from it.
     */
    public long startTime;
    public UserInfo userInfo;

    @Override
    public void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so PrefsHelper must already be usable here. With
        // no saved choice the language is "en".
        String lang = app.prefs.PrefsHelper.getInstance().getString("selected_language", "en");
        super.attachBaseContext(wrapContextWithLocale(newBase, lang));
    }

    /**
     * Inflated by setContentView in onCreate, after initData and setTheme.
     */
    public abstract @LayoutRes
    int getLayoutId();

    @Override
    public void onUserInfoChanged(@NonNull UserInfo user) {
        // Only swaps the reference; no view is refreshed here.
        this.userInfo = user;
    }

    public final void setupViews() {
    }

    @Override
    public void finish() {
        // exitScreen comes after super.finish because overridePendingTransition only replaces the
        // closing animation when called right after finish.
        super.finish();
        exitScreen();
        Log.d(className, "finish()");
    }

    /**
     * Copies the current configuration rather than editing it, and also changes the process-wide
     * default locale as a side effect. For example, "ar" yields a right-to-left layout direction
     * and "fr" a left-to-right one.
     */
    public final Context wrapContextWithLocale(Context context
            , String language) {
        Locale locale = new Locale(language);
        Configuration config = new Configuration(context.getResources().getConfiguration());

        // Only API level 24 exactly takes the LocaleList branch; every other level uses setLocale.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            config.setLayoutDirection(locale);
        } else {
            config.setLocale(locale);
            config.setLayoutDirection(config.locale);
            Locale.setDefault(locale);
        }

        return context.createConfigurationContext(config);
    }

    public final AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        int widthPixels;

        // Width is taken in pixels, then converted to dp for the adaptive banner. For example,
        // 1080 px at density 2.75 gives 392.7, which the cast truncates to 392 dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            widthPixels = windowMetrics.getBounds().width();
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            widthPixels = displayMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(/* context= */
                this, adWidth);
    }

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    public final String getClassName() {
        return className;
    }

    /**
     * Reads the same preferences file and key that saveUserInfo writes. When nothing is stored,
     * userInfo becomes null and the app's ad flag keeps its previous value; otherwise ads are
     * allowed only for non-VIP users.
     */
    public void initData(@NonNull Intent intent, boolean newIntent) {
        userInfo = app.prefs.PrefsHelper.getInstance("com.example.tikfans" +
                ".app.shared.pref").get("PREF_USER_INFO", UserInfo.class);
        if (userInfo != null) {
            App.Companion.getInstance().setCanShowAd(!userInfo.isVip());
        }
        Log.d(className, "initData()");
    }

    public void initView() {
        Log.d(className, "initView()");
    }

    /**
     * With isFinish set, finish also runs exitScreen, so the fade transition replaces the default
     * one.
     */
    public void openActivity(@NonNull Intent intent, boolean isFinish) {
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    /**
     * Called by BaseFragment.onAttach with the fragment's log tag.
     */
    public void onFragmentAttached(@NonNull String TAG) {
        Log.d(className, "onFragmentAttached()");
    }

    public void onFragmentDetached(@NonNull String TAG) {
        Log.d(className, "onFragmentDetached()");
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(className, "onConfigurationChanged()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // User info is loaded before the theme and the layout, so overrides of setTheme and
        // initView can already read userInfo.
        initData(getIntent(), false);

        // setTheme runs before setContentView, so a theme applied there affects the inflated
        // views.
        setTheme();
        setContentView(getLayoutId());
        initView();
        setupViews();
        enterScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(className, "onDestroy()");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.d(className, "onLowMemory()");
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar home/up button closes the activity and consumes the event.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(className, "onPause()");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.d(className, "onRestart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(className, "onResume()");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(className, "onStart()");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(className, "onStop()");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d(className, "onTrimMemory");
    }

    public final void logStartupTime() {
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        Log.d(className, "onCreate takes " + totalTime + " ms");
    }

    public void setTheme() {
        Log.d(className, "setTheme()");
    }

    public void enterScreen() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        logStartupTime();
    }

    @Override
    public void recreate() {
        super.recreate();
        Log.d(className, "recreate()");
    }

    public void exitScreen() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * A null userInfo saves and notifies nothing. Observers, including this activity if
     * registered, receive the same object.
     */
    public final void saveUserInfo() {
        if (userInfo != null) {
            app.prefs.PrefsHelper.getInstance("com.example.tikfans" +
                    ".app.shared.pref").put("PREF_USER_INFO", userInfo);
            App.Companion.getInstance().getListenerUtils().notifyUserInfo(userInfo);
        }
    }
}
