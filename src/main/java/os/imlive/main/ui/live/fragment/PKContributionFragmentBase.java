/*
 * Dialog base that shows a tabbed ViewPager and a close button, leaving only the layout id to
 * subclasses. onCreate calls initVariables to make the titles, the child fragments and the
 * HappyPKTabAdapter. onCreateView then inflates getLayoutID(), binds the views and calls initViews
 * to attach the adapter and tab layout, so the adapter always exists before the views use it. The
 * Unbinder is released in onDestroyView, and a click on the close image dismisses the dialog.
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
import os.imlive.main.ui.live.adapter.HappyPKTabAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;

/**
 * 主播PK 选择在线嘉宾dialog
 */
public abstract class PKContributionFragmentBase extends BaseDialog {

    @BindView(R.id.iv_close)
    AppCompatImageView mCloseIv;
    @BindView(R.id.tab_sl)
    SlidingScaleTabLayout mTabSl;
    @BindView(R.id.pager_vpr)
    ViewPager mPagerVpr;
    View view;
    private Unbinder mUnbinder;
    private int mSelectedTabIndex;
    private List<Fragment> mPKFragments = new ArrayList<>();
    private String[] mTabTitles;
    private HappyPKTabAdapter mAdapter;


    /**
     * Subclasses return the layout inflated in onCreateView; it must contain views for the close,
     * tab and pager ids that the binding looks up.
     */
    public abstract int getLayoutID();

    public void initVariables(@Nullable Bundle savedInstanceState) {
        mTabTitles = new String[]{getString(R.string.pk_contribution_fragment_base_variables_2), getString(R.string.pk_contribution_fragment_base_variables)};
        mPKFragments.add(OnlineInviteFragment.newInstance());
        mPKFragments.add(OnlineInviteFragment.newInstance());
        // Uses the child fragment manager, so the tab pages belong to this dialog and go away with
        // it.
        mAdapter = new HappyPKTabAdapter(getChildFragmentManager(), mTabTitles, mPKFragments);

    }

    public void initViews(View view) {
        //ViewPager与适配器绑定
        mPagerVpr.setAdapter(mAdapter);
        //至少预加载（左右页面）可供滑动的view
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
        mTabSl.setViewPager(mPagerVpr);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so mAdapter and mTabTitles are ready when initViews reads
        // them.
        initVariables(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so the layout root's own width and height are not applied;
        // window sizing is left to subclasses.
        view = View.inflate(getActivity(), getLayoutID(), null);

        mUnbinder = ButterKnife.bind(this, view);

        // Must follow bind, since initViews uses the bound pager and tab layout.
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        // Only the close image is wired to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
