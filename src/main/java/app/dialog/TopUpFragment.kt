/*
 * Shows the user's coin balance and a list of coin packages bought through Play Billing, then
 * consumes each purchase and sends it for server verification. initData builds the BillingClient
 * with this fragment as the purchase listener, and initView connects it. A successful connection
 * runs queryPurchases, which loads the package list into the adapter and handles purchases already
 * owned. New purchases reach onPurchasesUpdated, and both paths go through handlePurchase. The
 * presenter reports results back through onTopUpVerified and onVipRemoved, which update and save
 * the stored user info.
 */
package app.dialog

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.jalronor.tikfans.App
import com.jalronor.tikfans.R
import com.jalronor.tikfans.model.TopUp
import com.jalronor.tikfans.model.TopUpVerify
import com.jalronor.tikfans.model.UserInfo
import com.jalronor.tikfans.view.home.HomeActivity
import com.google.gson.Gson

import androidx.lifecycle.ViewModelProvider

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams

import app.base.BaseFragment
import app.config.AdCache
import app.config.CoinFormatter
import app.config.ViewUtilsKt.setCoinText
import app.listener.BillingListener
import app.theme.ViewIds

import org.json.JSONObject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Besides the presenter's view callbacks, this fragment receives purchase updates from the billing
 * client and the chosen package through onSkuDetails.
 */
