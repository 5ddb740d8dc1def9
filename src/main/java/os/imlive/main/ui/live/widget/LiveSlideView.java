/*
 * Turns gestures over a live-room screen into room switches, horizontal panel slides or taps,
 * using an overlay that sits above a content container. Touch events are fed in from outside
 * through processTouchEvent. On a move it asks shouldStealEvent, which applies a movement
 * threshold, the ignored views and a recursive canChildScroll, whether to take over. After a
 * takeover every event goes to onTouchListener. A vertical drag translates the container's
 * children and slides cover images of the neighbouring entries in from above or below. A far
 * enough release animates the cover into place and calls the activity's reLoad with the new index.
 * breakTouch then blocks further switches until showVideo restores the content. init must run
 * first because it stores the container and list, inflates and binds the covers, and measures the
 * screen.
 */
package os.imlive.main.ui.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.LiveWebCheckResp;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LiveSlideActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.util.DensityUtil;

/**
 * 直播间上下侧滑view
 */
public class LiveSlideView extends LinearLayout {

    /**
     * Raw screen coordinates of the last ACTION_DOWN, written by both processTouchEvent and
     * onTouchListener; slideClick and onUnhandledClick read them as the tap position, so a tap is
     * located where the finger went down, not where it lifted.
     */
    private float downX;
    private float downY;


    /**
     * Index into list of the entry now shown; setImg loads covers from current - 1 and current +
     * 1, and vertical switches move it by one with wrap-around at both ends.
     */
    private int current;
    //滑动的方向
    private boolean isVerticalScroll = false;
    /**
     * Set at most once per gesture in onTouchListener when the 10dp threshold is crossed; the two
     * flags are never both true, and every release branch and every down clears them.
     */
    private boolean isHorizontalScroll = false;


    /**
     * Host activity; its reLoad is called when a switch animation ends, slideClick checks whether
     * it is a LiveUnionActivity, and checkNextLive does work only when it is a LivePlayActivity.
     */
    LiveSlideActivity liveSlideActivity;
    private SlideListener slideListener;
    /**
     * Entries that vertical swipes walk through; init and setImgData replace it, and checkNextLive
     * may remove one entry later from an asynchronous callback.
     */
    private List<AnchorSlide> list = new ArrayList<>();
    /**
     * Screen Y positions compared against downY in slideClick to map taps onto regions while the
     * linker mode is active; both come in through init, and pkRightY also through setPkRightY.
     */
    private int pkRightY = 0;
    private int viewRTCPlaceY = 0;
    /**
     * Cached layout params of the two covers, filled by initUpDownView; they stay null if binding
     * produced no covers, which is why resetCovers retries the setup.
     */
    private RelativeLayout.LayoutParams layoutParamsUp;
    private RelativeLayout.LayoutParams layoutParamsBottom;

    private float moveX;
    private float moveY;
    /**
     * Raw Y of the previous move event, reset on every down and updated at the end of each move.
     */
    private float lastMoveY;

    /**
     * screenHeight is padded by an extra dp amount in init and used for cover size and the
     * one-fifth switch threshold, while realScreenHeight keeps the unpadded height and is the
     * distance covers are parked off screen and content flies out.
     */
    private int screenWidth;
    private int screenHeight;
    private int realScreenHeight;

    /**
     * Cleared once a move goes past 2dp in either axis and reset to true on every release, so only
     * nearly still gestures can reach slideClick from the listener.
     */
    private boolean canClick = true;
    /**
     * Set true only inside the end action of a switch animation and cleared only in showVideo;
     * while it is true vertical drags leave content in place and releases are refused with a
     * toast.
     */
    private boolean breakTouch;// 连续滑动打断
    /**
     * When false, set through isMove, a vertical release past the threshold is refused with a
     * toast and the content animates back; dragging itself still moves content.
     */
    private boolean isSureMove = true;

    // 忽略视图列表 (这些区域内不拦截事件)
    private final List<View> ignoredViews = new ArrayList<>();

    // 拦截状态
    private boolean isStealingEvents = false;

    /**
     * The constructors only call super; the view has no children, covers or container until init
     * inflates the layout and stores its arguments.
     */
    public LiveSlideView(Context context) {
        super(context);
    }

    public LiveSlideView(Context context, @Nullable AttributeSet set) {
        super(context, set);
    }


    /**
     * Callbacks to the host: priseClick gets the raw down position of a tap, pkRightClick gets 0
     * for the left half or 1 for the right half, slideLeftShow and slideRightHide come from
     * horizontal releases, onSlideMove gets the running horizontal offset, and onSlideCancel comes
     * on releases without a horizontal action and before vertical switches.
     */
    public interface SlideListener {
        void priseClick(float x, float y);

        void pkRightClick(int mode);

        void slideLeftShow();

        void slideRightHide();

        void onSlideMove(float dx);

        void onSlideCancel();
    }


    /**
     * Convenience form with an empty list at position 0; with fewer than two entries vertical
     * drags are switched off, so only taps and horizontal slides have an effect.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init(ViewGroup contentRl, LiveSlideActivity liveSlideActivity, SlideListener slideListener, int pkRightY, int viewRTCPlaceY) {
        init(contentRl, liveSlideActivity,slideListener,new ArrayList<>(), 0, pkRightY, viewRTCPlaceY);
    }

    /**
     * Only read on release, so calling it mid-drag still takes effect for the current gesture.
     */
    /**
     * Moves the lower edge of the PK area that slideClick compares taps with, for hosts that
     * re-measure the video layout after init.
     */
    public void setPkRightY(int pkRightY) {
        this.pkRightY = pkRightY;
    }

