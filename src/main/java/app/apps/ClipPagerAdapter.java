package app.apps;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragments.IntroFragment;

import java.util.List;

/**
 * Pager that creates one IntroFragment per entry in pageIds.
 */
public class ClipPagerAdapter extends FragmentPagerAdapter {

    public ClipPagerAdapter(FragmentManager fm,
                           List<Integer> pageIds) {
        super(fm);
        this.pageIds = pageIds;
    }

    @Override
    public int getCount() {
        // A null pageIds counts as zero pages.
        return pageIds != null ? pageIds.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return IntroFragment.newInstance(pageIds.get(position));
    }

    public List<Integer> pageIds;

}
