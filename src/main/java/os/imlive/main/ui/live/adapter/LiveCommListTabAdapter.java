/*
 * Pages a ViewPager through a fixed list of views built beforehand. Each page's key object is the
 * view itself: instantiateItem adds the view to the pager and returns it, destroyItem removes it,
 * and isViewFromObject compares by identity.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class LiveCommListTabAdapter extends PagerAdapter {

    /**
     * The list is kept by reference, so getCount always reflects its current size.
     */
    private List<View> list;//adapter页面数据

    public LiveCommListTabAdapter(List<View> list) {

        this.list = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //操作视图，删除某个索引位置的视图
        ((ViewPager) container).removeView(list.get(position));
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The default PagerAdapter answer is POSITION_UNCHANGED, so notifyDataSetChanged keeps
        // pages that already exist instead of rebuilding them.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //先添加视图，在返回视图
        ((ViewPager) container).addView(list.get(position));
        return list.get(position);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
