/*
 * Pages a fixed list of prebuilt views in a ViewPager. A view is added to the container when its
 * page is created and removed when the page is destroyed. Each view is itself the page key, which
 * isViewFromObject checks by identity.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class GiftPageAdapter extends PagerAdapter {
    private List<View> list;
    public GiftPageAdapter(List<View> list) {
        super();
        this.list = list;
    }
    /**
     * Removes the view found at the position in the list, not the passed object, so the list must
     * not change while its pages are attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(list.get(position));
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public int getItemPosition(Object object) {
        // Keeps the default, which reports every page as unchanged, so a later notify does not
        // move or rebuild pages.
        return super.getItemPosition(object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(list.get(position));
        return list.get(position);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
