/*
 * Shows two ranking lists for the id passed in the "tid" extra: a daily and a weekly
 * RelationsRankFragment in a ViewPager driven by a sliding tab strip. initVariables reads the id
 * and initViews uses it, so initViews must run after initVariables. The back image closes the
 * screen. The explanation text opens a rule page in a web dialog unless the hide config hides that
 * text.
 */
package os.imlive.main.ui.rank.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;

import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.model.RankPeriod;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.rank.adapter.RankTabAdapter;
import os.imlive.main.ui.rank.fragment.RelationsRankFragment;
import os.imlive.main.ui.widget.CommonWebViewDialog;
import os.imlive.main.util.HideConfigUtil;

public class CloseRankActivity extends BaseActivity {

    @BindView(R.id.view_page)
    ViewPager viewPage;

    @BindView(R.id.back_img)
    AppCompatImageView backImg;

    @BindView(R.id.slRelationTab)
    SlidingScaleTabLayout slRelationTab;

    @BindView(R.id.tvExplain)
    AppCompatTextView tvExplain;

    /**
     * Titles, adapter and fragment list share one index order: index 0 is the daily page and index
     * 1 the weekly page.
     */
    private  String[]       mTabTitles;        //tab
    private  RankTabAdapter mAdapter;          //viewPagerAdapter
    private  ArrayList<Fragment> mFragments;   //Fragment

    private  RelationsRankFragment mDayRankFragment;
    private  RelationsRankFragment mWeekRankFragment;

    private long tid ;

    @Override
    public int getLayoutID() {
        return R.layout.activity_close_rank;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Without the extra, tid is 0, and both fragments are refreshed with id 0.
        tid = getIntent().getLongExtra("tid" ,0 );
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this) ;
        //tabTitle
        mTabTitles = new String[]{"\u4eca\u65e5" , "\u672c\u5468"} ;
        //Fragments
        mDayRankFragment  = new RelationsRankFragment();
        // Each fragment gets this activity, the id and its period before the adapter attaches it
        // to the pager.
        mDayRankFragment.refresh(this,tid, RankPeriod.DAILY, 1);
        mWeekRankFragment = new RelationsRankFragment();
        mWeekRankFragment.refresh(this,tid, RankPeriod.WEEKLY, 1);
        mFragments           = new ArrayList<>() ;
        mFragments.add(mDayRankFragment) ;
        mFragments.add(mWeekRankFragment) ;
        //ViewPager
        mAdapter = new RankTabAdapter(getSupportFragmentManager() ,mTabTitles ,mFragments) ;
        viewPage.setAdapter(mAdapter);
        // A limit equal to the page count keeps both fragments alive while swiping, so neither is
        // rebuilt when the user switches tabs.
        viewPage.setOffscreenPageLimit(mTabTitles.length);
        slRelationTab.setViewPager(viewPage);

        // When the config flag is true the explanation text is hidden, which also removes the only
        // way to open the rule dialog.
        if(HideConfigUtil.Companion.getInstance().getIntimateListRules()){
            tvExplain.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(value = {R.id.back_img})
    public void onViewClicked() {
        finish();
    }

    @OnClick(value = {R.id.tvExplain})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvExplain:
                // The rule URL comes from UrlConfig on every tap, and the dialog is shown through
                // the support fragment manager under a fixed tag.
                String url = UrlConfig.getLuckyRule();
                CommonWebViewDialog dialog = CommonWebViewDialog.newInstance(url);
                dialog.show(getSupportFragmentManager() ,"redPacketWebViewDialog");
                break;
            default:
        }
    }
}
