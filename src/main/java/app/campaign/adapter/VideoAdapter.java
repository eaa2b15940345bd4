/*
 * Shows the user's videos as cards, plus an entry for adding one, with the layout chosen by each
 * item's type. Card rows show a formatted like count and a cover thumbnail, and report the tapped
 * VideoInfo. The add entry reports onVideoFinished. When the listener is null, taps do nothing.
 */
package app.campaign.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;
import app.config.CoinFormatter;
import app.databinding.CardItemBinding;
import app.databinding.ContainerBinding;
import app.listener.VideoListener;

import com.bumptech.glide.Glide;
import com.jalronor.tikfans.R;
import com.jalronor.tikfans.model.VideoInfo;

public final class VideoAdapter extends BaseBindingAdapter<VideoInfo> {
    /**
     * May be null; each click handler checks it before calling.
     */
    public final VideoListener listener;

    public VideoAdapter(VideoListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        VideoInfo info = getItem(position);
        return info == null ? null : info.getType();
    }

    // View type 1 is a video card, anything else the "add video" item
    public int getLayoutForViewType(int viewType) {
        // E.g. type 1 gives item_video; 0 or 2 gives item_video_add.
        if (viewType == 1) {
            return R.layout.item_video;
        }
        return R.layout.item_video_add;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ViewDataBinding> holder, int position) {
        if (holder.getBinding() instanceof CardItemBinding) {
            CardItemBinding binding = (CardItemBinding) holder.getBinding();
            VideoInfo info = getItem(position);
            Long diggCount = info == null ? null : info.getDiggCount();
            // CoinFormatter.formatCompact turns the like count into the text shown on the card.
            binding.totalHeart.setText(CoinFormatter.INSTANCE.formatCompact(diggCount.longValue()));
            VideoInfo coverInfo = getItem(position);
            // The Glide request is tied to the thumbnail view, so rebinding a recycled holder
            // replaces the earlier load.
            Glide.with(binding.thumbnail).load(coverInfo != null ? coverInfo.getCover() : null).into(binding.thumbnail);
            // Keeps the position from bind time and looks the item up again when the card is
            // tapped.
            binding.getRoot().setOnClickListener(view -> {
                if (listener != null) {
                    listener.onVideoInfo(getItem(position));
                }
            });
        } else if (holder.getBinding() instanceof ContainerBinding) {
            ((ContainerBinding) holder.getBinding()).root.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onVideoFinished();
                }
            });
        }
    }

    @Override
    public BindingViewHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutForViewType(viewType), parent, false);
        return new BindingViewHolder<>(binding);
    }
}
