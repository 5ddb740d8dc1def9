/*
 * Connects a LiveSettingFragment to the views of its layout. Each result is written to a named
 * field of the fragment, and fifteen views get a debounced click listener that forwards to the
 * single onViewClicked method, which must tell them apart by the View it receives. unbind undoes
 * all of this in one call: it nulls the fragment fields, removes every listener and drops the
 * views held here. The constructor runs first on the UI thread, and unbind may run only once after
 * it.
 */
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
  /**
   * Non-null from construction until unbind, which uses null as the sign that the bindings are
   * gone.
   */
  private LiveSettingFragment target;

  /**
   * Each view holder field keeps the clickable view apart from the fragment's own field. unbind
   * nulls the fragment fields before it removes listeners, and four clickable layouts have no
   * fragment field at all.
   */
  private View viewLiveCoverImg;

  private View viewShareWxImg;

  private View viewSharePyqImg;

  private View viewShareQqImg;

  private View viewShareQzImg;

  private View viewStartLiveTv;

  private View viewPrepareLl;

  private View viewBeautyTv;

  private View viewClosePrepareImg;

  private View viewCameraImg;

  private View viewTvChooseFrames;

  private View viewBetaLl;

  private View viewCommonLl;

  private View viewAuthLl;

  private View viewFansLl;

  @UiThread
  public LiveSettingFragment_ViewBinding(final LiveSettingFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable id, so the same View goes to the typed fragment
    // field, the holder field and the listener.
    View view;
    target.liveTitleEt = Utils.findRequiredViewAsType(source, R.id.et_live_title, "field 'liveTitleEt'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_live_cover, "field 'liveCoverImg' and method 'onViewClicked'");
    target.liveCoverImg = Utils.castView(view, R.id.iv_live_cover, "field 'liveCoverImg'", RoundImageView.class);
    viewLiveCoverImg = view;
    // doClick receives the View that was actually clicked, and that is the only way the shared
    // onViewClicked can tell which of the fifteen views fired. The anonymous listener captures the
    // final target, so it keeps the fragment reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wx, "field 'shareWxImg' and method 'onViewClicked'");
    target.shareWxImg = Utils.castView(view, R.id.iv_share_wx, "field 'shareWxImg'", AppCompatImageView.class);
    viewShareWxImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_pyq, "field 'sharePyqImg' and method 'onViewClicked'");
    target.sharePyqImg = Utils.castView(view, R.id.iv_share_pyq, "field 'sharePyqImg'", AppCompatImageView.class);
    viewSharePyqImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "field 'shareQqImg' and method 'onViewClicked'");
    target.shareQqImg = Utils.castView(view, R.id.iv_share_qq, "field 'shareQqImg'", AppCompatImageView.class);
    viewShareQqImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qz, "field 'shareQzImg' and method 'onViewClicked'");
    target.shareQzImg = Utils.castView(view, R.id.iv_share_qz, "field 'shareQzImg'", AppCompatImageView.class);
    viewShareQzImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The start button goes through the same handler as the share icons, so any change to
    // onViewClicked's branching affects all of them.
    view = Utils.findRequiredView(source, R.id.start_live_tv, "field 'startLiveTv' and method 'onViewClicked'");
    target.startLiveTv = Utils.castView(view, R.id.start_live_tv, "field 'startLiveTv'", AppCompatTextView.class);
    viewStartLiveTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prepare_ll, "field 'prepareLl' and method 'onViewClicked'");
    target.prepareLl = Utils.castView(view, R.id.prepare_ll, "field 'prepareLl'", LinearLayoutCompat.class);
    viewPrepareLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_tv, "field 'beautyTv' and method 'onViewClicked'");
    target.beautyTv = Utils.castView(view, R.id.beauty_tv, "field 'beautyTv'", AppCompatTextView.class);
    viewBeautyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_prepare_img, "field 'closePrepareImg' and method 'onViewClicked'");
    target.closePrepareImg = Utils.castView(view, R.id.close_prepare_img, "field 'closePrepareImg'", AppCompatImageView.class);
    viewClosePrepareImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_img, "field 'cameraImg' and method 'onViewClicked'");
    target.cameraImg = Utils.castView(view, R.id.camera_img, "field 'cameraImg'", AppCompatImageView.class);
    viewCameraImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are stored only and get no listener, so unbind just nulls them and has nothing
    // to detach.
    target.flPhoto = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'flPhoto'", FrameLayout.class);
    target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'llRule'", LinearLayoutCompat.class);
    target.rlLivePrompt = Utils.findRequiredViewAsType(source, R.id.rl_live_prompt, "field 'rlLivePrompt'", RelativeLayout.class);
    target.tvLivePrompt = Utils.findRequiredViewAsType(source, R.id.tv_live_prompt, "field 'tvLivePrompt'", AppCompatTextView.class);
    target.uploading = Utils.findRequiredViewAsType(source, R.id.uploading, "field 'uploading'", AppCompatTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    // The steps in the constructor don't use one another's results. Their order only decides which
    // binding is reached first if a lookup throws.
    view = Utils.findRequiredView(source, R.id.tvChooseFrames, "field 'tvChooseFrames' and method 'onViewClicked'");
    target.tvChooseFrames = Utils.castView(view, R.id.tvChooseFrames, "field 'tvChooseFrames'", TextView.class);
    viewTvChooseFrames = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFansTipView = Utils.findRequiredViewAsType(source, R.id.fans_tip, "field 'mFansTipView'", FansTipView.class);
    target.llcVideoVoice = Utils.findRequiredViewAsType(source, R.id.llcVideoVoice, "field 'llcVideoVoice'", LinearLayoutCompat.class);
    // From here, four layouts are bound for clicks only. No fragment field receives them, so
    // viewBetaLl, viewCommonLl, viewAuthLl and viewFansLl are the only references that unbind can
    // use to remove their listeners.
    view = Utils.findRequiredView(source, R.id.beta_ll, "method 'onViewClicked'");
    viewBetaLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_ll, "method 'onViewClicked'");
    viewCommonLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_ll, "method 'onViewClicked'");
    viewAuthLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_ll, "method 'onViewClicked'");
    viewFansLl = view;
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
    // The local copy lets the fragment fields be cleared after this.target is set to null.
    LiveSettingFragment target = this.target;
    // A repeated unbind fails here with a clear message instead of a NullPointerException on the
    // holder fields, which the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, fragment code that reads these fields gets null. Any use of them after
    // unbind needs a null check.
    target.liveTitleEt = null;
    target.liveCoverImg = null;
    target.shareWxImg = null;
    target.sharePyqImg = null;
    target.shareQqImg = null;
    target.shareQzImg = null;
    target.startLiveTv = null;
    target.prepareLl = null;
    target.beautyTv = null;
    target.closePrepareImg = null;
    target.cameraImg = null;
    target.flPhoto = null;
    target.llRule = null;
    target.rlLivePrompt = null;
    target.tvLivePrompt = null;
    target.uploading = null;
    target.tvStatus = null;
    target.tvChooseFrames = null;
    target.mFansTipView = null;
    target.llcVideoVoice = null;

    // Listeners are removed through the holder fields because the fragment fields are already null
    // and four of the views exist only here. Setting the listener to null drops the anonymous
    // listener and, with it, the captured fragment.
    viewLiveCoverImg.setOnClickListener(null);
    viewLiveCoverImg = null;
    viewShareWxImg.setOnClickListener(null);
    viewShareWxImg = null;
    viewSharePyqImg.setOnClickListener(null);
    viewSharePyqImg = null;
    viewShareQqImg.setOnClickListener(null);
    viewShareQqImg = null;
    viewShareQzImg.setOnClickListener(null);
    viewShareQzImg = null;
    viewStartLiveTv.setOnClickListener(null);
    viewStartLiveTv = null;
    viewPrepareLl.setOnClickListener(null);
    viewPrepareLl = null;
    viewBeautyTv.setOnClickListener(null);
    viewBeautyTv = null;
    viewClosePrepareImg.setOnClickListener(null);
    viewClosePrepareImg = null;
    viewCameraImg.setOnClickListener(null);
    viewCameraImg = null;
    viewTvChooseFrames.setOnClickListener(null);
    viewTvChooseFrames = null;
    // These are the four click-only layouts. Skipping them would leave listeners that still point
    // at the fragment.
    viewBetaLl.setOnClickListener(null);
    viewBetaLl = null;
    viewCommonLl.setOnClickListener(null);
    viewCommonLl = null;
    viewAuthLl.setOnClickListener(null);
    viewAuthLl = null;
    viewFansLl.setOnClickListener(null);
    viewFansLl = null;
  }
}
