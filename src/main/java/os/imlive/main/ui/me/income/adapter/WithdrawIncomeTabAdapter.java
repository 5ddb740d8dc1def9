/*
 * Fragment pager adapter that serves a caller-supplied fragment list, with tab titles from a
 * parallel array.
 */
package os.imlive.main.ui.me.income.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 记录的tab adapter
 */
public class WithdrawIncomeTabAdapter extends FragmentPagerAdapter {

  private String[] mTabTitles;
  List<Fragment> fragmentList ;

  public WithdrawIncomeTabAdapter(@NonNull FragmentManager fm, String[] mTabTitles,
      List<Fragment> fragmentList) {
    super(fm);
    this.mTabTitles = mTabTitles;
    this.fragmentList = fragmentList;
  }

  @Override
  public int getCount() {
    // The count comes from the titles, so fragmentList needs at least as many entries, or getItem
    // throws.
    return mTabTitles.length;
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    // Returns the caller's own fragment instances rather than building new ones.
    return fragmentList.get(position);
  }

  @Override
  public int getItemPosition(@NonNull Object object) {
    int index = fragmentList.indexOf(object);
    return index >= 0 ? index : POSITION_NONE;
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    // Valid only for positions inside the titles array.
    return mTabTitles[position];
  }
}
