/*
 * Connects LiveFinishActivity's view fields to views found under a source view, and routes clicks
 * on eight views to onViewClicked. Each clickable view is also kept in its own field here, so
 * unbind can remove its listener even when the activity has no field for that view. The listeners
 * are ButterKnife DebouncingOnClickListener instances, which drop rapid repeated clicks. unbind
 * may run only once per binding.
 */
package os.imlive.main.ui.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.grantland.widget.AutofitTextView;

import os.imlive.main.R;
import os.imlive.main.ui.live.widget.LiveFinishRecView;

public class LiveFinishActivity_ViewBinding implements Unbinder {
  private LiveFinishActivity target;

  private View view7f09052f;

  private View view7f0905fa;

  private View view7f090ccf;

  private View view7f090cc6;

  private View view7f090cc8;

  private View view7f090cca;

  private View view7f09088c;

  private View view7f090283;

  @UiThread
  public LiveFinishActivity_ViewBinding(LiveFinishActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content has to be set
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveFinishActivity_ViewBinding(final LiveFinishActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view while its listener is attached and its
    // holding field is set.
    View view;
    target.liveCoverBgImg = Utils.findRequiredViewAsType(source, R.id.live_cover_bg_img, "field 'liveCoverBgImg'", AppCompatImageView.class);
    // emptyView is bound as a plain View with no cast. ButterKnife's findRequiredView throws
    // IllegalStateException when the id is absent from the source.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.liveFinishDurationTv = Utils.findRequiredViewAsType(source, R.id.live_finish_duration_tv, "field 'liveFinishDurationTv'", AppCompatTextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.levelImg = Utils.findRequiredViewAsType(source, R.id.level_img, "field 'levelImg'", AppCompatImageView.class);
    target.uidTv = Utils.findRequiredViewAsType(source, R.id.uid_tv, "field 'uidTv'", TextView.class);
    target.userInfoLl = Utils.findRequiredViewAsType(source, R.id.user_info_ll, "field 'userInfoLl'", LinearLayoutCompat.class);
    target.liveFinishAudienceTv = Utils.findRequiredViewAsType(source, R.id.live_finish_audience_tv, "field 'liveFinishAudienceTv'", AppCompatTextView.class);
    target.liveFinishProfitTv = Utils.findRequiredViewAsType(source, R.id.live_finish_profit_tv, "field 'liveFinishProfitTv'", AutofitTextView.class);
    target.liveFinishNewFansTv = Utils.findRequiredViewAsType(source, R.id.live_finish_new_fans_tv, "field 'liveFinishNewFansTv'", AppCompatTextView.class);
    target.anchorInfo = Utils.findRequiredViewAsType(source, R.id.anchor_info, "field 'anchorInfo'", LinearLayoutCompat.class);
    // followTv is both a field and a click source. The view is looked up once, then cast for the
    // field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.follow_tv, "field 'followTv' and method 'onViewClicked'");
    target.followTv = Utils.castView(view, R.id.follow_tv, "field 'followTv'", TextView.class);
    view7f09052f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on so that onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_follow_tv, "field 'hasFollowTv' and method 'onViewClicked'");
    target.hasFollowTv = Utils.castView(view, R.id.has_follow_tv, "field 'hasFollowTv'", TextView.class);
    view7f0905fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recView1 = Utils.findRequiredViewAsType(source, R.id.rec_view1, "field 'recView1'", LiveFinishRecView.class);
    target.recView2 = Utils.findRequiredViewAsType(source, R.id.rec_view2, "field 'recView2'", LiveFinishRecView.class);
    target.audiencesLl = Utils.findRequiredViewAsType(source, R.id.audiences_ll, "field 'audiencesLl'", LinearLayoutCompat.class);
    // The share, back and close views have no field in the activity. The holding fields in this
    // class are the only references kept for unbind.
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onViewClicked'");
    view7f090ccf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_link, "method 'onViewClicked'");
    view7f090cc6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pub, "method 'onViewClicked'");
    view7f090cc8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onViewClicked'");
    view7f090cca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_home, "method 'onViewClicked'");
    view7f09088c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_view, "method 'onViewClicked'");
    view7f090283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws if the bindings were already cleared. It then nulls every view field, so the activity
   * no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveCoverBgImg = null;
    target.emptyView = null;
    target.liveFinishDurationTv = null;
    target.headImg = null;
    target.nameTv = null;
    target.levelImg = null;
    target.uidTv = null;
    target.userInfoLl = null;
    target.liveFinishAudienceTv = null;
    target.liveFinishProfitTv = null;
    target.liveFinishNewFansTv = null;
    target.anchorInfo = null;
    target.followTv = null;
    target.hasFollowTv = null;
    target.recView1 = null;
    target.recView2 = null;
    target.audiencesLl = null;

    // Each listener captures target, so leaving it attached would keep the activity reachable from
    // its views after unbind.
    view7f09052f.setOnClickListener(null);
    view7f09052f = null;
    view7f0905fa.setOnClickListener(null);
    view7f0905fa = null;
    view7f090ccf.setOnClickListener(null);
    view7f090ccf = null;
    view7f090cc6.setOnClickListener(null);
    view7f090cc6 = null;
    view7f090cc8.setOnClickListener(null);
    view7f090cc8 = null;
    view7f090cca.setOnClickListener(null);
    view7f090cca = null;
    view7f09088c.setOnClickListener(null);
    view7f09088c = null;
    view7f090283.setOnClickListener(null);
    view7f090283 = null;
  }
}