class TopUpFragment : BaseFragment(), TopUpView, BillingListener, PurchasesUpdatedListener, RewardCoinsDialog.Listener {
    /**
     * Holds views found by id until onDestroyView clears it, so no lookup returns a view from a
     * destroyed layout.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private lateinit var viewModel: TopUpPresenter
    private var pendingSku: SkuDetails? = null
    private  lateinit var skuDetailsList: ArrayList<SkuDetails>
    private lateinit var billingClient: BillingClient
    private lateinit var progressDialog: ProgressDialog
    /**
     * Set to true in onResume and to false in onStop; while it is false, onPurchasesUpdated
     * ignores incoming updates.
     */
    private var isResumed = false
    /**
     * Returns null when there is no view yet or the id is not found; misses are not cached, so a
     * later call looks the id up again.
     */
    fun getCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    private lateinit var adapter: app.campaign.adapter.PurchaseAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_topup
    }

    override fun initData() {
        super.initData()
        skuDetailsList = ArrayList()
        billingClient = BillingClient.newBuilder(requireContext())
            .setListener(this)
            .enablePendingPurchases()
            .build()
    }

    override fun initView() {
        super.initView()
        // The presenter is scoped to this fragment and gets this fragment as navigator, so its
        // results come back through the TopUpView overrides below.
        viewModel = ViewModelProvider(this).get(TopUpPresenter::class.java)
        viewModel.activity = activity
        viewModel.navigator = this
        adapter = app.campaign.adapter.PurchaseAdapter(1, this)
        (getCachedView(ViewIds.recyclerView) as RecyclerView).setLayoutManager(
            androidx.recyclerview.widget.LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
        )

        (getCachedView(ViewIds.recyclerView) as RecyclerView).adapter = adapter
        val userInfo = getUserInfo()
        userInfo?.let {
            onUserInfoChanged(it)
        }
        // Switches to tab index 3 only when the host is HomeActivity; under any other host the
        // click does nothing.
        getCachedView(ViewIds.homeTab)!!.setOnClickListener {
            val activity = activity
            if (activity is HomeActivity) {
                activity.selectTab(3)
            }
        }
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val gson = Gson()
                Log.d(logTag, "onBillingSetupFinished : " + gson.toJson(billingResult))

                // 0 is BillingResponseCode.OK; on any other result nothing is queried, and a later
                // disconnect is only logged.
                if (billingResult.responseCode == 0) {
                    // The BillingClient is ready. You can query purchases here.
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.d(logTag, "onBillingServiceDisconnected")
            }
        })
        progressDialog= ProgressDialog(requireContext())


        // The same dialog is reused by showLoading and hideLoading, which post to the UI thread so
        // they can be called from any thread.
        progressDialog.setMessage(getString(R.string.verify_top_up))

        getCachedView(ViewIds.rewardButton)!!.setOnClickListener {
            val rewardCoinsDialog=RewardCoinsDialog.Companion().newInstance()
            rewardCoinsDialog.updateUserInfo(getUserInfo())
            rewardCoinsDialog.setListener(this)
            rewardCoinsDialog.show(parentFragmentManager, "DialogRewardFragment")
        }

    }

    /**
     * Each purchase in the list is handled only when the fragment is resumed, the code is OK and
     * the list is non-null; for any other response code nothing is done.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        if (!isResumed) {
            return
        }
        if (billingResult.responseCode == 0 && list != null) {
            for (purchase in list) {
                handlePurchase(purchase)
            }
        } else {
            billingResult.responseCode
        }
    }

    override fun hideLoading() {
        requireActivity().runOnUiThread {
            progressDialog.dismiss()
        }
    }

    override fun showLoading() {
        requireActivity().runOnUiThread {
            progressDialog.show()
        }
    }
    override fun showError(s: String) {
        Toast.makeText(requireContext(),s,Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onStop() {
        super.onStop()
        isResumed = false
    }


    override fun onUserInfoChanged(userInfo: UserInfo) {
        super.onUserInfoChanged(userInfo)
        setCoinText((getCachedView(ViewIds.coinsText) as TextView), userInfo.coins )
    }
    /**
     * Runs three independent async queries: package details for the list, owned in-app purchases
     * to handle, and subscriptions to check VIP status.
     */
    private fun queryPurchases() {
        val skuList: ArrayList<String> = ArrayList()
        skuList.add("coin_12")
        skuList.add("coin_64")
        skuList.add("coin_160")
        skuList.add("coin_400")
        skuList.add("coin_3200")
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType("inapp")
            .build()

        billingClient?.querySkuDetailsAsync( params) { billingResult, skuDetailsList ->
            // Process the result.
            val gson = Gson()
            Log.d(logTag, "querySkuDetails : " + gson.toJson(billingResult))
            if (skuDetailsList != null) {
                this.skuDetailsList.clear()

                for (skuDetails in skuDetailsList) {
                    this.skuDetailsList.add(skuDetails)
                }

                // Sorts ascending by price in micros; for example, 990000 comes before 4990000, so
                // the cheapest package shows first.
                if(this.skuDetailsList.size>1) {
                    this.skuDetailsList.sortBy { it.priceAmountMicros }
                }
                // Posts the adapter update to the UI thread; if the fragment is no longer
                // attached, activity is null and the update is skipped.
                activity?.runOnUiThread {
                    adapter.updateItems(this.skuDetailsList)
                    (getCachedView(ViewIds.recyclerView) as RecyclerView).scrollToPosition(0)

                }
            }
        }

        // In-app purchases that are still owned go through handlePurchase again, so one whose
        // consume did not succeed earlier gets another attempt on this connection.
        billingClient!!.queryPurchasesAsync("inapp") { billingResult, list ->
            if (billingResult.responseCode == 0) {
                if (list.size > 0) {
                    for (purchase in list) {
                        handlePurchase(purchase)
                    }
                }

            }
        }

        billingClient!!.queryPurchasesAsync("subs") { billingResult, list ->
            if (billingResult.responseCode == 0) {
                // An empty subscription list while the stored user is VIP triggers removeVip.
                // getUserInfo() must be non-null here.
                if (list.size == 0 && getUserInfo()!!.isVip) {
                    // The returned disposable is registered with the presenter, as is the
                    // verifyTopUp one below.
                    viewModel.addDisposable(viewModel.removeVip())
                }
            }
        }
    }

    /**
     * Nothing is recorded or verified until the consume succeeds. On failure the purchase stays
     * owned and is picked up by the next in-app purchases query.
     */
    private fun handlePurchase(purchase: Purchase) {
        val consumeParams: ConsumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        billingClient?.consumeAsync(consumeParams) { billingResult, purchaseToken ->
            if (billingResult.responseCode == 0) {
                // The product id comes from the JSON of the purchase being consumed.
                val sku = purchase.originalJson
                val jsonObject = JSONObject(sku)
                val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.getDefault())
                // The time is taken when the consume completes, in the device's time zone, not
                // when the purchase was made.
                val time: String = dateFormat.format(Date())
                val mapData: HashMap<String, Any> = HashMap()
                // Throws if no user info is stored, because of the !! on getUserInfo().
                mapData.put("user", getUserInfo()!!.uniqueId)
                mapData.put("purchaseToken", purchaseToken)
                mapData.put("time", time)
                // The coin count comes from the productId in the purchase JSON; the record stores
                // it as a string, while the TopUp object below stores it as an Int.
                mapData["coins"] = AdCache.INSTANCE.getCoinsForProduct(jsonObject.getString("productId")).toString()
                // Each successful consume appends a new record through push(), so handling the
                // same purchase twice writes two records.
                App.getInstance().getPurchasesRef().push().setValue(mapData)
                val topUp = TopUp()
                topUp.token = purchaseToken
                topUp.coins= AdCache.INSTANCE.getCoinsForProduct(jsonObject.getString("productId")).toInt()
                topUp.purchaseId = jsonObject.getString("productId")
                topUp.setUserId(getUserInfo()!!.id)
                // The verification request carries the product id, the purchase token and this
                // app's package name.
                val verifyTopUp = TopUpVerify(topUp.purchaseId, purchaseToken, requireContext().packageName)
                viewModel.addDisposable(viewModel.verifyTopUp(verifyTopUp))
            }
        }
    }

    override fun onSkuDetails(skuDetails: SkuDetails) {

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()

        // The launch result code is read but not acted on; the outcome of the purchase arrives
        // later in onPurchasesUpdated.
        billingClient!!.launchBillingFlow(requireActivity(), billingFlowParams).responseCode
        // pendingSku is assigned only after the flow call returns, and each launch overwrites it.
        pendingSku = skuDetails

    }



    override fun onVipRemoved(userInfo: UserInfo) {
        // Only the VIP flag is copied from the returned user, and the stored info is then saved.
        getUserInfo()!!.isVip=userInfo.isVip
        saveUserInfo()
    }

    override fun onTopUpVerified(userInfo: UserInfo) {
        // Only the coin count is copied from the server's user info before saving, and the toast
        // shows the new total formatted by CoinFormatter.
        getUserInfo()!!.coins=userInfo.coins
        saveUserInfo()
        Toast.makeText(requireContext(),String.format(getString(R.string.top_up_success),CoinFormatter.formatCoin(userInfo.coins)),Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Returns the fragment with an empty arguments bundle.
         */
        fun newInstance(): TopUpFragment {
            val args = Bundle()

            val fragment = TopUpFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
