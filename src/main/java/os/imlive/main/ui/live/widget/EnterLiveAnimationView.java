/*
 * Plays entrance banners for users joining a live room, one at a time from a queue.
 * addEnterAnimation inflates an icon or gif layout into this view, fills the text and level tag,
 * and starts a chain of animations. First the image and text slide in for 250 ms. Then the content
 * frame drifts left while a light sweeps across it, the text scrolls for two seconds, and a 250 ms
 * slide-out removes the banner. A payload that arrives while a banner is showing waits in
 * payloadWrapperList until the current one ends. Every animator goes through startAnimator, so
 * clearView can cancel them all.
 */
package os.imlive.main.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveCar;
import os.imlive.main.data.im.payload.live.LiveUser;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.VipResourceUtils;

/**
 * 进场动画
 */
public class EnterLiveAnimationView extends ConstraintLayout {
  /**
   * The slide-in phase lasts this many milliseconds; the drift phase uses DURATION_SECOND and the
   * slide-out uses DURATION_FOURTH.
   */
  private static final long DURATION_FIRST = 250;
  private static final long DURATION_SECOND = 750;
  private static final long DURATION_FOURTH = 250;
  @BindView(R.id.enter_animation_img)
  AppCompatImageView enterAnimationImg;
  @BindView(R.id.light_view)
  View lightView;
  @BindView(R.id.content_ll)
  LinearLayoutCompat contentLl;
  @BindView(R.id.actv_content)
  TextView actvContent;
  @BindView(R.id.tv_level)
  AppCompatTextView mLevel;
  @BindView(R.id.content_fl)
  ConstraintLayout contentFl;
  private Context context;
  /**
   * This is a single stored instance, so clearView can remove exactly the pending slide-out
   * callback.
   */
  private final Runnable setViewGroupGoneRunnable = this::startAnimationGone;
  private final Runnable selectTextRunnable = () -> actvContent.setSelected(true);
  /**
   * Holds payloads waiting for the current banner to finish. They are served first in, first out,
   * by removing index 0.
   */
  public List<PayloadWrapper> payloadWrapperList = new ArrayList<>();
  /**
   * Holds the animators that have started and not yet ended. Each one removes itself on end
   * through the listener added in startAnimator.
   */
  private final List<Animator> runningAnimators = new ArrayList<>();


  public EnterLiveAnimationView(Context context) {
    super(context);
    this.context = context;
  }

