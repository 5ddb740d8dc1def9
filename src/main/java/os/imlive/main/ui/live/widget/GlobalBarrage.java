/*
 * Shows one global barrage item at a time. Each LiveChatBarrage passed to addItem is either shown
 * at once or queued. A shown item fades in over 600 ms, runs a scroll counter on a background
 * thread, stays, then fades out, and the fade-out starts the next queued item. The main-looper
 * handler is the hub: the thread and the animator callbacks post numbered messages to it, and it
 * decides when the stay ends and the fade-out begins. The flags isAnimation, hasStay and run and
 * the queue are shared by all these steps, and clear resets them. Listeners hear 1 after fade-in,
 * -1 after fade-out and 0 on clear.
 */
package os.imlive.main.ui.live.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.model.ImgConfig;
import os.imlive.main.data.repository.KV;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.loader.PngDownLoader;
import os.imlive.main.ui.widget.NobleColorTextView;
import os.imlive.main.util.BarrageStyleUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.VipResourceUtils;

/**
 * 全局弹幕view
 */
public class GlobalBarrage extends ConstraintLayout {

    /**
     * Kept from the constructor. Both constructors set it before init can run, because inflation
     * and Glide requests need it.
     */
    private Context context;

    /**
     * Becomes true only when message 1 arrives, that is, when the current item has finished its
     * scroll and its 3 s pause. From then on addItem fades the item out at once instead of
     * waiting.
     */
    private boolean hasStay = false;
    /**
     * True from the start of a fade-in until the fade-out ends or clear runs. While it is true,
     * addItem queues items instead of starting them.
     */
    private boolean isAnimation;
    /**
     * Loop flag read by the scroll thread. Setting it false from the main thread ends that thread
     * after its current 40 ms sleep.
     */
    private boolean run = false;
    /**
     * 文字滚动偏移量
     */
    private int martin;
    /**
     * Set to 1.5 dp in pixels at each start and subtracted from martin on every 40 ms tick.
     */
    int speed = 0;//数字越大速度越快

    /**
     * How far the text overflows its available width: textLength minus textViewWidth. A negative
     * value means the text fits and no scroll cycle runs.
     */
    private int ext;
    /**
     * Width left for the content text: 196 dp minus the measured name width.
     */
    private int textViewWidth;
    /**
     * Measured width of the content text. It is read once the fade-in ends, after the view has
     * been laid out.
     */
    private int textLength;
    /**
     * 弹幕出现、消失及清除时触发的监听器
     */
    private EnterAnimActionListener enterAnimActionListener = null;
    /**
     * 弹幕点击触发监听器
     */
    private OnBarrageClickListener onBarrageClickListener;

    /**
     * FIFO queue of items waiting for the current one to fade out. The head is removed when a
     * fade-out ends.
     */
    private List<LiveChatBarrage> liveChatList = new ArrayList<>();
    private ObjectAnimator objectAnimatorIn;
    private ObjectAnimator objectAnimatorOut;
    /**
     * Glide target for the background. It is kept so that an earlier load can be cleared before a
     * new one starts, and so that clear can release it.
     */
    private CustomTarget<Drawable> bgTarget;
    /**
     * Item currently shown; the click listener reports this one.
     */
    private LiveChatBarrage liveChat;


    public GlobalBarrage(Context context) {
        super(context);
        this.context = context;

    }

    public GlobalBarrage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Set by clear, and reset when a new item starts or when a fade-out ends while a listener is
     * present. While it is true, the end of the fade-in does not report 1.
     */
    private boolean isClearCalled = false; // 是否已调用clear

    /**
     * 动画事件监听器，1表示出现动画结束，-1表示消失动画结束，0表示被清除
     */
    public interface EnterAnimActionListener {
        void onAction(int action);
    }

    public interface OnBarrageClickListener {
        void onBarrageClicked(LiveChatBarrage liveChat);
    }

    /**
     * Runs on the main thread, so view changes requested by the scroll thread happen here.
     * Messages: 4 starts scrolling, 3 selects the content text, 1 ends the stay, 5 forces the
     * fade-out, 6 has no action.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 6:
                    break;
                case 4: {

                    starChangeLocation();
                }
                break;
                case 3: {
                    if (contentTextTv != null)
                        contentTextTv.setSelected(true);
                }
                break;
                case 5: {
                    doAlphaAnimationOut();
                }
                break;
                case 1: {
                    if (hasStay) break;
                    hasStay = true;
                    if (!liveChatList.isEmpty()) {
                        doAlphaAnimationOut();
                    } else {
                        // With nothing waiting, the item stays for another 55 s before fading out.
                        // An addItem during that time removes this message and fades out early.
                        mHandler.sendEmptyMessageDelayed(5, 1000 * 55);
                    }
                }
                break;
            }
        }
    };
    /**
     * Root returned by inflate. Because the layout is inflated into this view, it is this view
     * itself, and both alpha animators act on it.
     */
    public View mView;

