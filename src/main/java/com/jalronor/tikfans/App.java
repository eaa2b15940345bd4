/*
 * Shows an app-open ad when the whole process returns to the foreground, and sets up shared
 * services at process start. onCreate initialises the SDKs, publishes the static instance and the
 * purchases database reference, and registers this object for per-activity callbacks and for
 * process lifecycle events. The activity callbacks keep currentActivity up to date and start an ad
 * load on each resume. On a process start, onMoveToForeground shows a loading dialog and, 800 ms
 * later, asks the inner AppOpenAdManager to show the cached ad. The manager holds one ad at a time
 * with its load time, and its show callbacks clear the ad, reload and dismiss the dialog.
 */
package com.jalronor.tikfans;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import app.config.AppSettings;
import app.ui.dialog.LoadingAdsDialog;
import app.listener.UserObserverRegistry;
import app.listener.UserObserverRegistryImpl;
import com.jalronor.tikfans.utils.AdMob;
import com.jalronor.tikfans.view.splash.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ktx.DatabaseKt;
import com.google.firebase.ktx.Firebase;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Date;

public final class App extends Application
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
  /**
   * Static handle to the running Application; it is assigned only in onCreate and stays null until
   * then.
   */
  public static App instance;

  public static final App getInstance() {
    return instance;
  }

  /**
   * Created last in onCreate; onActivityResumed and onActivityStarted dereference it, so it must
   * exist before any activity reaches those callbacks.
   */
  public AppOpenAdManager appOpenAdManager;
  public static final Companion Companion = new Companion(null);
  /**
   * The activity last started while no ad was showing; onMoveToForeground uses it as the host for
   * both the loading dialog and the ad.
   */
  public Activity currentActivity;

  /**
   * Created lazily in onMoveToForeground and set back to null whenever the manager dismisses it,
   * so the next foreground event builds a fresh dialog on the activity current at that time.
   */
  public LoadingAdsDialog loadingDialog;

  /**
   * Both flags gate onMoveToForeground, and canShowAd also stops loadAd from requesting anything;
   * neither is changed inside this class except through the setters.
   */
  public boolean canShowOnStart = true;
  public boolean canShowAd = true;

  public UserObserverRegistry listenerUtils;

  public DatabaseReference purchasesRef;

  /**
   * Target of the delayed Runnable posted in onMoveToForeground; it passes the captured activity
   * to the manager, which checks availability again before showing.
   */
  public static final void showAdAfterDelay(
          @NonNull App app, @NonNull Activity activity) {
    app.appOpenAdManager.showAdIfAvailable(activity);
  }

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Runs here, before onCreate, so that classes in secondary dex files can be loaded by
    // everything that follows.
    MultiDex.install(this);
  }

  public final boolean getCanShowAd() {
    return this.canShowAd;
  }

  public final boolean getCanShowOnStart() {
    return this.canShowOnStart;
  }

  @Nullable
  public final LoadingAdsDialog getLoadingDialog() {
    return this.loadingDialog;
  }

  @NonNull
  public final UserObserverRegistry getListenerUtils() {
    return this.listenerUtils;
  }

  @NonNull
  public final DatabaseReference getPurchasesRef() {
    return this.purchasesRef;
  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {}

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {}

  @Override
  public void onActivityPaused(@NonNull Activity activity) {}

  @Override
  public void onActivityResumed(@NonNull Activity activity) {
    // Every resume asks for an ad; loadAd returns at once when ads are disabled, a load is pending
    // or an unexpired ad is cached, so repeated resumes do not pile up requests.
    appOpenAdManager.loadAd(activity);
  }

  @Override
  public void onActivitySaveInstanceState(
          @NonNull Activity activity, @NonNull Bundle bundle) {}

  @Override
  public void onActivityStarted(@NonNull Activity activity) {
    // While an ad is showing, the stored activity is left alone, so an activity started during the
    // ad does not become the host for the next one.
    if (!this.appOpenAdManager.isShowingAd()) {
      this.currentActivity = activity;
    }
  }

  @Override
  public void onActivityStopped(@NonNull Activity activity) {}

  @Override
  public void onCreate() {
    super.onCreate();

    AdMob.Companion.getInstance().register(this);
    // Activity callbacks registered here read appOpenAdManager, which is assigned only at the end
    // of this method.
    registerActivityLifecycleCallbacks(this);
    FirebaseApp.initializeApp(this);
    com.facebook.FacebookSdk.sdkInitialize(this);
    MobileAds.initialize(this);

    // Assigned only here; callers of getInstance before this point get null.
    instance = this;
    this.setListenerUtils(new UserObserverRegistryImpl());
    FirebaseDatabase database = DatabaseKt.getDatabase(Firebase.INSTANCE);
    DatabaseReference reference = database.getReference("purchases");
    this.setPurchasesRef(reference);
    reference = database.getReference("feedback");
    this.setFeedbackRef(reference);
    // Process-level ON_START fires when the app as a whole becomes visible rather than for each
    // activity, and it is what triggers onMoveToForeground.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    this.appOpenAdManager = new AppOpenAdManager();
  }

  /**
   * Nothing happens unless a non-splash activity is stored, both flags are true, AppSettings
   * allows resume ads and an unexpired ad is cached; when no ad is cached, no load is started
   * here.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public final void onMoveToForeground() {
    if (this.currentActivity != null
            && !(currentActivity instanceof SplashActivity)
            && this.getCanShowAd()
            && this.getCanShowOnStart()
            && AppSettings.INSTANCE.isAppOpenResume()) {
      // Captured now, so the delayed call uses this activity even if currentActivity changes
      // during the 800 ms wait.
      Activity it = currentActivity;
      if (appOpenAdManager.isAdAvailable()) {
        // If creating or showing the dialog throws, only the stack trace is printed and the ad is
        // still scheduled below.
        try {
          if (this.getLoadingDialog() == null) {
            this.setLoadingDialog(new LoadingAdsDialog(this.currentActivity));
          }

          Dialog dialog = this.getLoadingDialog();
          if (dialog != null) {
            dialog.show();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        // Let the loading dialog show briefly before the ad appears.
        new Handler()
          .postDelayed(() -> showAdAfterDelay(this, it), 800L);

      }
    }
  }

  public final void setCanShowAd(boolean canShowAd) {
    this.canShowAd = canShowAd;
  }

  public final void setCanShowOnStart(boolean canShowOnStart) {
    this.canShowOnStart = canShowOnStart;
  }

  public final void setLoadingDialog(@Nullable LoadingAdsDialog loadingDialog) {
    this.loadingDialog = loadingDialog;
  }

  public final void setFeedbackRef(@NonNull DatabaseReference feedbackRef) {
    // The feedback reference is not kept.
  }

  public final void setListenerUtils(@NonNull UserObserverRegistry listenerUtils) {
    this.listenerUtils = listenerUtils;
  }

  public final void setPurchasesRef(@NonNull DatabaseReference purchasesRef) {
    this.purchasesRef = purchasesRef;
  }

  /**
   * Holds at most one loaded app-open ad plus three pieces of state: isLoadingAd blocks duplicate
   * requests, isShowingAd blocks overlapping shows and loadTime drives the four-hour expiry. Each
   * loaded ad is shown once; both full-screen end callbacks null it and request the next one.
   */
  public final class AppOpenAdManager {
    @Nullable public AppOpenAd appOpenAd;
    public boolean isLoadingAd;
    public boolean isShowingAd;
    public long loadTime;

    public AppOpenAdManager() {}

    /**
     * Returns true if {@link AppOpenAd} is available.
     */
    public final boolean isAdAvailable() {
      // Example: an ad loaded at 10:00 and checked at 13:30 gives 12,600,000 ms, under 4 ×
      // 3,600,000 = 14,400,000, so it is available; at exactly 14:00 the strict comparison makes
      // it unavailable.
      return this.appOpenAd != null && this.wasLoadTimeLessThanNHoursAgo(4L);
    }

    /**
     * Checks whether the ad was loaded less than n hours ago.
     */
    public final boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
      long dateDifference = (new Date()).getTime() - this.loadTime;
      long numMilliSecondsPerHour = 3600000L;
      return dateDifference < numMilliSecondsPerHour * numHours;
    }

    public final boolean isShowingAd() {
      return this.isShowingAd;
    }

    public final void loadAd(@NonNull Context context) {
      // Checked before the other guards, so disabling ads stops new requests even when none is
      // cached.
      if (!App.this.getCanShowAd()) {
        return;
      }
      // isLoadingAd stays true until one of the two callbacks below runs, so a second call during
      // a pending load returns here instead of sending another request.
      if (this.isLoadingAd || this.isAdAvailable()) {
        return;
      }
      this.isLoadingAd = true;
      AdRequest request = (new AdRequest.Builder()).build();
      AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull AppOpenAd ad) {
          AppOpenAdManager.this.appOpenAd = ad;
          AppOpenAdManager.this.isLoadingAd = false;
          // Recording the time here starts the four-hour window that isAdAvailable checks.
          AppOpenAdManager.this.loadTime = (new Date()).getTime();
          Log.d("TikApp", "onAdLoaded.");
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
          // Only the loading flag is reset; appOpenAd and loadTime keep their previous values, and
          // the next loadAd call tries again.
          AppOpenAdManager.this.isLoadingAd = false;
          Log.d("TikApp", "onAdFailedToLoad: " + loadAdError.getMessage());
        }
      };

      AppOpenAd.load(
              context,
              "YOUR_APP_OPEN_AD_UNIT_ID",
              request,
              1,
              loadCallback);
    }

    public final void setIsShowingAd(boolean isShowingAd) {
      this.isShowingAd = isShowingAd;
    }

    public static final void setAppOpenAd(
            AppOpenAdManager manager, AppOpenAd appOpenAd) {
      manager.appOpenAd = appOpenAd;
    }

    public static final void setLoadTime(
      AppOpenAdManager manager, long loadTime) {
      manager.loadTime = loadTime;
    }

    public static final void setIsLoadingAd(
            AppOpenAdManager manager, boolean isLoadingAd) {
      manager.isLoadingAd = isLoadingAd;
    }

    /**
     * Show the ad if one isn't already showing.
     */
    public final void showAdIfAvailable(@NonNull Activity activity) {
      // Passes a listener that does nothing, for callers that need no completion signal.
      this.showAdIfAvailable(activity, new NoOpShowAdCompleteListener());
    }

    /**
     * There are three outcomes. An ad already on screen only logs. A missing or expired ad reports
     * completion at once, starts a load and closes the loading dialog. Otherwise the ad is shown,
     * and completion is reported from its dismissal or failure callback.
     */
    public final void showAdIfAvailable(@NonNull Activity activity, @NonNull App.OnShowAdCompleteListener onShowAdCompleteListener) {
      if (this.isShowingAd) {
        Log.d("TikApp", "The app open ad is already showing.");
      } else if (!this.isAdAvailable()) {
        Log.d("TikApp", "The app open ad is not ready yet.");
        onShowAdCompleteListener.onShowAdComplete();
        this.loadAd(activity);
        if (App.this.getLoadingDialog() != null) {
          Dialog dialog = App.this.getLoadingDialog();

          if (dialog.isShowing()) {
            dialog = App.this.getLoadingDialog();

            dialog.dismiss();
            // Clearing the field makes onMoveToForeground build a new dialog next time instead of
            // reusing one tied to an older activity.
            App.this.setLoadingDialog(null);
          }
        }

      } else {
        Log.d("TikApp", "Will show ad.");

        this.appOpenAd.setFullScreenContentCallback(
          new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                  // Called when fullscreen content is dismissed.
                  AppOpenAdManager.this.appOpenAd = null;
                  AppOpenAdManager.this.isShowingAd = false;
                  Log.d("TikApp", "onAdDismissedFullScreenContent.");
                  onShowAdCompleteListener.onShowAdComplete();
                  // The shown ad was discarded above, so isAdAvailable no longer blocks this load,
                  // and it fetches a replacement for the next foreground event.
                  loadAd(activity);
                  if (App.this.getLoadingDialog() != null) {
                    Dialog dialog = App.this.getLoadingDialog();

                    if (dialog.isShowing()) {
                      dialog = App.this.getLoadingDialog();

                      dialog.dismiss();
                      App.this.setLoadingDialog(null);
                    }
                  }

                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                  // Called when fullscreen content failed to show.
                  AppOpenAdManager.this.appOpenAd = null;
                  AppOpenAdManager.this.isShowingAd = false;
                  Log.d("TikApp", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                  onShowAdCompleteListener.onShowAdComplete();
                  // The failed ad is discarded as well, so this call requests a new ad rather than
                  // retrying the same object.
                  loadAd(activity);
                  if (App.this.getLoadingDialog() != null) {
                    Dialog dialog = App.this.getLoadingDialog();

                    if (dialog.isShowing()) {
                      dialog = App.this.getLoadingDialog();

                      dialog.dismiss();
                      App.this.setLoadingDialog(null);
                    }
                  }

                }

                @Override
                public void onAdShowedFullScreenContent() {
                  // Called when fullscreen content is shown.
                  Log.d("TikApp", "onAdShowedFullScreenContent.");
                }
              }
      );

        // Set before show, so that a start callback or another showAdIfAvailable call arriving
        // while the ad opens sees an ad as showing.
        this.isShowingAd = true;
        appOpenAd.show(activity);
      }
    }
  }

  /**
   * Called once for each showAdIfAvailable call that does not find an ad already showing:
   * immediately when no ad is ready, otherwise when the shown ad is dismissed or fails to show.
   */
  public interface OnShowAdCompleteListener {
    void onShowAdComplete();
  }

  /**
   * Static accessor kept beside the instance field; getInstance reads the same field and returns
   * null before onCreate has run.
   */
  public static final class Companion {
    public Companion() {}

    /**
     * The marker argument is ignored; this is the constructor used to build App.Companion.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    @NonNull
    public final App getInstance() {
      return App.getInstance();
    }
  }
}
