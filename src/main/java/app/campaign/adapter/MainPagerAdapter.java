/*
 * Supplies a ViewPager with fragments in the order they are passed to addFragment. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page in view is resumed and the others stay at
 * STARTED.
 */
package app.campaign.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Parallel to fragments: index i of each list belongs to the same page.
     */
    public ArrayList<String> titles = new ArrayList<>();

    public MainPagerAdapter(
            Context mContext, // Context object
            FragmentManager fm // FragmentManager object
    ) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Appends the fragment and its title together, so both lists keep the same length.
     */
    public final void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
