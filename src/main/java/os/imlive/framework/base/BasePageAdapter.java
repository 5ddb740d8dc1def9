/*
 * PagerAdapter that shows a list of Views, using each View itself as its page key. views must be
 * assigned a list of Views before the pager asks for the count.
 */
package os.imlive.framework.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * viewpager的适配器
 */
public class BasePageAdapter extends PagerAdapter {

    public List views;

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the page View itself.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager)container).addView((View)views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View)views.get(position));
    }
}
