/*
 * Shows two level pages, rich and glamour, in a swipeable pager linked to a sliding tab strip,
 * with a header icon that follows the current page. initVariables must run before initViews
 * because it creates the view model and the tab titles that initViews uses. initViews builds both
 * fragments and picks the starting page from the "tab" extra that start writes. It then fetches
 * the user's level data once and hands the same result to both fragments.
 */
package os.imlive.main.ui.me.info.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.UserLevelDetailInfo;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.info.adapter.LevelTabAdapter;
import os.imlive.main.ui.me.info.fragment.LevelDetailFragment;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.UserViewModel;

/**
 * @description 用户等级
 */
public class MyLevelActivity extends BaseActivity {


    @BindView(R.id.level_type_img)
    AppCompatImageView levelTypeImg;
    @BindView(R.id.level_sl_tab)
    SlidingScaleTabLayout levelSlTab;
    @BindView(R.id.vp)
    ViewPager viewPager;
    private String[] mTabTitles;
    private UserViewModel userViewModel;

    private LevelDetailFragment glamourLevelDetailFragment;
    private LevelDetailFragment richLevelDetailFragment;

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_level;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mTabTitles = new String[]{getString(R.string.user_rich_level), getString(R.string.user_glamour_level)};
    }

    @Override
    public void initViews() {
        // The extra defaults to 0, the rich tab. Any value other than 0 or 1 falls through the
        // switch, which leaves page 0 selected and the icon as the layout defines it.
        int levelType = getIntent().getIntExtra("tab",0);
        richLevelDetailFragment = LevelDetailFragment.newInstance(0);
        glamourLevelDetailFragment = LevelDetailFragment.newInstance(1);
        // The fragment order must match mTabTitles: rich at 0 and glamour at 1, as the title array
        // and the switch below assume.
        List<LevelDetailFragment> fragments = new ArrayList<>();
        fragments.add(richLevelDetailFragment);
        fragments.add(glamourLevelDetailFragment);
        LevelTabAdapter levelTabAdapter = new LevelTabAdapter(getSupportFragmentManager(), mTabTitles, fragments);
        viewPager.setAdapter(levelTabAdapter);
        // With a limit equal to the tab count (2), neither page is destroyed when it goes off
        // screen.
        viewPager.setOffscreenPageLimit(mTabTitles.length);
        // The icon is set here directly because the page listener is added afterwards and will not
        // report this initial selection.
        switch (levelType){
            case 0:
                viewPager.setCurrentItem(0);
                levelTypeImg.setImageResource(R.drawable.ic_rich_level_icon);
                break;
            case 1:
                viewPager.setCurrentItem(1);
                levelTypeImg.setImageResource(R.drawable.icon_glamour_level_bg);
                break;
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    levelTypeImg.setImageResource(R.drawable.ic_rich_level_icon);
                } else if (position == 1) {
                    levelTypeImg.setImageResource(R.drawable.icon_glamour_level_bg);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Attached after the adapter is set, so the tab strip can read the pages and titles from
        // the pager.
        levelSlTab.setViewPager(viewPager);

        getLevelInfo();
    }

    private void getLevelInfo() {
        // Called only after both fragments exist, because the observer writes to both. On failure
        // the server message is shown as a toast and the fragments keep whatever data they had.
        userViewModel.fetchLevelInfo().observe(this, response -> {
            if (response.succeed()) {
                UserLevelDetailInfo info = response.getData();
                glamourLevelDetailFragment.setUserLevelDetailInfo(info);
                richLevelDetailFragment.setUserLevelDetailInfo(info);
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setStatusBar(int color, boolean isMode) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    /**
     * level becomes the starting tab: 0 for rich, 1 for glamour.
     */
    public static void start(Context context,int level) {
        context.startActivity(new Intent(context, MyLevelActivity.class).putExtra("tab",level));
    }
}
