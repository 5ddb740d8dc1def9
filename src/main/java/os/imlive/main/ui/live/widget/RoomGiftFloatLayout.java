/*
 * Shows floating broadcast banners for live-room messages one at a time and queues the rest.
 * addItem starts a banner at once when this layout has no child. Otherwise it files the wrapper
 * into one of eight priority lists and rebuilds the merged queue from them. Each start method
 * inflates a layout, wires clicks to the two listener interfaces, sizes this layout, adds the view
 * and runs an entry animation that slides or scales it in. A delayed hide then slides the banner
 * out, removes it and passes the head of the merged queue back into addItem, which keeps the chain
 * going until the queue is empty. The shared fields mView, content_tv, run, speed and the scroll
 * values always describe only the banner now on screen.
 */
package os.imlive.main.ui.live.widget;

import os.imlive.main.R;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.im.parser.ActivityType;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.AppGiftWorld;
import os.imlive.main.data.im.payload.live.GiftLightUp;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.data.im.payload.live.LiveSlide;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.im.payload.live.VipBuySuccess;
import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.data.model.ImgConfig;
import os.imlive.main.data.model.LiveGuard;
import os.imlive.main.data.repository.KV;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.loader.PngDownLoader;
import os.imlive.main.ui.widget.MarqueeTextView;
import os.imlive.main.util.BarrageStyleUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.HtmlImageGetter;
import os.imlive.main.util.StickerSpan;
import os.imlive.main.util.VipResourceUtils;

/**
 * Every display path reads and changes getLayoutParams(), so this layout must already sit in a
 * parent that gave it layout params before the first addItem call.
 */
public class RoomGiftFloatLayout extends FrameLayout {

  /**
   * Scale animators for the shrink-away step of the scaled banner. They are fields only so that
   * clearAnimation can detach and cancel them.
   */
  private AnimatorSet closeSvgaAnimatorSet;
  private ObjectAnimator closeSvgaScaleXAnimator;
  private ObjectAnimator closeSvgaScaleYAnimator;
  /**
   * Text view of the horizontally scrolling banners (VIP slide and room gift). The scroll moves it
   * by rewriting the left margin in floatLayoutParams, not by scrolling its content.
   */
  private TextView content_tv;
  /**
   * Slide-in animator of the text-banner doAnimator overload. doAnimatorTranslationX below belongs
   * to the boolean overload, which also slides 200 px further.
   */
  private ObjectAnimator doAnimatorTextTranslationX;
  private ObjectAnimator doAnimatorTranslationX;
  /**
   * Layout params owned by content_tv. Handler message 3 writes scrollMargin into their left
   * margin on every scroll tick.
   */
  private FrameLayout.LayoutParams floatLayoutParams;
  /**
   * hideAnimator belongs to hide() and hideViewAnimator to hide(View). Both end by removing the
   * banner and advancing the queue.
   */
  private ObjectAnimator hideAnimator;
  private ObjectAnimator hideViewAnimator;
  private ObjectAnimator luckBoxAnimator;
  /**
   * The banner on screen. Every start method overwrites it, so the animators and delayed hides
   * always act on the latest banner. This is why the queue must hold everything else until the
   * current one is removed.
   */
  private View mView;
  /**
   * 滑动距离
   */
  private int overflowLength;
  /**
   * Slide-in animator shared by the fans-group banner and the multiplier banner.
   */
  private ObjectAnimator trueLoveGroupAnimator;
  /**
   * Pop-in scale animation of the luck-draw banner, kept so clearAnimation can cancel it.
   */
  private AnimatorSet svgaAnimatorSet;
  private ObjectAnimator svgaScaleXAnimator;
  private ObjectAnimator svgaScaleYAnimator;

  /**
   * Both listeners may be unset. Every click handler checks for null before calling, so a banner
   * still shows and hides with no listener.
   */
  private OnGiftFloatClickListener onGiftFloatClickListener;
  private OnUserClickTypeListener onUserClickTypeListener;
  /**
   * 滑动偏移量
   */
  private int scrollMargin;
  /**
   * 是否滑动
   */
  private boolean run = false;
  /**
   * 滑动速度
   */
  private int speed = 0;
  /**
   * Fallback background size, in dp, used when a style's configured width or height is zero.
   */
  private final int defaultWidth = 280;
  private final int defaultHeight = 34;
  /**
   * 文字总长度
   */
  private int textLength;
  /**
   * Compared with the measured text width to get overflowLength. A negative difference means the
   * text fits and no scrolling happens.
   */
  private int textViewWidth;//跑马灯控件的宽度
  /**
   * Start and end distance for all slide animations. It is assigned only in the constructor, so
   * later size changes do not reach it.
   */
  private int screenWidth;

