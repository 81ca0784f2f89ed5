/*
 * ViewPager2 adapter that serves the guide pages from a fixed list: page n is the list's n-th
 * fragment, and the page count is the list size.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The pages of the first-run guide.
 */
public class GuideAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;

    public GuideAdapter(Fragment host, List<Fragment> fragments) {
        super(host);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The held instance is returned rather than a new fragment; position ranges from 0 to
        // getItemCount() - 1.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
