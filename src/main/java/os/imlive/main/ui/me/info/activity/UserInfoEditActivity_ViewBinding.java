/*
 * Binds UserInfoEditActivity's profile labels, photo grid and voice view from its window (or a given
 * root), and routes clicks on the profile rows and the back button to onViewClicked. unbind() clears
 * the fields and detaches the listeners.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.UserVoiceView;

/**
 * Unlike the follow screen's binding, this one writes the label and list views straight into
 * fields of UserInfoEditActivity. Those fields must therefore be reachable from this package and
 * must not be private.
 */
public class UserInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind relies on that to catch a second call.
   */
  private UserInfoEditActivity target;

  /**
   * The 11 click rows and the back button are held here only so unbind can detach them; the
   * activity gets no field for them.
   */
  private View viewGenderRl;
  private View viewHeightRl;
  private View viewWeightRl;
  private View viewHometownRl;
  private View viewVocationRl;
  private View viewNameRl;
  private View viewBioRl;
  private View viewBirthdayRl;
  private View viewIvBack;
  private View viewVoiceRl;
  private View viewTagRl;

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    // Looks up views from the window's decor view, so the activity needs its layout set first. Any
    // missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, so a layout view that is not an
    // AppCompatTextView, RecyclerView or UserVoiceView throws here.
    target.bioTv = Utils.findRequiredViewAsType(source, R.id.bio_tv, "field 'bioTv'", AppCompatTextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", AppCompatTextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'genderTv'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mHeightTv = Utils.findRequiredViewAsType(source, R.id.mHeightTv, "field 'mHeightTv'", AppCompatTextView.class);
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.mWeightTv, "field 'mWeightTv'", AppCompatTextView.class);
    target.mVocationTv = Utils.findRequiredViewAsType(source, R.id.mVocationTv, "field 'mVocationTv'", AppCompatTextView.class);
    target.mHometownTv = Utils.findRequiredViewAsType(source, R.id.mHometownTv, "field 'mHometownTv'", AppCompatTextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
    target.recordVoiceView = Utils.findRequiredViewAsType(source, R.id.recodeVoiceView, "field 'recordVoiceView'", UserVoiceView.class);
    target.voiceTv = Utils.findRequiredViewAsType(source, R.id.voiceTv, "field 'voiceTv'", AppCompatTextView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tagTv, "field 'tagTv'", AppCompatTextView.class);
    // Click rows are looked up only after all label fields, so a missing label fails the binding
    // before any listener is attached.
    viewGenderRl = Utils.findRequiredView(source, R.id.gender_rl, "method 'onViewClicked'");
    viewHeightRl = Utils.findRequiredView(source, R.id.height_rl, "method 'onViewClicked'");
    viewWeightRl = Utils.findRequiredView(source, R.id.weight_rl, "method 'onViewClicked'");
    viewHometownRl = Utils.findRequiredView(source, R.id.hometown_rl, "method 'onViewClicked'");
    viewVocationRl = Utils.findRequiredView(source, R.id.vocation_rl, "method 'onViewClicked'");
    viewNameRl = Utils.findRequiredView(source, R.id.name_rl, "method 'onViewClicked'");
    viewBioRl = Utils.findRequiredView(source, R.id.bio_rl, "method 'onViewClicked'");
    viewBirthdayRl = Utils.findRequiredView(source, R.id.birthday_rl, "method 'onViewClicked'");
    viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewVoiceRl = Utils.findRequiredView(source, R.id.voice_rl, "method 'onViewClicked'");
    viewTagRl = Utils.findRequiredView(source, R.id.tag_rl, "method 'onViewClicked'");
    // A single debouncing listener serves all 11 views. onViewClicked must branch on the view id,
    // and rapid repeat taps are dropped.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    viewGenderRl.setOnClickListener(click);
    viewHeightRl.setOnClickListener(click);
    viewWeightRl.setOnClickListener(click);
    viewHometownRl.setOnClickListener(click);
    viewVocationRl.setOnClickListener(click);
    viewNameRl.setOnClickListener(click);
    viewBioRl.setOnClickListener(click);
    viewBirthdayRl.setOnClickListener(click);
    viewIvBack.setOnClickListener(click);
    viewVoiceRl.setOnClickListener(click);
    viewTagRl.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoEditActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields become null here, so activity code running after unbind has to
    // allow for null views.
    target.bioTv = null;
    target.birthdayTv = null;
    target.genderTv = null;
    target.rv = null;
    target.mHeightTv = null;
    target.mWeightTv = null;
    target.mVocationTv = null;
    target.mHometownTv = null;
    target.nameTv = null;
    target.recordVoiceView = null;
    target.voiceTv = null;
    target.tagTv = null;

    // Each listener is removed before its field is dropped, so no row can call back into the
    // activity after unbind.
    viewGenderRl.setOnClickListener(null);
    viewGenderRl = null;
    viewHeightRl.setOnClickListener(null);
    viewHeightRl = null;
    viewWeightRl.setOnClickListener(null);
    viewWeightRl = null;
    viewHometownRl.setOnClickListener(null);
    viewHometownRl = null;
    viewVocationRl.setOnClickListener(null);
    viewVocationRl = null;
    viewNameRl.setOnClickListener(null);
    viewNameRl = null;
    viewBioRl.setOnClickListener(null);
    viewBioRl = null;
    viewBirthdayRl.setOnClickListener(null);
    viewBirthdayRl = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewVoiceRl.setOnClickListener(null);
    viewVoiceRl = null;
    viewTagRl.setOnClickListener(null);
    viewTagRl = null;
  }
}
