/*
 * Lets the user enter or paste a video URL, optionally shows an interstitial ad, then looks the
 * video up through VideoPresenter and passes the result to the campaign screen. initData builds
 * the presenter and the guide list, and initView wires up the views. The add button checks for a
 * non-empty URL. For a non-VIP user with the setting enabled and an ad in AdCache, the lookup is
 * deferred to adCallback after AdMob shows the ad; otherwise the lookup runs at once. The
 * presenter reports back through the VideoView overrides. The shared ad is preloaded in onResume
 * and reloaded after each dismissal.
 */
package com.jalronor.tikfans.view.add_video

import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalronor.tikfans.R
import com.jalronor.tikfans.model.Guide
import com.jalronor.tikfans.model.UserInfo
import com.jalronor.tikfans.model.VideoInfo
import com.jalronor.tikfans.utils.AdMob
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.base.BaseActivity
import app.campaign.adapter.GuideAdapter
import app.config.AdCache
import app.config.AppSettings
import app.config.ViewUtilsKt.setCoinText
import app.config.ViewUtilsKt.showAddCampaign
import app.listener.MessageListener
import app.ui.video.VideoPresenter
import app.ui.video.VideoView
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

class AddVideoActivity : BaseActivity(), VideoView, MessageListener {
    private val guides: ArrayList<Guide> = ArrayList()
    private lateinit var adapter: GuideAdapter
    private lateinit var viewModel: VideoPresenter
    override fun getLayoutId(): Int = R.layout.activity_add_video
    override fun initData(intent: Intent, firstIn: Boolean) {
        super.initData(intent, firstIn)
        viewModel = ViewModelProvider(this).get(VideoPresenter::class.java)
        // The presenter reports loading, errors and results back through this activity, set here
        // as both its activity and its navigator.
        viewModel.activity = this
        viewModel.navigator = this
        guides.add(Guide(R.raw.intro_add_video_1, R.string.introduce_add_video_1, 1))
        guides.add(Guide(R.raw.intro_add_video_2, R.string.introduce_add_video_2, 1))
    }

    override fun initView() {
        super.initView()

        adapter = GuideAdapter(this, this)
        adapter.setItems(guides)

        findViewById<RecyclerView>(R.id.rvGuides).adapter = adapter
        findViewById<RecyclerView>(R.id.rvGuides).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val user = getUserInfo()
        if (user != null) {
            onUserInfoChanged(user)
        }
        findViewById<TextView>(R.id.tvTitle).setText(R.string.add_a_video)
        findViewById<View>(R.id.ivBack).visibility = View.VISIBLE
        findViewById<View>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.btnPaste).setOnClickListener {
            findViewById<EditText>(R.id.edtUrl).setText(getClipboardText())
        }
        findViewById<View>(R.id.btnAddVideo).setOnClickListener {

            // Trimming makes whitespace-only input count as empty, so "   " shows the toast
            // instead of starting a lookup.
            if (findViewById<EditText>(R.id.edtUrl).text?.trim()?.isNotEmpty() == true) {
                // This requires a logged-in user at this point; a null from getUserInfo makes the
                // !! throw.
                val user = getUserInfo()!!
                if (!user.isVip && AppSettings.isInterAddEnabled()) {
                    // With no cached ad, let is skipped and control falls through to the direct
                    // lookup. With an ad, the return hands the lookup to adCallback.
                    AdCache.interstitialAd?.let {
                        AdMob.getInstance()
                            .showInterstitial(this, it, adCallback)
                        return@setOnClickListener
                    }
                }
                // The raw text is passed here, not the trimmed form used in the check above.
                viewModel.addDisposable(viewModel.getVideoInfo(findViewById<EditText>(R.id.edtUrl).text.toString()))
            } else {
                Toast.makeText(this, R.string.please_enter_video_url, Toast.LENGTH_SHORT).show()
            }
        }
    }


    // Reads only the first clip item and returns "" when the clipboard holds no clip or no text.
    private fun getClipboardText(): String {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboard.primaryClip != null) {
            val item = clipboard.primaryClip!!.getItemAt(0)
            if (item != null) {
                return item.text?.toString() ?: ""
            }
        }
        return ""
    }

    override fun hideLoading() {
        findViewById<View>(R.id.progressBarMedium).visibility = View.GONE
    }

    override fun showLoading() {
        findViewById<View>(R.id.progressBarMedium).visibility = View.VISIBLE
    }

    override fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onMessage(message: String) {
        // TextUtils.isEmpty is true for both null and "", and either case shows the prompt instead
        // of a lookup.
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(
                this, R.string.please_enter_video_url, Toast.LENGTH_SHORT
            ).show()
        } else {
            viewModel.addDisposable(viewModel.getVideoInfo(message))
        }
    }

    override fun onUserInfoChanged(userInfo: UserInfo) {
        super.onUserInfoChanged(userInfo)
        setCoinText(findViewById<TextView>(R.id.tvCoin), userInfo.coins)
    }

    // The like campaign screen takes over from here, so this screen closes right after handing off
    // the video.
    override fun showVideoInfo(videoInfo: VideoInfo) {
        val bundle = Bundle()
        bundle.putSerializable("video", videoInfo)
        bundle.putInt("type", 2)
        showAddCampaign(this, bundle)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Preload an interstitial for non-VIP users with enough coins
        if (!getUserInfo()!!.isVip) {
            // For example, 499 coins skips the preload while 500 triggers it.
            if (getUserInfo()!!.coins >= 500L) {
                // AdCache is shared, so an ad already loaded, here or on another screen, is reused
                // rather than requested again.
                if (AppSettings.isInterAddEnabled() && AdCache.interstitialAd == null) {
                    loadInterstitial()
                }
            }
        }
    }

    private fun loadInterstitial() {
        val adRequest: AdRequest = AdRequest.Builder().build()
        // Loading is asynchronous, and only a successful load fills AdCache.
        InterstitialAd.load(this,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    AdCache.interstitialAd = interstitialAd
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Clearing the cache on failure lets the next onResume try again.
                    AdCache.interstitialAd = null
                }
            })
    }

    /**
     * The handlers read edtUrl when they fire, so the lookup uses the field's contents after the
     * ad closes, not at the time of the click.
     */
    private val adCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            // AdMob also sends this event when the app is backgrounded or the loading dialog
            // fails, so the cached ad is dropped and reloaded even if it never appeared.
            AdCache.interstitialAd = null
            loadInterstitial()
            viewModel.addDisposable(
                viewModel.getVideoInfo(
                    findViewById<EditText>(R.id.edtUrl).text.toString()
                )
            )
        }
        // A failed show leaves AdCache untouched and goes straight to the lookup.
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            viewModel.addDisposable(
                viewModel.getVideoInfo(
                    findViewById<EditText>(R.id.edtUrl).text.toString()
                )
            )
        }
    }

}
