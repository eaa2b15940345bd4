/*
 * Connects to the billing library when the screen opens, queries three subscription products and
 * shows them in the list. A tapped item arrives in onSkuDetails, which remembers it and starts the
 * purchase flow. The library reports the result to onPurchasesUpdated, which sends each purchase
 * to the server for verification. The verify callbacks show the outcome, and only success changes
 * the stored user.
 */
package com.jalronor.tikfans.view.register_vip

import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.campaign.adapter.PurchaseAdapter
import app.listener.BillingListener
import app.topup.TopUpVerifyView
import app.topup.TopUpVerifyViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.jalronor.tikfans.R
import com.jalronor.tikfans.model.TopUpVerify
import org.json.JSONObject

/**
 * Lists the VIP subscriptions, launches the purchase flow for the tapped one and has the server
 * verify a completed purchase; a verified subscription makes the stored user VIP.
 */
class RegisterVipActivity : BaseActivity(), TopUpVerifyView, BillingListener, PurchasesUpdatedListener {
    private lateinit var viewModel: TopUpVerifyViewModel
    private lateinit var billingClient: BillingClient
    private lateinit var adapter: PurchaseAdapter
    /**
     * The product tapped last. It supplies the product id for every purchase reported afterwards,
     * and it stays null until a tap.
     */
    private var pendingSku: SkuDetails? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_register_vip
    }

    override fun initView() {
        super.initView()
        viewModel = ViewModelProvider(this).get(TopUpVerifyViewModel::class.java)
        viewModel.activity = this
        viewModel.navigator = this
        adapter = PurchaseAdapter(2, this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        // Pending purchases are enabled, and purchase results go to this activity as its
        // PurchasesUpdatedListener.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Response code 0 is the library's OK; on any other result, or after a dropped
                // connection, no products are listed.
                if (billingResult.responseCode == 0) {
                    querySubscriptions()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun querySubscriptions() {
        // Only these three ids are queried, all as subscriptions.
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(arrayListOf("vip_week", "vip_month", "vip_year"))
            .setType("subs")
            .build()
        billingClient.querySkuDetailsAsync(params) { _, skuDetailsList ->
            if (skuDetailsList != null) {
                // The answer may come on a background thread, so the list is updated on the UI
                // thread with a copy of the result.
                runOnUiThread { adapter.updateItems(ArrayList(skuDetailsList)) }
            }
        }
    }

    override fun onSkuDetails(skuDetails: SkuDetails) {
        pendingSku = skuDetails
        billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Failed or cancelled flows, a null purchase list and a report that comes with no tapped
        // product are all ignored.
        if (billingResult.responseCode != 0 || purchases == null || pendingSku == null) {
            return
        }
        // The product id is read from the tapped item's JSON, not from the purchase, and the same
        // id is sent for every purchase in the list.
        val productId = JSONObject(pendingSku!!.originalJson).getString("productId")
        for (purchase in purchases) {
            viewModel.addDisposable(viewModel.verifySubscription(TopUpVerify(productId, purchase.purchaseToken, packageName)))
        }
    }

    override fun showProgress() {
        findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<View>(R.id.progressBar).visibility = View.GONE
    }

    override fun showVerifySuccess() {
        // Success marks the stored user VIP locally and saves it; userInfo must already be set at
        // this point.
        userInfo!!.isVip = true
        saveUserInfo()
        Toast.makeText(this, R.string.register_vip_success, Toast.LENGTH_SHORT).show()
    }

    override fun showVerifyFailed() {
        Toast.makeText(this, R.string.verify_top_up_error, Toast.LENGTH_SHORT).show()
    }
}
