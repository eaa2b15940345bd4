/*
 * Runs a seven-page guide in a ViewPager, with a row of dot indicators and Prev/Next buttons. When
 * it ends, it stores run_first as false, opens LanguageOpenActivity and closes itself. initData
 * creates the adapter and loads the description strings, and initView then builds the dots and
 * pages, attaches the adapter and wires up the listeners. The shared state is currentPage: swipes
 * and both buttons set it and then call refreshPagerState, which moves the pager and repaints the
 * dots and buttons.
 */
package com.jalronor.tikfans.view.tutorial;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalronor.tikfans.R;
import com.jalronor.tikfans.view.language_open.LanguageOpenActivity;

import androidx.fragment.app.FragmentManager;

import app.theme.ViewIds;
import app.base.BaseActivity;
import app.campaign.adapter.MainPagerAdapter;
import app.guide.GuideFragment;

import app.prefs.PrefsHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TutorialActivity extends BaseActivity {

    /**
     * Replaced in initData by the guide_description resource. setupGuideSlides reads indices 0 to
     * 6, so the resource needs at least seven entries.
     */
    public String[] guideDescriptions = new String[7];
    /**
     * Filled by setupGuideSlides. Its length of 7 sets the last-page index used by the scroll
     * listener and refreshPagerState.
     */
    public TextView[] dotViews = new TextView[7];
    /**
     * Counts consecutive scroll events at rest on the last page.
     */
    public int overscrollCount;
    public int currentPage;
    /**
     * Set once finishing has started, so later scroll callbacks do not launch the next screen a
     * second time.
     */
    public boolean finishRequested;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public MainPagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tutorial;
    }

    @Override
    public void initData(Intent intent, boolean newIntent) {
        super.initData(intent, newIntent);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The adapter must exist before initView, which adds the pages to it and attaches it to
        // the pager.
        setAdapter(new MainPagerAdapter(this, supportFragmentManager));

        String[] guideDescription = getResources().getStringArray(R.array.guide_description);
        this.guideDescriptions = guideDescription;
    }

    @Override
    public void initView() {
        super.initView();
        setupGuideSlides();
        ((ViewPager) findCachedView(ViewIds.viewPager)).setAdapter(getAdapter());
        ((ViewPager) findCachedView(ViewIds.viewPager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A repeated scroll event at rest on the last page finishes the tutorial.
                if (position == (getDotViews().length - 1) && positionOffset == 0 && !isFinishRequested()) {
                    // On page 6 at rest, the first event sees a count of 0 and only raises it to
                    // 1. The next such event sees 1 and finishes.
                    if (getOverscrollCount() != 0) {
                        setFinishRequested(true);
                        openLanguageAndFinish();
                    }
                    setOverscrollCount(getOverscrollCount() + 1);
                } else {
                    // Any movement or other page clears the count, so the two events must come
                    // back to back.
                    setOverscrollCount(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with swipes so the dots and buttons follow the page.
                setCurrentPage(position);
                refreshPagerState();
            }
        });
        ((Button) findCachedView(ViewIds.btnPrev)).setOnClickListener(view -> {
            // The guard stops the index going below page 0, where Prev is also hidden.
            if (getCurrentPage() > 0) {
                setCurrentPage(getCurrentPage() - 1);
                refreshPagerState();
            }
        });
        ((Button) findCachedView(ViewIds.btnNext)).setOnClickListener(view -> {
            // The bound comes from the description count. On the last index, the same button acts
            // as Start and ends the tutorial.
            if (getCurrentPage() < (getGuideDescriptions().length - 1)) {
                setCurrentPage(getCurrentPage() + 1);
                refreshPagerState();
            } else if (getCurrentPage() == (getGuideDescriptions().length - 1)) {
                openLanguageAndFinish();
            }
        });

        // Paints the starting state for page 0: the first dot is highlighted and Prev is hidden.
        refreshPagerState();
    }

    public final TextView[] getDotViews() {
        return dotViews;
    }

    /**
     * Opens the next screen and calls finish() so this activity leaves the back stack.
     */
    public final void openLanguageAndFinish() {
        PrefsHelper.getInstance().putBoolean("run_first", false);
        Intent intent = new Intent(TutorialActivity.this, LanguageOpenActivity.class);
        startActivity(intent);

        finish();
    }

    public final boolean isFinishRequested() {
        return finishRequested;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up button closes the tutorial without changing run_first.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs the adapter and descriptions set up by initData. It must run before the adapter is
     * attached to the pager, so the pager starts with all 7 pages.
     */
    public final void setupGuideSlides() {
        // Adds one bullet TextView per page to layoutDots, in page order.
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(35);
            dotViews[i].setTextColor(Color.GRAY);
            ((LinearLayout) findCachedView(ViewIds.layoutDots)).addView(dotViews[i]);
        }
        // Each page gets its index and matching description. Page titles are empty strings.
        getAdapter().addFragment(GuideFragment.Companion.newInstance(0, String.valueOf(guideDescriptions[0])), "");
        getAdapter().addFragment(GuideFragment.Companion.newInstance(1, String.valueOf(guideDescriptions[1])), "");
        getAdapter().addFragment(GuideFragment.Companion.newInstance(2, String.valueOf(guideDescriptions[2])), "");
        getAdapter().addFragment(GuideFragment.Companion.newInstance(3, String.valueOf(guideDescriptions[3])), "");
        getAdapter().addFragment(GuideFragment.Companion.newInstance(4, String.valueOf(guideDescriptions[4])), "");
        getAdapter().addFragment(GuideFragment.Companion.newInstance(5, String.valueOf(guideDescriptions[5])), "");
        getAdapter().addFragment(GuideFragment.Companion.newInstance(6, String.valueOf(guideDescriptions[6])), "");
    }

    /**
     * Call this after every change to currentPage. It drives the pager position, the dot colours
     * and the button labels from that one field.
     */
    public final void refreshPagerState() {
        ((ViewPager) findCachedView(ViewIds.viewPager)).setCurrentItem(currentPage);

        if (dotViews.length > 0) {
            for (int i = 0; i < dotViews.length; i++) {
                // Only the current dot gets the accent colour. Every other dot is set back to
                // gray, which clears the previous highlight.
                if (i == currentPage) {
                    dotViews[currentPage].setTextColor(Color.parseColor("#EC2045"));
                } else {
                    dotViews[i].setTextColor(Color.GRAY);
                }
            }
            ((Button) findCachedView(ViewIds.btnNext)).setText(R.string.next);
            // On the last page both buttons are shown, on page 0 Prev is hidden, and on the pages
            // between both are shown.
            if (currentPage == dotViews.length - 1) {
                ((Button) findCachedView(ViewIds.btnNext)).setVisibility(View.VISIBLE);
                ((Button) findCachedView(ViewIds.btnNext)).setText(R.string.start);
                ((Button) findCachedView(ViewIds.btnPrev)).setVisibility(View.VISIBLE);
            } else if (currentPage == 0) {
                ((Button) findCachedView(ViewIds.btnPrev)).setVisibility(View.INVISIBLE);
                ((Button) findCachedView(ViewIds.btnNext)).setVisibility(View.VISIBLE);
            } else {
                ((Button) findCachedView(ViewIds.btnPrev)).setVisibility(View.VISIBLE);
                ((Button) findCachedView(ViewIds.btnNext)).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Looks a view up once and reuses it afterwards. A missing id returns null and is not cached,
     * so later calls try findViewById again.
     */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            viewCache.put(id, view);
        }
        return view;
    }

    public final void setAdapter(MainPagerAdapter mainPagerAdapter) {
        this.adapter = mainPagerAdapter;
    }

    public final void setOverscrollCount(int overscrollCount) {
        this.overscrollCount = overscrollCount;
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Only the scroll listener sets this, to true, just before finishing.
     */
    public final void setFinishRequested(boolean finishRequested) {
        this.finishRequested = finishRequested;
    }

    public final MainPagerAdapter getAdapter() {
        return this.adapter;
    }

    public final int getOverscrollCount() {
        return this.overscrollCount;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    /**
     * Read by the Next button to find the last page index.
     */
    public final String[] getGuideDescriptions() {
        return this.guideDescriptions;
    }
}