    public void isMove(boolean move) {
        isSureMove = move;
    }

    /**
     * 检查是否需要接管事件流
     */
    public boolean processTouchEvent(MotionEvent ev) {
        // Returning false here tells the caller to dispatch normally; nothing is intercepted while
        // the view is hidden or before init has stored the container.
        if (getVisibility() != View.VISIBLE) {
            return false;
        }
        if (contentContainer == null) {
            return false;
        }

        int action = ev.getAction();

        //每次Down事件，重置状态
        if (action == MotionEvent.ACTION_DOWN) {
            // The down is never consumed, so children always receive it; direction flags are
            // cleared here so state from an earlier gesture cannot decide this one.
            isStealingEvents = false;
            downX = ev.getRawX();
            downY = ev.getRawY();
            lastMoveY = downY;
            isVerticalScroll = false;
            isHorizontalScroll = false; // 重置水平
            return false; // 继续分发，等待判定
        }

        // 如果已经判定接管，直接申请全程接管Move和Up
        if (isStealingEvents) {
            // Once taken over, every later event goes to the listener and is reported consumed;
            // the listener never sees this gesture's ACTION_DOWN, so it works from the downX and
            // downY stored above.
            onTouchListener.onTouch(this, ev);
            return true;
        }

        // Move阶段判定
        if (action == MotionEvent.ACTION_MOVE) {
            // Offsets are measured from the down point rather than the previous move, so a slow
            // drag still crosses the threshold eventually.
            float dx = ev.getRawX() - downX;
            float dy = ev.getRawY() - downY;

            if (shouldStealEvent(dx, dy, (int) ev.getRawX(), (int) ev.getRawY())) {
                isStealingEvents = true;
                LogUtil.debug("LiveSlide", "Stealing event stream from child");
                // 补发一次事件给自己处理
                onTouchListener.onTouch(this, ev);
                return true;
            }
        }

        // Up/Cancel阶段重置
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // An up or cancel that was not taken over clears the flag and still returns false,
            // leaving the event to the children.
            isStealingEvents = false;
        }

