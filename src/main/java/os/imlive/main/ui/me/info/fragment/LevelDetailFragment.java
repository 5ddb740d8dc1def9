/*
 * Shows the logged-in user's name and avatar above a single level track. Tab 1 uses the glamour
 * values and the anchor-style progress background; any other tab uses the rich values. The detail
 * data is pushed in through setUserLevelDetailInfo, which may arrive before or after the views are
 * bound. setDetail draws only once both the data and the views exist, so the details end up shown
 * whatever the order. The bar width is the current value against current plus remaining, and the
 * level image is resized to a fixed width that keeps its aspect ratio.
 */
package os.imlive.main.ui.me.info.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserLevelDetailInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.util.DensityUtil;

public class LevelDetailFragment extends BaseFragment {

    private FragmentActivity fragmentActivity;
    private int tab;
    /**
     * Set from ButterKnife.bind in initViews and released in onDestroyView, which nulls the bound
     * views.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.head_img)
    AppCompatImageView headImg;
    @BindView(R.id.level_img)
    AppCompatImageView levelImg;
    @BindView(R.id.level_value_tv)
    TextView levelValueTv;
    @BindView(R.id.level_detail_img)
    AppCompatImageView levelDetailImg;
    @BindView(R.id.progress_value_view)
    View progressValueView;
    @BindView(R.id.progress_bg)
    FrameLayout progressBg;

    private User user;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_level_me;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Read once during setup; a null user leaves the name and avatar views unset.
        user = UserManager.getInstance().getUser();
        Bundle arguments = getArguments();
        if (arguments != null) {
            tab = arguments.getInt("tab");
        }
        fragmentActivity = getActivity();
    }

    @Override
    public void initViews(View rootView) {
        mUnbinder = ButterKnife.bind(this, rootView);
        // The root view carries the tab number as its tag.
        rootView.setTag(tab);
        if (user != null) {
            nameTv.setText(user.getName() == null ? "" : user.getName());
            ImageLoader.loadCircle(FloatingApplication.getInstance(), user.getAvatar(), headImg,
                    R.drawable.def_avatar);
        }
        setDetail();
    }

    private UserLevelDetailInfo userLevelDetailInfo;

    private void setDetail() {
        // Returns until both the data and the bound views exist. initViews and
        // setUserLevelDetailInfo both call this, so whichever runs second does the drawing.
        if (userLevelDetailInfo == null || progressValueView == null) {
            return;
        }
        String tipsStr = "";
        if (tab == 1) {
            ImageLoader.loadNoPlace(FloatingApplication.getInstance(),
                    userLevelDetailInfo.getGlamourLabel().getIconUrl(), levelImg, null);
            tipsStr =
                    new StringBuffer().append(getString(R.string.level_current_expenditure_tips))
                            .append(
                                    userLevelDetailInfo.getGlamourValue())
                            .append(getString(R.string.level_each_can_dispatch))
                            .append(userLevelDetailInfo.getNeedGlamourValue()).toString();
            levelValueTv.setText(tipsStr);
            // The full track is the current value plus the amount still needed, so the bar shows
            // progress within the current level.
            float maxValue =
                    userLevelDetailInfo.getNeedGlamourValue() +
                            userLevelDetailInfo.getGlamourValue();
            progressBg.setBackgroundResource(R.drawable.shape_level_progress_ani_bg_anchor);

            FrameLayout.LayoutParams progressValueViewLp =
                    (FrameLayout.LayoutParams) progressValueView.getLayoutParams();
            int width;
            if (maxValue > 0) {
                // The width is value / max times dp2px(140). Taking dp2px(140) = 420: value 500
                // with 500 needed gives 210, and value 10 with 990 needed gives 4.2, truncated to
                // 4. A max of 0 leaves the previous width in place.
                width = (int) (((float) userLevelDetailInfo.getGlamourValue() / maxValue)
                        * DensityUtil.dp2px(140));
                // A positive width below dp2px(4) is raised to it, so the 4 above becomes 12 when
                // dp2px(4) = 12; a width of zero stays zero.
                width = width > 0 && width < DensityUtil.dp2px(4) ? DensityUtil.dp2px(4) : width;
                progressValueViewLp.width = width;
                progressValueView.setLayoutParams(progressValueViewLp);
            }
            setImageWithWithRadiusReSize(userLevelDetailInfo.getGlamourLevelImgUrl());
        } else {
            ImageLoader.loadNoPlace(FloatingApplication.getInstance(),
                    userLevelDetailInfo.getRichLabel().getIconUrl(), levelImg, null);
            tipsStr =
                    new StringBuffer().append(getString(R.string.level_current_expenditure_tips))
                            .append(
                                    userLevelDetailInfo.getRichValue())
                            .append(getString(R.string.level_each_can_dispatch))
                            .append(userLevelDetailInfo.getNeedRichValue()).toString();
            levelValueTv.setText(tipsStr);
            float maxValue =
                    userLevelDetailInfo.getNeedRichValue() + userLevelDetailInfo.getRichValue();
            progressBg.setBackgroundResource(R.drawable.shape_level_progress_ani_bg);

            FrameLayout.LayoutParams richValueViewLp =
                    (FrameLayout.LayoutParams) progressValueView.getLayoutParams();
            int width;
            if (maxValue > 0) {
                width = (int) (((float) userLevelDetailInfo.getRichValue() / maxValue)
                        * DensityUtil.dp2px(140));
                width = width > 0 && width < DensityUtil.dp2px(4) ? DensityUtil.dp2px(4) : width;
                richValueViewLp.width = width;
                progressValueView.setLayoutParams(richValueViewLp);
            }
            setImageWithWithRadiusReSize(userLevelDetailInfo.getRichLevelImgUrl());
        }
    }

    /**
     * Loads imageUrl with Glide and gives levelDetailImg a width of ScreenUtils.b() minus
     * dp2px(24), with the height scaled by the drawable's own ratio. For example, a 300x150 image
     * at width 1000 gets height 500.
     */
    private void setImageWithWithRadiusReSize(String imageUrl) {
        Glide.with(FloatingApplication.getInstance()).load(imageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The callback can arrive after onDestroyView has unbound and nulled the view;
                // this check skips the update in that case.
                if (levelDetailImg != null) {
                    int designWidth = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(24);
                    int designHeight = (resource.getIntrinsicHeight() * designWidth / resource.getIntrinsicWidth());
                    // The casts below require levelDetailImg's parent to be a LinearLayout.
                    ViewGroup.LayoutParams lp = levelDetailImg.getLayoutParams();
                    ((LinearLayout.LayoutParams) lp).width = designWidth;
                    ((LinearLayout.LayoutParams) lp).height = designHeight;
                    levelDetailImg.setLayoutParams(lp);
                    levelDetailImg.setImageDrawable(resource);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if initViews never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * May be called before the views are bound; the data is kept and drawn once initViews runs.
     */
    public void setUserLevelDetailInfo(UserLevelDetailInfo userLevelDetailInfo) {
        this.userLevelDetailInfo = userLevelDetailInfo;
        setDetail();
    }

    public static LevelDetailFragment newInstance(int tab) {
        LevelDetailFragment levelDetailFragment = new LevelDetailFragment();
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        levelDetailFragment.setArguments(args);
        return levelDetailFragment;

    }
}
