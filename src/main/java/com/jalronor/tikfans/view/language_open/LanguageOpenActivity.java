/*
 * Builds six Language rows and preselects one: a saved selected_language wins, then the system
 * language if supported, else "en". Taps update selectedLanguage through onLanguageSelected.
 * Continue also stores open_language as true before routing. When AdCache holds a native ad, it is
 * styled and shown in the template view; otherwise the whole ad wrapper is hidden.
 */
package com.jalronor.tikfans.view.language_open;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jalronor.tikfans.R;
import com.jalronor.tikfans.model.Language;
import com.jalronor.tikfans.ui.TemplateView;
import com.jalronor.tikfans.view.add_username.AddUserActivity;
import com.jalronor.tikfans.view.home.HomeActivity;
import com.google.android.gms.ads.nativead.NativeAd;

import app.theme.ViewIds;
import app.base.BaseActivity;
import app.config.AdCache;
import app.theme.ThemeStyle;
import app.campaign.adapter.LanguageAdapter;
import app.home.base.EmptyHomeViewModel;

import androidx.core.content.ContextCompat;

import app.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Language picker. Continue hands the choice to PrefsHelper under selected_language. It goes to
 * HomeActivity when the user has a non-empty unique id, otherwise to AddUserActivity.
 */
public final class LanguageOpenActivity extends BaseActivity implements LanguageAdapter.OnLanguageSelectedListener {
    /**
     * Created in initView, where it receives this activity as context and navigator; it is not
     * used again here.
     */
    public EmptyHomeViewModel viewModel;

    public List<Language> languages = new ArrayList<>();
    public LanguageAdapter adapter;
    /**
     * Stays "en" when neither a saved code nor the system language is in supportedLanguages; this
     * is the value continue saves.
     */
    public String selectedLanguage = "en";
    /**
     * Order must match the languages list built in initView, since indexOf here is used as an
     * adapter position, e.g. "fr" gives 3.
     */
    public List<String> supportedLanguages = Arrays.asList("en", "es", "pt", "fr", "de", "it");
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_language_open;
    }

    @Override
    public void initView() {
        super.initView();
        viewModel = new ViewModelProvider(this).get(EmptyHomeViewModel.class);
        viewModel.setActivity(this);
        viewModel.setNavigator(this);
        // Resources.getSystem reads the device configuration, so this is the device's language
        // code, such as "fr", not any app-level override.
        String defaultLanguage = Resources.getSystem().getConfiguration().locale.getLanguage();
        languages.add(new Language(R.drawable.flag_en, "en"));
        languages.add(new Language(R.drawable.flag_es, "es"));
        languages.add(new Language(R.drawable.flag_pt, "pt"));
        languages.add(new Language(R.drawable.flag_fr, "fr"));
        languages.add(new Language(R.drawable.flag_de, "de"));
        languages.add(new Language(R.drawable.flag_it, "it"));
        adapter = new LanguageAdapter(languages, this);
        // For a saved "de", selectedLanguage becomes "de" and the adapter highlights position 4;
        // the row order is left unchanged in this branch.
        if (supportedLanguages.contains(PrefsHelper.getInstance().getString("selected_language"))) {
            selectedLanguage = PrefsHelper.getInstance().getString("selected_language");
            adapter.setSelectedPosition(supportedLanguages.indexOf(PrefsHelper.getInstance().getString("selected_language")));
        } else {
            if (supportedLanguages.contains(defaultLanguage)) {
                selectedLanguage = defaultLanguage;
                // Moves the device language to the top by swapping it with row 0; for "pt" the
                // order becomes pt, es, en, fr, de, it. No selected position is set in this
                // branch.
                Collections.swap(languages, 0, supportedLanguages.indexOf(defaultLanguage));
            }
        }

        ((RecyclerView) findCachedViewById(ViewIds.viewTypeAdapterRecyclerView)).setAdapter(adapter);
        ((ImageView) findCachedViewById(ViewIds.button_continue)).setOnClickListener(v -> {
            // The flag and the chosen code are written before the next screen starts.
            PrefsHelper.getInstance().putBoolean("open_language", true);
            PrefsHelper.getInstance().putString("selected_language", selectedLanguage);
            Intent intent;
            // HomeActivity is chosen only when user info exists and its unique id is neither null
            // nor empty.
            if(getUserInfo() != null && getUserInfo().getUniqueId() != null && !getUserInfo().getUniqueId().equals("")){
                intent= new Intent(this, HomeActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task, so HomeActivity
                // becomes its root.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }else{
                intent= new Intent(this, AddUserActivity.class);
            }
            startActivity(intent);
            // Finishing keeps the picker out of the back stack on the AddUserActivity path too.
            finish();
        });
        if (AdCache.INSTANCE.getNativeAd() != null) {
            NativeAd nativeAd = AdCache.INSTANCE.getNativeAd();
            ThemeStyle.StyleBuilder styleBuilder = new ThemeStyle.StyleBuilder();
            styleBuilder.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.background_ads)));
            ThemeStyle styles = styleBuilder.build();

            ((TemplateView) findCachedViewById(ViewIds.template)).setStyles(styles);
            ((TemplateView) findCachedViewById(ViewIds.template)).setNativeAd(nativeAd);

            // INVISIBLE keeps the placeholder's space in the layout, unlike the GONE used for the
            // wrapper when no ad is present.
            findCachedViewById(ViewIds.fill_height_ads).setVisibility(View.INVISIBLE);

            ((TemplateView) findCachedViewById(ViewIds.template)).setVisibility(View.VISIBLE);
        } else {
            ((FrameLayout) findCachedViewById(ViewIds.wrapper_ads)).setVisibility(View.GONE);
        }
    }

    @Override
    public void onLanguageSelected(int position) {
        // The position indexes languages in its current order, including any swap made in
        // initView.
        selectedLanguage = languages.get(position).getCode();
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
