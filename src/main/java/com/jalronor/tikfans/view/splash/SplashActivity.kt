/*
 * Decides which screen follows the splash and can show an interstitial ad before moving on.
 * initView records the start time. It then either logs in again through LoginViewModel, when
 * userInfo has a non-empty uniqueId, or starts loading the ad straight away; onLoginSuccess then
 * decides whether an ad is needed at all. An ad that is dismissed or fails to show, a failed load,
 * and the 30 s fallback on handler all lead to navigateNext, which picks the next screen from
 * preference flags and userInfo. The remote config fetch runs alongside and only writes values
 * into AppSettings and preferences.
 */
package com.jalronor.tikfans.view.splash

import android.content.Intent
import android.os.Handler
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.prefs.PrefsHelper
import com.jalronor.tikfans.R
import com.jalronor.tikfans.model.UserInfo
import com.jalronor.tikfans.utils.AdMob
import com.jalronor.tikfans.view.add_username.AddUserActivity
import com.jalronor.tikfans.view.home.HomeActivity
import com.jalronor.tikfans.view.language_open.LanguageOpenActivity
import com.jalronor.tikfans.view.tutorial.TutorialActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import app.base.BaseActivity
import app.config.AdCache
import app.config.AppSettings
import app.core.main.config.NetworkHelper
import app.login.LoginView
import app.login.LoginViewModel
import android.view.View

class SplashActivity : BaseActivity(), LoginView {

    /**
     * Set from user.freeCoin on login and read only when the target is HomeActivity.
     */
    private var showFreeCoin: Boolean = false
    /**
     * Set in initView before any ad load, and the minimum-wait arithmetic in both load callbacks
     * measures from it.
     */
    private var splashStartTime: Long = 0
    private var interstitialAd: InterstitialAd? = null
    private val timeoutMillis = 6000 // 6 seconds in milliseconds
    /**
     * Created only in loadInterstitialAd, so on the offline login path it stays null and every
     * handler?. call there does nothing.
     */
    private var handler: Handler? = null
    /**
     * Fallback posted with a 30000 ms delay when the ad request is sent.
     */
    private var timeoutRunnable = Runnable {
        navigateNext()
    }

