/*
 * Runs a vertical swipe pager over a fixed list of image addresses. initViews binds the views,
 * fills list, parks upImg one screen above and downImg one screen below the content, then installs
 * a touch listener on contentRl. While the finger moves, the listener slides the matching preview
 * in by the drag distance. On release, a drag longer than one fifth of the screen height steps
 * current, reports the new entry to reLoadListener and snaps both previews back through reset. The
 * listener, initUpDownView and reset share the two LayoutParams fields, so initUpDownView must run
 * before any touch arrives; onDestroyView releases the bindings.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.WindowUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.widget.CommFloatLayout;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GiftAnimationItemView;
import os.imlive.main.ui.live.widget.GiftFloatLayout;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.MultipleView10;
import os.imlive.main.ui.live.widget.MultipleView500;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.WebpAnimationView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.util.DensityUtil;

public class LiveTestFragment extends BaseFragment{

    @BindView(R.id.comm_float_layout)
    CommFloatLayout commFloatLayout;
    @BindView(R.id.gift_float_layout)
    GiftFloatLayout giftFloatLayout;
    @BindView(R.id.live_banner)
    LiveBanner liveBanner;
    @BindView(R.id.live_pub_rv)
    RecyclerView livePubRv;
    @BindView(R.id.live_pub_rl)
    RelativeLayout livePubRl;
    @BindView(R.id.send_gift_progress)
    SendGiftProgressView sendGiftProgress;
    @BindView(R.id.live_pub_tv)
    AppCompatTextView livePubTv;
    @BindView(R.id.pub_unread_tv)
    TextView pubUnreadTv;
    @BindView(R.id.live_unread_count_tv)
    AppCompatTextView liveUnreadCountTv;
    @BindView(R.id.live_chat_fl)
    FrameLayout liveChatFl;
    @BindView(R.id.live_follow_img)
    AppCompatImageView liveFollowImg;
    @BindView(R.id.live_gift_img)
    AppCompatImageView liveGiftImg;
    @BindView(R.id.live_mission_img)
    AppCompatImageView liveMissionImg;
    @BindView(R.id.live_more_img)
    AppCompatImageView liveMoreImg;
    @BindView(R.id.live_share_img)
    AppCompatImageView liveShareImg;
    @BindView(R.id.live_leave_img)
    AppCompatImageView liveLeaveImg;
    @BindView(R.id.live_operate_ll)
    LinearLayout liveOperateLl;
    @BindView(R.id.live_reconnect_tv)
    AppCompatTextView liveReconnectTv;
    @BindView(R.id.webp_view)
    WebpAnimationView webpView;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_test;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

    }

    private Unbinder mUnbinder;

    @BindView(R.id.enter_animation)
    EnterLiveAnimationView enterAnimation;

    @BindView(R.id.gift_animation_view_1)
    GiftAnimationItemView giftAnimationView1;

    @BindView(R.id.gift_animation_view_2)
    GiftAnimationItemView giftAnimationView2;

    @BindView(R.id.gift_reward_webp_rl)
    RelativeLayout giftRewardWebpRl;

    @BindView(R.id.multiple_view_10)
    MultipleView10 multipleView10;

    @BindView(R.id.multiple_view_500)
    MultipleView500 multipleView500;

    @BindView(R.id.gift_reward_animation_rl)
    RelativeLayout giftRewardAnimationRl;

    @BindView(R.id.live_avatar_img)
    AppCompatImageView liveAvatarImg;
    @BindView(R.id.live_name_tv)
    AppCompatTextView liveNameTv;
    @BindView(R.id.live_uid_tv)
    AppCompatTextView liveUidTv;

    @BindView(R.id.live_audience_rv)
    RecyclerView liveAudienceRv;

    @BindView(R.id.live_audience_tv)
    AppCompatTextView liveAudienceTv;

    @BindView(R.id.heart_rl)
    LoveLikeLayout heartRl;

    @BindView(R.id.live_rank_tv)
    AppCompatTextView liveRankTv;

    @BindView(R.id.live_rank_unit_tv)
    AppCompatTextView liveRankUnitTv;

    @BindView(R.id.global_barrage)
    GlobalBarrage globalBarrage;

    @BindView(R.id.gold_anchor_tv)
    TextView goldAnchorTv;

    @BindView(R.id.live_rank_ll)
    LinearLayout liveRankLl;

    @BindView(R.id.gold_anchor_ll)
    LinearLayout goldAnchorLl;

    @BindView(R.id.live_ll_user)
    LinearLayoutCompat liveLlUser;


    @Override
    public void initViews(View view) {
        // Binding has to come first, because every @BindView field used below, including
        // contentRl, upImg and downImg, stays null until this call assigns it.
        mUnbinder = ButterKnife.bind(this, view);

        // These entries are the pager's pages: current indexes into this list, and its size sets
        // the limit for stepping forward.
        list.add("https://images.example/1575865179392_1575865198935.jpg");
        list.add("https://images.example/1575865186665_1575865206471.jpg");
        list.add("https://images.example/1575865170545_1575865190329.jpg");
        list.add("https://images.example/1577345828441_1577345696121.JPEG");
        // Must run before the listener is installed, since the listener dereferences
        // layoutParamsUp and layoutParamsBottom on every move.
        initUpDownView();
        contentRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        System.out.println("ACTION_DOWN---"+event.getX()+"---"+event.getY());
                        // The down position is the origin for every delta computed later in the
                        // same gesture.
                        downX = event.getX();
                        downY = event.getY();
                        moveX = downX;
                        moveY = downY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        System.out.println("ACTION_MOVE---"+event.getX()+"---"+event.getY());

                        // A positive delta means the finger moved down, which reveals upImg from
                        // above; at the first entry there is nothing before it, so the move is
                        // consumed and nothing slides.
                        if (event.getY() - downY > 0) {
                            //下拉
                            if (current == 0) {
                                reset();
                                return true;
                            }
                            // The up preview's top edge follows the finger. On a 1920 px screen a
                            // 300 px drag gives topMargin = -1920 + 300 = -1620, so its lowest 300
                            // px show at the top of the screen, while downImg stays parked one
                            // screen below.
                            layoutParamsUp.topMargin = (int) (-WindowUtils.getScreenHeight(getActivity())+ event.getY() - downY);
                            layoutParamsBottom.topMargin = WindowUtils.getScreenHeight(getActivity());
                            upImg.setLayoutParams(layoutParamsUp);
                            downImg.setLayoutParams(layoutParamsBottom);

                        } else {
                            //上滑
                            if (current == list.size() - 1) {
                                reset();
                                return true;
                            }
                            layoutParamsUp.topMargin = -WindowUtils.getScreenHeight(getActivity()) ;
                            // Mirror case for an upward drag: a delta of -300 on 1920 px gives
                            // downImg topMargin = 1920 - 300 = 1620, so its top 300 px appear at
                            // the bottom.
                            layoutParamsBottom.topMargin = (int) (WindowUtils.getScreenHeight(getActivity())+event.getY() - downY);
                            upImg.setLayoutParams(layoutParamsUp);
                            downImg.setLayoutParams(layoutParamsBottom);


                        }
                        break;
                    case MotionEvent.ACTION_UP:

                        System.out.println("ACTION_UP---"+event.getX()+"---"+event.getY());

                        // The threshold is the screen height divided by 5 in integer division. On
                        // 1920 px that is 384, so a 400 px downward drag steps back, while a 200
                        // px drag falls through to the final branch.
                        if (event.getY() - downY > WindowUtils.getScreenHeight(getActivity()) / 5) {
                            //上一个
                            if (current == 0) {
                                reset();
                                return true;
                            }
                            // The index is decremented before the list is read, so the listener
                            // receives the newly selected entry; that same string is passed as
                            // both arguments.
                            current--;
                            FloatingApplication.getInstance().showToast("下拉看上一个");
                            // Both previews are moved to their end positions, the listener is
                            // told, and then reset parks them off-screen again straight away.
                            layoutParamsUp.topMargin = 0;
                            layoutParamsBottom.topMargin = WindowUtils.getScreenHeight(getActivity());
                            upImg.setLayoutParams(layoutParamsUp);
                            downImg.setLayoutParams(layoutParamsBottom);
                            reLoadListener.setItem(list.get(current),list.get(current));
                            // Parking both previews again means the next gesture starts from the
                            // same layout that initUpDownView set up.
                            reset();

                        } else if (event.getY() - downY < -WindowUtils.getScreenHeight(getActivity()) / 5) {
                            //下一个
                            if (current == list.size() - 1) {
                                reset();
                                return true;
                            }
                            current++;
                            FloatingApplication.getInstance().showToast("上拉看下一个");
                            layoutParamsUp.topMargin = -WindowUtils.getScreenHeight(getActivity());
                            layoutParamsBottom.topMargin = 0;
                            upImg.setLayoutParams(layoutParamsUp);
                            downImg.setLayoutParams(layoutParamsBottom);
                           reLoadListener.setItem(list.get(current),list.get(current));
                            reset();

                        }else {
                            //重置
                            reset();
                            if(event.getX()-downX>DensityUtil.dp2px(80)  && Math.abs(event.getY()-downY)<DensityUtil.dp2px(30)){
                                FloatingApplication.getInstance().showToast("右划清屏");

                            }

                        }

                        break;
                    case MotionEvent.ACTION_CANCEL:
                        System.out.println("ACTION_UP---"+event.getX()+"---"+event.getY());
                        // A cancelled gesture never changes current; the previews just return
                        // off-screen.
                        reset();

                        break;
                }
                // Returning true for every action keeps the rest of the gesture coming to this
                // listener, which needs the ACTION_MOVE and ACTION_UP events that follow
                // ACTION_DOWN.
                return true;
            }
        });
    }

    /**
     * Receives the entry that is now showing; the touch handler passes the selected string as both
     * arguments.
     */
    public interface ReLoadListener{
        void setItem(String item1,String item2);
    }

    /**
     * Assigned through setReLoadListener and called once per completed step in either direction.
     */
    ReLoadListener reLoadListener;


    private List<String> list = new ArrayList<>();
    /**
     * Index of the entry being shown. The edge checks in the listener keep it between 0 and
     * list.size() - 1.
     */
    private int current = 0;
    private float downY, moveY;
    private float downX, moveX;

    /**
     * Sizes both previews to exactly one screen and offsets them one screen height above and
     * below, so changing a margin by the drag distance slides a preview into view by that amount.
     */
    private void initUpDownView() {
        layoutParamsUp = (RelativeLayout.LayoutParams) upImg.getLayoutParams();
        layoutParamsUp.width = WindowUtils.getScreenWidth(getActivity());
        layoutParamsUp.height = WindowUtils.getScreenHeight(getActivity());
        layoutParamsUp.topMargin = -WindowUtils.getScreenHeight(getActivity());
        upImg.setLayoutParams(layoutParamsUp);
        layoutParamsBottom = (RelativeLayout.LayoutParams) downImg.getLayoutParams();
        layoutParamsBottom.width = WindowUtils.getScreenWidth(getActivity());
        layoutParamsBottom.height = WindowUtils.getScreenHeight(getActivity());
        layoutParamsBottom.topMargin = WindowUtils.getScreenHeight(getActivity());
        downImg.setLayoutParams(layoutParamsBottom);
    }

    RelativeLayout.LayoutParams layoutParamsUp;
    RelativeLayout.LayoutParams layoutParamsBottom;

    @BindView(R.id.content_rl)
    RelativeLayout contentRl;
    @BindView(R.id.up_img)
    View upImg;

    @BindView(R.id.down_img)
    View downImg;

    /**
     * Restores the off-screen positions that initUpDownView set, reusing the same shared
     * LayoutParams objects.
     */
    private void reset() {
        layoutParamsUp.topMargin = -WindowUtils.getScreenHeight(getActivity()) ;
        layoutParamsBottom.topMargin = WindowUtils.getScreenHeight(getActivity());
        upImg.setLayoutParams(layoutParamsUp);
        downImg.setLayoutParams(layoutParamsBottom);
    }

    @Override
    public void loadData() {
    }


    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound view fields. The null check covers a view that is destroyed
        // before initViews ever ran.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

    }

    /**
     * Replaces any earlier listener; the touch handler reads this field only when a step completes
     * on release.
     */
    public void setReLoadListener(ReLoadListener reLoadListener1) {
        this.reLoadListener = reLoadListener1;

    }
}
