/*
 * Hosts four ranking lists in a ViewPager under a sliding tab strip, each a SubRankFragment
 * created with its index 0 to 3, and opens on the tab given by the "position" extra. initVariables
 * builds the titles, fragments and adapter and reads the start position. initViews relies on those
 * values: it attaches the adapter, wires the tabs and reports each viewed list to MobAgent, both
 * for the opening tab and for every later selection. The back image closes the screen and the rule
 * area opens a web page.
 */
package os.imlive.main.ui.rank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;

import os.imlive.framework.utils.StatusBarUtils;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.rank.adapter.RankTabAdapter;
import os.imlive.main.ui.rank.fragment.SubRankFragment;
import os.imlive.main.util.MobAgent;

public class RankActivity extends BaseActivity {
    @BindView(R.id.tab_sl)
    SlidingScaleTabLayout mTabSl;
    @BindView(R.id.pager_vpr)
    ViewPager mPagerVpr;
    @BindView(R.id.rank_ll)
    LinearLayoutCompat rankLl;

    private RankTabAdapter mAdapter;
    private ArrayList<SubRankFragment> mFragments;
    private String[] mTabTitles;

    /**
     * Index of the tab to open; it stays 0 when the activity is started without the extra.
     */
    private int position = 0;

    /**
     * Opens on the first tab, since no position extra is set.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RankActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_rank;
    }

    @Override
    public void loadData() {

    }

    /**
     * position should be 0 to 3. ViewPager clamps out-of-range values to the nearest tab, but a
     * browse event for the opening tab is reported only for 0 to 3.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, RankActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Title order must match fragment order, since the adapter pairs them by index: title 0
        // goes with the fragment made by newInstance(0), and so on.
        mTabTitles = new String[]{
                getString(R.string.rich_list),
                getString(R.string.star_list),
                getString(R.string.charm_list),
                getString(R.string.anchor_rank)
        };
        SubRankFragment fragment00 = SubRankFragment.newInstance(0);
        SubRankFragment fragment01 = SubRankFragment.newInstance(1);
        SubRankFragment fragment02 = SubRankFragment.newInstance(2);
        SubRankFragment fragment03 = SubRankFragment.newInstance(3);
        mFragments = new ArrayList<>();
        mFragments.add(fragment00);
        mFragments.add(fragment01);
        mFragments.add(fragment02);
        mFragments.add(fragment03);
        mAdapter = new RankTabAdapter(getSupportFragmentManager(), mTabTitles, mFragments);

        Intent intent = getIntent();
        if (null != intent) {
            position = intent.getIntExtra("position", 0);
        }
    }

    @Override
    public void initViews() {
        mPagerVpr.setAdapter(mAdapter);
        // A limit of four with four pages keeps every fragment alive, so switching tabs does not
        // rebuild any list.
        mPagerVpr.setOffscreenPageLimit(mTabTitles.length);
        mPagerVpr.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selected index is reported with the same title string shown on its tab.
                if (position == 0) {
                    MobAgent.pushBrowseRank(RankActivity.this,getString(R.string.rich_list));
                } else if (position == 1) {
                    MobAgent.pushBrowseRank(RankActivity.this,getString(R.string.star_list));
                } else if (position == 2) {
                    MobAgent.pushBrowseRank(RankActivity.this,getString(R.string.charm_list));
                }else if (position == 3) {
                    MobAgent.pushBrowseRank(RankActivity.this,getString(R.string.anchor_rank));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabSl.setViewPager(mPagerVpr);
        // Jumps to the requested tab; for example, start(context, 2) opens the third tab.
        mPagerVpr.setCurrentItem(position);
        // Records a view of the opening tab, looking up its title the same way as the listener
        // does, when the pager stayed on its first page: moving it to another, setCurrentItem ran
        // the listener, which has reported that tab already.
        if (mPagerVpr.getCurrentItem() == 0) {
            switch (position) {
                case 0:
                    MobAgent.pushBrowseRank(RankActivity.this,getString(R.string.rich_list));
                    break;
                case 1:
                    MobAgent.pushBrowseRank(RankActivity.this,getString(R.string.star_list));
                    break;
                case 2:
                    MobAgent.pushBrowseRank(RankActivity.this,getString(R.string.charm_list));
                    break;
                case 3:
                    MobAgent.pushBrowseRank(RankActivity.this,getString(R.string.anchor_rank));
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.back_img)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            default:
        }
    }

    @OnClick(R.id.rule_ll)
    public void onViewClicked() {
        startActivity(WebViewActivity.newIntent(RankActivity.this, UrlConfig.getRankRule()));
    }

    /**
     * Ignores both arguments and always makes the status bar transparent.
     */
    @Override
    public void setStatusBar(int resoure, boolean isWhileBg) {
        StatusBarUtils.setTransparent(this);
    }
}
