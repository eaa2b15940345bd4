/*
 * Shows the guide as a list of numbered steps followed by a footer where the user enters a link.
 * onCreateViewHolder picks a layout from each item's type, and onBindViewHolder branches on the
 * binding class that was inflated. Step rows get a cover, a number, a 1-based index and a
 * connector line. The footer's button passes the typed text to the MessageListener.
 */
package app.campaign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;
import app.databinding.IntroBindingBase;
import app.databinding.VideoLinkBindingBase;
import app.listener.MessageListener;

import com.bumptech.glide.Glide;
import com.jalronor.tikfans.R;
import com.jalronor.tikfans.model.Guide;

public final class GuideAdapter extends BaseBindingAdapter<Guide> {
    /**
     * Used by onBindViewHolder, through getContext, to start Glide requests and to resolve cover
     * drawables.
     */
    public final Context context;
    public final MessageListener listener;

    public GuideAdapter(Context context, MessageListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    public final Context getContext() {
        return context;
    }

    // View type 2 is the footer with the link input
    public int getLayoutForViewType(int viewType) {
        // Any other type, guide steps included, falls through to the step layout.
        if (viewType == 2) {
            return R.layout.item_guide_footer;
        }
        return R.layout.item_guide;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ViewDataBinding> holder, int position) {
        // The binding class tells which layout was inflated, so it decides which fields this row
        // has.
        if (holder.getBinding() instanceof IntroBindingBase) {
            IntroBindingBase binding = (IntroBindingBase) holder.getBinding();
            // getCover is used as a drawable resource id: it is resolved to a Drawable first, then
            // handed to Glide.
            Glide.with(getContext()).load(ContextCompat.getDrawable(getContext(), getItem(position).getCover()))
                    .into(binding.cover);
            binding.numberText.setText(getItem(position).getNumber());
            // Shows the 1-based position, e.g. position 0 shows "1". Joining with "" makes it
            // text, so setText does not read the int as a resource id.
            binding.introText.setText("" + (position + 1));
            // The connector line is made visible on every row but the last, and hidden again there.
            if (position != getItemCount() - 1) {
                binding.line.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, so the last row keeps the line's space and lines up with
                // the rows above it. Both branches are needed because recycled holders keep the
                // visibility of the row they showed before.
                binding.line.setVisibility(View.INVISIBLE);
            }
        } else if (holder.getBinding() instanceof VideoLinkBindingBase) {
            VideoLinkBindingBase binding = (VideoLinkBindingBase) holder.getBinding();
            // The text is read when the button is tapped, not at bind time, so the listener gets
            // what the user last typed.
            binding.button.setOnClickListener(view -> listener.onMessage(binding.linkEdit.getText().toString()));
        }
    }

    @Override
    public BindingViewHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                getLayoutForViewType(viewType),
                parent,
                false
        );
        return new BindingViewHolder<>(binding);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type chooses the layout, so the footer appears wherever a type-2 item
        // sits in the list.
        return getItem(position).getType();
    }
}
