/*
 * Shows the user's campaigns in a vertical list driven by CampaignViewModel. initView requests the
 * campaigns. showCampaigns wraps each in a CampaignRunning row, refreshes the list and then
 * requests each row's profile or video by its index, and onVideoLoaded writes the answer into that
 * row. A deletion goes from the row menu through onEvent to the view model, and comes back to
 * onCampaignDeleted with the position.
 */
package com.jalronor.tikfans.view.list_campaign;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalronor.tikfans.R;
import com.jalronor.tikfans.model.Campaign;
import com.jalronor.tikfans.model.CampaignRunning;

import app.base.BaseActivity;
import app.campaign.CampaignView;
import app.campaign.CampaignViewModel;
import app.campaign.adapter.CampaignAdapter;
import app.listener.EventListener;

import java.util.ArrayList;

/**
 * Lists the signed-in user's own campaigns with their progress. A row shows the campaign type's
 * icon until its profile avatar or video cover is loaded; its menu deletes the campaign.
 */
public final class ListCampaignActivity extends BaseActivity implements CampaignView, EventListener {
    public CampaignViewModel viewModel;
    public CampaignAdapter adapter;
    /**
     * Rows in server order; an index here is the position passed to the view model and returned by
     * it.
     */
    public final ArrayList<CampaignRunning> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_campaign;
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        viewModel = new ViewModelProvider(this).get(CampaignViewModel.class);
        viewModel.setActivity(this);
        viewModel.setNavigator(this);
        adapter = new CampaignAdapter(this);
        adapter.setItems(items);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // userInfo must be non-null here, since its id is read without a check.
        viewModel.addDisposable(viewModel.getCampaignsOfUser(userInfo.getId()));
    }

    @Override
    public void showCampaigns(ArrayList<Campaign> campaigns) {
        // Rows are rebuilt from scratch, so a second answer replaces the first instead of adding
        // to it.
        items.clear();
        if (campaigns != null) {
            for (Campaign campaign : campaigns) {
                items.add(new CampaignRunning(campaign, ""));
            }
        }
        // A null or empty answer ends here with the empty text shown.
        if (items.isEmpty()) {
            showNoCampaigns();
            return;
        }
        findViewById(R.id.tvEmpty).setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        // Lookups start only after the rows exist, so each answer's index points at a row.
        // Example: three campaigns send requests for 0, 1 and 2.
        for (int i = 0; i < items.size(); i++) {
            Campaign campaign = items.get(i).getCampaign();
            // Any type but "follow" is looked up as a video.
            if ("follow".equals(campaign.getTypeCampaign())) {
                viewModel.addDisposable(viewModel.getUserInfo(i, campaign.getUrl()));
            } else {
                viewModel.addDisposable(viewModel.getVideoByJsoup(i, campaign.getUrl()));
            }
        }
    }

    @Override
    public void showNoCampaigns() {
        findViewById(R.id.tvEmpty).setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void onCampaignDeleted(int position) {
        // Removing shifts later rows up by one, so position must be the current index of the
        // deleted row.
        items.remove(position);
        adapter.notifyDataSetChanged();
        if (items.isEmpty()) {
            showNoCampaigns();
        }
    }

    @Override
    public void onVideoLoaded(int position, String fieldName) {
        // An answer whose index is past the end, or that has no URL, is dropped. Example: with two
        // rows left, an answer for position 2 changes nothing.
        if (position < items.size() && fieldName != null) {
            items.get(position).setUrlThumbnail(fieldName);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * The row menu's delete reports the row's position and its campaign.
     */
    @Override
    public void onEvent(int position, Object object) {
        // The object is cast to CampaignRunning; the view model receives the campaign id and
        // carries the position back.
        viewModel.addDisposable(viewModel.deleteCampaign(position, ((CampaignRunning) object).getCampaign().getId()));
    }
}
