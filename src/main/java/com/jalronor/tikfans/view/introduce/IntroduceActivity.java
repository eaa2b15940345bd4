/*
 * Shows a vertical list of four introduction entries, each pairing a raw resource with a string,
 * under a toolbar that shows an up arrow. initData fills the list and initView passes it to the
 * adapter, so the entries appear only if the list is already filled when initView runs.
 */
package com.jalronor.tikfans.view.introduce;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalronor.tikfans.R;
import com.jalronor.tikfans.model.Introduce;

import androidx.appcompat.app.ActionBar;

import app.theme.ViewIds;
import app.base.BaseActivity;
import app.campaign.adapter.IntroduceAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class IntroduceActivity extends BaseActivity {
    /**
     * Declared as a list of Object but filled only with Introduce items; this list is what the
     * adapter receives.
     */
    public List<Object> introduceList = new ArrayList<>();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void initData(Intent intent, boolean isFirst) {
        super.initData(intent, isFirst);
        // The order of these adds is the order on screen from top to bottom, because the layout
        // manager is vertical and not reversed.
        introduceList.add(new Introduce(R.raw.intro_1, R.string.intro_1));
        introduceList.add(new Introduce(R.raw.intro_2, R.string.intro_2));
        introduceList.add(new Introduce(R.raw.intro_3, R.string.intro_3));
        introduceList.add(new Introduce(R.raw.intro_4, R.string.intro_4));
    }

    /**
     * Created in initView; null until then.
     */
    public IntroduceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    public void initView() {
        super.initView();
        // The toolbar must be installed first so that the getSupportActionBar calls below return
        // an action bar backed by it.
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar() may return null, so each use is guarded separately.
        if (actionBar != null) {
            actionBar.setTitle(R.string.toolbar_introduce);
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // A new adapter is made on each initView call and then given the current contents of
        // introduceList.
        adapter = new IntroduceAdapter();
        // The adapter gets the list filled in initData.
        adapter.setItems(introduceList);
        ((RecyclerView) findCachedViewById(ViewIds.recyclerView)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((RecyclerView) findCachedViewById(ViewIds.recyclerView)).setAdapter(this.adapter);
    }

    // Looks up a view by id and caches it after the first successful lookup.
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

}
