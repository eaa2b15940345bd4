/*
 * Shows untyped items in rows inflated from item_introduce, each handled by an
 * IntroduceViewHolder. onCreateViewHolder builds the binding and holder, and onBindViewHolder
 * hands the holder the row's position and item.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.ui.list.holder.IntroduceViewHolder
import app.databinding.DescriptionBinding
import com.jalronor.tikfans.R

class IntroduceAdapter : BaseBindingAdapter<Any>() {


    override fun onBindViewHolder(
        holder: BindingViewHolder<ViewDataBinding>,
        position: Int
    ) {
        // The item is asserted non-null, so a null entry in the list throws here.
        holder.bind(position, getItem(position)!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        // A single layout is used for every viewType, so the cast to DescriptionBinding always
        // matches.
        val viewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_introduce,
            parent,
            false
        ) as DescriptionBinding

        return IntroduceViewHolder(viewBinding) as BindingViewHolder<ViewDataBinding>
    }
}