    /**
     * Requests an interstitial and arms the fallback. It is called from initView when there is no
     * usable uniqueId and from onLoginSuccess for non-VIP users. Each call assigns a new Handler.
     */
    private fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d(className, "Ad was loaded.")
                    interstitialAd = ad
                    // The callback must be attached before showing so that dismissal or a show
                    // failure reaches navigateNext.
                    interstitialAd!!.setFullScreenContentCallback(fullScreenCallback)
                    // Cancels the 30 s fallback so navigateNext cannot fire while the ad is on
                    // screen.
                    handler?.removeCallbacks(timeoutRunnable) // Hủy bỏ callback timeout
                    // Shows the ad no sooner than timeoutMillis after splashStartTime. If it loads at
                    // 2500 ms, the show is posted 6000 - 2500 = 3500 ms later. If it loads after
                    // 6000 ms, it shows at once. A show still pending is dropped in onDestroy.
                    if (System.currentTimeMillis() > splashStartTime + timeoutMillis) {
                        AdMob.getInstance().showInterstitial(this@SplashActivity, interstitialAd!!, fullScreenCallback)
                    } else {
                        handler?.postDelayed({
                            AdMob.getInstance().showInterstitial(this@SplashActivity, interstitialAd!!, fullScreenCallback)
                        }, timeoutMillis - (System.currentTimeMillis() - splashStartTime))
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(className, loadAdError.toString())
                    interstitialAd = null
                    // A load result that arrives after the splash is gone must not start another
                    // screen.
                    if (isDestroyed) return // Kiểm tra nếu activity đã bị hủy
                    // Same minimum wait as the success path, but it moves on without an ad. The
                    // wait is posted on handler, so leaving the splash in onDestroy cancels it.
                    if (System.currentTimeMillis() > splashStartTime + timeoutMillis) {
                        navigateNext()
                    }else{
                        handler?.postDelayed({
                            navigateNext()
                        }, timeoutMillis - (System.currentTimeMillis() - splashStartTime))
                    }
                }
            })
        // A Handler built without a looper binds to the looper of the calling thread.
        handler = Handler()
        handler!!.postDelayed(timeoutRunnable, 30000)
    }

    /**
     * Dismissal and show failure both clear the ad and navigate, so the splash leaves once the ad
     * is finished either way; a successful show only logs.
     */
    val fullScreenCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            Log.d(className, "Ad was dismissed.")
            interstitialAd = null
            navigateNext()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            Log.d(className, "Ad failed to show.")
            interstitialAd = null
            navigateNext()
        }

        override fun onAdShowedFullScreenContent() {
            Log.d(className, "Ad showed fullscreen content.")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun openActivity(intent: Intent, isFinish: Boolean) {
        super.openActivity(intent, isFinish)
    }

    lateinit var viewModel: LoginViewModel;
    override fun initView() {
        super.initView()
        // The view model gets this screen as activity and navigator, and login results are handled
        // in onLoginSuccess and showError.
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        viewModel.activity = this
        viewModel.navigator = this

        // Recorded before either branch, so login time counts toward the 6000 ms minimum.
        splashStartTime = System.currentTimeMillis()
        // A uniqueId of "" counts as missing, so that case skips login and loads the ad directly.
        if(userInfo!=null&&userInfo!!.uniqueId!=null && userInfo!!.uniqueId!=""){
            if (NetworkHelper.isConnected(this)) {
                viewModel.addDisposable(viewModel.login(userInfo?.uniqueId!!))
            } else {
                Toast.makeText(
                    this,
                    R.string.not_connect_internet,
                    Toast.LENGTH_SHORT
                ).show()
                // While offline nothing else runs; the flow waits for a tap on errorLayout.
                findViewById<View>(R.id.errorLayout).visibility = android.view.View.VISIBLE
                hideProgress()
            }
        }else{
            loadInterstitialAd()
        }
        // errorLayout is shown offline or by showError. A tap retries login only once the device
        // is connected, then hides the layout.
        findViewById<View>(R.id.errorLayout).setOnClickListener {
            if (!NetworkHelper.isConnected(this)) {
                Toast.makeText(
                    this,
                    R.string.not_connect_internet,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }else{
                viewModel.addDisposable(viewModel.login(userInfo?.uniqueId!!))
                findViewById<View>(R.id.errorLayout).visibility = android.view.View.GONE
            }

        }
        // The native ad is preloaded into AdCache only for a user with no userInfo who has not yet
        // passed the language screen. The flag read here is whatever AppSettings holds before this
        // launch's fetch, because loadRemoteConfig starts afterwards and completes asynchronously.
        if (userInfo == null&& !PrefsHelper.getInstance()
                .getBoolean("open_language", false) && AppSettings.isNativeLanguageEnabled()
        ) {
            val adLoader: AdLoader = AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID")
                .forNativeAd { nativeAd ->
                    AdCache.nativeAd = nativeAd
                }
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
            adLoader.loadAd(AdRequest.Builder().build())

        }

        loadRemoteConfig()


    }

    private fun loadRemoteConfig() {
        // Kích hoạt remote config
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // With an interval of 0, each launch fetches again instead of reusing cached values.
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // The listener is tied to this activity. On failure nothing is written, so AppSettings
        // keeps its earlier values.
        remoteConfig.fetchAndActivate().addOnCompleteListener(
            this
        ) { task ->
            if (task.isSuccessful) {

                // Key names differ from setter names here: coin_like feeds setInterstitialTime and
                // coin_follow feeds setAppOpenTime.
                AppSettings.setInterstitialTime(remoteConfig.getLong("coin_like"))
                AppSettings.setAppOpenTime(remoteConfig.getLong("coin_follow"))
                AppSettings.setApiKey(remoteConfig.getString("api_key"))
                AppSettings.setCountDownTime(remoteConfig.getLong("count_down_time"))
                AppSettings.setShowWarningDialog(remoteConfig.getBoolean("show_warning_dialog"))
                remoteConfig.getString("url_verify_subscription")
                AppSettings.setFreeCoinsReward(remoteConfig.getLong("free_coins_reward"))
                AppSettings.setSkipTime(remoteConfig.getLong("skip_time"))
                PrefsHelper.getInstance().putLong("PREF_REVIEW_ADS", remoteConfig.getLong("version_review_ads"))
                AppSettings.setInterSplashEnabled(remoteConfig.getBoolean("inter_splash"))
                AppSettings.setNativeLanguageEnabled(remoteConfig.getBoolean("native_language"))
                AppSettings.setNativeHomeEnabled(remoteConfig.getBoolean("native_home"))
                AppSettings.setNativeExitEnabled(remoteConfig.getBoolean("native_exit"))
                AppSettings.setBannerEnabled(remoteConfig.getBoolean("banner"))
                AppSettings.setInterFollowEnabled(remoteConfig.getBoolean("inter_follow"))
                AppSettings.setInterAddEnabled(remoteConfig.getBoolean("inter_add"))
                AppSettings.setAppOpenResume(remoteConfig.getBoolean("appopen_resume"))
            }
        }
    }

    /**
     * The checks run in a fixed order. "run_first" defaults to true, so a fresh install goes to
     * the tutorial; next comes the language screen until "open_language" is set; then
     * AddUserActivity when uniqueId is null or empty; otherwise HomeActivity.
     */
    private fun navigateNext() {

        val intent: Intent
        if (PrefsHelper.getInstance().getBoolean("run_first", true)) {
            intent = Intent(this@SplashActivity, TutorialActivity::class.java)
        } else if (!PrefsHelper.getInstance()
                .getBoolean("open_language", false)
        ) {
            intent = Intent(this@SplashActivity, LanguageOpenActivity::class.java)
        } else if (userInfo == null || userInfo!!.uniqueId == null || userInfo!!.uniqueId == "") {
            intent = Intent(this@SplashActivity, AddUserActivity::class.java)
        }else{
            intent = Intent(this@SplashActivity, HomeActivity::class.java)
            // The extra is added only when login reported freeCoin as true.
            if (showFreeCoin) {
                intent.putExtra("show_free_coin", true)
            }
        }
        startActivity(intent)
        // finish removes the splash, so Back from the next screen does not return here.
        finish()
    }

    override fun hideProgress() {
        findViewById<View>(R.id.progressBar).visibility = android.view.View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending runnable on handler, including the fallback, a
        // delayed ad show and a delayed navigation.
        handler?.removeCallbacksAndMessages(null) // Hủy bỏ callback timeout
        handler = null
    }

    override fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        // The error stays on the splash, and the user retries through the errorLayout tap.
        findViewById<View>(R.id.errorLayout).visibility = android.view.View.VISIBLE
    }

    override fun onLoginSuccess(user:UserInfo) {
        // The user is saved under PREF_USER_INFO in this named preference store before any
        // navigation.
        val prefs: PrefsHelper = PrefsHelper.getInstance("com.example.tikfans.app.shared.pref")
        prefs.put("PREF_USER_INFO", user)
        if(user.freeCoin!=null)
            showFreeCoin=user.freeCoin!!
        // Both the new user and the earlier userInfo are checked. For example, if user.isVip is
        // false but userInfo.isVip is true, the code navigates without an ad; the ad loads only
        // when neither is VIP.
        if(!user.isVip) {
            if(userInfo==null){
                loadInterstitialAd()
            }else if(!userInfo!!.isVip){
                loadInterstitialAd()
            }else{
                navigateNext()
            }
        }else{
            navigateNext()
        }
    }
}
