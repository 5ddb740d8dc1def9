package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;
import os.imlive.main.ui.live.view.FansTipView;

public class LiveSettingFragment_ViewBinding implements Unbinder {
  private LiveSettingFragment target;

  private View view2131296812;
  private View view2131296929;
  private View view2131297056;
  private View view2131297097;
  private View view2131297223;
  private View view2131297291;
  private View view2131297888;
  private View view2131298439;
  private View view2131298980;
  private View view2131299526;
  private View view2131299528;
  private View view2131299530;
  private View view2131299535;
  private View view2131299623;
  private View view2131300160;

  @UiThread
  public LiveSettingFragment_ViewBinding(final LiveSettingFragment target, View source) {
    this.target = target;

    View view;
    target.tvChooseFrames = Utils.findRequiredViewAsType(source, R.id.tv_choose_frames, "field 'tvChooseFrames'", TextView.class);
    target.cameraImg = Utils.findRequiredViewAsType(source, R.id.cameraImg, "field 'cameraImg'", AppCompatImageView.class);
    target.beautyTv = Utils.findRequiredViewAsType(source, R.id.beautyTv, "field 'beautyTv'", AppCompatTextView.class);
    target.rlLivePrompt = Utils.findRequiredViewAsType(source, R.id.rl_live_prompt, "field 'rlLivePrompt'", RelativeLayout.class);
    target.tvLivePrompt = Utils.findRequiredViewAsType(source, R.id.tv_live_prompt, "field 'tvLivePrompt'", AppCompatTextView.class);
    target.shareWxImg = Utils.findRequiredViewAsType(source, R.id.shareWxImg, "field 'shareWxImg'", AppCompatImageView.class);
    target.sharePyqImg = Utils.findRequiredViewAsType(source, R.id.sharePyqImg, "field 'sharePyqImg'", AppCompatImageView.class);
    target.shareQqImg = Utils.findRequiredViewAsType(source, R.id.shareQqImg, "field 'shareQqImg'", AppCompatImageView.class);
    target.shareQzImg = Utils.findRequiredViewAsType(source, R.id.shareQzImg, "field 'shareQzImg'", AppCompatImageView.class);
    target.startLiveTv = Utils.findRequiredViewAsType(source, R.id.startLiveTv, "field 'startLiveTv'", AppCompatTextView.class);
    target.liveTitleEt = Utils.findRequiredViewAsType(source, R.id.liveTitleEt, "field 'liveTitleEt'", AppCompatEditText.class);
    target.liveCoverImg = Utils.findRequiredViewAsType(source, R.id.liveCoverImg, "field 'liveCoverImg'", RoundImageView.class);
    target.flPhoto = Utils.findRequiredViewAsType(source, R.id.flPhoto, "field 'flPhoto'", FrameLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", AppCompatTextView.class);
    target.prepareLl = Utils.findRequiredViewAsType(source, R.id.prepareLl, "field 'prepareLl'", LinearLayoutCompat.class);
    target.closePrepareImg = Utils.findRequiredViewAsType(source, R.id.closePrepareImg, "field 'closePrepareImg'", AppCompatImageView.class);
    target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'llRule'", LinearLayoutCompat.class);
    target.llcVideoVoice = Utils.findRequiredViewAsType(source, R.id.llcVideoVoice, "field 'llcVideoVoice'", LinearLayoutCompat.class);
    target.uploading = Utils.findRequiredViewAsType(source, R.id.uploading, "field 'uploading'", AppCompatTextView.class);
    target.mFansTipView = Utils.findRequiredViewAsType(source, R.id.tv_fans_tip_view, "field 'mFansTipView'", FansTipView.class);
    view = Utils.findRequiredView(source, R.id.tv_live_rule, "method 'onViewClicked'");
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_tv, "method 'onViewClicked'");
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_img, "method 'onViewClicked'");
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChooseFrames, "method 'onViewClicked'");
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_prepare_img, "method 'onViewClicked'");
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cover_rule, "method 'onViewClicked'");
    view2131297291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.htv_voice, "method 'onViewClicked'");
    view2131297888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_cover, "method 'onViewClicked'");
    view2131298439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prepare_ll, "method 'onViewClicked'");
    view2131298980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_pyq, "method 'onViewClicked'");
    view2131299526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "method 'onViewClicked'");
    view2131299528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qz, "method 'onViewClicked'");
    view2131299530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wx, "method 'onViewClicked'");
    view2131299535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_live_tv, "method 'onViewClicked'");
    view2131299623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stay_tuned, "method 'onViewClicked'");
    view2131300160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseFrames = null;
    target.cameraImg = null;
    target.beautyTv = null;
    target.rlLivePrompt = null;
    target.tvLivePrompt = null;
    target.shareWxImg = null;
    target.sharePyqImg = null;
    target.shareQqImg = null;
    target.shareQzImg = null;
    target.startLiveTv = null;
    target.liveTitleEt = null;
    target.liveCoverImg = null;
    target.flPhoto = null;
    target.tvStatus = null;
    target.prepareLl = null;
    target.closePrepareImg = null;
    target.llRule = null;
    target.llcVideoVoice = null;
    target.uploading = null;
    target.mFansTipView = null;

    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
    view2131297888.setOnClickListener(null);
    view2131297888 = null;
    view2131298439.setOnClickListener(null);
    view2131298439 = null;
    view2131298980.setOnClickListener(null);
    view2131298980 = null;
    view2131299526.setOnClickListener(null);
    view2131299526 = null;
    view2131299528.setOnClickListener(null);
    view2131299528 = null;
    view2131299530.setOnClickListener(null);
    view2131299530 = null;
    view2131299535.setOnClickListener(null);
    view2131299535 = null;
    view2131299623.setOnClickListener(null);
    view2131299623 = null;
    view2131300160.setOnClickListener(null);
    view2131300160 = null;
  }
}