        return false;
    }

    /**
     * 判断是否应该接管事件
     */
    private boolean shouldStealEvent(float dx, float dy, int x, int y) {
        // 移动太小，不处理
        if (Math.abs(dx) < DensityUtil.dp2px(8) && Math.abs(dy) < DensityUtil.dp2px(8)) {
            // Below 8dp in both axes no decision is made yet; the next move asks again with a
            // larger offset.
            return false;
        }

        //如果点击在忽略区域，不处理
        for (View ignored : ignoredViews) {
            if (ignored != null && ignored.getVisibility() == View.VISIBLE) {
                int[] loc = new int[2];
                // Bounds come from getLocationOnScreen so they share the raw screen coordinate
                // space of the event; ignored views that are not visible are skipped entirely.
                ignored.getLocationOnScreen(loc);
                int l = loc[0];
                int t = loc[1];
                int r = l + ignored.getWidth();
                int b = t + ignored.getHeight();

                String className = ignored.getClass().getName();
                // 对轮播图 扩大判定区域 (宽、高各 50% )
                if (className.contains("LiveBanner") || className.contains("LiveBannerWebView") || className.contains("LiveActivityBannerView")) {
                    // The banner hit area grows by half the width on each side and half the height
                    // above and below; a 300x100 banner at (100, 500) covers x 0 to 550 and y 450
                    // to 650.
                    int expandH = (int) (ignored.getWidth() * 0.5f);
                    int expandV = (int) (ignored.getHeight() * 0.5f);

                    int expandedL = l - expandH;
                    int expandedR = r + expandH;
                    int expandedT = t - expandV;
                    int expandedB = b + expandV;

                    // 如果点击在扩展区域内
                    if (x >= expandedL && x < expandedR && y >= expandedT && y < expandedB) {
                        // 如果是水平滑动，放行 (让底层列表滑动)
                        // 如果是垂直滑动，继续判定
                        if (Math.abs(dx) > Math.abs(dy)) {
                            return false;
                        }
                    }

                } else {
                    //普通忽略区域，不拦截
                    if (x >= l && x < r && y >= t && y < b) {
                        // A plain ignored view keeps every gesture that falls inside its real
                        // bounds, whatever the direction.
                        return false;
                    }
                }
            }
        }

        // direction uses the canScrollVertically and canScrollHorizontally sign: a finger moving
        // down or right asks whether content can scroll back (-1). With dx 5 and dy 40 the gesture
        // is vertical with direction -1.
        boolean isVertical = Math.abs(dy) > Math.abs(dx);
        int direction = isVertical ? (dy > 0 ? -1 : 1) : (dx > 0 ? -1 : 1);

        // 询问所有子View是否能接管滑动 (递归 + 坐标系转换)
        if (contentContainer != null) {
            // Raw coordinates are made relative to the container before the recursive check, which
            // then subtracts each child's position and adds scroll offsets on the way down.
            int[] loc = new int[2];
            contentContainer.getLocationOnScreen(loc);
            float localX = x - loc[0];
            float localY = y - loc[1];

            if(canChildScroll(contentContainer, localX, localY, isVertical, direction)) {
                return false; // 任意子View能接管，不拦截
            }
        }

        // Reached only when no ignored region claimed the point and no child under it can scroll
        // in that direction.
        return true;
    }


    /**
     * Cover images for the previous and next entry, bound by ButterKnife in init and null before
     * it.
     */
    @BindView(R.id.up_img)
    AppCompatImageView upImg;
    @BindView(R.id.down_img)
    AppCompatImageView downImg;
    /**
     * Children of this container are what drags move, switches fade and resets restore; children
     * whose ids pass shouldSkipChild are never touched by those helpers.
     */
    private ViewGroup contentContainer; // 统一管理所有顶层Fragment内容


    /**
     * Replaces the list and index and reloads cover images only; cover positions are unchanged and
     * checkNextLive is not run for the new list.
     */
    public void setImgData(ArrayList<AnchorSlide> list, int current) {
        this.list = list;
        this.current = current;
        setImg();
    }


    /**
     * Fields are stored before checkNextLive because it reads list, current and the activity;
     * inflation and binding must come before initUpDownView and setImg, which use the bound
     * covers.
     */
    public void init(ViewGroup contentRl, LiveSlideActivity context, SlideListener listener, ArrayList<AnchorSlide> anchorList, int position,
                     int pkRightY, int viewRTCPlaceY) {
        LogUtil.debug("LiveSlide", "=== LiveSlideView.init() called with anchorList ===");
        LogUtil.debug("LiveSlide", "anchorList size: " + (anchorList == null ? "null" : anchorList.size()));
        LogUtil.debug("LiveSlide", "position: " + position);
        LogUtil.debug("LiveSlide", "contentRl: " + (contentRl == null ? "null" : "not null"));

        this.pkRightY = pkRightY;
        this.viewRTCPlaceY = viewRTCPlaceY;
        this.liveSlideActivity = context;
        this.slideListener = listener;
        this.list = anchorList;
        this.contentContainer = contentRl; // 保存contentRl引用用于统一控制
        this.current = position;

        // 检查下一页（向下滑动）是否为直播且已关播
        checkNextLive();
        // Inflating into this view attaches the layout's children here; ButterKnife.bind then
        // fills upImg and downImg from that layout.
        LayoutInflater.from(context).inflate(R.layout.live_slide_view, this);
        ButterKnife.bind(this);


        // The unpadded height is kept in realScreenHeight before screenHeight is enlarged below.
        screenWidth = DensityUtil.getScreenWidthReal(context);
        screenHeight = DensityUtil.getScreenHeightReal(context);
        realScreenHeight = screenHeight;
        LogUtil.info("LiveSlideView", ">>> slide view DensityUtil.getScreenHeight() = " + screenHeight);

        // Heights above 1920 pixels get 73dp of padding, others 48dp; the padded value sizes the
        // covers and raises the switch threshold, so a padded height of 2000 needs a vertical
        // release beyond 400 pixels.
        if (screenHeight > 1920) {
            screenHeight += DensityUtil.dp2px2(73);
        } else {
            screenHeight += DensityUtil.dp2px2(48);
        }

        initUpDownView();
        setImg();
    }

    /**
     * Covers are sized to the width by the padded height and placed purely by translation, one
     * unpadded screen height above or below; margins are zeroed so they do not add to that offset.
     */
    private void initUpDownView() {
        if (upImg != null && downImg != null) {
            layoutParamsUp = (RelativeLayout.LayoutParams) upImg.getLayoutParams();
            layoutParamsUp.width = screenWidth;
            layoutParamsUp.height = screenHeight;
            layoutParamsUp.topMargin = 0; // 移除topMargin
            upImg.setLayoutParams(layoutParamsUp);
            upImg.setTranslationY(-realScreenHeight);
            upImg.setVisibility(GONE); // 默认隐藏

            layoutParamsBottom = (RelativeLayout.LayoutParams) downImg.getLayoutParams();
            layoutParamsBottom.width = screenWidth;
            layoutParamsBottom.height = screenHeight;
            layoutParamsBottom.topMargin = 0; // 移除topMargin
            downImg.setLayoutParams(layoutParamsBottom);
            downImg.setTranslationY(realScreenHeight);
            downImg.setVisibility(GONE); // 默认隐藏

            LogUtil.debug("LiveSlide", "initUpDownView - upImg and downImg set to GONE");
        }
    }

    private void setImg() {
        // Covers load only for neighbours that exist: with three entries and current 0 only
        // downImg gets entry 1, and at either end the other cover keeps whatever image it had
        // before; switching wraps around, but these previews never do.
        if (current > 0 && current < list.size() && list.get(current - 1) != null) {
            GlideLoader.loadImage(FloatingApplication.getInstance(), list.get(current - 1).getRectangleCoverUrl(), upImg);
        }
        if (current >= 0 && current < list.size() - 1 && list.get(current + 1) != null) {
            GlideLoader.loadImage(FloatingApplication.getInstance(), list.get(current + 1).getRectangleCoverUrl(), downImg);
        }
    }

    /**
     * Undoes a switch: content children are restored, visible covers fade out, breakTouch is
     * released, and 200ms later the covers reload for the new index and are parked again.
     */
    public void showVideo() {
        LogUtil.debug("LiveSlide", "showVideo - hiding cover and showing content");

        // 显示所有内容（包括LiveVideoView/LiveUnionVideoView和输入区域）
        showFragmentContent();

        // 诊断：检查LiveVideoView或LiveUnionVideoView的实际状态
        if (contentContainer != null) {
            View videoView = contentContainer.findViewById(R.id.live_play_video_view);
            if (videoView == null) {
                videoView = contentContainer.findViewById(R.id.live_union_video_view);
            }
            if (videoView != null) {
                LogUtil.debug("LiveSlide", "LiveVideoView/LiveUnionVideoView - visibility: " + videoView.getVisibility()
                        + ", alpha: " + videoView.getAlpha() + ", translationY: " + videoView.getTranslationY());
            } else {
                LogUtil.warn("LiveSlide", "LiveVideoView/LiveUnionVideoView not found!");
            }
        }

        // The 300ms fade outlasts the 200ms delay, so resetCovers hides the covers before the fade
        // ends; the fade's end action still puts alpha back to 1.
        fadeOutCover(upImg);
        fadeOutCover(downImg);

        // Clearing breakTouch here is what allows the next vertical drag and switch.
        breakTouch = false;
        LogUtil.debug("LiveSlide", "breakTouch released, can slide again");
        // 延迟200ms重新加载封面并重置上下遮罩
        if (upImg != null && downImg != null) {
            upImg.postDelayed(() -> {
                setImg();
                // 恢复覆盖层位置和隐藏状态
                resetCovers();
                LogUtil.debug("LiveSlide", "showVideo - delayed reload and reset covers");
            }, 200);
        }
    }

    /**
     * Only visible views fade; alpha returns to 1 after hiding so the next time the cover is shown
     * it is opaque.
     */
    private void fadeOutCover(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return;
        }
        view.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction(() -> {
                    view.setVisibility(GONE);
                    view.setAlpha(1f);
                })
                .start();
    }

    /**
     * Only a LivePlayActivity with a next entry of type 1 is checked; the entry's lid is sent to
     * liveWebCheck, the info string is parsed with Gson, and a state of 0 removes that entry so
     * the next upward swipe goes past it.
     */
    private void checkNextLive() {
        if (!(liveSlideActivity instanceof LivePlayActivity)) {
            return;
        }
        LivePlayActivity activity = (LivePlayActivity) liveSlideActivity;
        // No next entry exists when current is the last index, so there is nothing to check.
        if (list == null || current < 0 || current >= list.size() - 1) {
            return;
        }
        if (activity.isFinishing() || activity.getLiveViewModel() == null) {
            return;
        }
        int nextIndex = current + 1;
        // 只检查类型为 1 的条目
        if (list.get(nextIndex) == null || list.get(nextIndex).getType() != 1) {
            return;
        }
        // The result is observed with the activity as owner; the entry is fixed when this runs,
        // and it is removed only if it is still ahead of current in the same list.
        AnchorSlide nextSlide = list.get(nextIndex);
        List<AnchorSlide> checkedList = list;
        activity.getLiveViewModel().liveWebCheck(list.get(nextIndex).getLid())
                .observe(activity, response -> {
                    if (response == null || !response.succeed() || response.getInfo() == null) {
                        return;
                    }
                    // A parse failure is ignored and leaves the entry in the list.
                    try {
                        LiveWebCheckResp webCheckResp = new Gson()
                                .fromJson(response.getInfo(), LiveWebCheckResp.class);
                        if (webCheckResp != null && webCheckResp.getState() == 0) {
                            int index = list == checkedList ? list.indexOf(nextSlide) : -1;
                            if (index > current) {
                                list.remove(index);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                });
    }

    /**
     * The gesture state machine; it is invoked from processTouchEvent after a takeover and returns
     * true for every action it receives.
     */
    private final View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:

                    // Mirrors the reset done in processTouchEvent so a down delivered here starts
                    // a fresh gesture origin.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    moveX = downX;
                    moveY = downY;
                    lastMoveY = downY;
                    isVerticalScroll = false;
                    isHorizontalScroll = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    // Total offsets from the down point drive direction, drag position and the
                    // release decisions.
                    float offsetX = rawX - downX;
                    float offsetY = rawY - downY;
                    float dy = rawY - lastMoveY;
                    // 判断当前滑动方向（首次判定）
                    if (!isVerticalScroll && !isHorizontalScroll) {
                        if (Math.abs(offsetY) > DensityUtil.dp2px(10) || Math.abs(offsetX) > DensityUtil.dp2px(10)) {
                            if (Math.abs(offsetY) > Math.abs(offsetX)) {
                                isVerticalScroll = true;
                                LogUtil.debug("LiveSlide", "Vertical scroll started");
                            } else {
                                isHorizontalScroll = true;
                            }
                        }
                    }
                    // 水平滑动回调
                    if (isHorizontalScroll && slideListener != null && Math.abs(offsetX) > DensityUtil.dp2px(10)) {
                        // The listener gets the total horizontal offset, so it can move a panel
                        // with the finger.
                        slideListener.onSlideMove(offsetX);
                    }
                    // 垂直滑动逻辑
                    if (isVerticalScroll) {
                        // Vertical dragging needs at least two entries; otherwise the flag is
                        // cleared, so a later move can decide the direction again and may lock it
                        // horizontal.
                        if (list != null && list.size() >= 2) {
                            if (breakTouch) {
                                LogUtil.warn("LiveSlide", "Vertical scroll blocked by breakTouch");
                            } else {
                                // 应用垂直平移到两个遮罩和Fragment内容
                                applyVerticalTranslation(offsetY);
                            }
                        } else {
                            // 列表为空或只有1个，禁止垂直滑动
                            LogUtil.warn("LiveSlide", "Anchor list empty or single, vertical scroll disabled");
                            isVerticalScroll = false;
                        }
                    }

                    // A 2dp tolerance separates taps from drags.
                    if (Math.abs(offsetY) > DensityUtil.dp2px(2) || Math.abs(offsetX) > DensityUtil.dp2px(2)) {
                        canClick = false;
                    }
                    lastMoveY = rawY;
                    break;
                case MotionEvent.ACTION_UP:
                    // The value is captured before canClick is reset, so the next gesture always
                    // starts clickable.
                    boolean wasClick = canClick;
                    canClick = true;
                    float upOffsetX = event.getRawX() - downX;
                    float upOffsetY = event.getRawY() - downY;

                    // 水平滑动切换
                    if (Math.abs(upOffsetX) > screenWidth * 0.5 && !isVerticalScroll) {
                        if (slideListener != null) {
                            if (upOffsetX > 0) {
                                slideListener.slideRightHide();
                            } else {
                                slideListener.slideLeftShow();
                            }
                        }
                        isVerticalScroll = false;
                        isHorizontalScroll = false;
                        // 触发切换，消费事件
                        return true;
                    } else if (upOffsetY > screenHeight / 5.0 && isVerticalScroll) {
                        // 下滑切换到上一房间
                        LogUtil.debug("LiveSlide", "Switching to previous room, breakTouch=" + breakTouch);
                        // A downward release past a fifth of the padded height switches to the
                        // previous entry; onSlideCancel is sent first so any horizontal panel
                        // state is dropped.
                        if (slideListener != null) {
                            slideListener.onSlideCancel();
                        }
                        // Refused switches animate the drag back instead of snapping, and the
                        // gesture is still consumed.
                        if (!isSureMove) {
                            FloatingApplication.getInstance().showToast("\u8fde\u9ea6\u4e2d\u7981\u6b62\u5207\u6362\u76f4\u64ad\u95f4");
                            animateToOriginalPosition();
                            isVerticalScroll = false;
                            isHorizontalScroll = false;
                            return true;
                        } else {
                            if (list.size() < 2) {
                                animateToOriginalPosition();
                                isVerticalScroll = false;
                                isHorizontalScroll = false;
                                return true;
                            } else if (breakTouch) {
                                LogUtil.warn("LiveSlide", "Room switch blocked by breakTouch");
                                FloatingApplication.getInstance().showToast("\u6b63\u5728\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u5019");
                                animateToOriginalPosition();
                                isVerticalScroll = false;
                                isHorizontalScroll = false;
                                return true;
                            } else {
                                // Going back wraps: with four entries and current 0 the new index
                                // is 3.
                                if (current <= 0) {
                                    current = list.size() - 1;
                                } else {
                                    current -= 1;
                                }
                                if (current < 0) {
                                    current = 0;
                                }
                                // breakTouch and reLoad wait for the 200ms cover animation;
                                // current is already updated, so the end action reads the new
                                // index.
                                animateToCoverPosition(true, () -> {
                                    // 动画结束：锁定滑动并切换房间
                                    breakTouch = true;  // 锁定滑动，防止连续触发
                                    liveSlideActivity.reLoad(list.get(current), current);
                                });
                                isVerticalScroll = false;
                                isHorizontalScroll = false;
                                return true;
                            }
                        }
                    } else if (upOffsetY < -(screenHeight / 5.0) && isVerticalScroll) {
                        // 上滑切换到下一房间
                        LogUtil.debug("LiveSlide", "Switching to next room, breakTouch=" + breakTouch);
                        // An upward release past the same threshold switches to the next entry,
                        // with the same refusal rules as the downward case.
                        if (slideListener != null) {
                            slideListener.onSlideCancel();
                        }
                        if (!isSureMove) {
                            FloatingApplication.getInstance().showToast("\u8fde\u9ea6\u4e2d\u7981\u6b62\u5207\u6362\u76f4\u64ad\u95f4");
                            animateToOriginalPosition();
                            isVerticalScroll = false;
                            isHorizontalScroll = false;
                            return true;
                        } else {
                            if (list == null || list.size() < 2) {
                                animateToOriginalPosition();
                                isVerticalScroll = false;
                                isHorizontalScroll = false;
                                return true;
                            } else if (breakTouch) {
                                LogUtil.warn("LiveSlide", "Room switch blocked by breakTouch");
                                FloatingApplication.getInstance().showToast("\u6b63\u5728\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u5019");
                                animateToOriginalPosition();
                                isVerticalScroll = false;
                                isHorizontalScroll = false;
                                return true;
                            } else {
                                // Going forward wraps from the last index to 0.
                                if (current >= list.size() - 1) {
                                    current = 0;
                                } else {
                                    current += 1;
                                }
                                if (current > list.size() - 1) {
                                    current = list.size() - 1;
                                }
                                // After reLoad, checkNextLive runs for the entry after the new
                                // index so the following swipe can also skip it.
                                animateToCoverPosition(false, () -> {
                                    // 动画结束：锁定滑动并切换房间
                                    breakTouch = true;  // 锁定滑动，防止连续触发
                                    liveSlideActivity.reLoad(list.get(current), current);
                                    // 检查新的下一个房间
                                    checkNextLive();
                                });
                                isVerticalScroll = false;
                                isHorizontalScroll = false;
                                return true;
                            }
                        }
                    } else {
                        // Below every switch threshold the covers and content snap back at once;
                        // an 80dp horizontal release with under 30dp vertical movement still
                        // slides the panel, so -100dp across and 10dp down calls slideLeftShow.
                        reset();
                        if (slideListener != null) {
                            if (upOffsetX > DensityUtil.dp2px(80) && Math.abs(upOffsetY) < DensityUtil.dp2px(30)) {
                                slideListener.slideRightHide();
                            } else if (upOffsetX < -DensityUtil.dp2px(80) && Math.abs(upOffsetY) < DensityUtil.dp2px(30)) {
                                slideListener.slideLeftShow();
                            } else {
                                slideListener.onSlideCancel();
                                // A tap needs under 20dp in both axes and no move past 2dp during
                                // the gesture.
                                if (Math.abs(upOffsetY) < DensityUtil.dp2px(20) && Math.abs(upOffsetX) < DensityUtil.dp2px(20)
                                        && wasClick) {
                                    slideClick(pkRightY, viewRTCPlaceY);
                                }
                            }
                        }
                        isVerticalScroll = false;
                        isHorizontalScroll = false;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    canClick = true;
                    reset();
                    if (slideListener != null) {
                        slideListener.onSlideCancel();
                    }
                    isVerticalScroll = false;
                    isHorizontalScroll = false;
                    break;
            }
            return true;
        }
    };

    /**
     * Instant restore with no animation, used for releases that switch nothing.
     */
    private void reset() {
        resetCovers();
        resetContentTranslation();  // 也要重置内容的translation
        LogUtil.debug("LiveSlide", "reset - covers hidden");
    }

    /**
     * 重置覆盖层到原始位置（隐藏状态）
     */
    private void resetCovers() {
        // Params can be missing if setup ran before the covers were bound, so setup is retried
        // once; if the covers are still unavailable nothing is changed.
        if (layoutParamsUp == null || layoutParamsBottom == null) {
            initUpDownView();
        }
        if (layoutParamsUp == null || layoutParamsBottom == null) {
            return;
        }
        layoutParamsUp.topMargin = 0;
        layoutParamsBottom.topMargin = 0;
        upImg.setLayoutParams(layoutParamsUp);
        downImg.setLayoutParams(layoutParamsBottom);
        upImg.setVisibility(GONE);  // 隐藏覆盖层
        downImg.setVisibility(GONE);  // 隐藏覆盖层
        // 重置translationY到原始位置
        upImg.setTranslationY(-realScreenHeight);
        downImg.setTranslationY(realScreenHeight);
    }

    /**
     * 重置Fragment内容的translationY到原始位置(0)
     */
    private void resetContentTranslation() {
        // Each child's animation is cancelled before zeroing, so an in-flight fly-out cannot
        // overwrite the zero afterwards.
        if (contentContainer == null) return;

            LogUtil.debug("LiveSlide", "resetContentTranslation - resetting all content views");
            // 遍历所有Fragment，重置translationY
            int childCount = contentContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = contentContainer.getChildAt(i);
                int id = child.getId();
            if (shouldSkipChild(id)) continue;

                // 重置所有Fragment的translationY到0
            child.animate().cancel();
            child.setTranslationY(0f);
            }

            // 强制请求布局更新
            contentContainer.requestLayout();
    }

    /**
     * The tap is located at downX and downY. In a LiveUnionActivity every tap is a like; in the
     * linker mode the regions below are tried in order and the first match wins; anything else
     * falls through to priseClick.
     */
    private void slideClick(int pkRightY, int viewRTCPlaceY) {
        if (slideListener == null) {
            return;
        }

        // LiveUnionActivity 中直接点赞
        if (liveSlideActivity instanceof LiveUnionActivity) {
            slideListener.priseClick(downX, downY);
            return;
        }

        // 连麦小窗口模式点击事件处理
        if (LiveLinkerManager.Companion.getInstance().getMode().isNotLiveNormal()) {
            // 关注区域
            if (downY > viewRTCPlaceY + DensityUtil.dp2px(5) && downY < viewRTCPlaceY + DensityUtil.dp2px(35)
                    && downX > (screenWidth / 2 + DensityUtil.dp2px(5)) && downX < (screenWidth / 2 + DensityUtil.dp2px(120))) {
                EventBus.getDefault().post(new CommonEvent<>(EventType.MIX_MODULE_FOLLOW, 0L));
                return;
            }

            // 连麦底部贡献榜区域点击事件
            if (downY > pkRightY - DensityUtil.dp2px(59) && downY < pkRightY - DensityUtil.dp2px(24)) {
                if (downX > (screenWidth / 2)) {
                    EventBus.getDefault().post(new CommonEvent<>(EventType.MIX_MODULE_CONTRIBUTION, 1));
                } else {
                    EventBus.getDefault().post(new CommonEvent<>(EventType.MIX_MODULE_CONTRIBUTION, 0));
                }
                return;
            }

            // 连麦PK区域
            if (downY > viewRTCPlaceY && downY < pkRightY - DensityUtil.dp2px(35)) {
                if (downX > (screenWidth / 2)) {
                    slideListener.pkRightClick(1);
                } else {
                    slideListener.pkRightClick(0);
                }
                return;
            }
        }
        // 点赞
        slideListener.priseClick(downX, downY);
    }

    /**
     * Null and repeated views are not added; a view stays in the list until removeIgnoredView is
     * called with it.
     */
    public void addIgnoredView(View view) {
        if (view != null && !ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void removeIgnoredView(View view) {
        ignoredViews.remove(view);
    }

    /**
     * Without a listener, taps and horizontal callbacks are dropped, but vertical switches still
     * animate and reload because they go through the activity.
     */
    public void clearListener() {
        this.slideListener = null;
    }

    /**
     * 检查子视图是否可以处理滑动 (递归 + 方向感知)
     * @param view 当前检查的视图
     * @param x 相对于 view 的 X 坐标
     * @param y 相对于 view 的 Y 坐标
     * @param isVertical 是否垂直滑动
     * @param direction 滑动方向，传给 canScrollVertically / canScrollHorizontally
     */
    private boolean canChildScroll(View view, float x, float y, boolean isVertical, int direction) {
        // x and y are in the coordinate space of the view's parent and are compared with getX and
        // getY. Children are checked from last to first, so the one drawn on top answers first.
        // Banners, views tagged horizontally_scrollable, ViewPager and ViewPager2 claim every
        // horizontal drag. Otherwise the view's own scroll ability is asked only after none of its
        // children claimed the gesture.
        if (view == null || view.getVisibility() != View.VISIBLE) return false;

        // 1. 坐标系检查 (必须在区域内)
        float l = view.getX();
        float t = view.getY();
        if (x < l || x >= l + view.getWidth() || y < t || y >= t + view.getHeight()) {
            return false;
        }

        String className = view.getClass().getName();

        // 2. 轮播图在水平滑动时由其自身处理
        if (!isVertical && (className.contains("LiveBanner") || className.contains("LiveBannerWebView"))) {
            return true;
        }

        // 3. 带有 horizontally_scrollable 标签的 View 在水平滑动时由其自身处理
        Object tag = view.getTag();
        if (!isVertical && tag != null && tag.toString().equals("horizontally_scrollable")) {
             return true;
        }

        // 4. 递归检查子视图内容 (从上层往下层，确保Z轴最高的优先)
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            // The point is shifted into the child space: a view at x 100 with scrollX 0 turns a
            // point at 150 into 50 for its children.
            float childX = x - l + view.getScrollX();
            float childY = y - t + view.getScrollY();
            for (int i = vg.getChildCount() - 1; i >= 0; i--) {
                if (canChildScroll(vg.getChildAt(i), childX, childY, isVertical, direction)) return true;
            }
        }

        // 5. 内容滚动检测 (V, H)
        if (isVertical) {
            // 垂直检测
            return view.canScrollVertically(direction);
        } else {
            // 水平检测
            if (view instanceof ViewPager || view instanceof ViewPager2) {
                 // ViewPager/ViewPager2 直接返回 true
                 return true;
            } else {
                return view.canScrollHorizontally(direction);
            }
        }
    }

    /**
     * 统一判定是否应该跳过子视图的滑动逻辑
     */
    private boolean shouldSkipChild(int id) {
        // Children with these ids are never translated, faded or reset by the drag, switch and
        // restore helpers.
        return id == R.id.live_play_cover_fv ||
               id == R.id.live_comment_input_fl ||
               id == R.id.live_tcp_pk_rv;
    }

    /**
     * The request is neither stored nor passed up, so a child cannot stop processTouchEvent from
     * taking over a gesture.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 屏蔽子View的请求
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断当前是否处于垂直滑动手势中
     */
    public boolean isVerticalScrolling() {
        // True only between the vertical direction lock and the release that clears it.
        return isVerticalScroll;
    }

    /**
     * 外部检测到的抬起事件，如果移动很小，则作为点击由 LiveSlideView 处理
     */
    public boolean onUnhandledClick(MotionEvent ev) {
        // Uses the down position stored by processTouchEvent, so it is only meaningful when that
        // method saw this gesture's down; unlike the listener path it ignores canClick and only
        // checks the 20dp distance.
        if (getVisibility() != View.VISIBLE) return false;

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = ev.getRawX() - downX;
            float dy = ev.getRawY() - downY;

            // 只有微小的移动才视为点击
            if (Math.abs(dx) < DensityUtil.dp2px(20) && Math.abs(dy) < DensityUtil.dp2px(20)) {
                slideClick(pkRightY, viewRTCPlaceY);
                return true;
            }
        }
        return false;
    }

    /**
     * 显示Fragment内容（恢复显示）和输入区域
     */
    private void showFragmentContent() {
        // Cancels animations and restores alpha 1 and translation 0 on every non-skipped child,
        // undoing hideFragmentContent, hideVideoView and any drag offset.
        if (contentContainer == null) return;
            LogUtil.debug("LiveSlide", "showFragmentContent - showing all content views");
            int childCount = contentContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = contentContainer.getChildAt(i);
                int id = child.getId();
            if (shouldSkipChild(id)) continue;

                if (id == R.id.live_play_video_view || id == R.id.live_union_video_view) {
                    // 视频View：停止动画，设置可见
                    child.animate().cancel();
                    child.setTranslationY(0f);
                    child.setAlpha(1f);
                } else {
                    // 其他View：停止所有动画，恢复alpha为1，translationY为0
                    child.animate().cancel();
                    child.setAlpha(1f);
                    child.setTranslationY(0f);
                }
            }
    }

    /**
     * 隐藏LiveVideoView或LiveUnionVideoView
     * 只隐藏视频View，不影响其他内容和输入区域
     */
    private void hideVideoView() {
        // Only alpha changes, so the video views keep their visibility and layout; they stay
        // transparent until showFragmentContent restores them.
        if (contentContainer == null) return;
            // 查找LiveVideoView或LiveUnionVideoView并隐藏
            int childCount = contentContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = contentContainer.getChildAt(i);
                int id = child.getId();

                if (id == R.id.live_play_video_view || id == R.id.live_union_video_view) {
                    // 只设置视频View为透明
                    child.setAlpha(0f);
                }
            }
    }

    /**
     * Continues a released drag into a switch. Non-video children fade, the current drag offset is
     * read from the first eligible child, and the cover starts from its parked position plus that
     * offset. With dy -500 and realScreenHeight 2000, downImg starts at 1500 and slides to 0 while
     * content goes from -500 to -2000, both over 200ms. The cover's end action hides the video,
     * zeroes content and runs onComplete.
     */
    private void animateToCoverPosition(boolean isPrevious, Runnable onComplete) {
        LogUtil.debug("LiveSlide", "animateToCoverPosition: isPrevious=" + isPrevious);
        // 隐藏子View的内容（保留视频和输入框等）
        hideFragmentContent();

        // 获取当前内容的translationY
        float currentDy = 0;
        if (contentContainer != null && contentContainer.getChildCount() > 0) {
            // 遍历所有子View，取第一个未被排除的子View的translationY
            for (int i = 0; i < contentContainer.getChildCount(); i++) {
                View child = contentContainer.getChildAt(i);
                int id = child.getId();
            // Skipped children and two further ids are not moved by drags in a way this offset can
            // rely on, so the first other child's translation is taken.
            if (shouldSkipChild(id) || id == 2131298490 || id == R.id.live_cover) continue;

                currentDy = child.getTranslationY();
                break;
            }
        }
        LogUtil.debug("LiveSlide", "animateToCoverPosition: currentDy=" + currentDy);

        if (isPrevious) {
            // 用户从上往下滑 -> 显示upImg
            upImg.setTranslationY(-realScreenHeight + currentDy);
            upImg.animate().translationY(0).setDuration(200)
                    .withEndAction(() -> {
                        // 动画完成后隐藏视频并重置内容位置
                        hideVideoView();
                        resetContentTranslation();

                        if (onComplete != null) {
                            onComplete.run();
                        }
                    })
                    .start();
            // Content leaves by a full unpadded screen height in the direction of the swipe.
            animateContentOut(realScreenHeight);  // 内容向下飞出，使用屏幕像素
        } else {
            // 用户从下往上滑 -> 显示downImg
            downImg.setTranslationY(realScreenHeight + currentDy);
            downImg.animate().translationY(0).setDuration(200)
                    .withEndAction(() -> {
                        // 动画完成后隐藏视频并重置内容位置
                        hideVideoView();
                        resetContentTranslation();

                        if (onComplete != null) {
                            onComplete.run();
                        }
                    })
                    .start();
            animateContentOut(-realScreenHeight);  // 内容向上飞出，使用屏幕像素
        }
    }

    /**
     * 隐藏所有Fragment内容（通用方法）
     */
    private void hideFragmentContent() {
        // Faded children stay in layout and keep receiving touches; only alpha is set to 0, and
        // the cover and video children keep theirs.
        if (contentContainer == null) return;
            LogUtil.debug("LiveSlide", "hideFragmentContent - hiding all content views");
            int childCount = contentContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = contentContainer.getChildAt(i);
                int id = child.getId();
            if (shouldSkipChild(id)) continue;

                // 视频等区域不隐藏
                if (id != R.id.live_cover &&
                        id != R.id.live_tcp_pk_rv &&
                        id != R.id.live_play_video_view &&
                        id != R.id.live_union_video_view) {
                    child.setAlpha(0f);
                }
            }
    }

    /**
     * The drag is undone over 200ms instead of snapping; covers become GONE only when their return
     * finishes, and content returns to translation 0 and alpha 1.
     */
    private void animateToOriginalPosition() {
        LogUtil.debug("LiveSlide", "animateToOriginalPosition - canceling slide");
        // 所有View动画回到原位，动画结束后隐藏上下遮罩
        if (upImg != null && upImg.animate() != null) {
            upImg.animate().translationY(-realScreenHeight).setDuration(200)
                    .withEndAction(() -> {
                        upImg.setVisibility(GONE);
                    })
                    .start();
        }
        if (downImg != null && downImg.animate() != null) {
            downImg.animate().translationY(realScreenHeight).setDuration(200)
                    .withEndAction(() -> {
                        downImg.setVisibility(GONE);
                    })
                    .start();
        }

        // 恢复内容位置
        if (contentContainer != null) {
            int childCount = contentContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = contentContainer.getChildAt(i);
                int id = child.getId();
            if (shouldSkipChild(id)) continue;

            child.animate().translationY(0).alpha(1f).setDuration(200).start();
            }
        }
    }

    /**
     * dy is the total offset from the down point. A cover is shown only when a neighbour exists on
     * that side, so at the ends the content moves but no cover follows. With realScreenHeight
     * 2000, dy 300 and current 2, upImg sits at -1700 and the content at 300.
     */
    private void applyVerticalTranslation(float dy) {
        if (contentContainer == null) {
            LogUtil.warn("LiveSlide", "contentContainer is null, cannot apply translation");
            return;
        }

        // 显示并移动相应的覆盖层
        if (dy > 0 && current > 0) {
            // 下拉显示上一个
            upImg.setVisibility(VISIBLE);
            upImg.setTranslationY(-realScreenHeight + dy);
        } else if (dy < 0 && current < list.size() - 1) {
            // 上滑显示下一个
            downImg.setVisibility(VISIBLE);
            downImg.setTranslationY(realScreenHeight + dy);
        }

        // 移动内容view（Fragment视图）
        int childCount = contentContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = contentContainer.getChildAt(i);
            int id = child.getId();
            if (shouldSkipChild(id)) continue;

            // 确保使用setTranslationY设置偏移
            child.setTranslationY((int) (dy));
        }
    }

    /**
     * dy is an absolute target translation, not an increment; each non-skipped child animates
     * there over 200ms.
     */
    private void animateContentOut(float dy) {
        if (contentContainer != null) {
            int childCount = contentContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = contentContainer.getChildAt(i);
                int id = child.getId();
                if (shouldSkipChild(id)) continue;

                child.animate().translationY(dy).setDuration(200).start();
            }
        }
    }
}
