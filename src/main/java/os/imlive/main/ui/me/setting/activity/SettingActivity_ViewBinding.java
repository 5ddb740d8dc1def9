/*
 * Routes sixteen SettingActivity views to its single onViewClicked and binds no fields. Each id is
 * looked up under the decor view or the given root and gets a debounced listener that passes the
 * tapped view along, so the handler must tell sources apart by view id. unbind runs only once: it
 * clears target, then detaches and drops each listener in the same order the constructor attached
 * them.
 */
package os.imlive.main.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public final class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One reference per clickable view, kept only so unbind can remove its listener.
   */
  private View viewIvBack;

  private View viewBtBottom;

  private View viewTvVersion;

  private View viewTvCleanCache;

  private View viewLlCleancache;

  private View viewBtBlacklist;

  private View viewTvSysVersion;

  private View viewTvPhone;

  private View viewLlPrivacy;

  private View viewLlVideo;

  private View viewLlRealname;

  private View viewTvUpdate;

  private View viewTvQq;

  private View viewTvMail;

  private View viewTvWx;

  private View viewTvStracker;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the lookup root, so the layout must be inflated before this constructor is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, and the description string
    // names the handler in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener drops a click that comes before the previous click's re-enable post
    // runs, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bottom, "method 'onViewClicked'");
    viewBtBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version, "method 'onViewClicked'");
    viewTvVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_clean_cache and ll_cleancache are separate views with separate listeners that both call
    // the same handler. Whether they act alike depends on how onViewClicked treats their ids.
    view = Utils.findRequiredView(source, R.id.tv_clean_cache, "method 'onViewClicked'");
    viewTvCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cleancache, "method 'onViewClicked'");
    viewLlCleancache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_blacklist, "method 'onViewClicked'");
    viewBtBlacklist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The version-related views tv_version, tv_sys_version and tv_update each get their own
    // listener; none is stored as a field.
    view = Utils.findRequiredView(source, R.id.tv_sys_version, "method 'onViewClicked'");
    viewTvSysVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onViewClicked'");
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'onViewClicked'");
    viewLlPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onViewClicked'");
    viewLlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_privacy, ll_video and ll_realname are row containers, so taps on them that no child
    // handles reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_realname, "method 'onViewClicked'");
    viewLlRealname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onViewClicked'");
    viewTvUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_qq, tv_mail and tv_wx are wired the same way as the rows above: click-only, with no field
    // binding.
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
    viewTvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mail, "method 'onViewClicked'");
    viewTvMail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "method 'onViewClicked'");
    viewTvWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stracker, "method 'onViewClicked'");
    viewTvStracker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // The first unbind clears target, so any later call throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // No fields were bound, so cleanup only detaches listeners. Each listener captures target, and
    // removing it stops the views from keeping the activity reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtBottom.setOnClickListener(null);
    viewBtBottom = null;
    viewTvVersion.setOnClickListener(null);
    viewTvVersion = null;
    viewTvCleanCache.setOnClickListener(null);
    viewTvCleanCache = null;
    viewLlCleancache.setOnClickListener(null);
    viewLlCleancache = null;
    viewBtBlacklist.setOnClickListener(null);
    viewBtBlacklist = null;
    viewTvSysVersion.setOnClickListener(null);
    viewTvSysVersion = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewLlPrivacy.setOnClickListener(null);
    viewLlPrivacy = null;
    viewLlVideo.setOnClickListener(null);
    viewLlVideo = null;
    viewLlRealname.setOnClickListener(null);
    viewLlRealname = null;
    viewTvUpdate.setOnClickListener(null);
    viewTvUpdate = null;
    viewTvQq.setOnClickListener(null);
    viewTvQq = null;
    viewTvMail.setOnClickListener(null);
    viewTvMail = null;
    viewTvWx.setOnClickListener(null);
    viewTvWx = null;
    viewTvStracker.setOnClickListener(null);
    viewTvStracker = null;
  }
}
