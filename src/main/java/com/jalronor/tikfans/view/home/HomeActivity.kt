/*
 * Runs the main five-tab screen. A ViewPager of fragments is bound to a TabLayout whose icons are
 * tinted to mark the selected tab, and a banner ad and a preloaded native exit ad appear only for
 * non-VIP users when settings allow. initData builds and connects the billing client and starts
 * the update check. initView then queries subscriptions through that client, so it relies on
 * initData having run first, because billingClient is lateinit and assigned only there. Any
 * returned subscription marks the user VIP, saves it locally and sends it through the view model.
 */
package com.jalronor.tikfans.view.home

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.jalronor.tikfans.App
import com.jalronor.tikfans.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import app.theme.ViewIds
import app.base.BaseActivity
import app.config.AdCache
import app.config.AppSettings
import app.config.AppUtils
import app.update.ForceUpdateChecker
import app.ui.dialog.NativeAdDialog
import app.dialog.FreeCoinLoginDialog
import app.dialog.TopUpFragment
import app.home.HomePagerAdapter
import app.home.VipUpdateViewModel
import app.campaign.create.AddCampaignFragment
import app.campaign.action.FollowFragment
import app.videos.VideosFragment
import app.settings.SettingsFragment
import lib.install.ActivityInstaller

class HomeActivity : BaseActivity(), PurchasesUpdatedListener, ForceUpdateChecker.ForceUpdateListener {
    /**
     * Views found by findViewCached, keyed by id. Only non-null lookups are stored, so a missing
     * id is searched again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private lateinit var viewModel: VipUpdateViewModel
    /**
     * Assigned only in initView when the banner is shown. loadBannerAd dereferences it with !!, so
     * calling that method in any other case throws.
     */
    private var adView: AdView? = null
    private lateinit var homeAdapter: HomePagerAdapter

    companion object {
        /**
         * Filling this shared slot makes later loadNativeAd calls skip loading, so at most one
         * exit ad is held at a time.
         */
        fun handleNativeAd(ad: NativeAd) {
            AdCache.nativeExitAd = ad
        }

        fun onUpdateClicked(activity: HomeActivity, updateUrl: String?, dialog: DialogInterface, which: Int) {
            // The !! throws if the update checker passed a null url.
            activity.openUrl(updateUrl!!)
        }

        fun onNoThanksClicked(isForced: Boolean, activity: HomeActivity, dialog: DialogInterface, which: Int) {
            // A forced update gives the user no way to continue, so declining closes the activity.
            // An optional update only closes the dialog.
            if (isForced) activity.finish() else dialog.dismiss()
        }

        fun onSubscriptionsQueried(activity: HomeActivity, purchasesResult: BillingResult, purchases: List<Purchase>) {
            // The billing result code is not looked at; only the purchase list is passed on.
            activity.handlePurchases(purchases)
        }
    }

    fun loadBannerAd() {
        // The unit id and size must be set before loadAd. The container height in initView is
        // derived from the same adSize, so the two match.
        adView!!.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
        adView!!.adSize = adSize

        val adRequest = AdRequest.Builder().build()
        adView!!.loadAd(adRequest)
    }

