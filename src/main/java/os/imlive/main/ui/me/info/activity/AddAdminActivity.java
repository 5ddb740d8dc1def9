/*
 * Hosts a two-page picker for adding admins: page 0 is an AddFollowListFragment and page 1 is an
 * AddFansListFragment, inside a pager with swiping turned off. Pages change only through the
 * tv_follow and tv_fans taps handled in onViewClick. initViews must run before any tap, because
 * selectMyGuard reads mFragmentList and the pager that initViews fills. The isFollow flag records
 * which page is current, so a tap on the tab that is already selected does nothing; the search
 * icon opens SearchFansFollowActivity.
 */
package os.imlive.main.ui.me.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.main.ui.me.info.fragment.AddFansListFragment;
import os.imlive.main.ui.me.info.fragment.AddFollowListFragment;
import os.imlive.main.ui.widget.NoScrollViewPager;

public class AddAdminActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    AppCompatTextView titleTv;
    @BindView(R.id.tv_fans)
    AppCompatTextView tvFans;
    @BindView(R.id.tv_follow)
    AppCompatTextView tvFollow;

    @BindView(R.id.props_vpr_pager)
    NoScrollViewPager propsVprPager;

    @BindView(R.id.tv_right_bottom)
    TextView tvRightBottom;
    @BindView(R.id.tv_left_bottom)
    TextView tvLeftBottom;
    /**
     * True while page 1 is shown; it starts false, which matches the pager's default page 0.
     */
    private boolean isFollow;
    private List<Fragment> mFragmentList;
    private PropsTabAdapter mAdapter;
    private AddFollowListFragment maAddFollowListFragment;
    private AddFansListFragment maAddFansListFragment;


    @Override
    public int getLayoutID() {
        return R.layout.activity_add_admin;
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {

    }

    /**
     * Highlights title1, dims title2, shows the underline for the tapped side and moves the pager.
     * For example, the tv_fans tap passes follow true and page 1, which shows tvRightBottom, hides
     * tvLeftBottom and sets isFollow, so a second tv_fans tap is ignored.
     */
    private void selectMyGuard(AppCompatTextView title1, AppCompatTextView title2, boolean follow, int page) {
        title1.setTextColor(getResources().getColor(R.color.color_txt_main));
        if(follow) {
            tvRightBottom.setVisibility(View.VISIBLE);
            tvLeftBottom.setVisibility(View.GONE);
        }else {
            tvLeftBottom.setVisibility(View.VISIBLE);
            tvRightBottom.setVisibility(View.GONE);
        }
        title2.setTextColor(getResources().getColor(R.color.color_txt_tertiary));
        isFollow = follow;
        // Moves only to a page the adapter holds; with the two fragments added in initViews, pages
        // 0 and 1 both pass.
        if(mFragmentList.size() > page)
        propsVprPager.setCurrentItem(page);
    }

    private void setTitle(String title) {
        titleTv.setText(title);
    }

    @Override
    public void initViews() {
        mFragmentList = new ArrayList<>();
        // Fragments are created only when missing, so a repeated initViews reuses the same
        // instances.
        if (maAddFollowListFragment == null) {
            maAddFollowListFragment = new AddFollowListFragment();
        }
        if (maAddFansListFragment == null) {
            maAddFansListFragment = new AddFansListFragment();
        }
        mFragmentList.add(maAddFollowListFragment);
        mFragmentList.add(maAddFansListFragment);

        mAdapter = new PropsTabAdapter(getSupportFragmentManager(), mFragmentList);

        propsVprPager.setAdapter(mAdapter);
        // With swiping off, the tab colours, the underline and isFollow cannot drift away from the
        // page actually shown.
        propsVprPager.setNoScroll(true);
    }

    @Override
    public void loadData() {
        setTitle(getResources().getString(R.string.live_admin_add));

    }


    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fans:
                if (!isFollow)
                    selectMyGuard(tvFans, tvFollow, true,1);
                break;
            case R.id.tv_follow:
                if (isFollow)
                    selectMyGuard(tvFollow, tvFans, false,0);
                break;
            case R.id.back_icon:
                finish();
                break;
            case R.id.iv_search:
                startActivity(new Intent(AddAdminActivity.this, SearchFansFollowActivity.class));
                break;
        }
    }


}