  /**
   * 所有消息列表
   */
  private List<PayloadWrapper> payloadWrapperList = new ArrayList<>();
  /**
   * 分队列
   */
  private List<PayloadWrapper> payloadWrapperListOne = new ArrayList<>();
  /**
   * Lists One to Eight are priority buckets. setPayloadWrapperList joins them in this order, so
   * any item in One is shown before any item in Two, and so on down to Eight. Inside a bucket the
   * order stays first in, first out.
   */
  private List<PayloadWrapper> payloadWrapperListTwo = new ArrayList<>();
  private List<PayloadWrapper> payloadWrapperListThree = new ArrayList<>();
  private List<PayloadWrapper> payloadWrapperListFour = new ArrayList<>();
  private List<PayloadWrapper> payloadWrapperListFive = new ArrayList<>();
  private List<PayloadWrapper> payloadWrapperListSix = new ArrayList<>();
  private List<PayloadWrapper> payloadWrapperListSeven = new ArrayList<>();
  private List<PayloadWrapper> payloadWrapperListEight = new ArrayList<>();
  /**
   * Bound to the main looper so the background scroll thread can hand layout changes to the UI
   * thread. Message 1 hides the banner, 3 applies the current scrollMargin and 4 starts scrolling.
   */
  Handler mHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      int what = msg.what;
      switch (what) {
        case 1:
          // hide(View) removes only mView and then pulls the next queued item.
          hide(mView);
          break;
        case 3:
          // 根据偏移量来滚动
          floatLayoutParams.setMargins(scrollMargin, 0, 0, 0);
          // Re-applying the params on each tick is what moves the text. A negative left margin
          // shifts content_tv left past its container edge, so its hidden tail comes into view.
          floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
          content_tv.setGravity(Gravity.CENTER_VERTICAL);
          content_tv.setLayoutParams(floatLayoutParams);
          break;
        case 4:
          // Sent 3 s after the scrolling banner arrives, so the start of the text can be read
          // before it moves.
          starChangeLocation();
          break;
        default:
      }

    }
  };

  public RoomGiftFloatLayout(Context context) {
    this(context, null);
  }

  public RoomGiftFloatLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Read once here. Every slide animation uses this cached value.
    screenWidth = ScreenUtils.getScreenWidth();
  }

  /**
   * Skips null wrappers so the buckets never hold a null entry.
   */
  private void addListItem(List<PayloadWrapper> list, PayloadWrapper payloadWrapper) {
    if (payloadWrapper != null) {
      list.add(payloadWrapper);
    }

  }

  /**
   * Slides mView from beyond the right edge (screenWidth + 200 px) to rest over 1300 ms. With anim
   * true the banner stays 3 s and is then hidden. With anim false it measures the text and
   * schedules scrolling.
   */
  private void doAnimator(boolean anim) {
    doAnimatorTranslationX = ObjectAnimator.ofFloat(mView, View.TRANSLATION_X, screenWidth + 200, 0f);
    doAnimatorTranslationX.setDuration(1300);
    doAnimatorTranslationX.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (anim) {
          mHandler.sendEmptyMessageDelayed(1, 3000);
        } else {
          // Measured only after the slide-in, when content_tv has been laid out at its full
          // WRAP_CONTENT width. Example: 900 px of text in a 700 px slot gives overflowLength 200
          // px to scroll. 500 px of text gives -200, meaning it fits.
          textLength = content_tv.getMeasuredWidth();
          overflowLength = (textLength - textViewWidth);
          mHandler.sendEmptyMessageDelayed(4, 3000);
        }

      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    // The animator is stored before it starts, so clearAnimation can detach and cancel it
    // mid-flight.
    doAnimatorTranslationX.start();
  }

  /**
   * Slides the given view left to -(screenWidth + 200) over 500 ms. It then removes only that view
   * and starts the next queued item.
   */
  private void hide(final View mView) {
    hideViewAnimator = ObjectAnimator
        .ofFloat(mView, View.TRANSLATION_X, 0f, -screenWidth - 200);
    hideViewAnimator.setDuration(500);
    hideViewAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Removing the view first makes getChildCount() zero when it was the only child. The
        // addItem call below then starts the item instead of queueing it again.
        removeView(mView);
        if (!payloadWrapperList.isEmpty()) {
          // Takes the highest-priority item from the merged snapshot and deletes it from whichever
          // bucket holds it. Without that deletion, the next setPayloadWrapperList rebuild would
          // put the shown item back in the queue.
          PayloadWrapper payloadWrapper = payloadWrapperList.remove(0);
          payloadWrapperListOne.remove(payloadWrapper);
          payloadWrapperListTwo.remove(payloadWrapper);
          payloadWrapperListThree.remove(payloadWrapper);
          payloadWrapperListFour.remove(payloadWrapper);
          payloadWrapperListFive.remove(payloadWrapper);
          payloadWrapperListSix.remove(payloadWrapper);
          payloadWrapperListSeven.remove(payloadWrapper);
          payloadWrapperListEight.remove(payloadWrapper);
          addItem(payloadWrapper);
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    hideViewAnimator.start();
  }

  /**
   * 把视图绘制成位图
   */
  private Bitmap loadBitmapFromView(View v) {
    // The view must already be laid out, because Bitmap.createBitmap throws for a zero width or
    // height. RGB_565 has no alpha channel, so the colour fill gives transparent areas a solid
    // background before the view is drawn over it.
    Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);

    Canvas c = new Canvas(bitmap);
    c.drawColor(getResources().getColor(R.color.color_dynamic_topic_web));
    v.draw(c);
    return bitmap;
  }

  private void setAnimation(View view) {
    // Loads an animation resource and applies it to the view. startFloatComputeAnim stops it after
    // 5 s with clearAnimation.
    Animation rotateAnimation = AnimationUtils
        .loadAnimation(getContext(), R.anim.anim_room_gift_float_animation);
    // A linear interpolator replaces the resource's own, so the animation runs at a steady rate
    // with no easing at either end.
    LinearInterpolator lin = new LinearInterpolator();
    rotateAnimation.setInterpolator(lin);
    view.startAnimation(rotateAnimation);
  }

  /**
   * 设置带图片的html文本
   */
  private void setHtmlContent(final TextView tv, String htmlContent) {
    // Images named in the HTML are fetched through HtmlImageGetter at a 14 dp size. Each resulting
    // ImageSpan is then swapped for a StickerSpan with baseline alignment over the same range, so
    // images sit on the text baseline.
    HtmlImageGetter imgGetter = new HtmlImageGetter(tv, DensityUtil.dp2px(14));
    try {
      Spanned span = Html.fromHtml(
        htmlContent == null ? "" : htmlContent.toString(), imgGetter, null);
      // A plain Spanned is read-only. Only a SpannableStringBuilder result can have its spans
      // replaced in place, so any other result keeps its ImageSpans.
      if (span instanceof SpannableStringBuilder) {
        int len = span.length();
        ImageSpan[] imgSpans = span.getSpans(0, len, ImageSpan.class);
        for (ImageSpan imgSpan : imgSpans) {
          int start = span.getSpanStart(imgSpan);
          int end = span.getSpanEnd(imgSpan);

          Drawable drawable = imgSpan.getDrawable();
          StickerSpan newSpan = new StickerSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
          ((SpannableStringBuilder) span).setSpan(newSpan, start, end,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
          ((SpannableStringBuilder) span).removeSpan(imgSpan);
        }
      }
      // The text is set only after all spans are swapped, so the view never draws the unconverted
      // image spans.
      tv.setText(span);
      tv.setLineSpacing(4, 1.0f);
      tv.setGravity(Gravity.CENTER_VERTICAL);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Rebuilds the merged queue from scratch by joining buckets One to Eight. Example: Eight holds a
   * 500B gift and One then receives a LIVE_SLIDE, giving [slide, gift], so the later slide is
   * shown first. The old list object is replaced, not refilled.
   */
  private void setPayloadWrapperList() {
    List<PayloadWrapper> lst = new ArrayList<>();
    lst.addAll(payloadWrapperListOne);
    lst.addAll(payloadWrapperListTwo);
    lst.addAll(payloadWrapperListThree);
    lst.addAll(payloadWrapperListFour);
    lst.addAll(payloadWrapperListFive);
    lst.addAll(payloadWrapperListSix);
    lst.addAll(payloadWrapperListSeven);
    lst.addAll(payloadWrapperListEight);
    payloadWrapperList = lst;
  }

  /**
   * 禁止滑动
   */
  private void setScroll(View view) {
    // Returns true for every touch on that child, which consumes the events. The user cannot drag
    // or scroll the inner view, and its text moves only through the margin updates.
    view.findViewById(2131297853).setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });
  }

  /**
   * Runs the scroll loop on a new background thread. Every 40 ms it moves scrollMargin left by
   * speed and posts message 3 so the UI thread applies it. Example: with speed 4 px and
   * overflowLength 200 px, the margin reaches -200 after 50 ticks, about 2 s, and the banner hides
   * 1.2 s later. Setting run false, here, in clearAnimation or in any start method, ends the loop
   * at its next check.
   */
  private void starChangeLocation() {
    // 开始滚动
    run = true;
    new Thread() {
      @Override
      public void run() {
        super.run();
        while (run) {
          scrollMargin = scrollMargin - speed;
          // Text shorter than its slot: the margin snaps back to 0, one final update is posted and
          // the banner hides after 1.2 s without any scrolling.
          if (overflowLength < 0) {
            scrollMargin = 0;
            run = false;
            mHandler.sendEmptyMessage(3);
            mHandler.sendEmptyMessageDelayed(1, 1200);
          } else {
            mHandler.sendEmptyMessage(3);
            // Stops once the last hidden pixel has come into view. The margin moves in whole steps
            // of speed, so it can pass -overflowLength by up to speed minus 1 px.
            if (scrollMargin <= (-overflowLength)) {
              mHandler.sendEmptyMessageDelayed(1, 1200);
              run = false;
            }
          }

          try {
            // The 40 ms sleep sets the tick rate at about 25 margin updates per second.
            Thread.sleep(40);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
    }.start();
  }

  /**
   * 全区世界广播
   */
  private void startActivityAnimation(final PayloadWrapper payloadWrapper) {
    // The payload must be a LiveWishGiftWorld with a non-null content style.
    // startBuyNobleAnimation converts its own payload to meet this before it calls here.
    final LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
    mView = View.inflate(getContext(), R.layout.view_room_gift_float, null);
    ImageView llyBg = mView.findViewById(R.id.lly_bg);
    ImageView ivIcon = mView.findViewById(R.id.iv_img);
    MyTextView myTextView = mView.findViewById(R.id.tv_msg);
    ImageView jumpBtn = mView.findViewById(R.id.jump_btn);
    ViewGroup.LayoutParams layoutParams = getLayoutParams();

    // The style definition is a JSON string stored under the content style's key in the ConfigPNG
    // group. An empty value skips all styling, and the banner keeps its inflated look and this
    // layout's current size.
    String value =
      KV.getAppInfoString("ConfigPNG", liveWishGiftWorld.getContentStyle().getStyleKey());
    if (!value.equals("")) {
      String value2 =
        KV.getAppInfoString("ConfigPNG", liveWishGiftWorld.getContentStyle().getStyleKey());
      JSONObject obj = null;
      try {
        obj = new JSONObject(value2);
        // bgConfig is required. getString throws JSONException when it is absent, which abandons
        // the rest of the styling, but the banner is still shown. The other two keys are optional
        // and default to an empty string.
        String bgJson = obj.getString("bgConfig");
        String btnJson = "";
        if (obj.has("jumpBtnConfig")) {
          btnJson = obj.getString("jumpBtnConfig");
        }
        String imgJson = "";
        if (obj.has("imgShowConfig")) {
          imgJson = obj.getString("imgShowConfig");
        }
        // Each section becomes an ImgConfig carrying an image URL and a width and height. Those
        // sizes are passed through dp2px again below.
        ImgConfig imgBg = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(bgJson);
        ImgConfig imgJumpBtn = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(btnJson);
        ImgConfig imgShow = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgJson);

        // PngDownLoader maps the URL to a local cache path. An empty path means there is no cache
        // entry to try, and the else branch loads the URL straight into the view.
        String bgFile = PngDownLoader.getPNGFilePath(imgBg.getBgUrl());

        // If either dimension is zero, both are replaced, so a half-filled size never reaches the
        // layout.
        if (imgBg.getWidth() == 0 || imgBg.getHigh() == 0) {
          imgBg.setWidth(defaultWidth);
          imgBg.setHigh(defaultHeight);
        }

        if (!bgFile.isEmpty()) {
          FrameLayout.LayoutParams bgLayoutParams;
          // Prefers the downloaded file and falls back to the remote URL when the file has not
          // been written yet.
          if (new File(bgFile).exists()) {
            GlideLoader.loadNoAnimation(getContext(), bgFile, llyBg);
          } else {
            GlideLoader.loadNoAnimation(getContext(), imgBg.getBgUrl(), llyBg);
          }
          bgLayoutParams =
            new FrameLayout.LayoutParams(DensityUtil.dp2px(imgBg.getWidth()), DensityUtil.dp2px(imgBg.getHigh()));
          bgLayoutParams.gravity = Gravity.CENTER;
          // Resizes this layout to full width and the background's height. The change takes effect
          // at the setLayoutParams call near the end of the method.
          layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
          layoutParams.height = DensityUtil.dp2px(imgBg.getHigh());
          mView.setLayoutParams(bgLayoutParams);
        } else {
          // With no cache path, only the image is loaded. The banner keeps its inflated size and
          // this layout keeps its current height.
          Glide.with(llyBg).load(imgBg.getBgUrl()).into(llyBg);
        }
        // 跳转按钮是否显示取决于imgShowConfig
        if (imgJson.equals("")) {
          jumpBtn.setVisibility(View.GONE);
        } else {
          jumpBtn.setVisibility(View.VISIBLE);
          // Button art comes from jumpBtnConfig, while its visibility was decided by imgShowConfig
          // above.
          String btnFile = PngDownLoader.getPNGFilePath(imgJumpBtn.getBgUrl());
          if (!btnFile.isEmpty()) {
            if (new File(btnFile).exists()) {
              GlideLoader.loadNoAnimation(getContext(), btnFile, jumpBtn);
            } else {
              GlideLoader.loadNoAnimation(getContext(), imgJumpBtn.getBgUrl(), jumpBtn);
            }
            ViewGroup.LayoutParams mLayoutParams = jumpBtn.getLayoutParams();
            mLayoutParams.height = DensityUtil.dp2px(imgJumpBtn.getHigh());
            mLayoutParams.width = DensityUtil.dp2px(imgJumpBtn.getWidth());
            jumpBtn.setLayoutParams(mLayoutParams);
          } else {
            Glide.with(jumpBtn).load(imgJumpBtn.getBgUrl()).into(jumpBtn);
          }
        }
        // Without an imgShowConfig, the icon is the content style's showImg at its inflated size.
        // With one, a configured image replaces it and is sized from the config. If the config has
        // no URL, showImg is still used, but at the configured size.
        if (imgJson.equals("")) {
          GlideLoader.loadNoAnimation(getContext(),
            liveWishGiftWorld.getContentStyle().getShowImg(), ivIcon);
        } else {
          if (imgShow.getBgUrl() != null && !imgShow.getBgUrl().equals("")) {
            String imgShowFile = PngDownLoader.getPNGFilePath(imgShow.getBgUrl());
            ViewGroup.LayoutParams mLayoutParams;
            // No cache path for the configured image, so showImg is shown instead, at the
            // configured size.
            if (imgShowFile.equals("")) {
              mLayoutParams = ivIcon.getLayoutParams();
              mLayoutParams.height = DensityUtil.dp2px(imgShow.getHigh());
              mLayoutParams.width = DensityUtil.dp2px(imgShow.getWidth());
              GlideLoader.loadNoAnimation(getContext(),
                liveWishGiftWorld.getContentStyle().getShowImg(), ivIcon);
            } else {
              if (new File(imgShowFile).exists()) {
                GlideLoader.loadNoAnimation(getContext(), imgShowFile, ivIcon);
              } else {
                GlideLoader.loadNoAnimation(getContext(), imgShow.getBgUrl(), ivIcon);
              }
              mLayoutParams = ivIcon.getLayoutParams();
              mLayoutParams.height = DensityUtil.dp2px(imgShow.getHigh());
              mLayoutParams.width = DensityUtil.dp2px(imgShow.getWidth());
            }
          } else {
            ViewGroup.LayoutParams mLayoutParams = ivIcon.getLayoutParams();
            mLayoutParams.height = DensityUtil.dp2px(imgShow.getHigh());
            mLayoutParams.width = DensityUtil.dp2px(imgShow.getWidth());
            GlideLoader.loadNoAnimation(getContext(),
              liveWishGiftWorld.getContentStyle().getShowImg(), ivIcon);
          }

        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

    }

    // The content style's popoUrl goes to the gift listener and the payload type goes to the user
    // listener. Either listener may be absent.
    mView.setOnClickListener(v -> {
      if (onGiftFloatClickListener != null) {
        onGiftFloatClickListener.onGiftFloatClicked(
          liveWishGiftWorld.getContentStyle().getPopoUrl());
      }
      if (onUserClickTypeListener != null) {
        onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
      }

    });
    // run is shared, so this stops any scroll loop still left from an earlier scrolling banner.
    run = false;
    // Scroll step in pixels per 40 ms tick. Only the scrolling banners read it, but every start
    // method resets it.
    speed = DensityUtil.dp2px(1.5f);
    // The layout params are applied before addView, and doAnimator then sets the text and starts
    // the slide-in.
    setLayoutParams(layoutParams);
    addView(mView);
    doAnimator(myTextView, liveWishGiftWorld.getContentStyle().getText());
  }

  /**
   * 主播提升等级
   */
  private void startAnchorLevelUpgradeAnimation(PayloadWrapper payloadWrapper) {
    // Picks one of six layouts by anchor level band: below 3, 3 to 4, 5 to 7, 8 to 10, 11 to 15,
    // and 16 or more. Example: level 9 fails the tests against 3, 5 and 8, passes the one against
    // 11, and takes the fourth layout.
    final LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();

    ExpandJsonInfo expandJsonInfo = liveWishGiftWorld.getExpandJsonInfo();
    if (expandJsonInfo != null) {
      if (expandJsonInfo.getAnchorLevel() < 3) {
        // 0-2级
        mView = View.inflate(getContext(), R.layout.view_room_gift_float_14, null);
      } else if (expandJsonInfo.getAnchorLevel() < 5) {
        // 3-4级
        mView = View.inflate(getContext(), R.layout.view_room_gift_float_9, null);
      } else if (expandJsonInfo.getAnchorLevel() < 8) {
        // 5-7级
        mView = View.inflate(getContext(), R.layout.view_room_gift_float_10, null);
      } else if (expandJsonInfo.getAnchorLevel() < 11) {
        // 8-10级
        mView = View.inflate(getContext(), R.layout.view_room_gift_float_11, null);
      } else if (expandJsonInfo.getAnchorLevel() < 16) {
        // 11-15级
        mView = View.inflate(getContext(), R.layout.view_room_gift_float_12, null);
      } else {
        // 16级及以上
        mView = View.inflate(getContext(), R.layout.view_room_gift_float_13, null);
      }
    } else {
      // Without expand info the layout of the lowest band is used.
      mView = View.inflate(getContext(), R.layout.view_room_gift_float_14, null);
    }
    // Only this child takes the click. It reports the payload's own popoUrl, not a content-style
    // URL.
    mView.findViewById(2131299260).setOnClickListener(v -> {
      if (onGiftFloatClickListener != null) {
        onGiftFloatClickListener.onGiftFloatClicked(liveWishGiftWorld.getPopoUrl());
      }
      if (onUserClickTypeListener != null) {
        onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
      }
    });

    MyTextView tv_content = mView.findViewById(R.id.tv_msg);
    run = false;
    speed = DensityUtil.dp2px(1.5f);
    addView(mView);
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    // Each banner kind fixes its own height through dp2px2: this one 55, others 32, 34, 47 or 62.
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = DensityUtil.dp2px2(55);
    setLayoutParams(layoutParams);
    doAnimator(tv_content, liveWishGiftWorld.getText());

  }

  /**
   * 全区世界广播
   */
  private void startAppActivityAnimation(PayloadWrapper payloadWrapper) {
    // Follows the same ConfigPNG style lookup as startActivityAnimation, but for an AppGiftWorld
    // payload. The main difference is that the icon always shows the content style's showImg,
    // sized from the imgShowConfig section.
    final AppGiftWorld giftWorld = (AppGiftWorld) payloadWrapper.getPayload();
    mView = View.inflate(getContext(), R.layout.view_room_gift_float, null);
    ImageView llyBg = mView.findViewById(R.id.lly_bg);
    ImageView ivIcon = mView.findViewById(R.id.iv_img);
    MyTextView myTextView = mView.findViewById(R.id.tv_msg);
    ImageView jumpBtn = mView.findViewById(R.id.jump_btn);
    ViewGroup.LayoutParams layoutParams = getLayoutParams();

    String value =
      KV.getAppInfoString("ConfigPNG", giftWorld.getContentStyle().getStyleKey());
    if (!value.equals("")) {
      String value2 =
        KV.getAppInfoString("ConfigPNG", giftWorld.getContentStyle().getStyleKey());
      JSONObject obj = null;
      try {
        obj = new JSONObject(value2);
        String bgJson = obj.getString("bgConfig");
        String btnJson = "";
        if (obj.has("jumpBtnConfig")) {
          btnJson = obj.getString("jumpBtnConfig");
        }
        String imgJson = "";
        if (obj.has("imgShowConfig")) {
          imgJson = obj.getString("imgShowConfig");
        }
        ImgConfig imgBg = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(bgJson);
        ImgConfig imgJumpBtn = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(btnJson);
        ImgConfig imgShow = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgJson);

        String bgFile = PngDownLoader.getPNGFilePath(imgBg.getBgUrl());

        if (imgBg.getWidth() == 0 || imgBg.getHigh() == 0) {
          imgBg.setWidth(defaultWidth);
          imgBg.setHigh(defaultHeight);
        }

        if (!bgFile.isEmpty()) {
          FrameLayout.LayoutParams bgLayoutParams;
          if (new File(bgFile).exists()) {
            GlideLoader.loadNoAnimation(getContext(), bgFile, llyBg);
          } else {
            GlideLoader.loadNoAnimation(getContext(), imgBg.getBgUrl(), llyBg);
          }
          bgLayoutParams =
            new FrameLayout.LayoutParams(DensityUtil.dp2px(imgBg.getWidth()), DensityUtil.dp2px(imgBg.getHigh()));
          bgLayoutParams.gravity = Gravity.CENTER;
          layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
          layoutParams.height = DensityUtil.dp2px(imgBg.getHigh());
          mView.setLayoutParams(bgLayoutParams);
        } else {
          Glide.with(llyBg).load(imgBg.getBgUrl()).into(llyBg);
        }
        // 跳转按钮是否显示取决于imgShowConfig
        if (imgJson.equals("")) {
          jumpBtn.setVisibility(View.GONE);
        } else {
          jumpBtn.setVisibility(View.VISIBLE);
          String btnFile = PngDownLoader.getPNGFilePath(imgJumpBtn.getBgUrl());
          if (!btnFile.isEmpty()) {
            if (new File(btnFile).exists()) {
              GlideLoader.loadNoAnimation(getContext(), btnFile, jumpBtn);
            } else {
              GlideLoader.loadNoAnimation(getContext(), imgJumpBtn.getBgUrl(), jumpBtn);
            }
            ViewGroup.LayoutParams mLayoutParams = jumpBtn.getLayoutParams();
            mLayoutParams.height = DensityUtil.dp2px(imgJumpBtn.getHigh());
            mLayoutParams.width = DensityUtil.dp2px(imgJumpBtn.getWidth());
            jumpBtn.setLayoutParams(mLayoutParams);
          } else {
            Glide.with(jumpBtn).load(imgJumpBtn.getBgUrl()).into(jumpBtn);
          }
        }

        // Unlike the wish-gift path, no configured icon image is loaded here; only the size is
        // taken from imgShowConfig.
        ViewGroup.LayoutParams mLayoutParams = ivIcon.getLayoutParams();
        mLayoutParams.height = DensityUtil.dp2px(imgShow.getHigh());
        mLayoutParams.width = DensityUtil.dp2px(imgShow.getWidth());
        GlideLoader.loadNoAnimation(getContext(),
          giftWorld.getContentStyle().getShowImg(), ivIcon);

      } catch (JSONException e) {
        e.printStackTrace();
      }

    }

    mView.setOnClickListener(v -> {
      if (onGiftFloatClickListener != null) {
        onGiftFloatClickListener.onGiftFloatClicked(giftWorld.getContentStyle().getPopoUrl());
      }
      if (onUserClickTypeListener != null) {
        onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
      }
    });
    run = false;
    speed = DensityUtil.dp2px(1.5f);
    setLayoutParams(layoutParams);
    addView(mView);
    doAnimator(myTextView, giftWorld.getContentStyle().getText());
  }

  /**
   * 购买贵族
   */
  private void startBuyNobleAnimation(PayloadWrapper payloadWrapper) {
    // When the message carries a content style, a LiveWishGiftWorld is built with that style and
    // the pop URL, and the generic styled banner is shown instead. The wrapper is changed in
    // place, so anything holding it afterwards sees the new payload type.
    final VipBuySuccess vipBuySuccess = (VipBuySuccess) payloadWrapper.getPayload();
    if (vipBuySuccess.getContentStyle() != null) {
      LiveWishGiftWorld liveWishGiftWorld = new LiveWishGiftWorld();
      liveWishGiftWorld.setContentStyle(vipBuySuccess.getContentStyle());
      liveWishGiftWorld.setPopoUrl(vipBuySuccess.getPopUrl());
      // Replacing the payload is needed because startActivityAnimation casts the payload to
      // LiveWishGiftWorld.
      payloadWrapper.setPayload(liveWishGiftWorld);
      startActivityAnimation(payloadWrapper);
      return;
    }
    mView = View.inflate(getContext(), R.layout.view_room_gift_float_2, null);
    AppCompatImageView myNobleOut = mView.findViewById(R.id.my_noble_out);
    // The VIP level drives the wing image, the name colour and the message background. A wing id
    // of 0 means no wing for that level, so the image is hidden.
    String vipLevel = vipBuySuccess.getVipLevel();
    int vipWingResId = VipResourceUtils.getVipWingResId(vipLevel);
    if (vipWingResId != 0) {
      myNobleOut.setImageResource(vipWingResId);
      myNobleOut.setVisibility(View.VISIBLE);
    } else {
      myNobleOut.setVisibility(View.GONE);
    }

    AppCompatTextView vipNickName = mView.findViewById(R.id.vip_nick_name);
    vipNickName.setTextColor(VipResourceUtils.getVipColorRes(vipLevel));

    // Only the gift listener is told. This banner does not report its payload type.
    mView.findViewById(2131299206).setOnClickListener(v -> {
      if (onGiftFloatClickListener != null) {
        onGiftFloatClickListener.onGiftFloatClicked(vipBuySuccess.getPopUrl());
      }
    });

    LinearLayout llyMsg = mView.findViewById(R.id.content_ll);
    llyMsg.setBackground(
      ContextCompat.getDrawable(getContext(), VipResourceUtils.getVipFloatBgDrawable(vipLevel)));

    MyTextView tv_content = mView.findViewById(R.id.tv_msg);
    run = false;
    speed = DensityUtil.dp2px(1.5f);
    addView(mView);
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = DensityUtil.dp2px2(32);
    setLayoutParams(layoutParams);
    // doAnimator renders the HTML text and sets the dwell time from its visible length.
    doAnimator(tv_content, vipBuySuccess.getText());
  }

  /**
   * 相亲成功
   */
  private void startDatingSuccessAnimation(PayloadWrapper payloadWrapper) {
    // Plain text banner whose time on screen grows with text length through doAnimator.
    final LiveWishGiftWorld wishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
    mView = View.inflate(getContext(), R.layout.view_room_gift_float_15, null);
    LinearLayout linearLayout = mView.findViewById(R.id.linear_layout);
    ImageView ivImg = mView.findViewById(R.id.iv_img);
    // The click reports the popoUrl to the gift listener and the payload type to the user
    // listener.
    mView.findViewById(2131299260).setOnClickListener(v -> {
      if (onGiftFloatClickListener != null) {
        onGiftFloatClickListener.onGiftFloatClicked(wishGiftWorld.getPopoUrl());
      }
      if (onUserClickTypeListener != null) {
        onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
      }
    });

    MyTextView tvTips = mView.findViewById(R.id.tv_msg);
    run = false;
    speed = DensityUtil.dp2px(1.5f);
    addView(mView);
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = DensityUtil.dp2px2(62);
    setLayoutParams(layoutParams);
    doAnimator(tvTips, wishGiftWorld.getText());

  }

  /**
   * 全区世界广播
   */
  private void startDragonUPAnimation(PayloadWrapper payloadWrapper) {
    // The payload must carry expand info, because its icon URL is loaded into the image before the
    // banner slides in.
    final LiveWishGiftWorld wishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
    mView = View.inflate(getContext(), R.layout.view_room_gift_float_18, null);
    LinearLayout linearLayout = mView.findViewById(R.id.linear_layout);
    ImageView ivImg = mView.findViewById(R.id.iv_img);
    GlideLoader.loadLiveImage(getContext(), wishGiftWorld.getExpandJsonInfo().getIconUrl(), ivImg);
    mView.findViewById(2131299260).setOnClickListener(v -> {
      if (onGiftFloatClickListener != null) {
        onGiftFloatClickListener.onGiftFloatClicked(wishGiftWorld.getPopoUrl());
      }
      if (onUserClickTypeListener != null) {
        onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
      }
    });

    MyTextView tvTips = mView.findViewById(R.id.tv_msg);
    run = false;
    speed = DensityUtil.dp2px(1.5f);
    addView(mView);
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = DensityUtil.dp2px2(34);
    setLayoutParams(layoutParams);
    doAnimator(tvTips, wishGiftWorld.getText());
  }

  /**
   * 全区世界广播
   */
  private void startDragonUPSuperAnimation(PayloadWrapper payloadWrapper) {
    // Same flow as startDragonUPAnimation with a different layout and a 47-unit height.
    final LiveWishGiftWorld wishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
    mView = View.inflate(getContext(), R.layout.view_room_gift_float_17, null);
    LinearLayout linearLayout = mView.findViewById(R.id.linear_layout);
    ImageView ivImg = mView.findViewById(R.id.iv_img);
    GlideLoader.loadLiveImage(getContext(), wishGiftWorld.getExpandJsonInfo().getIconUrl(), ivImg);
    mView.findViewById(2131299260).setOnClickListener(v -> {
      if (onGiftFloatClickListener != null) {
        onGiftFloatClickListener.onGiftFloatClicked(wishGiftWorld.getPopoUrl());
      }
      if (onUserClickTypeListener != null) {
        onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
      }
    });

    MyTextView tvTips = mView.findViewById(R.id.tv_msg);
    run = false;
    speed = DensityUtil.dp2px(1.5f);
    addView(mView);
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = DensityUtil.dp2px2(47);
    setLayoutParams(layoutParams);
    doAnimator(tvTips, wishGiftWorld.getText());
  }

  /**
   * 世界广播
   */
  private void startFloatAnimation(PayloadWrapper payloadWrapper) {
    // Inflates a generic banner, then picks the icon and background by payload type. Types not
    // listed fall back to the LIVE_GIFT_500B pair. When the wrapper has no type, the view is
    // inflated but never added or animated.
    mView = View.inflate(getContext(), R.layout.view_room_gift_float_6, null);
    PayloadType payloadType = payloadWrapper.getPayloadType();
    if (payloadType != null) {
      // All listed types are expected to carry a LiveWishGiftWorld, whose text is shown.
      final LiveWishGiftWorld wishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
      ImageView ivIcon = mView.findViewById(R.id.ivIcon);
      ImageView ivBg = mView.findViewById(R.id.iv_bg_2);
      MyTextView tvTips;
      switch (payloadType) {
        case LIVE_GIFT_500B:
          ivIcon.setImageResource(R.mipmap.ic_room_gift_float_icon);
          ivBg.setImageResource(R.mipmap.ic_room_gift_float_bg);
          tvTips = mView.findViewById(R.id.tv_tips);
          break;
        case LIVE_WINNING_SLIDE:
        case ROOM_WINNING_SLIDE:
          ivIcon.setImageResource(R.mipmap.ic_room_gift_float_icon_4);
          ivBg.setImageResource(R.mipmap.ic_room_gift_float_bg_4);
          tvTips = mView.findViewById(R.id.tv_tips);
          break;
        case LIVE_LUCK_GIFT_SLIDE:
          ivIcon.setImageResource(R.mipmap.ic_room_gift_float_icon_5);
          ivBg.setImageResource(R.mipmap.ic_room_gift_float_bg_5);
          tvTips = mView.findViewById(R.id.tv_tips);
          break;
        case LIVE_LUCK_STAR_SLIDE:
          ivIcon.setImageResource(R.mipmap.ic_room_gift_float_icon_6);
          ivBg.setImageResource(R.mipmap.ic_room_gift_float_bg_6);
          tvTips = mView.findViewById(R.id.tv_tips);
          break;
        case LIVE_GUARD_BUY_SLIDE:
          ivIcon.setImageResource(R.mipmap.ic_room_gift_float_icon_2);
          ivBg.setImageResource(R.mipmap.ic_room_gift_float_bg_2);
          tvTips = mView.findViewById(R.id.tv_tips);
          break;
        case LIVE_FANS_GROUP_SLIDE:
          ivIcon.setImageResource(R.mipmap.ic_room_gift_float_icon_7);
          ivBg.setImageResource(R.mipmap.ic_room_gift_float_bg_7);
          tvTips = mView.findViewById(R.id.tv_tips);
          break;
        case WISH_POOL_GIFT_SLIDE:
        case ROOM_WISH_POOL_GIFT_SLIDE:
          ivIcon.setImageResource(R.mipmap.ic_room_gift_float_icon_3);
          ivBg.setImageResource(R.mipmap.ic_room_gift_float_bg_3);
          tvTips = mView.findViewById(R.id.tv_tips);
          break;
        default:
          ivIcon.setImageResource(R.mipmap.ic_room_gift_float_icon);
          ivBg.setImageResource(R.mipmap.ic_room_gift_float_bg);
          tvTips = mView.findViewById(R.id.tv_tips);

      }
      ViewGroup.LayoutParams layoutParams = getLayoutParams();
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.height = DensityUtil.dp2px2(34);
      setLayoutParams(layoutParams);
      addView(mView);
      doAnimator(tvTips, wishGiftWorld.getText());

    }
  }

  /**
   * VIP飘屏
   */
  private void startVIPAnimation(PayloadWrapper payloadWrapper) {
    // Builds a horizontally scrolling text banner. content_tv is reset to margin 0 with
    // WRAP_CONTENT width so it can grow past its slot, and doAnimator(false) later measures that
    // width and scrolls it.
    final LiveSlide liveSlide = (LiveSlide) payloadWrapper.getPayload();
    mView = View.inflate(getContext(), R.layout.view_room_gift_float_8, null);
    // Blocks touch on the inner view so user gestures cannot move the text that the margin loop
    // controls.
    setScroll(mView);
    AppCompatImageView fbiv_head_ico = mView.findViewById(R.id.iv_icon);
    ImageLoader.load(FloatingApplication.getInstance(), liveSlide.getHead(), fbiv_head_ico);
    mView.findViewById(2131297412).setOnClickListener(
      v -> {
        if (onGiftFloatClickListener != null) {
          onGiftFloatClickListener.onGiftFloatClicked(liveSlide.getPopoUrl());
        }
      }
    );

    content_tv = mView.findViewById(R.id.content_tv);
    // Slot width for the overflow test: the ScreenUtils.b() value less 148 dp.
    textViewWidth =
      ScreenUtils.getScreenWidth() - DensityUtil.dp2px(148);
    floatLayoutParams = new FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
    // All scroll state is zeroed because these fields still hold the previous scrolling banner's
    // values.
    scrollMargin = 0;
    overflowLength = 0;
    textLength = 0;
    floatLayoutParams.setMargins(0, 0, 0, 0);
    floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
    content_tv.setGravity(Gravity.CENTER_VERTICAL);
    content_tv.setLayoutParams(floatLayoutParams);
    StringBuffer buffer = new StringBuffer();
    buffer.append(liveSlide.getText());

    // The text is parsed as HTML, so font colour tags in the message are rendered.
    content_tv.setText(Html.fromHtml(buffer.toString()));
    run = false;
    speed = DensityUtil.dp2px(1.5f);
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = DensityUtil.dp2px2(34);
    setLayoutParams(layoutParams);
    addView(mView);
    // false selects the measure-then-scroll path rather than a fixed 3 s stay.
    doAnimator(false);
  }

  /**
   * 许愿池开始
   */
  private void startWishPoolStartAnimation(PayloadWrapper payloadWrapper) {
    // Fallback banner for app slide messages that are neither dating success nor anchor upgrade
    // and carry no content style.
    final LiveWishGiftWorld wishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
    mView = View.inflate(getContext(), R.layout.view_room_gift_float_24, null);
    LinearLayout linearLayout = mView.findViewById(R.id.linear_layout);
    mView.findViewById(2131299260).setOnClickListener(v -> {
      if (onGiftFloatClickListener != null) {
        onGiftFloatClickListener.onGiftFloatClicked(wishGiftWorld.getPopoUrl());
      }
      if (onUserClickTypeListener != null) {
        onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
      }
    });

    MyTextView tvTips = mView.findViewById(R.id.tv_msg);
    run = false;
    speed = DensityUtil.dp2px(1.5f);
    addView(mView);
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = DensityUtil.dp2px2(34);
    setLayoutParams(layoutParams);
    doAnimator(tvTips, wishGiftWorld.getText());

  }

  /**
   * Entry point for each incoming message. While a banner is on screen, the wrapper is filed into
   * a bucket by type and the merged queue is rebuilt; the hide callbacks call back in here once
   * the screen is free. payloadWrapper must not be null, because its type is read before any
   * check.
   */
  public void addItem(PayloadWrapper payloadWrapper) {
    if (getChildCount() > 0) {
      // Buckets by type: One takes LIVE_SLIDE, ROOM_SLIDE and ROOM_BUY_NOBLE_SLIDE; Two the
      // gift-world types; Three guard purchases; Four fans groups; Five luck and app activity
      // items; Six announcements; Seven and Eight the 500B items. Eight also takes every other
      // type.
      if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
        addListItem(payloadWrapperListFive, payloadWrapper);
      } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_GIFT_WORLD ||
        payloadWrapper.getPayloadType() == PayloadType.APP_GIFT_WORLD) {

        addListItem(payloadWrapperListTwo, payloadWrapper);
      } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE) {
        addListItem(payloadWrapperListFive, payloadWrapper);
      } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
        addListItem(payloadWrapperListThree, payloadWrapper);
      } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
        addListItem(payloadWrapperListFour, payloadWrapper);
      } else if (payloadWrapper.getPayloadType() == PayloadType.APP_ACTIVITY_SLIDE
        || payloadWrapper.getPayloadType() == PayloadType.APP_BUSINESS_SLIDE
        || payloadWrapper.getPayloadType() == PayloadType.APP_REDPACK_SLIDE) {
        addListItem(payloadWrapperListFive, payloadWrapper);
      } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_500B) {
        // Style 1 500B gifts rank above other 500B gifts, which share the last bucket with
        // unlisted types.
        if (payloadWrapper.getStyle() == 1) {
          addListItem(payloadWrapperListSeven, payloadWrapper);
        } else {
          addListItem(payloadWrapperListEight, payloadWrapper);
        }
      } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_SLIDE) {
        addListItem(payloadWrapperListOne, payloadWrapper);
      } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_SLIDE) {
        addListItem(payloadWrapperListOne, payloadWrapper);
      } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {
        addListItem(payloadWrapperListSix, payloadWrapper);
      } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_BULLETIN) {
        addListItem(payloadWrapperListFive, payloadWrapper);
      } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_BUY_NOBLE_SLIDE) {
        addListItem(payloadWrapperListOne, payloadWrapper);
      } else {
        addListItem(payloadWrapperListEight, payloadWrapper);
      }

      // The rebuild runs on every enqueue, so the merged order always reflects the current bucket
      // contents.
      setPayloadWrapperList();
      return;
    }

    // The screen is free, so the wrapper goes straight to the matching display method with no
    // queueing.
    if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_500B) {
      startFloatAnimation500New(payloadWrapper);
      return;
    }

    if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
      startSuperDrawAnimationGift(payloadWrapper);
      return;
    }

    if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE) {
      startSuperLuckyStarAnimation(payloadWrapper);
      return;
    }
    if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
      startGuardAnimation(payloadWrapper);
      return;
    }
    if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
      startTrueLoveGroupAnimation(payloadWrapper);
      return;
    }
    if (payloadWrapper.getPayloadType() == PayloadType.APP_ACTIVITY_SLIDE
      || payloadWrapper.getPayloadType() == PayloadType.APP_BUSINESS_SLIDE
      || payloadWrapper.getPayloadType() == PayloadType.APP_REDPACK_SLIDE) {

      // All three app slide types carry a LiveWishGiftWorld. Its activity type picks dating
      // success or anchor upgrade first, then a content style selects the styled banner, and
      // anything else gets the wish-pool layout.
      LiveWishGiftWorld wishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
      //相亲成功
      if (ActivityType.DATING_SUCCESS.name().equals(wishGiftWorld.getActivityType())) {
        startDatingSuccessAnimation(payloadWrapper);
        return;
      }
      //主播升级提醒
      if (ActivityType.ANCHOR_UPGRADE.name().equals(wishGiftWorld.getActivityType())) {
        startAnchorLevelUpgradeAnimation(payloadWrapper);
        return;
      }
      if (wishGiftWorld.getContentStyle() != null) {
        startActivityAnimation(payloadWrapper);
        return;
      }
      //许愿池开始
      startWishPoolStartAnimation(payloadWrapper);
      return;
    }
    if (payloadWrapper.getPayloadType() == PayloadType.ROOM_GIFT_WORLD) {
      startFloatAnimationGiftRoom(payloadWrapper);
      return;
    }
    if (payloadWrapper.getPayloadType() == PayloadType.APP_GIFT_WORLD) {
      startAppActivityAnimation(payloadWrapper);
      return;
    }
    if (payloadWrapper.getPayloadType() == PayloadType.LIVE_SLIDE) {
      startVIPAnimation(payloadWrapper);
      return;
    }
    if (payloadWrapper.getPayloadType() == PayloadType.ROOM_SLIDE) {
      startVIPAnimation(payloadWrapper);
      return;
    }
    if (payloadWrapper.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {
      startFloatTextAnimation(payloadWrapper);
      return;
    }
    if (payloadWrapper.getPayloadType() == PayloadType.ROOM_GIFT_LIGHT_UP) {
      startGiftLightUp(payloadWrapper);
      return;
    }
    if (payloadWrapper.getPayloadType() == PayloadType.ROOM_BUY_NOBLE_SLIDE) {
      startBuyNobleAnimation(payloadWrapper);
      return;
    }
    // Any type not matched above is shown as a multiplier banner, so its payload must be a
    // LiveGiftWorld with a user.
    startFloatAnimation500New(payloadWrapper);
  }

  /**
   * Full teardown, overriding View.clearAnimation. The queues are emptied and pending handler
   * messages and posted runnables are dropped first, so no delayed hide can start another item.
   */
  @Override
  public void clearAnimation() {
    payloadWrapperList.clear();
    payloadWrapperListOne.clear();
    payloadWrapperListTwo.clear();
    payloadWrapperListThree.clear();
    payloadWrapperListFour.clear();
    payloadWrapperListFive.clear();
    payloadWrapperListSix.clear();
    payloadWrapperListSeven.clear();
    payloadWrapperListEight.clear();

    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
    }
    // The handler itself is kept, because the scroll thread and every display path post to it.
    onGiftFloatClickListener = null;
    onUserClickTypeListener = null;
    if (luckBoxAnimator != null) {
      // Listeners are removed before cancel, because cancel also reports the end. Otherwise the
      // end callback would schedule a hide or advance the queue during teardown.
      luckBoxAnimator.removeAllListeners();
      if (luckBoxAnimator.isRunning()) {
        luckBoxAnimator.cancel();
      }
    }
    luckBoxAnimator = null;
    if (svgaScaleXAnimator != null) {
      svgaScaleXAnimator.removeAllListeners();
      if (svgaScaleXAnimator.isRunning()) {
        svgaScaleXAnimator.cancel();
      }
    }
    svgaScaleXAnimator = null;
    if (svgaScaleYAnimator != null) {
      svgaScaleYAnimator.removeAllListeners();
      if (svgaScaleYAnimator.isRunning()) {
        svgaScaleYAnimator.cancel();
      }
    }
    svgaScaleYAnimator = null;
    if (svgaAnimatorSet != null) {
      svgaAnimatorSet.removeAllListeners();
      if (svgaAnimatorSet.isRunning()) {
        svgaAnimatorSet.cancel();
      }
    }
    svgaAnimatorSet = null;
    if (trueLoveGroupAnimator != null) {
      trueLoveGroupAnimator.removeAllListeners();
      if (trueLoveGroupAnimator.isRunning()) {
        trueLoveGroupAnimator.cancel();
      }
    }
    trueLoveGroupAnimator = null;
    if (closeSvgaScaleXAnimator != null) {
      closeSvgaScaleXAnimator.removeAllListeners();
      if (closeSvgaScaleXAnimator.isRunning()) {
        closeSvgaScaleXAnimator.cancel();
      }
    }
    closeSvgaScaleXAnimator = null;
    if (closeSvgaScaleYAnimator != null) {
      closeSvgaScaleYAnimator.removeAllListeners();
      if (closeSvgaScaleYAnimator.isRunning()) {
        closeSvgaScaleYAnimator.cancel();
      }
    }
    closeSvgaScaleYAnimator = null;
    if (closeSvgaAnimatorSet != null) {
      closeSvgaAnimatorSet.removeAllListeners();
      if (closeSvgaAnimatorSet.isRunning()) {
        closeSvgaAnimatorSet.cancel();
      }
    }
    closeSvgaAnimatorSet = null;
    if (doAnimatorTranslationX != null) {
      doAnimatorTranslationX.removeAllListeners();
      if (doAnimatorTranslationX.isRunning()) {
        doAnimatorTranslationX.cancel();
      }
    }
    doAnimatorTranslationX = null;
    if (doAnimatorTextTranslationX != null) {
      doAnimatorTextTranslationX.removeAllListeners();
      if (doAnimatorTextTranslationX.isRunning()) {
        doAnimatorTextTranslationX.cancel();
      }
    }
    doAnimatorTextTranslationX = null;
    if (hideViewAnimator != null) {
      hideViewAnimator.removeAllListeners();
      if (hideViewAnimator.isRunning()) {
        hideViewAnimator.cancel();
      }
    }
    hideViewAnimator = null;
    if (hideAnimator != null) {
      hideAnimator.removeAllListeners();
      if (hideAnimator.isRunning()) {
        hideAnimator.cancel();
      }
    }
    hideAnimator = null;
    // Lets a running scroll thread leave its loop at the next check.
    run = false;
  }

  /**
   * Shrinks the view in both axes through 1, 0.1, 0.2 and 0 over 400 ms, with the keyframes
   * sharing the time evenly. After 100 ms, message 1 then removes mView and advances the queue.
   */
  public void closeSvgaComputeAnim(View view) {
    closeSvgaScaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.1f, 0.2f, 0f);
    closeSvgaScaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.1f, 0.2f, 0f);
    closeSvgaAnimatorSet = new AnimatorSet();
    closeSvgaAnimatorSet.playTogether(closeSvgaScaleXAnimator, closeSvgaScaleYAnimator);
    closeSvgaAnimatorSet.setDuration(400);
    closeSvgaAnimatorSet.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        mHandler.sendEmptyMessageDelayed(1, 100);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    closeSvgaAnimatorSet.start();
  }

  /**
   * Drops every queued item but leaves the current banner and its timers alone. That banner still
   * hides normally and then finds the queue empty.
   */
  public void reset() {
    payloadWrapperList.clear();
    payloadWrapperListOne.clear();
    payloadWrapperListTwo.clear();
    payloadWrapperListThree.clear();
    payloadWrapperListFour.clear();
    payloadWrapperListFive.clear();
    payloadWrapperListSix.clear();
    payloadWrapperListSeven.clear();
    payloadWrapperListEight.clear();
  }

  public void setOnGiftFloatClickListener(
    OnGiftFloatClickListener onGiftFloatClickListener) {
    this.onGiftFloatClickListener = onGiftFloatClickListener;
  }

  public void setOnUserClickTypeListener(
    OnUserClickTypeListener onUserClickTypeListener) {
    this.onUserClickTypeListener = onUserClickTypeListener;
  }

  /**
   * Collapses mView's width from (screen width - 30 dp) to 0 over 400 ms at a fixed 170 dp height,
   * then hides it through message 1. Example: a 1080 px screen with 30 dp = 90 px goes from 990 px
   * to 0.
   */
  public void startCloseFloatComputeAnim() {
    ValueAnimator floatWidthAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
    floatWidthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float valueAnim = ((float) animation.getAnimatedValue());
        // The cast holds because mView was added to this FrameLayout, which gives its children
        // FrameLayout params.
        FrameLayout.LayoutParams layoutParams
          = (FrameLayout.LayoutParams) mView.getLayoutParams();
        layoutParams.width = (int) (valueAnim * (DensityUtil.getScreenWidth() - DensityUtil.dp2px(30)));
        layoutParams.height = DensityUtil.dp2px(170);
        mView.setLayoutParams(layoutParams);
      }
    });
    floatWidthAnimator.addListener(new ValueAnimator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        mHandler.sendEmptyMessageDelayed(1, 100);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    floatWidthAnimator.setDuration(400);
    floatWidthAnimator.start();
  }

  public void startFloatAnimation500(PayloadWrapper payloadWrapper) {
  }

  /**
   * 中奖倍数飘屏
   */
  public void startFloatAnimation500New(PayloadWrapper payloadWrapper) {
    // Builds the text: user name, the gift name, then the prize with its multiple, in two yellow
    // tones. For example, multiple 50 ends the text with 中50倍大奖. The user must be non-null. The
    // banner then slides in over 1300 ms and stays 4.5 s.
    final LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
    mView = View.inflate(getContext(), R.layout.view_room_gift_float_5, null);
    LinearLayout linearLayout = mView.findViewById(R.id.linear_layout);
    MyTextView tvMsg = mView.findViewById(R.id.tv_msg);
    // Only the gift listener is told, with the payload's popoUrl.
    mView.findViewById(R.id.rlyGuard).setOnClickListener(v -> {
      if (onGiftFloatClickListener != null) {
        onGiftFloatClickListener.onGiftFloatClicked(liveGiftWorld.getPopoUrl());
      }
    });

    StringBuffer buffer = new StringBuffer();
    buffer.append("<font color='#fff000'>");
    buffer.append(liveGiftWorld.getUser().getName());
    buffer.append("</font>");
    buffer.append("&nbsp;");
    buffer.append("送");
    buffer.append(liveGiftWorld.getGiftName());
    buffer.append("&nbsp;");
    buffer.append("<font color='#f8e71c'>");
    buffer.append("中");
    buffer.append(liveGiftWorld.getMultiple());
    buffer.append("倍大奖");
    buffer.append("</font>");

    tvMsg.setText(Html.fromHtml(buffer.toString()));
    run = false;
    speed = DensityUtil.dp2px(1.5f);

    addView(mView);
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = DensityUtil.dp2px2(34);
    setLayoutParams(layoutParams);
    startTrueLoveGroupComputeAnim(mView, linearLayout);

  }

  /**
   * 来自房间的广播
   */
  public void startFloatAnimationGiftRoom(PayloadWrapper payloadWrapper) {
    final RoomGift roomGift = (RoomGift) payloadWrapper.getPayload();
    // Nothing is added when this returns early, so items already queued wait until another addItem
    // call arrives.
    if (roomGift ==null || roomGift.getUser()==null || roomGift.getGift()==null) {
      return;
    }
    mView = View.inflate(getContext(), R.layout.view_room_gift_float_4, null);
    setScroll(mView);

    AppCompatImageView mIvIcon = mView.findViewById(R.id.iv_icon);
    // The gift must be non-null from here on, since its icon, count and name are all read.
    ImageLoader.load(FloatingApplication.getInstance(), roomGift.getGift().getIconUrl(), mIvIcon);

    mView.findViewById(2131297412).setOnClickListener(
      v -> {
        if (onGiftFloatClickListener != null) {
          onGiftFloatClickListener.onGiftFloatClicked(
            roomGift.getPopoUrl());
        }
      }
    );

    content_tv = mView.findViewById(R.id.content_tv);
    textViewWidth =
      ScreenUtils.getScreenWidth() - DensityUtil.dp2px(148);
    floatLayoutParams = new FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
    scrollMargin = 0;
    overflowLength = 0;
    textLength = 0;
    floatLayoutParams.setMargins(0, 0, 0, 0);
    floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
    content_tv.setGravity(Gravity.CENTER_VERTICAL);
    content_tv.setLayoutParams(floatLayoutParams);
    StringBuffer buffer = new StringBuffer();
    // With a source gift, the text says the user opened this gift from that source for the
    // recipient. Otherwise it is a direct gift with count and diamond amount; for example, count 3
    // and amount 300 end the text with x 3 (300钻石).
    if (roomGift.getSourceGift() != null) {
      buffer.append("<font color='#fff000'>");
      buffer.append(roomGift.getUser().getName());
      buffer.append("</font>");
      buffer.append("&nbsp;在");
      buffer.append(roomGift.getSourceGift().getName());
      buffer.append("中为&nbsp;");
      buffer.append("<font color='#fff000'>");

      // isAll values 1, 2 and 3 select the all-mic, red-side and blue-side labels. Any other value
      // names only the first listed recipient, because the loop breaks after one name. With no
      // recipients, the highlighted part is empty.
      if (roomGift.getIsAll() == 1) {
        buffer.append("全麦");
      } else if (roomGift.getIsAll() == 2) {
        buffer.append("红方全麦");
      } else if (roomGift.getIsAll() == 3) {
        buffer.append("蓝方全麦");
      } else if (roomGift.getToUsers() != null && roomGift.getToUsers().size() > 0) {
        for (RoomGift.User name : roomGift.getToUsers()) {
          buffer.append(name.getName());
          break;
        }
      }
      buffer.append("&nbsp;</font>");
      buffer.append("开出了&nbsp;");
      buffer.append("<font color='#fff000'>");
      buffer.append(roomGift.getGift().getCount());
      buffer.append("个");
      buffer.append(roomGift.getGift().getName());
      buffer.append("</font>");
    } else {
      buffer.append("<font color='#f8e71c'>");
      buffer.append(roomGift.getUser().getName());
      buffer.append("&nbsp;</font>送给&nbsp;");
      buffer.append("<font color='#f8e71c'>");
      if (roomGift.getIsAll() == 1) {
        buffer.append("全麦");
      } else if (roomGift.getIsAll() == 2) {
        buffer.append("红方全麦");
      } else if (roomGift.getIsAll() == 3) {
        buffer.append("蓝方全麦");
      } else if (roomGift.getToUsers() != null && roomGift.getToUsers().size() > 0) {
        for (RoomGift.User name : roomGift.getToUsers()) {
          buffer.append(name.getName());
          break;
        }
      }
      buffer.append("&nbsp;</font>");
      buffer.append(roomGift.getGift().getName());
      buffer.append("&nbsp;");
      buffer.append("x");
      buffer.append(roomGift.getGift().getCount());
      buffer.append("&nbsp;");
      buffer.append("(");
      buffer.append(roomGift.getGift().getAmount());
      buffer.append("钻石)");
    }
    // Html.fromHtml turns the font tags and &nbsp; entities into styled text before
    // doAnimator(false) measures its width.
    content_tv.setText(Html.fromHtml(buffer.toString()));
    run = false;
    speed = DensityUtil.dp2px(1.5f);
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = DensityUtil.dp2px2(34);
    setLayoutParams(layoutParams);
    addView(mView);
    doAnimator(false);
  }

  /**
   * Grows mView's width from 0 to (screen width - 30 dp) at 64 dp height over 400 ms. setAnimation
   * then runs on view for 5 s before it is cleared and startCloseFloatComputeAnim collapses the
   * banner. The height jumps to 170 dp when that collapse starts.
   */
  public void startFloatComputeAnim(View view) {
    ValueAnimator floatWidthAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    floatWidthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float valueAnim = ((float) animation.getAnimatedValue());
        FrameLayout.LayoutParams layoutParams
          = (FrameLayout.LayoutParams) mView.getLayoutParams();
        layoutParams.width = (int) (valueAnim * (DensityUtil.getScreenWidth() - DensityUtil.dp2px(30)));
        layoutParams.height = DensityUtil.dp2px(64);
        mView.setLayoutParams(layoutParams);
      }
    });
    floatWidthAnimator.addListener(new ValueAnimator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        setAnimation(view);
        // Posted as a runnable rather than a message, so clearAnimation's
        // removeCallbacksAndMessages(null) still drops it.
        mHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            view.clearAnimation();
            startCloseFloatComputeAnim();
          }
        }, 5000);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    floatWidthAnimator.setDuration(400);
    floatWidthAnimator.start();
  }

  /**
   * The height is WRAP_CONTENT so announcements of several lines are not cut off.
   */
  public void startFloatTextAnimation(PayloadWrapper payloadWrapper) {
    final LiveText liveText = (LiveText) payloadWrapper.getPayload();
    mView = View.inflate(getContext(), R.layout.view_room_gift_float_7, null);
    setScroll(mView);
    mView.setOnClickListener(null);
    MyTextView tvMsg = mView.findViewById(R.id.content_tv);
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    setLayoutParams(layoutParams);
    // Empty or null text is shown as blank, which gives a dwell time of 0.
    if (TextUtils.isEmpty(liveText.getText())) {
      tvMsg.setText("");
    } else {
      tvMsg.setText(Html.fromHtml(liveText.getText()));
    }
    run = false;
    speed = DensityUtil.dp2px(1.5f);
    addView(mView);
    // doAnimator gets the rendered plain text, so the dwell time counts visible characters rather
    // than markup.
    doAnimator(tvMsg, tvMsg.getText().toString());
  }

  /**
   * 点亮通知展示
   */
  public void startGiftLightUp(PayloadWrapper payloadWrapper) {
    // The payload must be a GiftLightUp. Its gift icon, text and popoUrl feed the banner.
    GiftLightUp liveGiftLightUp = (GiftLightUp) payloadWrapper.getPayload();
    mView = View.inflate(getContext(), R.layout.view_room_gift_float_3, null);
    AppCompatImageView mIvIcon = mView.findViewById(R.id.iv_icon);
    ImageLoader.load(FloatingApplication.getInstance(), liveGiftLightUp.getGiftIcon(), mIvIcon);
    mView.findViewById(2131299207).setOnClickListener(v -> {
      if (onGiftFloatClickListener != null) {
        onGiftFloatClickListener.onGiftFloatClicked(liveGiftLightUp.getPopoUrl());
      }
    });
    MyTextView tvLight = mView.findViewById(R.id.tv_msg);
    run = false;
    speed = DensityUtil.dp2px(1.5f);
    addView(mView);
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = DensityUtil.dp2px2(34);
    setLayoutParams(layoutParams);
    doAnimator(tvLight, liveGiftLightUp.getText());
  }

  /**
   * 守护
   */
  public void startGuardAnimation(PayloadWrapper payloadWrapper) {
    // guardCode 1000 selects one layout and every other code selects another. The rest of the flow
    // is shared.
    final LiveGuard liveGuard = (LiveGuard) payloadWrapper.getPayload();
    if (liveGuard.getGuardCode() == 1000) {
      mView = View.inflate(getContext(), R.layout.view_room_gift_float_16, null);
    } else {
      mView = View.inflate(getContext(), R.layout.view_room_gift_float_20, null);
    }
    LinearLayout linearLayout = mView.findViewById(R.id.linear_layout);
    // Both callbacks run only when the user listener is set. The gift listener is never told about
    // guard clicks.
    mView.findViewById(R.id.rlyGuard).setOnClickListener(v -> {
      if (onUserClickTypeListener != null) {
        onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
        onUserClickTypeListener.onUserClickPoPoUrl(liveGuard.getPopoUrl());
      }
    });
    MyTextView tvTips = mView.findViewById(R.id.tv_msg);
    run = false;
    speed = DensityUtil.dp2px(1.5f);
    addView(mView);
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = DensityUtil.dp2px2(34);
    setLayoutParams(layoutParams);
    doAnimator(tvTips, liveGuard.getText());
  }

  /**
   * Slides mView from screenWidth to 0 over 1300 ms, then hides it after 3.5 s.
   */
  public void startLuckBoxAnim(View view, final LinearLayout llyMsg) {
    luckBoxAnimator = ObjectAnimator.ofFloat(mView, View.TRANSLATION_X, screenWidth, 0f);
    // Focus is withheld during the slide and restored on arrival, so any focus-driven behaviour of
    // llyMsg starts only once the banner is at rest.
    llyMsg.setFocusable(false);
    llyMsg.setFocusableInTouchMode(false);
    luckBoxAnimator.setDuration(1300);
    luckBoxAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        llyMsg.setFocusable(true);
        llyMsg.setFocusableInTouchMode(true);
        mHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            hide();
          }
        }, 3500);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    luckBoxAnimator.start();
  }

  /**
   * LuckDraw
   */
  public void startLuckDrawAnimationGift(PayloadWrapper payloadWrapper) {
    final LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
    mView = View.inflate(getContext(), R.layout.view_room_gift_float_19, null);
    LinearLayout linearLayout = mView.findViewById(R.id.linear_layout);
    mView.findViewById(2131299245).setOnClickListener(v -> {
      // Luck-gift slides send the URL to the user listener and other types send it to the gift
      // listener. The no-argument onUserClickType then runs on every click when a user listener is
      // set.
      if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
        if (onUserClickTypeListener != null) {
          onUserClickTypeListener.onUserClickType(liveGiftWorld.getPopoUrl());
        }
      } else {
        if (onGiftFloatClickListener != null) {
          onGiftFloatClickListener.onGiftFloatClicked(liveGiftWorld.getPopoUrl());
        }
      }
      if (onUserClickTypeListener != null) {
        onUserClickTypeListener.onUserClickType();
      }
    });

    MyTextView tvMsg = mView.findViewById(R.id.tv_msg);
    tvMsg.setText(Html.fromHtml(liveGiftWorld.getmText() == null ? "" : liveGiftWorld.getmText()));
    run = false;
    speed = DensityUtil.dp2px(1.5f);
    addView(mView);
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = DensityUtil.dp2px2(34);
    setLayoutParams(layoutParams);
    startLuckBoxAnim(mView, linearLayout);

  }

  /**
   * LuckDraw svga
   */
  public void startSuperDrawAnimationGift(PayloadWrapper payloadWrapper) {
    final LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
    mView = View.inflate(getContext(), R.layout.view_room_gift_float_21, null);
    LinearLayout linearLayout = mView.findViewById(R.id.linear_layout);
    AppCompatImageView ivHead = mView.findViewById(R.id.iv_icon);
    // The payload user must be non-null; their avatar is loaded as a circle.
    ImageLoader.loadCircle(FloatingApplication.getInstance(),
      liveGiftWorld.getUser().getAvatar(), ivHead);

    mView.findViewById(2131299259).setOnClickListener(v -> {
      // Only LIVE_LUCK_GIFT_SLIDE clicks do anything here, which is the only type addItem routes
      // to this method.
      if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
        if (onUserClickTypeListener != null) {
          onUserClickTypeListener.onUserClickType(liveGiftWorld.getPopoUrl());
        }
      }
    });

    MarqueeTextView tvMsg = mView.findViewById(R.id.tv_msg);
    tvMsg.setText(Html.fromHtml(liveGiftWorld.getmText() == null ? "" : liveGiftWorld.getmText()));
    run = false;
    speed = DensityUtil.dp2px(1.5f);
    addView(mView);
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = DensityUtil.dp2px2(34);
    setLayoutParams(layoutParams);
    // Uses the pop-in scale animation instead of a slide. The MarqueeTextView scrolls under its
    // own timing rather than through the margin loop.
    startSvgaComputeAnim(mView, linearLayout, tvMsg);
  }

  /**
   * 幸运星
   */
  public void startSuperLuckyStarAnimation(PayloadWrapper payloadWrapper) {
    final LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
    mView = View.inflate(getContext(), R.layout.view_room_gift_float_22, null);
    AppCompatImageView mIvHead = mView.findViewById(R.id.iv_icon);
    LinearLayout linearLayout = mView.findViewById(R.id.linear_layout);
    // An empty icon URL hides the icon instead of loading nothing into it.
    if (TextUtils.isEmpty(liveGiftWorld.getIconUrl())) {
      mIvHead.setVisibility(GONE);
    } else {
      mIvHead.setVisibility(VISIBLE);
      ImageLoader.load(FloatingApplication.getInstance(), liveGiftWorld.getIconUrl(), mIvHead);
    }
    mView.findViewById(2131299260).setOnClickListener(v -> {
      if (onGiftFloatClickListener != null) {
        onGiftFloatClickListener.onGiftFloatClicked(liveGiftWorld.getPopoUrl());
      }
      if (onUserClickTypeListener != null) {
        onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
      }
    });

    MyTextView tvMsg = mView.findViewById(R.id.tv_msg);
    run = false;
    speed = DensityUtil.dp2px(1.5f);
    addView(mView);
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = DensityUtil.dp2px2(34);
    setLayoutParams(layoutParams);
    // The text comes from getmText, and null becomes empty text in doAnimator.
    doAnimator(tvMsg, liveGiftWorld.getmText());
  }

  /**
   * Pops the view in by scaling through 0.2, 1.3 and 1 over 400 ms, an overshoot then a settle. On
   * end it reveals llyMsg and scrolls tv_content for 5 s. It then pauses the scroll and starts
   * closeSvgaComputeAnim, which hides the banner.
   */
  public void startSvgaComputeAnim(View view, final LinearLayout llyMsg,
    final MarqueeTextView tv_content) {
    svgaScaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1.3f, 1f);
    svgaScaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1.3f, 1f);
    svgaAnimatorSet = new AnimatorSet();
    svgaAnimatorSet.playTogether(svgaScaleXAnimator, svgaScaleYAnimator);
    svgaAnimatorSet.setDuration(400);
    svgaAnimatorSet.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        llyMsg.setVisibility(View.VISIBLE);
        // The 5000 ms scroll duration matches the 5 s delay below, so one scroll pass runs before
        // the close starts.
        tv_content.setRndDuration(5000);
        tv_content.startScroll();
        mHandler.postDelayed(() -> {
          closeSvgaComputeAnim(view);
          tv_content.pauseScroll();
        }, 5000);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    svgaAnimatorSet.start();
  }

  /**
   * true Love Group
   */
  public void startTrueLoveGroupAnimation(PayloadWrapper payloadWrapper) {
    final LiveGuard liveGuard = (LiveGuard) payloadWrapper.getPayload();
    mView = View.inflate(getContext(), R.layout.view_room_gift_float_23, null);
    LinearLayout linearLayout = mView.findViewById(R.id.linear_layout);
    mView.findViewById(2131299267).setOnClickListener(v -> {
      // Only fans-group clicks are reported, as a URL to the user listener.
      if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
        if (onUserClickTypeListener != null) {
          onUserClickTypeListener.onUserClickType(liveGuard.getPopoUrl());
        }
      }
    });
    MyTextView tvMsg = mView.findViewById(R.id.tv_msg);
    tvMsg.setText(Html.fromHtml(liveGuard.getText() == null ? "" : liveGuard.getText()));
    run = false;
    speed = DensityUtil.dp2px(1.5f);

    addView(mView);
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = DensityUtil.dp2px2(34);
    setLayoutParams(layoutParams);
    startTrueLoveGroupComputeAnim(mView, linearLayout);
  }

  /**
   * 从右侧滑入，停留后隐藏
   */
  public void startTrueLoveGroupComputeAnim(View view, final LinearLayout llyMsg) {
    // The stay is 4.5 s, one second longer than in startLuckBoxAnim. The field lets clearAnimation
    // cancel the slide.
    trueLoveGroupAnimator = ObjectAnimator.ofFloat(mView, View.TRANSLATION_X, screenWidth, 0f);
    llyMsg.setFocusable(false);
    llyMsg.setFocusableInTouchMode(false);
    trueLoveGroupAnimator.setDuration(1300);
    trueLoveGroupAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        llyMsg.setFocusable(true);
        llyMsg.setFocusableInTouchMode(true);
        // Posted as a runnable, so it runs hide() on whatever mView holds at that moment.
        mHandler.postDelayed(() -> hide(), 4500);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    trueLoveGroupAnimator.start();
  }

  /**
   * Null text becomes empty, which makes the dwell time 0, so the banner starts hiding as soon as
   * it arrives. Ellipsize and focus stay off during the slide and switch to MARQUEE and focusable
   * on arrival, so the marquee starts only once the banner is at rest.
   */
  private void doAnimator(final MyTextView tvContent, String msg) {
    if (msg == null) {
      msg = "";
    }
    doAnimatorTextTranslationX = ObjectAnimator
        .ofFloat(mView, View.TRANSLATION_X, screenWidth, 0f);
    tvContent.setEllipsize(null);
    tvContent.setText(Html.fromHtml(msg));
    tvContent.setFocusable(false);
    tvContent.setFocusableInTouchMode(false);
    doAnimatorTextTranslationX.setDuration(1300);
    doAnimatorTextTranslationX.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // 停留时长按文字长度计算
        long time = tvContent.getText().toString().length() * 173L;
        tvContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvContent.setFocusable(true);
        tvContent.setFocusableInTouchMode(true);
        mHandler.postDelayed(() -> hide(), time);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    doAnimatorTextTranslationX.start();

  }

  /**
   * Slides mView left to -screenWidth over 500 ms. It then removes every child, not only mView,
   * before advancing the queue the same way hide(View) does.
   */
  private void hide() {
    hideAnimator = ObjectAnimator.ofFloat(mView, View.TRANSLATION_X, 0f, -screenWidth);
    hideAnimator.setDuration(500);
    hideAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // removeAllViews leaves getChildCount() at zero, so the addItem call below always starts
        // the next item rather than queueing it again.
        removeAllViews();
        if (payloadWrapperList.size() > 0) {
          // Pops the highest-priority item and removes it from its bucket, keeping the buckets and
          // the merged snapshot in step.
          PayloadWrapper payloadWrapper = payloadWrapperList.remove(0);
          payloadWrapperListOne.remove(payloadWrapper);
          payloadWrapperListTwo.remove(payloadWrapper);
          payloadWrapperListThree.remove(payloadWrapper);
          payloadWrapperListFour.remove(payloadWrapper);
          payloadWrapperListFive.remove(payloadWrapper);
          payloadWrapperListSix.remove(payloadWrapper);
          payloadWrapperListSeven.remove(payloadWrapper);
          payloadWrapperListEight.remove(payloadWrapper);

          addItem(payloadWrapper);
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    hideAnimator.start();
  }

  /**
   * Receives the popo URL attached to the clicked banner.
   */
  public interface OnGiftFloatClickListener {

    void onGiftFloatClicked(String url);
  }

  /**
   * Callbacks for banners that report what was clicked. The URL-taking onUserClickType is used by
   * luck-gift and fans-group banners, and the no-argument one after every luck-draw click.
   * onClickPayloadType is used by most styled banners, and onUserClickPoPoUrl only by the guard
   * banner.
   */
  public interface OnUserClickTypeListener {

    void onUserClickType(String url);

    void onUserClickType();

    void onClickPayloadType(PayloadType payloadType);

    void onUserClickPoPoUrl(String url);
  }

}
