/*
 * Serves a fixed list of prebuilt views as ViewPager pages. Each view is added to the container
 * when the pager asks for its page and acts as its own page key, which is why isViewFromObject
 * compares by identity. It is removed again when the pager drops that page.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ChargeGiftAdapter extends PagerAdapter {
    /**
     * The caller's list is stored by reference, so it decides the page count. A view that already
     * has another parent makes addView throw.
     */
    private List<View> list;

    public ChargeGiftAdapter(List<View> list) {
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

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ((ViewPager) container).addView(list.get(position));
        return list.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(list.get(position));
    }
}
