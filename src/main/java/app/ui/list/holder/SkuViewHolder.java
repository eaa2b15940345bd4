/*
 * Fills a product row from the raw JSON of a SkuDetails, with the fields chosen by which binding
 * class was inflated. The coin layout shows the title up to "coins" and the price. The
 * subscription layout shows the title up to the first space from index 3, the price and the
 * description. Both set a click that passes the SkuDetails to the BillingListener.
 */
package app.ui.list.holder;

import androidx.databinding.ViewDataBinding;

import com.android.billingclient.api.SkuDetails;

import app.base.BindingViewHolder;
import app.databinding.CoinPurchaseBindingBase;
import app.databinding.TitleMoneyBindingBase;
import app.listener.BillingListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuViewHolder extends BindingViewHolder<ViewDataBinding> {
    public final BillingListener listener;

    public SkuViewHolder(ViewDataBinding binding, int viewType, BillingListener listener) {
        super(binding);
        this.listener = listener;
    }

    @Override
    public void bind(int position, Object model) {
        try {
            super.bind(position, model);
            if (model instanceof SkuDetails) {
                if (getBinding() instanceof CoinPurchaseBindingBase) {
                    CoinPurchaseBindingBase binding = (CoinPurchaseBindingBase) getBinding();
                    // getString throws JSONException when a key is absent, which ends the whole
                    // bind.
                    JSONObject obj = new JSONObject(((SkuDetails) model).getOriginalJson());
                    String title = obj.getString("title");
                    try {
                        // E.g. "100 coins" shows "100 ". A title without "coins" gives indexOf -1,
                        // substring throws, and the catch shows the full title.
                        binding.coinText.setText(title.substring(0, title.indexOf("coins")));
                    } catch (Exception ex) {
                        binding.coinText.setText(title);
                    }
                    binding.moneyText.setText(obj.getString("price"));

                    binding.getRoot().setOnClickListener(view -> listener.onSkuDetails((SkuDetails) model));
                } else if (getBinding() instanceof TitleMoneyBindingBase) {
                    TitleMoneyBindingBase binding = (TitleMoneyBindingBase) getBinding();
                    JSONObject obj = new JSONObject(((SkuDetails) model).getOriginalJson());
                    String title = obj.getString("title");
                    try {
                        // The search starts at index 3, e.g. "1 Month Premium" finds the space at
                        // 7 and shows "1 Month". No space there, or a title shorter than 4
                        // characters, gives -1, and the catch shows the full title.
                        binding.descriptionText.setText(title.substring(0, title.indexOf(" ", 3)));
                    } catch (Exception ex) {
                        binding.descriptionText.setText(title);
                    }
                    binding.moneyText.setText(obj.getString("price"));
                    binding.titleText.setText(obj.getString("description"));
                    binding.getRoot().setOnClickListener(view -> listener.onSkuDetails((SkuDetails) model));
                }
            }
        } catch (JSONException e) {
            // A JSON failure leaves bind as an unchecked throw instead of being swallowed.
            throw rethrow(e);
        }
    }

    // Rethrows the JSON error unchecked and unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic casts are erased at run time, so this throws the original JSONException
        // unchanged from a method that declares no checked exceptions. It never returns; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
