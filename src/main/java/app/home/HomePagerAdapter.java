/*
 * Keeps a list of fragments and serves them to a ViewPager by index, with getCount and getItem
 * reading the same list.
 */
package app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pager adapter that shows the fragments added through addFragment, in order.
 */
public final class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Order in this list is page order; the list is public and mutable, and the pager reads its
     * size on each getCount.
     */
    public ArrayList<androidx.fragment.app.Fragment> fragments = new ArrayList<androidx.fragment.app.Fragment>();

    public HomePagerAdapter(
            @NotNull
                    FragmentManager fragmentManager) {

        // With this behavior only the page on screen is resumed; the others stop at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

    }



    @Override
    public int getCount() {

        return this.fragments.size();

    }



    @Override
    @NotNull
    public Fragment getItem(int position) {

        return this.fragments.get(position);

    }

    /**
     * Only appends; it does not notify the pager.
     */
    public final void addFragment(@NotNull Fragment fragment) {

        Intrinsics.checkNotNullParameter(fragment, "fragment");

        this.fragments.add(fragment);



    }
}
