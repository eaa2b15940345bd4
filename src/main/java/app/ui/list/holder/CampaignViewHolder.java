/*
 * Binds one running campaign row: a thumbnail or type icon, progress text and bar, and an overflow
 * menu whose delete action reports the row to the EventListener. All the work happens in
 * bindWithIndex; bind only defers to the base class. A model that is not a CampaignRunning leaves
 * the row as it was.
 */
package app.ui.list.holder;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.bumptech.glide.Glide;
import com.jalronor.tikfans.R;
import com.jalronor.tikfans.model.Campaign;
import com.jalronor.tikfans.model.CampaignRunning;

import app.base.BindingViewHolder;
import app.databinding.CoverProgressBindingBase;
import app.listener.EventListener;

public final class CampaignViewHolder extends BindingViewHolder<CoverProgressBindingBase> {
    /**
     * Receives the row's position and model when delete is chosen from the menu.
     */
    public final EventListener listener;

    public CampaignViewHolder(CoverProgressBindingBase binding, EventListener listener) {
        super(binding);
        this.listener = listener;
    }

    @Override
    public void bind(int position, Object model) {
        // Adds nothing to the base bind; the campaign fields are filled only by bindWithIndex.
        super.bind(position, model);
    }

    @Override
    public void bindWithIndex(int position, Object model, int itemCount) {
        CoverProgressBindingBase binding = getBinding();
        if (model instanceof CampaignRunning) {
            CampaignRunning campaignRunning = (CampaignRunning) model;
            Campaign campaign = campaignRunning.getCampaign();
            String thumbnailUrl = campaignRunning.getUrlThumbnail();
            // Without a thumbnail, show an icon for the campaign type instead
            if (thumbnailUrl.isEmpty()) {
                binding.cover.setVisibility(View.VISIBLE);
                // A "follow" campaign gets the follow icon and any other type gets the heart; the
                // icon goes into cover while the request is tied to placeholder.
                Glide.with(binding.placeholder).load("follow".equals(campaign.getTypeCampaign()) ? R.drawable.ic_follow : R.drawable.ic_hear_full).into(binding.cover);
            } else {
                // cover is hidden so that the thumbnail loaded into placeholder shows through.
                binding.cover.setVisibility(View.GONE);
                Glide.with(binding.placeholder).load(thumbnailUrl).into(binding.placeholder);
            }
            // Done equals total minus remaining, e.g. total 50 and remaining 20 show "30/50".
            binding.progressText.setText(getBinding().getRoot().getContext().getString(R.string.your_process) + " : " + (campaign.getTotal() - campaign.getTotalRemain())
                    + "/" + campaign.getTotal());
            // Integer maths multiplies before dividing so the percentage is not truncated to 0,
            // e.g. 30*100/50 = 60, and 1 done of 3 gives 33.
            binding.progressBar.setProgress((campaign.getTotal() - campaign.getTotalRemain()) * 100 / campaign.getTotal());
            binding.menu.setOnClickListener(view -> {
                // A new menu, anchored to the menu button, is built on each tap.
                PopupMenu popupMenu = new PopupMenu(getBinding().getRoot().getContext(), binding.menu);
                popupMenu.inflate(R.menu.campaign_menu);

                // Only menu_delete is consumed, returning true; any other item returns false.
                final class RemoveMenuListener implements MenuItem.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menu_delete) {
                            // Reports the position and model captured when this row was bound.
                            getListener().onEvent(position, model);
                            return true;
                        }
                        return false;
                    }
                }
                popupMenu.setOnMenuItemClickListener(new RemoveMenuListener());
                popupMenu.show();
            });
        }
    }

    public final EventListener getListener() {
        return listener;
    }
}
