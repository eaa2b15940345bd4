/*
 * Lets the user build a campaign for follows (type 1) or for likes on a video (any other type),
 * choose an amount, see its coin cost and submit it. initData reads the type and video from the
 * host activity's intent and attaches a CreateCampaignPresenter. initView lays out the matching
 * views and wires the clicks, and the picker dialogs update the counts and the cost. On submit,
 * non-VIP users may first see a cached interstitial whose callback then calls submitCampaign. The
 * presenter reports back through the CampaignView methods, and onCampaignCreated stores the new
 * coin balance.
 */
package app.campaign.create

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.theme.ViewIds
import app.base.BaseFragment
import app.config.AdCache
import app.config.AppSettings
import app.config.ViewUtilsKt.setCoinText
import app.listener.TextCallback
import com.bumptech.glide.Glide
import com.jalronor.tikfans.R
import com.jalronor.tikfans.model.Campaign
import com.jalronor.tikfans.model.UserInfo
import com.jalronor.tikfans.model.VideoInfo
import com.jalronor.tikfans.utils.AdMob
import com.jalronor.tikfans.view.home.HomeActivity
import com.jalronor.tikfans.view.register_vip.RegisterVipActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.button.MaterialButton

class AddCampaignFragment : BaseFragment(), CampaignView {

    /**
     * Amounts selected so far; both start at 10 until a picker changes them.
     */
    private var followCount = 10
    private var likeCount = 10
    private lateinit var viewModel: CreateCampaignPresenter
    private var videoInfo: VideoInfo? = null
    /**
     * Cost computed by updateCoinCost and reused by the coin check and by submitCampaign, so it
     * must be refreshed after any count change.
     */
    private var requiredCoins = 0
    /**
     * 1 means a follow campaign, and any other value means a like campaign for videoInfo.
     */
    private var campaignType = 1

