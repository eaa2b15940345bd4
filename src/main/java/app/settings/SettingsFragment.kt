/*
 * Shows the stored user's profile summary and a list of settings rows, and routes every row tap
 * through one onClick that dispatches on the view id. The possible actions are a logout prompt, a
 * store rating, a Facebook link share, a system share or mail chooser, a tab switch, or opening
 * another activity. The two reward rows stay hidden once their "rate_app" or "share_app"
 * preference flag is true. initData creates callbackManager and shareDialog. The free_100 click
 * and onActivityResult both use them through !!, so initData has to have run first.
 */
package app.settings

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.theme.ViewIds
import app.base.BaseFragment
import app.config.AppSettings
import app.config.AppUtils
import app.config.CoinFormatter
import app.config.ViewUtilsKt.setCoinText
import app.prefs.PrefsHelper
import com.bumptech.glide.Glide
import com.jalronor.tikfans.App
import com.jalronor.tikfans.R
import com.jalronor.tikfans.model.UserInfo
import com.jalronor.tikfans.view.add_username.AddUserActivity
import com.jalronor.tikfans.view.home.HomeActivity
import com.jalronor.tikfans.view.introduce.IntroduceActivity
import com.jalronor.tikfans.view.language_open.LanguageOpenActivity
import com.jalronor.tikfans.view.list_campaign.ListCampaignActivity
import com.jalronor.tikfans.view.register_vip.RegisterVipActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import de.hdodenhof.circleimageview.CircleImageView

class SettingsFragment : BaseFragment(), View.OnClickListener {

    companion object {

        fun newInstance(): SettingsFragment {
            val bundle = Bundle()
            val fragment = SettingsFragment()
            fragment.arguments = bundle

            return fragment
        }

    }

