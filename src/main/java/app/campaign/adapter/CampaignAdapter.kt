/*
 * Adapts a list of CampaignRunning items to rows of the item_campaign layout. Each row gets a
 * CampaignViewHolder that shares the adapter's EventListener. Binding passes the position, the
 * item and the list size, so the holder can treat rows by their place in the list.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.ui.list.holder.CampaignViewHolder
import app.databinding.CoverProgressBinding
import app.listener.EventListener
import com.jalronor.tikfans.R
import com.jalronor.tikfans.model.CampaignRunning

class CampaignAdapter(
    val listener: EventListener
) :
    BaseBindingAdapter<CampaignRunning>() {

    /**
     * Every viewType maps to the same layout, which keeps the CoverProgressBinding cast in
     * onCreateViewHolder valid.
     */
    fun getLayoutId(viewType: Int): Int {
        return R.layout.item_campaign
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ViewDataBinding>,
        position: Int
    ) {
        holder.bindWithIndex(position, getItem(position)!!, getItems().size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        val viewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            getLayoutId(viewType),
            parent,
            false
        ) as CoverProgressBinding

        return CampaignViewHolder(viewBinding,listener) as BindingViewHolder<ViewDataBinding>
    }
}