    fun loadNativeAd() {
        // Loads only for a non-VIP user, when no ad is already cached, and when the setting
        // enables exit ads.
        if (!userInfo!!.isVip && AdCache.nativeExitAd == null && AppSettings.isNativeExitEnabled()) {
            val adLoader = AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID")
                .forNativeAd { ad: NativeAd ->
                    handleNativeAd(ad)

                }
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    fun openUrl(url: String) {
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        ).apply {
            // If no installed app handles ACTION_VIEW for this URI, startActivity throws
            // ActivityNotFoundException.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }

    }

    /**
     * getTabAt returns null for an out-of-range position, so such a call selects nothing.
     */
    fun selectTab(position: Int) {
        (findViewCached(ViewIds.tabLayout) as TabLayout).getTabAt(position)?.select()

    }


    override fun getLayoutId(): Int =
        R.layout.activity_home
    private lateinit var billingClient: BillingClient


    override fun initData(intent: Intent, isNewInstance: Boolean) {
        super.initData(intent, isNewInstance)
        // This activity is registered as the purchases listener. The builder needs
        // enablePendingPurchases before build.
        val builder = BillingClient.newBuilder(this)
        builder.setListener(this)
        builder.enablePendingPurchases()
        billingClient = builder.build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d(className, "onBillingSetupFinished : ${Gson().toJson(billingResult)}")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                } else {
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.d(className, "onBillingServiceDisconnected")
            }
        })
        // The check reports back through onForceUpdateRequired, which shows the update dialog.
        ForceUpdateChecker.Builder(this)
            .setListener(this)
            .buildAndCheck()
    }

    override fun initView() {
        super.initView()
        ActivityInstaller.install(this)
        // The view model gets this activity as both activity and navigator, so it can call back
        // into the screen.
        viewModel = ViewModelProvider(this).get(VipUpdateViewModel::class.java)
        viewModel.activity = this
        viewModel.navigator = this
        homeAdapter = HomePagerAdapter(supportFragmentManager)
        // The order of addFragment calls fixes each page's index, which the icon, title and
        // selectTab positions below rely on.
        homeAdapter.addFragment(FollowFragment.factory.create())
        homeAdapter.addFragment(AddCampaignFragment.newInstance())
        homeAdapter.addFragment(VideosFragment.Companion().newInstance())
        homeAdapter.addFragment(TopUpFragment.newInstance())
        homeAdapter.addFragment(SettingsFragment.newInstance())
        val viewPager = findViewCached(ViewIds.viewPager) as ViewPager
        viewPager.adapter = homeAdapter
        // With five pages and a limit of five, every page stays alive once created instead of
        // being destroyed when swiped away.
        viewPager.offscreenPageLimit = 5
        val tabLayout = findViewCached(ViewIds.tabLayout) as TabLayout
        tabLayout.setupWithViewPager(viewPager)
        // Tabs exist only after setupWithViewPager has created them from the adapter, so icons and
        // titles must be set after that call.
        tabLayout.getTabAt(0)?.setIcon(resources.getDrawable(R.drawable.tab_coin_inactive))
        tabLayout.getTabAt(1)?.setIcon(resources.getDrawable(R.drawable.tab_follow_inactive))
        tabLayout.getTabAt(2)?.setIcon(resources.getDrawable(R.drawable.tab_like_inactive))
        tabLayout.getTabAt(3)?.setIcon(resources.getDrawable(R.drawable.tab_topup_inactive))
        tabLayout.getTabAt(4)?.setIcon(resources.getDrawable(R.drawable.tab_setting_inactive))
        intArrayOf(R.string.tab_earn, R.string.tab_follow, R.string.tab_like, R.string.tab_top_up, R.string.tab_settings)
            .forEachIndexed { i, word -> tabLayout.getTabAt(i)?.setText(word) }
        // Tab 0 starts selected, but the listener only reacts to later changes, so its active tint
        // is applied here by hand.
        tabLayout.getTabAt(0)?.icon?.setColorFilter(
            PorterDuffColorFilter(resources.getColor(R.color.active), PorterDuff.Mode.SRC_IN)
        )
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Unselected icons go back to white and selected ones take the active colour, so
                // only one tab is highlighted.
                tab?.icon?.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN))
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.icon?.setColorFilter(
                    PorterDuffColorFilter(resources.getColor(R.color.active), PorterDuff.Mode.SRC_IN)
                )
            }
        })

        // The subscription list is handed to handlePurchases, which may upgrade the user to VIP.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, purchases ->
            onSubscriptionsQueried(this, billingResult, purchases)
        }
        loadNativeAd()


        // VIP users, or any user when banners are disabled, get the container removed from layout
        // entirely.
        if (userInfo!!.isVip || !AppSettings.isBannerEnabled()) {
            (findViewCached(ViewIds.adContainer) as FrameLayout).visibility = View.GONE
        } else {
            adView = AdView(this)

            with(findViewCached(ViewIds.adContainer) as FrameLayout) {
                val params = layoutParams as ConstraintLayout.LayoutParams
                // The container height is set from the ad's height in dp, converted to pixels, so
                // the banner fits without resizing the layout.
                params.height = AppUtils.dpToPx(adSize.height.toFloat(), this@HomeActivity).toInt()
                layoutParams = params
                addView(adView)
                loadBannerAd()
            }
        }
        // The free-coin dialog opens only when the launching intent carries this extra as true.
        if (intent.getBooleanExtra("show_free_coin", false)) {
            FreeCoinLoginDialog.Companion().newInstance().show(
                supportFragmentManager,
                "DialogRewardFragment"
            )
        }
    }

    override fun onBackPressed() {
        // Back never finishes the activity directly; it shows a dialog that cannot be dismissed by
        // tapping outside or pressing back.
        NativeAdDialog(this).apply {
            setCancelable(false)
            show()
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase?>?) {

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes getIntent return the newest one. The show_free_coin
        // extra is read only in initView.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The flag is only ever set to true here, never cleared, and only for non-VIP users with
        // resume ads enabled.
        if ((!userInfo!!.isVip) && AppSettings.isAppOpenResume()) {
            App.instance.canShowOnStart = true
        }
    }

    // Grants VIP when any subscription purchase is held
    fun handlePurchases(purchases: List<Purchase>) {
        // Any non-empty list counts as a subscription. The VIP flag is saved locally before the
        // server update starts, and the view model keeps that update's disposable.
        if (!userInfo!!.isVip && purchases.isNotEmpty()) {
            userInfo!!.isVip = true
            saveUserInfo()
            viewModel.addDisposable(viewModel.updateVip(userInfo!!))
        }
    }

    override fun onForceUpdateRequired(isForced: Boolean, url: String?) {

        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.dialog_update_title)
        builder.setMessage(R.string.dialog_update_message)
        builder.setPositiveButton(R.string.update) { dialog, which -> onUpdateClicked(this, url, dialog, which) }
        // The click handlers are routed through companion functions that receive this activity and
        // the forced flag.
        builder.setNegativeButton(R.string.no_thanks) { dialog, which -> onNoThanksClicked(isForced, this, dialog, which) }
        with(builder) {
            show()
        }

    }

    /**
     * Returns the cached view if present, otherwise looks it up with findViewById and caches it
     * when found. Callers cast the result, so an id missing from the layout makes the cast fail.
     */
    fun findViewCached(id: Int): View? {
        var v = viewCache[id]
        if (v == null) {
            v = findViewById(id)
            if (v != null) {
                viewCache[id] = v
            }
        }
        return v

    }
}