  public EnterLiveAnimationView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }


  private void setContentAndLevel(LiveCar payload) {
    if (payload == null) {
      return;
    }
    // Horizontal scrolling keeps the text on one line, so the scrolling started by setSelected in
    // startTextAnim can run.
    actvContent.setHorizontallyScrolling(true);
    // A null slide text becomes an empty string, so Html.fromHtml never receives null.
    actvContent.setText(Html.fromHtml(payload.getEntrySlideText() == null ? "" : payload.getEntrySlideText()));
    if (!TextUtils.isEmpty(payload.getHeadText())) {
      mLevel.setVisibility(VISIBLE);
      mLevel.setText(payload.getHeadText());
      mLevel.setTextColor(ExtKt.parseColor(payload.getFontColor(), 0, "#FFFFFFFF"));
    } else {
      mLevel.setVisibility(GONE);
    }
  }

  private void setLeftRightAnimation() {
    actvContent.setVisibility(VISIBLE);
    // The image starts ScreenUtils.b() to the left and the text starts the same distance to the
    // right. Both fade in as they reach their laid-out positions.
    PropertyValuesHolder enterAnimationImgRang = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -ScreenUtils.getScreenWidth(), 0);
    PropertyValuesHolder enterAnimationImgAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1.0f);
    ObjectAnimator enterAnimationImgAnimator = ObjectAnimator.ofPropertyValuesHolder(enterAnimationImg, enterAnimationImgRang, enterAnimationImgAlpha);
    enterAnimationImgAnimator.setDuration(DURATION_FIRST);

    PropertyValuesHolder contentLlRang = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, ScreenUtils.getScreenWidth(), 0);
    PropertyValuesHolder contentLlAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1.0f);
    ObjectAnimator contentLlAnimator = ObjectAnimator.ofPropertyValuesHolder(contentLl, contentLlRang, contentLlAlpha);
    // The level tag reuses the text's value holders, so it moves and fades in step with the
    // content row.
    ObjectAnimator levelAnimator = ObjectAnimator.ofPropertyValuesHolder(mLevel, contentLlRang, contentLlAlpha);


    contentLlAnimator.setDuration(DURATION_FIRST);
    levelAnimator.setDuration(DURATION_FIRST);
    // Only the content animator's end moves the chain forward. The image and level animators run
    // alongside it with the same duration.
    contentLlAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        starLightStarAnimation();
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    startAnimator(enterAnimationImgAnimator);
    startAnimator(contentLlAnimator);
    startAnimator(levelAnimator);

  }

  private void starLightStarAnimation() {
    // Shifts the whole content frame 50 dp to the left over 750 ms. When this ends the text starts
    // to scroll, while the light sweep below runs at the same time.
    ObjectAnimator starLightStarAnimator = ObjectAnimator.ofFloat(contentFl, "translationX",
            0, -DensityUtil.dp2px(50));
    starLightStarAnimator.setDuration(DURATION_SECOND);
    starLightStarAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        startTextAnim();
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    startAnimator(starLightStarAnimator);

    lightView.setVisibility(VISIBLE);
    // Three chained sweeps of 600 ms take 1800 ms, longer than the 750 ms drift, so the light can
    // still be sweeping while the text scrolls.
    startLight(1);

  }

  private void startAnimationGone() {
    // The slide-out starts where the drift left the frame, at -50 dp, and moves it left by
    // ScreenUtils.b() while fading it out.
    PropertyValuesHolder enterAnimationImgRang = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -DensityUtil.dp2px(50), -ScreenUtils.getScreenWidth());
    PropertyValuesHolder enterAnimationImgAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f);

    ObjectAnimator enterAnimationGoneAnimator = ObjectAnimator.ofPropertyValuesHolder(contentFl, enterAnimationImgRang, enterAnimationImgAlpha);
    enterAnimationGoneAnimator.setDuration(DURATION_FOURTH);
    enterAnimationGoneAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Removing the children makes getChildCount return 0, which lets the next
        // addEnterAnimation call play its banner instead of queueing it.
        EnterLiveAnimationView.this.removeAllViews();
        if (payloadWrapperList.isEmpty()) {
          EnterLiveAnimationView.this.setVisibility(GONE);
        } else {
          // The next queued payload starts at once. Its new children make later arrivals queue
          // again.
          addEnterAnimation(payloadWrapperList.remove(0));
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });

    startAnimator(enterAnimationGoneAnimator);
  }


  private void startAnimator(Animator animator) {
    if (animator == null) return;
    // An animator's end also fires after a cancel, so the entry is dropped either way, unless
    // clearView has already removed the listeners.
    runningAnimators.add(animator);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        runningAnimators.remove(animator);
      }
    });
    animator.start();
  }


  private void startLight(final int count) {

    // Each sweep fades the light from 0.4 up to full and out to 0, while moving it from 65 dp left
    // of its position to 40 dp right of it.
    PropertyValuesHolder lightRangX = PropertyValuesHolder.ofFloat("alpha", 0.4f, 1.0f, 0.0f);
    PropertyValuesHolder lightRangY = PropertyValuesHolder.ofFloat("translationX", -DensityUtil.dp2px(65), DensityUtil.dp2px(40));

    ObjectAnimator lightValueHolderAnimator = ObjectAnimator.ofPropertyValuesHolder(lightView, lightRangX, lightRangY);
    lightValueHolderAnimator.setDuration(600);
    lightValueHolderAnimator.addListener(new Animator.AnimatorListener() {

      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // the light sweeps three times before it is hidden
        if (count == 1) {
          startLight(2);
        } else if (count == 2) {
          startLight(3);
        } else {
          lightView.setVisibility(GONE);
        }
      }


      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });
    startAnimator(lightValueHolderAnimator);
  }

  private void startTextAnim() {
    // Selecting the text view is what lets its scrolling run. Posting the call defers it until
    // after the current message.
    post(selectTextRunnable);

    // The slide-out begins after 2000 ms. clearView removes this callback if the view is reset
    // first.
    postDelayed(setViewGroupGoneRunnable, 2000);
  }

  /**
   * 设置动画 view
   */
  public void addEnterAnimation(PayloadWrapper payloadWrapper) {
    // Children present mean a banner is still on screen, so the payload waits in the queue.
    if (getChildCount() > 0) {
      payloadWrapperList.add(payloadWrapper);
    } else {
      setVisibility(VISIBLE);
      LayoutInflater layoutInflater = LayoutInflater.from(context);
      // The payload must be a LiveCar; any other type throws ClassCastException here.
      LiveCar liveEnterAnimation = (LiveCar) payloadWrapper.getPayload();
      LiveUser liveUser= liveEnterAnimation.getUser();
      View view;
      // An empty slide url selects the static icon layout and anything else selects the gif
      // layout. Both layouts must provide the ids bound below.
      if (TextUtils.isEmpty(liveEnterAnimation.getEntrySlideUrl())) {
        // 动画布局 icon
        view = layoutInflater.inflate(R.layout.layout_live_enter_animation_view, this);
      } else {
        // 动画布局 gif
        view = layoutInflater.inflate(R.layout.layout_live_enter_animation_gif_view, this);
      }
      // inflate with a root returns that root, so view is this. The bind therefore refills this
      // view's own fields from the newly inflated children each time.
      ButterKnife.bind(view);
      if (enterAnimationImg != null) {
        if (DeviceUtil.isTablet(getContext())) {
          enterAnimationImg.setScaleType(ImageView.ScaleType.FIT_START);
        } else {
          enterAnimationImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

      }
      if (liveEnterAnimation.getEntrySlideUrl() != null && !liveEnterAnimation.getEntrySlideUrl().isEmpty()) {
        //显示进场gif
        GlideLoader.loadWithCrossFade(context, liveEnterAnimation.getEntrySlideUrl(), enterAnimationImg);
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) actvContent.getLayoutParams();
        layoutParams.setMarginStart(DensityUtil.dp2px(55));

        // In the gif layout the text starts 55 dp in, or 82 dp for vip6 users unless the guard
        // effect applies. For example, a vip6 user with guard 2 and the guard effect on keeps 55
        // dp.
        if (!(liveUser.getGuard() > 0 && liveEnterAnimation.isGuardEffect())
                && "vip6".equals(liveUser.getVipLevel())) {
          layoutParams.setMarginStart(DensityUtil.dp2px(82));
        }

      } else {

        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) actvContent.getLayoutParams();
        layoutParams.setMarginStart(DensityUtil.dp2px(50));
        // The guard image takes priority over the VIP image when the user's guard is above zero
        // and the payload enables the guard effect.
        if (liveUser.getGuard() > 0 && liveEnterAnimation.isGuardEffect()) {
          //显示特效进场
          VipResourceUtils.setEnterGuard(liveUser.getGuard(), enterAnimationImg);
        } else {
          // vip 进场
          VipResourceUtils.setEnterVip(liveUser.getVipLevel(), enterAnimationImg);
          if ("vip6".equals(liveUser.getVipLevel())) {
            layoutParams.setMarginStart(DensityUtil.dp2px(82));
          }
        }
        actvContent.setLayoutParams(layoutParams);
      }
      // The text is filled before the slide-in starts, so the content row animates in with its
      // final text.
      setContentAndLevel(liveEnterAnimation);
      setLeftRightAnimation();
    }
  }


  public void clearView() {
    try {
      // Listeners are removed before cancel, because cancel fires onAnimationEnd. That would
      // otherwise start the next step or a queued banner, and remove entries from this list during
      // the loop.
      for (Animator val : this.runningAnimators) {
        if (val != null) {
          val.removeAllListeners();
          if (val.isRunning()) val.cancel();
        }
      }
      this.runningAnimators.clear();
      // Removes this view's own pending runnables, including the posted text selection.
      this.removeCallbacks(selectTextRunnable);
      this.removeCallbacks(setViewGroupGoneRunnable);
      this.setVisibility(GONE);
      // The queue is cleared so that no waiting payload is shown after this reset.
      this.payloadWrapperList.clear();
      this.removeAllViews();
    } catch (Exception ignored) { }
  }


}
