/*
 * Pager adapter over a fixed list of prebuilt views, one per tab, with titles from a parallel
 * array. Each view is added to the pager when its page is created and removed when the page is
 * destroyed.
 */
package os.imlive.main.ui.me.income.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 兑换金币TabLay 页面适配器
 */
public class ExchangeTabAdapter extends PagerAdapter {

  /**
   * The page count comes from this list, so mTabTitles needs at least as many entries, or
   * getPageTitle goes out of bounds.
   */
  private List<View> list;

  private String[] mTabTitles;

  public ExchangeTabAdapter(List<View> list, String[] mTabTitles) {
    this.list = list;
    this.mTabTitles = mTabTitles;
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    ((ViewPager) container).addView(list.get(position));
    return list.get(position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    ((ViewPager) container).removeView(list.get(position));
  }

  @Override
  public int getItemPosition(Object object) {
    // Every page view must carry an Integer tag, or this cast fails.
    return (int) ((View) object).getTag();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Each page object is the view itself, so identity is the right test.
    return view == object;
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    return mTabTitles[position];
  }
}
