/*
 * Feeds a ViewPager from two parallel lists: page i shows fragments[i] under the title titles[i].
 */
package app.ads;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** One page per category: its template list under its title. */
public class CategoryPagerAdapter extends FragmentPagerAdapter {
    /**
     * The lists are held by reference, not copied. If one changes later, notifyDataSetChanged must
     * be called for the pager to notice.
     */
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public CategoryPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list, so titles must be at least as long, or
        // getPageTitle throws for the extra positions.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
