/*
 * Lists billing SkuDetails using a single layout for the whole list, set by the view type given to
 * the constructor. Every position reports that one type, so onCreateViewHolder always inflates the
 * same layout and wraps it in a SkuViewHolder. On bind, the holder fills in the product fields and
 * sends clicks to the BillingListener.
 */
package app.campaign.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;
import app.listener.BillingListener;
import app.ui.list.holder.SkuViewHolder;

import com.android.billingclient.api.SkuDetails;
import com.jalronor.tikfans.R;

public final class PurchaseAdapter extends BaseBindingAdapter<SkuDetails> {
    /**
     * Fixed for the adapter's lifetime, so one-time products and subscriptions each need their own
     * adapter.
     */
    public final int viewType;
    public final BillingListener listener;

    public PurchaseAdapter(int viewType, BillingListener listener) {
        super();
        this.viewType = viewType;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    // View type 1 is a one-time purchase, anything else a subscription
    public int getLayoutForViewType(int viewType) {
        // E.g. viewType 1 gives item_purchase; 0 or 2 gives item_subcription.
        if (viewType == 1) {
            return R.layout.item_purchase;
        }
        return R.layout.item_subcription;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ViewDataBinding> holder, int position) {
        // The holder fills in all fields and the click handler from the SkuDetails.
        holder.bind(position, getItem(position));
    }

    @Override
    public BindingViewHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                getLayoutForViewType(viewType),
                parent,
                false
        );
        // this.viewType equals the incoming viewType, because getItemViewType always returns it.
        return new SkuViewHolder(binding, this.viewType, listener);
    }
}
