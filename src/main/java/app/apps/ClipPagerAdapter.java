package app.apps;

import androidx.fragment.app.Fragment;

import b.k.a.i;
import b.k.a.p;

import app.fragments.IntroFragment;

import java.util.List;

/**
 * Pager that creates one IntroFragment per entry in pageIds.
 */
public class ClipPagerAdapter extends p {

    public ClipPagerAdapter(i fm,
                           List<Integer> pageIds) {
        super(fm);
        this.pageIds = pageIds;
    }

    @Override
    public int a() {
        // A null pageIds counts as zero pages.
        return pageIds != null ? pageIds.size() : 0;
    }

    @Override
    public Fragment a(int position) {
        return IntroFragment.newInstance(pageIds.get(position));
    }

    public List<Integer> pageIds;

}