    /**
     * Created in initData with this fragment as its navigator; nothing else in this class reads
     * it.
     */
    private lateinit var settingViewModel: EmptySettingsViewModel
    /**
     * Carries activity results back to the share dialog's callback; onActivityResult forwards
     * every result to it.
     */
    private var callbackManager: CallbackManager? = null
    private var shareDialog: ShareDialog? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_setting
    }

    override fun initData() {
        super.initData()
        settingViewModel = EmptySettingsViewModel()
        settingViewModel.navigator = this@SettingsFragment

        callbackManager = CallbackManager.Factory.create()
        shareDialog = ShareDialog(this@SettingsFragment)
        // Only a successful share records "share_app" and hides the free100 row. Cancel and error
        // do nothing, so the row stays visible and can be tapped again.
        shareDialog!!.registerCallback(callbackManager, object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {
                PrefsHelper.getInstance().putBoolean("share_app", true)
                this@SettingsFragment.requireView().findViewById<LinearLayout>(ViewIds.free100).visibility = View.GONE
            }

            override fun onCancel() = Unit

            override fun onError(error: FacebookException) = Unit

        })
    }

    /**
     * Fills the profile from the stored user when one exists, hides reward rows that were already
     * claimed, and points ten views at onClick.
     */
    override fun initView() {
        super.initView()
        val info = getUserInfo()
        if (info != null) {
            onUserInfoChanged(info)
        }
        // Both reward flags default to false, so with no stored preference the rate row and the
        // share row are both shown.
        if (PrefsHelper.getInstance().getBoolean("rate_app", false)) this.requireView()
            .findViewById<LinearLayout>(ViewIds.free50).visibility =
            View.GONE
        if (PrefsHelper.getInstance().getBoolean("share_app", false)) this.requireView()
            .findViewById<LinearLayout>(ViewIds.free100).visibility =
            View.GONE
        // VIP users do not see the upgrade row. Everyone else, and a screen with no stored user,
        // sees the offer text filled in with the VIP reduction value.
        if (getUserInfo()?.isVip == true) this.requireView().findViewById<LinearLayout>(ViewIds.becomeVip).visibility =
            View.GONE
        else {
            // The VIP offer string is formatted with the value from AppSettings.getVipReduce();
            // this branch also runs when no user is stored.
            this@SettingsFragment.requireView().findViewById<TextView>(ViewIds.textVipAccount).text =
                String.format(getString(R.string.vip_account), AppSettings.getVipReduce())
        }
        requireView().findViewById<LinearLayout>(ViewIds.logOut).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.free50).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.free100).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.shareApp).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.contactUs).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(ViewIds.layoutCoin)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.becomeVip).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.yourCampaigns).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.changeLanguage).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.introduce).setOnClickListener(this)
    }

    override fun onUserInfoChanged(user: UserInfo) {
        super.onUserInfoChanged(user)
        Glide.with(requireContext()).load(user.avatar).into(this@SettingsFragment.requireView().findViewById<CircleImageView>(ViewIds.imageAvatar))
        requireView().findViewById<TextView>(ViewIds.textUniqueId).text = "@${user.uniqueId}"
        setCoinText(this@SettingsFragment.requireView().findViewById<TextView>(ViewIds.textCoin)
            , user.coins)
        requireView().findViewById<TextView>(ViewIds.textFollowers).text = CoinFormatter.formatCompact(user.followerCount)
        requireView().findViewById<TextView>(ViewIds.textFollowing).text = CoinFormatter.formatCompact(user.followingCount)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding the share dialog's FacebookCallback never fires, so the share
        // reward row would never be hidden.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Matches the tapped view against R.id constants; any id that matches no branch falls through
     * to the final return and does nothing.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.log_out) {
            // The positive button blanks the stored user info string. It then starts
            // AddUserActivity with NEW_TASK and CLEAR_TASK, so the current task is cleared and
            // back cannot return to this screen.
            AlertDialog.Builder(requireContext()).setMessage(R.string.alert_log_out)
                .setPositiveButton(R.string.yes) { dialog, which ->
                    PrefsHelper.getInstance("com.example.tikfans.app.shared.pref").putString("PREF_USER_INFO", "")

                    val intent = Intent(requireContext(), AddUserActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }.setNegativeButton(R.string.no) { dialog, which ->
                    dialog.dismiss()
                }.show()

        } else if (view.id == R.id.free_50) {
            // The flag is saved and the row hidden as soon as the store opens; nothing checks that
            // a rating was actually left.
            AppUtils.openPlayStore(requireContext())
            PrefsHelper.getInstance().putBoolean("rate_app", true)
            this.requireView().findViewById<LinearLayout>(ViewIds.free50).visibility = View.GONE
        } else if (view.id == R.id.free_100) {
            // When the share dialog cannot show link content, the tap does nothing. The reward is
            // granted only in the success callback registered in initData.
            if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                val content = ShareLinkContent.Builder().setContentUrl(
                    Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + requireContext().packageName
                    )
                ).build()
                shareDialog!!.show(content)
            }
        } else {
            // The remaining branches each build one intent for the single startActivity below;
            // branches that return early start nothing.
            var intent: Intent
            if (view.id == R.id.share_app) {
                // Share, contact and become-VIP clear this App flag before leaving the screen; how
                // App uses it is handled there.
                App.instance.canShowOnStart = false
                intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    getString(R.string.share_message) + "\n" + "https://play.google.com/store/apps/details?id=" + requireContext().packageName
                )
                intent = Intent.createChooser(intent, getString(R.string.share_title))
            } else if (view.id == R.id.contact_us) {
                App.instance.canShowOnStart = false
                intent = Intent(Intent.ACTION_SENDTO)
                // Builds a mailto URI with the encoded support address, the encoded app name as
                // subject and an empty encoded body.
                intent.data = Uri.parse(
                    "mailto:" + Uri.encode(getString(R.string.email_support))
                        .toString() + "?subject=" + Uri.encode(
                        getString(
                            R.string.app_name
                        )
                    )
                        .toString() + "&body=" + Uri.encode("")
                )
                intent = Intent.createChooser(intent, "Send mail...")
            } else if (view.id == R.id.layout_coin) {
                // Switches to tab index 3 only when hosted by HomeActivity, then returns so no
                // activity is started.
                if (getActivity() is HomeActivity) {
                    (activity as HomeActivity).selectTab(3)
                }
                return
            } else if (view.id == R.id.become_vip) {
                App.instance.canShowOnStart = false
                intent = Intent(requireContext(), RegisterVipActivity::class.java)
            } else if (view.id == R.id.your_campaigns) {
                intent = Intent(requireContext(), ListCampaignActivity::class.java)
            } else if (view.id == R.id.introduce) {
                intent = Intent(requireContext(), IntroduceActivity::class.java)
            } else {
                // Any other id, such as a view not listed in initView, leaves without starting an
                // activity.
                if (view.id != R.id.change_language) {
                    return
                }
                intent = Intent(requireContext(), LanguageOpenActivity::class.java)
            }
            startActivity(intent)
        }
    }
}
