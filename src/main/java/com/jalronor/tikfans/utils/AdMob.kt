/*
 * Shows a cached interstitial ad over an activity, behind a loading dialog, and only while the app
 * process is at least started. One lazily created instance is reached through getInstance.
 * register attaches it to the application's activity callbacks and to the process lifecycle, but
 * those activity callbacks are empty. showInterstitial wraps the caller's
 * FullScreenContentCallback so the loading dialog is closed when the ad is dismissed or fails to
 * show, and it forwards each event to the caller. When the app is in the background or the dialog
 * cannot be shown, the caller gets onAdDismissedFullScreenContent directly, so its follow-up runs
 * either way.
 */
package com.jalronor.tikfans.utils

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.ui.dialog.LoadingAdsDialog

class AdMob : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set only by register, and nothing else in this class reads it.
     */
    private lateinit var application: Application
    fun register(application: Application) {
        this.application = application
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {}

    fun showInterstitial(activity: Activity, interAds: InterstitialAd, callback: FullScreenContentCallback) {
        // The process lifecycle reaches STARTED while any activity is visible, so this check skips
        // the ad when the whole app is in the background.
        val mCurrentLifecycleState: Lifecycle.State = ProcessLifecycleOwner.get().lifecycle.currentState
        if (mCurrentLifecycleState.isAtLeast(Lifecycle.State.STARTED)) {
            // The callback below captures this variable; it stays null if building the dialog
            // throws, which is why both dismiss calls use a safe call.
            var dialog: Dialog? = null
            // Assigning this replaces any callback already set on the same ad object.
            interAds.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    callback.onAdClicked()
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    dialog?.dismiss()
                    callback.onAdDismissedFullScreenContent()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    dialog?.dismiss()
                    callback.onAdFailedToShowFullScreenContent(adError)
                }


                override fun onAdImpression() {
                    super.onAdImpression()
                    callback.onAdImpression()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    callback.onAdShowedFullScreenContent()
                }
            }
            try {
                try {
                    dialog = LoadingAdsDialog(activity)
                    dialog.show()
                } catch (e: Exception) {
                    // Reporting a dismissal lets the caller carry on without the ad, and the
                    // return means the delayed show is never scheduled.
                    callback.onAdDismissedFullScreenContent()
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Show the ad once the loading dialog has been visible for a moment
            Handler().postDelayed({ interAds.show(activity) }, 800)
        } else {
            // A backgrounded app gets the same signal as a finished ad, so the caller's
            // continuation still runs.
            callback.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create a single
         * instance.
         */
        private val lazyInstance: Lazy<AdMob> = lazy {
            AdMob()
        }

        fun getInstance(): AdMob {
            return lazyInstance.value
        }
    }
}
