/*
 * Pages gift scroll views in a tabbed ViewPager, with titles taken from a parallel list. Each view
 * is its own page key. On a data change, getItemPosition keeps a page only while the view's index
 * field still matches its place in the list, so the ViewPager rebuilds the rest. removeAll relies
 * on this to drop every page.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import os.imlive.main.ui.live.widget.BaseGiftScrollView;

public class GiftTabAdapter extends PagerAdapter {
    private List<BaseGiftScrollView> list;
    /**
     * Titles are read by position, so this list needs at least as many entries as the view list.
     */
    private List<String> mTabTitles;

    public GiftTabAdapter(List<BaseGiftScrollView> list, List<String> titles) {
        super();
        mTabTitles = titles;
        this.list = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View)object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // A view at list index 2 whose index field is also 2 stays at 2. A view whose index field
        // is 3, or that is no longer in the list, gets POSITION_NONE and is destroyed.
        if(object instanceof BaseGiftScrollView){
            int index = list.indexOf(object);
            if(index != -1){
                if(((BaseGiftScrollView) object).index==index){
                    return index;
                } else {
                    return POSITION_NONE;
                }
            }else {
                return POSITION_NONE;
            }
        }else {
            return super.getItemPosition(object);
        }
    }
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles.get(position);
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

    /**
     * 移除ViewPager上的View方法
     */
    public void removeAll(){
        // The list is held by reference, so this also empties the caller's list. The notify then
        // makes every page report POSITION_NONE, so all views are removed.
        list.clear();
        notifyDataSetChanged();
    }
}
