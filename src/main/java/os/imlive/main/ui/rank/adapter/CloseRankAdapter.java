/*
 * A ViewPager adapter over a fixed list of pre-built page views. Each page is the view itself: it
 * is added to the pager when created, matched to its key by identity, and removed when destroyed.
 */
package os.imlive.main.ui.rank.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class CloseRankAdapter extends PagerAdapter {
    /**
     * Stored without copying. Page positions index straight into this list, so it must hold one
     * view per page.
     */
    private List<View> list;

    public CloseRankAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public @NonNull Object instantiateItem(@NonNull ViewGroup container, int position) {
        ((ViewPager) container).addView(list.get(position));
        // The view doubles as the page key, which is why isViewFromObject can compare by identity.
        return list.get(position);

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(list.get(position));

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The PagerAdapter default reports every page as unchanged, so notifyDataSetChanged keeps
        // existing pages attached rather than rebuilding them.
        return super.getItemPosition(object);
    }
}