    /**
     * The campaign is submitted whether the interstitial is dismissed or fails to show. Both clear
     * the cached ad; a dismissal loads a new one at once, a failure leaves that to onResume.
     */
    private val adCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            AdCache.followInterstitialAd = null
            submitCampaign()
            loadInterstitialAd()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            AdCache.followInterstitialAd = null
            submitCampaign()
        }
    }


    private fun onBackClick(view: View) {
        activity?.finish()
    }


    /**
     * Selects tab 3 only when hosted in HomeActivity; in any other host the tap does nothing.
     */
    private fun onHomeClick(view: View) {
        if (activity is HomeActivity)
            (activity as HomeActivity).selectTab(3)
    }

    /**
     * The picker offers the strings of R.array.follow. The chosen text is shown and parsed with
     * toInt, which throws if the text is not numeric, and then the cost is recomputed.
     */
    private fun onFollowCountClick(view: View) {
        val arr = requireContext().resources.getStringArray(R.array.follow)
        NumberPickerDialog.newInstance(
            getString(R.string.number_of_followers),
            getString(R.string.des_number_of_followers), arr
        ).apply {
            setListener(object : TextCallback {
                override fun onText(text: String) {
                    (findViewCached(ViewIds.textFollowCount) as TextView).text = text
                    followCount = text.toInt()
                    updateCoinCost()
                }
            })
        }.show(requireActivity().supportFragmentManager, "NumberPickerDialog")
    }

    /**
     * Works like the follow picker, but uses R.array.like and sets likeCount.
     */
    private fun onLikeCountClick(view: View) {
        val arr = requireContext().resources.getStringArray(R.array.like)
        NumberPickerDialog.newInstance(
            getString(R.string.number_of_hearts),
            getString(R.string.des_number_of_like), arr
        ).apply {
            setListener(object : TextCallback {
                override fun onText(text: String) {
                    (findViewCached(ViewIds.textLikeCount) as TextView).text = text
                    likeCount = text.toInt()

                    updateCoinCost()
                }
            })
        }.show(requireActivity().supportFragmentManager, "NumberPickerDialog")
    }

    /**
     * The coin check runs before any ad, so a user who cannot pay never sees one. When the ad is
     * shown, submitCampaign runs from adCallback instead of here, so the campaign is created once,
     * after the ad ends.
     */
    private fun onSubmitClick(view: View) {
        if (userInfo!!.coins < requiredCoins) {
            Toast.makeText(
                requireContext(),
                R.string.not_enough_coins,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (!userInfo!!.isVip && AppSettings.isInterFollowEnabled() && AdCache.followInterstitialAd != null) {
            AdMob.getInstance().showInterstitial(
                requireActivity(),
                AdCache.followInterstitialAd!!,
                adCallback
            )
        } else {
            submitCampaign()
        }

    }

    private fun onRegisterVipClick(view: View) {
        val intent = Intent(
            requireContext(),
            RegisterVipActivity::class.java
        )
        startActivity(intent)
    }

    /**
     * Views found by id, kept until onDestroyView so that lookups after the view is recreated do
     * not return views of the old layout.
     */
    private val cachedViews = mutableMapOf<Int, View>()

    override fun clearViewCache() {
        cachedViews.clear()
    }

    /**
     * Only non-null results are cached, so an id missing from the layout is searched again on each
     * call, and with no view created yet the result is null.
     */
    fun findViewCached(id: Int): View? {
        var view: View? = cachedViews[id]
        if (view == null) {
            view = this.view?.findViewById<View>(id)
            if (view != null) {
                cachedViews[id] = view
            }
        }
        return view
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_campaign
    }

    override fun initData() {
        super.initData()
        viewModel =
            ViewModelProvider(this).get(CreateCampaignPresenter::class.java)
        viewModel.activity = activity
        viewModel.navigator = this
        // videoInfo may stay null for follow campaigns, but a like campaign dereferences it in
        // submitCampaign. The !! on the type read throws if there is no activity or intent, and a
        // missing extra gives 1.
        videoInfo = activity?.intent?.getSerializableExtra("video") as VideoInfo?
        campaignType = activity?.intent?.getIntExtra("type", 1)!!


    }

    override fun initView() {
        super.initView()
        // Follow campaigns hide the video card and the like amount. Like campaigns hide the follow
        // amount, show a back button and load the video cover.
        if (campaignType == 1) {
            (findViewCached(ViewIds.cardVideo) as CardView).visibility = View.GONE
            (findViewCached(ViewIds.layoutLike) as LinearLayout).visibility = View.GONE
            findViewCached(ViewIds.layoutHeader)!!.findViewById<TextView>(ViewIds.textTitle).text =
                getString(R.string.get_more_follow)

        } else {
            findViewCached(ViewIds.layoutHeader)!!
                .findViewById<AppCompatImageView>(ViewIds.buttonBack).visibility = View.VISIBLE
            (findViewCached(ViewIds.layoutFollow) as LinearLayout).visibility = View.GONE
            (findViewCached(ViewIds.layoutHeader)!!.findViewById<TextView>(ViewIds.textTitle)).text =
                getString(R.string.get_more_like)

            videoInfo?.let {
                it.cover.apply {
                    Glide.with(requireContext())
                        .load(this)
                        .into((findViewCached(ViewIds.imageCover) as ImageView))
                }
            }
            findViewCached(ViewIds.layoutHeader)!!
                .findViewById<AppCompatImageView>(ViewIds.buttonBack)
                .setOnClickListener {
                        view ->
                    onBackClick(view)
                }


        }
        // The cost is computed before the user info is shown. Both read userInfo, which must
        // already be set here, as the later !! calls require.
        updateCoinCost()
        if (userInfo != null) {
            onUserInfoChanged(userInfo!!)
        }
        findViewCached(ViewIds.layoutHeader)!!
            .findViewById<ConstraintLayout>(ViewIds.layoutCoin)
            .setOnClickListener { view ->
                onHomeClick(view)
            }
        (findViewCached(ViewIds.layoutFollow) as LinearLayout).setOnClickListener { view ->
            onFollowCountClick(view)
        }
        (findViewCached(ViewIds.layoutLike) as LinearLayout).setOnClickListener { view ->
            onLikeCountClick(view)
        }
        (findViewCached(ViewIds.buttonCreate) as MaterialButton).setOnClickListener { view ->
            onSubmitClick(view)
        }

        if (userInfo!!.isVip) {
            (findViewCached(ViewIds.textRegisterVip) as TextView).visibility = View.GONE
        }

        (findViewCached(ViewIds.textVipAccount) as TextView).text =
            java.lang.String.format(getString(R.string.vip_account), AppSettings.getVipReduce())

        (findViewCached(ViewIds.textRegisterVip) as TextView).setOnClickListener { view ->
            onRegisterVipClick(
                view
            )
        }
    }

    /**
     * Each unit costs 50 coins, less the VIP reduction as a percent: 10 follows cost 500, and with
     * a reduction of 20 a VIP pays 500 - 500 * 20 / 100 = 400.
     */
    fun updateCoinCost() {
        requiredCoins = if (campaignType == 1) {
            followCount * 50
        } else {
            likeCount * 50
        }
        if (userInfo!!.isVip) {
            requiredCoins = (requiredCoins - requiredCoins * AppSettings.getVipReduce() / 100).toInt()
        }
        setCoinText(findViewCached(ViewIds.textCoinCost) as TextView, requiredCoins)
    }

    /**
     * Follow campaigns target the user's own profile and like campaigns target videoInfo. total
     * and totalRemain both start at the chosen amount, and the subscription returned by
     * createCampaign is passed to the presenter's addDisposable.
     */
    fun submitCampaign() {
        val data = Campaign()
        data.userId = userInfo!!.id
        data.coins = requiredCoins
        val type: String
        if (campaignType == 1) {
            data.uniqueId = userInfo!!.uniqueId
            data.id = userInfo!!.id
            data.totalRemain = followCount
            data.total = followCount
            data.url = userInfo!!.urlProfile
            type = "follow"
        } else {
            data.uniqueId = videoInfo!!.uniqueId
            data.id = videoInfo!!.id
            data.totalRemain = likeCount
            data.total = likeCount
            data.url = videoInfo!!.url
            type = "like"
        }
        data.typeCampaign = type
        viewModel.addDisposable(viewModel.createCampaign(data))
    }

    companion object {
        fun newInstance(): AddCampaignFragment {
            return AddCampaignFragment()
        }
    }


    override fun hideLoading() {
        (findViewCached(ViewIds.progressBar) as ProgressBar).visibility = View.GONE
    }

    override fun showLoading() {
        (findViewCached(ViewIds.progressBar) as ProgressBar).visibility = View.VISIBLE
    }

    /**
     * Refreshes the coin count in the header and hides the VIP offer once the user is VIP.
     * initView also calls it with the stored user.
     */
    override fun onUserInfoChanged(user: UserInfo) {
        super.onUserInfoChanged(user)
        val coins: TextView = findViewCached(ViewIds.layoutHeader)!!.findViewById(ViewIds.textCoin)
        setCoinText(coins, user.coins)
        if (user.isVip) {
            (findViewCached(ViewIds.textRegisterVip) as TextView).visibility = View.GONE
        }
    }

    /**
     * Drops the cached views together with the view hierarchy they belong to.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun showError(message: String) {
        Toast.makeText(
            requireContext(),
            message,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Only the coin balance is copied from the returned user before it is saved. Inside
     * HomeActivity the screen stays open, and any other host activity is finished.
     */
    override fun onCampaignCreated(user: UserInfo) {
        userInfo!!.coins = user.coins
        saveUserInfo()
        Toast.makeText(
            requireContext(),
            R.string.create_campaign_success,
            Toast.LENGTH_SHORT
        ).show()
        if (requireActivity() !is HomeActivity)
            requireActivity().finish()
    }

    /**
     * A new ad is loaded only for non-VIP users with at least 500 coins, when interstitials are
     * enabled and none is cached. This also refills the cache after a failed show.
     */
    override fun onResume() {
        super.onResume()
        if (!userInfo!!.isVip && userInfo!!.coins >= 500 && AppSettings.isInterFollowEnabled() && AdCache.followInterstitialAd == null)
            loadInterstitialAd()
    }

    /**
     * The result arrives later in AdLoadCallback, which fills or clears the shared AdCache slot.
     */
    private fun loadInterstitialAd() {
        InterstitialAd.load(
            requireContext(),
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            AdRequest.Builder().build(),
            AdLoadCallback()
        )
    }

    /**
     * Declared as a nested class rather than an inner one, so it holds no reference to the
     * fragment while the ad loads.
     */
    class AdLoadCallback : InterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            AdCache.followInterstitialAd = interstitialAd
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            AdCache.followInterstitialAd = null
        }
    }
}