    public void setOnBarrageClickListener(OnBarrageClickListener listener) {
        this.onBarrageClickListener = listener;
    }

    public void setEnterAnimActionListener(EnterAnimActionListener enterAnimActionListener) {
        this.enterAnimActionListener = enterAnimActionListener;
    }

    /**
     * Fades the banner in over 600 ms. Only when that ends are the text widths measured and the
     * scroll scheduled, 200 ms later.
     */
    private void doAlphaAnimationIn() {

        objectAnimatorIn = ObjectAnimator.ofFloat(mView, "alpha", 0, 1);
        objectAnimatorIn.setDuration(600);
        objectAnimatorIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                textLength = contentTextTv.getMeasuredWidth();
                textViewWidth = DensityUtil.dp2px(196) - nameTv.getMeasuredWidth();
                // Example: a 700 px text with 588 px available gives ext 112, so the text scrolls.
                // A 400 px text gives -188, and the scroll thread stops on its first tick.
                ext = textLength - textViewWidth;
                mHandler.sendEmptyMessageDelayed(4, 200);
                // A clear during the fade-in sets isClearCalled, so the listener is not told that
                // the item appeared.
                if (enterAnimActionListener != null && !isClearCalled) {
                    enterAnimActionListener.onAction(1);  // 出现动画结束
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimatorIn.start();
    }

    /**
     * Stops the scroll thread first, then fades out over 600 ms. The end of the fade hides the
     * view and starts the next queued item.
     */
    private void doAlphaAnimationOut() {
        run = false;
        objectAnimatorOut = ObjectAnimator.ofFloat(mView, "alpha", 1, 0);
        objectAnimatorOut.setDuration(600);
        objectAnimatorOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // isClearCalled is reset only on this path. Without a listener it keeps its value
                // until the next clear.
                if (enterAnimActionListener != null) {
                    isClearCalled = false; // 重置标记位
                    enterAnimActionListener.onAction(-1);  // 结束动画
                }
                setVisibility(View.GONE);
                isAnimation = false;
                // addItem sees isAnimation false here, so the dequeued item starts straight away
                // rather than being queued again.
                if (!liveChatList.isEmpty()) {
                    run = false;
                    LiveChatBarrage item = liveChatList.remove(0);
                    addItem(item);
                } else {
                    run = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimatorOut.start();
    }

    /**
     * Inflates and binds the child views once per instance. isInit stops later items from adding
     * the layout a second time.
     */
    private void init() {
        if (!isInit) {
            isInit = true;
            mView = LayoutInflater.from(context).inflate(
                    R.layout.popup_view_global_barrage, this);
            mView.setBackgroundResource(R.drawable.icon_common_default_image);
            // Binding with mView as target fills headImg, nameTv, contentTextTv and vipImg through
            // GlobalBarrage_ViewBinding, and initConfig needs all of them.
            ButterKnife.bind(mView);
            setOnClickListener(view -> {
                if (onBarrageClickListener != null && liveChat != null) {
                    onBarrageClickListener.onBarrageClicked(liveChat);
                }

            });
        }
    }

    /**
     * Stops everything at once: it reports 0, drops the queue, pending messages, animators and the
     * background load, and hides the view. With containsItems true both listeners are also
     * dropped, so later items report nothing. Any exception is swallowed, for example the null
     * views before init has ever run.
     */
    public void clear(boolean containsItems) {
        try {
            isClearCalled = true;
            if (enterAnimActionListener != null) {
                enterAnimActionListener.onAction(0);
            }
            if (containsItems) {
                enterAnimActionListener = null;
                onBarrageClickListener = null;
            }
            setVisibility(View.GONE);
            isAnimation = false;
            run = false;
            hasStay = false;
            liveChatList.clear();
            mHandler.removeCallbacksAndMessages(null);
            nameTv.stopRainbowAnimation();
            contentTextTv.stopRainbowAnimation();

            // Listeners are removed before cancel so that the fade-out end callback cannot run and
            // dequeue another item after clear.
            if (objectAnimatorIn != null) {
                objectAnimatorIn.removeAllListeners();
                if (objectAnimatorIn.isRunning()) {
                    objectAnimatorIn.cancel();
                }
            }
            objectAnimatorIn = null;

            if (objectAnimatorOut != null) {
                objectAnimatorOut.removeAllListeners();
                if (objectAnimatorOut.isRunning()) {
                    objectAnimatorOut.cancel();
                }
            }
            objectAnimatorOut = null;

            if (bgTarget != null) {
                Glide.with(context).clear(bgTarget);
                bgTarget = null;
            }
        } catch (Exception e) {
        }
    }

    private boolean isInit = false;

    /**
     * Starts the item at once when idle; otherwise queues it. The fade-out starts now only if the
     * queue was empty and the current item has finished its stay and is not already fading out. In that case pending
     * messages are removed first, so the 55 s timer cannot fire later.
     */
    public void addItem(LiveChatBarrage liveChat) {

        if (isAnimation) {

            // A non-empty queue means a fade-out is already due when the stay ends, so the item
            // only waits its turn.
            if (!liveChatList.isEmpty()) {
                liveChatList.add(liveChat);
            } else {
                if (hasStay && (objectAnimatorOut == null || !objectAnimatorOut.isRunning())) { //停一会的情况下
                    run = false;
                    mHandler.removeCallbacksAndMessages(null);
                    liveChatList.add(liveChat);
                    doAlphaAnimationOut();
                } else {
                    liveChatList.add(liveChat);
                }

            }
        } else {
            startGlobalBarrageAnimation(liveChat);
        }
    }

    /**
     * Clears the scroll state and pending messages left by the previous item, binds the new
     * content and fades in. run stays false until message 4 starts the thread.
     */
    private void startGlobalBarrageAnimation(LiveChatBarrage liveChat) {
        this.liveChat = liveChat;
        isAnimation = true;
        isClearCalled = false;
        init();
        hasStay = false;
        martin = 0;
        ext = 0;
        textLength = 0;
        mHandler.removeCallbacksAndMessages(null);
        initConfig();
        run = false;
        // At a density of 3, 1.5 dp is 4.5 px before any rounding by dp2px. At 25 ticks a second
        // that is about 112 px per second.
        speed = DensityUtil.dp2px(1.5f);
        setVisibility(View.VISIBLE);
        doAlphaAnimationIn();
    }

    /**
     * Runs a 40 ms tick loop on a new thread that moves martin left by speed until run is cleared.
     * The thread never touches views; it only posts messages to mHandler.
     */
    private void starChangeLocation() {
        run = true;
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                while (run) {
                    martin = martin - speed;
                    // Text fits: one select, the stay begins after 3 s, and the loop ends.
                    if (ext < 0) {
                        martin = 0;
                        run = false;
                        mHandler.sendEmptyMessage(3);
                        mHandler.sendEmptyMessageDelayed(1, 3000);
                    } else {
                        mHandler.sendEmptyMessage(3);
                        // Example: with textLength 700 and speed 4, martin wraps after 175 ticks,
                        // about 7 s. Each wrap schedules another end-of-stay message 3 s later and
                        // restarts martin at textViewWidth. The loop keeps running until a
                        // fade-out clears run.
                        if (martin <= -textLength) {

                            mHandler.sendEmptyMessageDelayed(1, 3000);
                            martin = textViewWidth;
                            mHandler.sendEmptyMessage(6);
                        }
                    }

                    try {
                        sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        thread.start();
    }


    @BindView(R.id.item_barrage_img_head)
    AppCompatImageView headImg;
    @BindView(R.id.item_barrage_tv_name)
    NobleColorTextView nameTv;
    @BindView(R.id.item_barrage_tv_content)
    NobleColorTextView contentTextTv;
    @BindView(R.id.item_barrage_tv_vip)
    AppCompatImageView vipImg;

    /**
     * Binds one item. If a style config is stored for the item's style key, it is parsed as JSON
     * whose bgConfig, imgShowConfig and iconConfig entries give the background, avatar size and
     * VIP icon. Otherwise the plain layout uses the user's avatar and VIP level. getContentStyle()
     * and getUser() are dereferenced unconditionally, so both must be non-null.
     */
    private void initConfig() {


        String MD5 = "ConfigPNG";
        // An empty stored string selects the plain branch.
        if (!KV.getAppInfoString(MD5, liveChat.getContentStyle().getStyleKey()).equals("")) {

            String appInfoString = KV.getAppInfoString(MD5, liveChat.getContentStyle().getStyleKey());
            try {
                JSONObject json = new JSONObject(appInfoString);
                String styleJson = json.getString("bgConfig");
                String imgJson = json.getString("imgShowConfig");
                String vipJson = json.getString("iconConfig");
                ImgConfig bg = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(styleJson);
                ImgConfig showImg = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgJson);
                ImgConfig vip = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(vipJson);

                // ===== 背景图 =====
                String filePath = PngDownLoader.getPNGFilePath(bg.getBgUrl());

                // Clears the previous item's background load so that a late result cannot
                // overwrite this one.
                if (bgTarget != null) {
                    Glide.with(context).clear(bgTarget);
                }
                bgTarget = new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {
                        GlobalBarrage.this.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        GlobalBarrage.this.setBackground(placeholder);
                    }
                };

                // With no downloaded file, the URL is loaded and the banner keeps its current
                // size. Only a local PNG also resizes the banner to the configured width and
                // height in dp.
                if (filePath.isEmpty()) {
                    Glide.with(context)
                            .load(bg.getBgUrl())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.icon_common_default_image)
                            .error(R.drawable.icon_common_default_image)
                            .into(bgTarget);
                } else {
                    Glide.with(context)
                            .load(filePath)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.icon_common_default_image)
                            .error(R.drawable.icon_common_default_image)
                            .into(bgTarget);

                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(bg.getHigh());
                    layoutParams.width = DensityUtil.dp2px(bg.getWidth());
                    setLayoutParams(layoutParams);
                }

                // ===== 会员图标 =====
                String filePath2 = PngDownLoader.getPNGFilePath(vip.getBgUrl());
                // The icon is made visible only for a non-empty URL, and it is sized only when the
                // PNG file exists locally.
                if (filePath2.isEmpty()) {
                    if (!vip.getBgUrl().isEmpty()) {
                        vipImg.setVisibility(VISIBLE);
                    }
                    Glide.with(vipImg).load(vip.getBgUrl()).into(vipImg);
                } else {
                    if (!vip.getBgUrl().isEmpty()) {
                        vipImg.setVisibility(VISIBLE);
                    }
                    GlideLoader.loadNoAnimation(getContext(), filePath2, vipImg);
                    ViewGroup.LayoutParams lp = vipImg.getLayoutParams();
                    lp.height = DensityUtil.dp2px(vip.getHigh());
                    lp.width = DensityUtil.dp2px(vip.getWidth());
                    vipImg.setLayoutParams(lp);
                }

                // ===== 用户头像 =====
                ViewGroup.LayoutParams lpHead = headImg.getLayoutParams();
                // Avatar size comes from the imgShowConfig entry, in dp.
                lpHead.width = DensityUtil.dp2px(showImg.getWidth());
                lpHead.height = DensityUtil.dp2px(showImg.getHigh());
                headImg.setLayoutParams(lpHead);

                ImageLoader.loadCircle(
                        FloatingApplication.getInstance(),
                        liveChat.getContentStyle().getShowImg(),
                        headImg,
                        R.drawable.img_live_default);

                // ===== 弹幕文字 =====
                contentTextTv.setText(
                        TextUtils.isEmpty(liveChat.getContentStyle().getText())
                                ? ""
                                : Html.fromHtml(liveChat.getContentStyle().getText()));

                nameTv.setText(
                        liveChat.getUser() != null && liveChat.getUser().getName() != null
                                ? liveChat.getUser().getName()
                                : "");

            } catch (JSONException e) {
                // A malformed or incomplete config leaves the other views partly bound, but the
                // name and text are set here and the gradients below are still applied.
                e.printStackTrace();
                contentTextTv.setText(
                        TextUtils.isEmpty(liveChat.getContentStyle().getText())
                                ? ""
                                : Html.fromHtml(liveChat.getContentStyle().getText()));

                nameTv.setText(
                        liveChat.getUser() != null && liveChat.getUser().getName() != null
                                ? liveChat.getUser().getName()
                                : "");
            }

        } else {
            // === 普通弹幕（非样式弹幕）===
            if (bgTarget != null) {
                Glide.with(context).clear(bgTarget);
                bgTarget = null;
            }
            ImageLoader.loadCircle(
                    FloatingApplication.getInstance(),
                    liveChat.getUser().getAvatar(),
                    headImg,
                    R.drawable.img_live_default);

            // VipResourceUtils picks the background and icon from the user's VIP level.
            VipResourceUtils.setBarrageBg(liveChat.getUser().getVipLevel(), this, vipImg);

            contentTextTv.setText(
                    TextUtils.isEmpty(liveChat.getText())
                            ? ""
                            : Html.fromHtml(liveChat.getText()));

            nameTv.setText(
                    liveChat.getUser() != null && liveChat.getUser().getName() != null
                            ? liveChat.getUser().getName()
                            : "");
        }


        // Both branches end here, so the name and content colour effects and their animations
        // restart for every item; clear stops them.
        nameTv.setGradientColorsByKey(liveChat.getUser().getNameEffectKey());
        nameTv.startRainbowAnimation();
        contentTextTv.setGradientColorsByKey(liveChat.getContentStyle().getEffectKey());
        contentTextTv.startRainbowAnimation();
    }

    /**
     * True while an item is fading in, being shown or fading out.
     */
    public boolean isAnimation() {
        return isAnimation;
    }
}
