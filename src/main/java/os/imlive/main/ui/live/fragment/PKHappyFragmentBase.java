/*
 * Hosts a dialog with three tabbed pages (online invite, system match and PK history) in a
 * ViewPager linked to a sliding tab strip, plus help and close buttons. onCreate reads the launch
 * arguments in initVariables and builds the page fragments and the adapter before any view exists.
 * onCreateView then inflates the subclass layout, binds the annotated views, and initViews
 * attaches that adapter to the pager. The avatars and the matching flag go to the system-match
 * page, and the two live ids go to the history page.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.ui.live.adapter.HappyPKTabAdapter;
import os.imlive.main.ui.live.dialog.WebViewCommonDialog;
import os.imlive.main.ui.widget.dialog.BaseDialog;

/**
 * Abstract so that subclasses choose the layout through getLayoutID. That layout must contain the
 * help, close, tab strip and pager ids bound below.
 */
public abstract class PKHappyFragmentBase extends BaseDialog {

    private long mLiveId;
    private long mBlackLiveId;
    private String mAvatarA;
    private String mAvatarB;
    /**
     * Read from the arguments. When true, the pager opens on the system-match page, and the flag
     * is also passed into that page.
     */
    private boolean mIsMatching;
    private Unbinder mUnbinder;
    /**
     * Fixed order: 0 is online invite, 1 is system match and 2 is history. initViews relies on
     * index 1 being the match page.
     */
    private List<Fragment> mPKFragments = new ArrayList<>();
    private HappyPKTabAdapter mAdapter;
    private String[] mTabTitles;

    /**
     * Updated by the page-change listener with the position of the newly selected page.
     */
    private int mSelectedTabIndex;
    @BindView(R.id.pk_question_iv)
    AppCompatImageView mQuestionIv;
    @BindView(R.id.pk_close_iv)
    AppCompatImageView mCloseIv;
    @BindView(R.id.pk_tab_sl)
    SlidingScaleTabLayout mTabSl;
    @BindView(R.id.pk_pager_vpr)
    ViewPager mPagerVpr;
    /**
     * 缓存的view
     */
    View view;

    /**
     * Layout resource that onCreateView inflates as the dialog content.
     */
    public abstract int getLayoutID();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so the adapter already exists when onCreateView calls initViews.
        // Otherwise the pager would get a null adapter.
        initVariables(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container argument plays no part in the layout.
        view = View.inflate(getActivity(), getLayoutID(), null);
        // Binding must come before initViews, which uses the bound pager and tab strip.
        mUnbinder = ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields and click listeners, so this dialog no longer
        // holds the destroyed view hierarchy.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.pk_question_iv, R.id.pk_close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //查看帮助
            case R.id.pk_question_iv:
                showPKRuleDiaolog();
                break;
            //关闭
            case R.id.pk_close_iv:
                dismiss();
                break;
            default:
                break;
        }
    }


    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to 0, null and false. Without arguments, the pages get zero
            // ids, no avatars and a non-matching state.
            mLiveId = bundle.getLong("liveId");
            mBlackLiveId = bundle.getLong("blackLiveId");
            mAvatarA = bundle.getString("avatarA");
            mAvatarB = bundle.getString("avatarB");
            mIsMatching = bundle.getBoolean("isMatching");
        }
        // Titles are in the same order as the pages added below, because the adapter pairs them by
        // index.
        mTabTitles = new String[]{getString(R.string.pk_online_invite), getString(R.string.pk_system_match), getString(R.string.pk_history_title)};

        mPKFragments.add(OnlineInviteFragment.newInstance());
        mPKFragments.add(SystemMatchFragment.newInstance(mAvatarA, mAvatarB, mIsMatching));
        mPKFragments.add(MyPKHistoryFragment.newInstance(mLiveId, mBlackLiveId));
        // The child fragment manager ties the page fragments to this dialog's lifecycle.
        mAdapter = new HappyPKTabAdapter(getChildFragmentManager(), mTabTitles, mPKFragments);
    }

    public void initViews(View view) {
        mPagerVpr.setAdapter(mAdapter);
        // The limit equals the tab count (3), so all three pages stay created while swiping
        // instead of being rebuilt.
        mPagerVpr.setOffscreenPageLimit(mTabTitles.length);
        mPagerVpr.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mSelectedTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after setAdapter because the tab strip builds its tabs from the pager's adapter.
        mTabSl.setViewPager(mPagerVpr);
        // 正在匹配时切到系统匹配页
        if (mIsMatching) {
            // Index 1 must follow the order of mPKFragments. Reordering the pages means changing
            // this index too.
            mPagerVpr.setCurrentItem(1);
        }

    }

    /**
     * 查看PK帮助
     */
    public void showPKRuleDiaolog() {
        // Shown through the child fragment manager under a fixed tag. The rule page address comes
        // from UrlConfig.
        WebViewCommonDialog webViewCommonDialog = WebViewCommonDialog.newInstance(UrlConfig.getPkRule(), "欢乐PK规则说明");
        webViewCommonDialog.show(getChildFragmentManager(), "webViewCommonDialog");
    }

}
