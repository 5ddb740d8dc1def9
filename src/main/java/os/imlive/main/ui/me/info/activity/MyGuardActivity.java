/*
 * Hosts a two-page pager whose pages change only through two header labels, with a back button and
 * a header image that calls CustomerExtKt.goCustomer. initViews builds the fragment list in a
 * fixed order, with GuardMeFragment at index 0 and MyGuardFragment at index 1. onViewClick maps
 * each label to its index through selectMyGuard. The isMyGuard flag records which page is shown
 * and starts false to match page 0. A repeat tap on the label already shown is ignored because of
 * that flag.
 */
package os.imlive.main.ui.me.info.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.http.CustomerExtKt;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.main.ui.me.info.fragment.GuardMeFragment;
import os.imlive.main.ui.me.info.fragment.MyGuardFragment;
import os.imlive.main.ui.widget.NoScrollViewPager;

/**
 * @description 我的守护
 */
public class MyGuardActivity extends BaseActivity {

    @BindView(R.id.header_title_txt)
    AppCompatTextView titleTv;
    @BindView(R.id.vMyGuard)
    AppCompatTextView tvMyGuard;
    @BindView(R.id.vGuardMe)
    AppCompatTextView tvGuardMe;
    @BindView(R.id.propsVpr_pager)
    NoScrollViewPager propsVprPager;
    @BindView(R.id.tvRightBottom)
    TextView tvRightBottom;
    @BindView(R.id.tvLeftBottom)
    TextView tvLeftBottom;

    private PropsTabAdapter mAdapter;
    private List<Fragment> mFragmentList;

    private MyGuardFragment mMyGuardFragment;
    private GuardMeFragment mGuardMeFragment;

    /**
     * True while page 1 is shown. Only selectMyGuard writes it, so it stays in step with the pager
     * position and the label colours.
     */
    private boolean isMyGuard;

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_guard;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {
        mFragmentList = new ArrayList<>();
        if (mMyGuardFragment == null) {
            mMyGuardFragment = new MyGuardFragment();
        }
        if (mGuardMeFragment == null) {
            mGuardMeFragment = new GuardMeFragment();
        }
        // This order fixes the page indexes that onViewClick passes: GuardMeFragment must stay at
        // 0 and MyGuardFragment at 1.
        mFragmentList.add(mGuardMeFragment);
        mFragmentList.add(mMyGuardFragment);

        mAdapter = new PropsTabAdapter(getSupportFragmentManager(), mFragmentList);
        propsVprPager.setAdapter(mAdapter);
        propsVprPager.setNoScroll(true);
    }

    @Override
    public void loadData() {
        titleTv.setText(R.string.me_my_guard);
    }

    @OnClick({R.id.ivBack, R.id.vGuardMe, R.id.vMyGuard, R.id.header_img})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.vGuardMe:
                // Switches only when the other page is showing, so tapping the active label
                // neither restyles the labels nor reselects the page.
                if (isMyGuard) {
                    selectMyGuard(tvGuardMe, tvMyGuard, false, 0);
                }
                break;
            case R.id.vMyGuard:
                if (!isMyGuard) {
                    selectMyGuard(tvMyGuard, tvGuardMe, true, 1);
                }
                break;
            case R.id.header_img:
                CustomerExtKt.goCustomer(this);
                break;
        }
    }

    /**
     * Colours the selected label white and the other label muted, shows the underline on the
     * chosen side, records the page and moves the pager. For example, a tap on vMyGuard from page
     * 0 passes flag true and index 1: the right underline appears, the left one hides, isMyGuard
     * becomes true and the pager moves to page 1.
     */
    private void selectMyGuard(AppCompatTextView s, AppCompatTextView unS, boolean flag, int index) {
        s.setTextColor(getResources().getColor(R.color.color_white));
        if (flag) {
            tvRightBottom.setVisibility(View.VISIBLE);
            tvLeftBottom.setVisibility(View.GONE);
        } else {
            tvLeftBottom.setVisibility(View.VISIBLE);
            tvRightBottom.setVisibility(View.GONE);
        }
        unS.setTextColor(getResources().getColor(R.color.color_B39141));
        isMyGuard = flag;
        // The size check means an index outside the list leaves the pager where it is, while the
        // labels and flag still change.
        if (mFragmentList.size() > index) {
            propsVprPager.setCurrentItem(index);
        }
    }

    /**
     * 跳转网页
     */
    private static void jumpToWebViewActivity(Context context, String url) {
        try {
            String decode = URLDecoder.decode(url, "UTF-8");

            context.startActivity(WebViewActivity.newIntent(context, decode));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
