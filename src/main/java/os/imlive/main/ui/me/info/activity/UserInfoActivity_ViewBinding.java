/*
 * Routes clicks on UserInfoActivity's follow, message, edit, more, fans/follow counts, honor, dynamic,
 * relation, in-room, back and release-dynamic views to onViewClicked (the activity looks its views
 * up itself). unbind() detaches the listeners.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

/**
 * Only the click views are held, so that unbind can reach them again; no field on UserInfoActivity
 * is set.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as its already-unbound guard.
   */
  private UserInfoActivity target;

  /**
   * Each of these 26 fields holds one view bound to onViewClicked, kept only for unbind to detach.
   */
  private View viewFollowFm;
  private View viewTvMgs;
  private View viewEditInfo;
  private View viewAcivMore;
  private View viewTvFansCount;
  private View viewTvFansCountUnit;
  private View viewTvFans;
  private View viewFollowCountTv;
  private View viewFollowCountUnitTv;
  private View viewTvFollow;
  private View viewTvHonor;
  private View viewIvHonor;
  private View viewTvDynamic;
  private View viewIvDynamic;
  private View viewTvRelation;
  private View viewIvRelation;
  private View viewLlFollowIntoPart2;
  private View viewIvInRoom;
  private View viewTvHonorPlace;
  private View viewIvHonorPlace;
  private View viewTvDynamicPlace;
  private View viewIvDynamicPlace;
  private View viewTvRelationPlace;
  private View viewIvRelationPlace;
  private View viewAcivBack;
  private View viewCivReleaseDynamic;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    // Utils.findRequiredView throws if any id is missing from the hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // The description string only appears in the exception raised when the view is missing, naming
    // the method that needed it.
    viewFollowFm = Utils.findRequiredView(source, R.id.follow_fm, "method 'onViewClicked'");
    viewTvMgs = Utils.findRequiredView(source, R.id.tv_mgs, "method 'onViewClicked'");
    viewEditInfo = Utils.findRequiredView(source, R.id.edit_info, "method 'onViewClicked'");
    viewAcivMore = Utils.findRequiredView(source, R.id.acivMore, "method 'onViewClicked'");
    viewTvFansCount = Utils.findRequiredView(source, R.id.tvFansCount, "method 'onViewClicked'");
    viewTvFansCountUnit = Utils.findRequiredView(source, R.id.tvFansCountUnit, "method 'onViewClicked'");
    viewTvFans = Utils.findRequiredView(source, R.id.tvFans, "method 'onViewClicked'");
    viewFollowCountTv = Utils.findRequiredView(source, R.id.followCountTv, "method 'onViewClicked'");
    viewFollowCountUnitTv = Utils.findRequiredView(source, R.id.followCountUnitTv, "method 'onViewClicked'");
    viewTvFollow = Utils.findRequiredView(source, R.id.tvFollow, "method 'onViewClicked'");
    viewTvHonor = Utils.findRequiredView(source, R.id.tvHonor, "method 'onViewClicked'");
    viewIvHonor = Utils.findRequiredView(source, R.id.ivHonor, "method 'onViewClicked'");
    viewTvDynamic = Utils.findRequiredView(source, R.id.tvDynamic, "method 'onViewClicked'");
    viewIvDynamic = Utils.findRequiredView(source, R.id.ivDynamic, "method 'onViewClicked'");
    viewTvRelation = Utils.findRequiredView(source, R.id.tvRelation, "method 'onViewClicked'");
    viewIvRelation = Utils.findRequiredView(source, R.id.ivRelation, "method 'onViewClicked'");
    viewLlFollowIntoPart2 = Utils.findRequiredView(source, R.id.llFollowIntoPart2, "method 'onViewClicked'");
    viewIvInRoom = Utils.findRequiredView(source, R.id.ivInRoom, "method 'onViewClicked'");
    viewTvHonorPlace = Utils.findRequiredView(source, R.id.tvHonorPlace, "method 'onViewClicked'");
    viewIvHonorPlace = Utils.findRequiredView(source, R.id.ivHonorPlace, "method 'onViewClicked'");
    viewTvDynamicPlace = Utils.findRequiredView(source, R.id.tvDynamicPlace, "method 'onViewClicked'");
    viewIvDynamicPlace = Utils.findRequiredView(source, R.id.ivDynamicPlace, "method 'onViewClicked'");
    viewTvRelationPlace = Utils.findRequiredView(source, R.id.tvRelationPlace, "method 'onViewClicked'");
    viewIvRelationPlace = Utils.findRequiredView(source, R.id.ivRelationPlace, "method 'onViewClicked'");
    viewAcivBack = Utils.findRequiredView(source, R.id.acivBack, "method 'onViewClicked'");
    viewCivReleaseDynamic = Utils.findRequiredView(source, R.id.civReleaseDynamic, "method 'onViewClicked'");
    // One listener is shared by all 26 views. DebouncingOnClickListener drops clicks that arrive
    // before the main thread has handled the previous one, so a double tap fires once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked receives the tapped view and has to tell the 26 sources apart by
        // v.getId().
        target.onViewClicked(v);
      }
    };
    // Listeners are attached only after every lookup has succeeded, so a missing id leaves no view
    // half-wired.
    viewFollowFm.setOnClickListener(click);
    viewTvMgs.setOnClickListener(click);
    viewEditInfo.setOnClickListener(click);
    viewAcivMore.setOnClickListener(click);
    viewTvFansCount.setOnClickListener(click);
    viewTvFansCountUnit.setOnClickListener(click);
    viewTvFans.setOnClickListener(click);
    viewFollowCountTv.setOnClickListener(click);
    viewFollowCountUnitTv.setOnClickListener(click);
    viewTvFollow.setOnClickListener(click);
    viewTvHonor.setOnClickListener(click);
    viewIvHonor.setOnClickListener(click);
    viewTvDynamic.setOnClickListener(click);
    viewIvDynamic.setOnClickListener(click);
    viewTvRelation.setOnClickListener(click);
    viewIvRelation.setOnClickListener(click);
    viewLlFollowIntoPart2.setOnClickListener(click);
    viewIvInRoom.setOnClickListener(click);
    viewTvHonorPlace.setOnClickListener(click);
    viewIvHonorPlace.setOnClickListener(click);
    viewTvDynamicPlace.setOnClickListener(click);
    viewIvDynamicPlace.setOnClickListener(click);
    viewTvRelationPlace.setOnClickListener(click);
    viewIvRelationPlace.setOnClickListener(click);
    viewAcivBack.setOnClickListener(click);
    viewCivReleaseDynamic.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Clearing target before touching the views means a second unbind throws even if an earlier
    // call failed partway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener stops clicks from reaching a destroyed activity. Nulling each field
    // releases the view.
    viewFollowFm.setOnClickListener(null);
    viewFollowFm = null;
    viewTvMgs.setOnClickListener(null);
    viewTvMgs = null;
    viewEditInfo.setOnClickListener(null);
    viewEditInfo = null;
    viewAcivMore.setOnClickListener(null);
    viewAcivMore = null;
    viewTvFansCount.setOnClickListener(null);
    viewTvFansCount = null;
    viewTvFansCountUnit.setOnClickListener(null);
    viewTvFansCountUnit = null;
    viewTvFans.setOnClickListener(null);
    viewTvFans = null;
    viewFollowCountTv.setOnClickListener(null);
    viewFollowCountTv = null;
    viewFollowCountUnitTv.setOnClickListener(null);
    viewFollowCountUnitTv = null;
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewTvHonor.setOnClickListener(null);
    viewTvHonor = null;
    viewIvHonor.setOnClickListener(null);
    viewIvHonor = null;
    viewTvDynamic.setOnClickListener(null);
    viewTvDynamic = null;
    viewIvDynamic.setOnClickListener(null);
    viewIvDynamic = null;
    viewTvRelation.setOnClickListener(null);
    viewTvRelation = null;
    viewIvRelation.setOnClickListener(null);
    viewIvRelation = null;
    viewLlFollowIntoPart2.setOnClickListener(null);
    viewLlFollowIntoPart2 = null;
    viewIvInRoom.setOnClickListener(null);
    viewIvInRoom = null;
    viewTvHonorPlace.setOnClickListener(null);
    viewTvHonorPlace = null;
    viewIvHonorPlace.setOnClickListener(null);
    viewIvHonorPlace = null;
    viewTvDynamicPlace.setOnClickListener(null);
    viewTvDynamicPlace = null;
    viewIvDynamicPlace.setOnClickListener(null);
    viewIvDynamicPlace = null;
    viewTvRelationPlace.setOnClickListener(null);
    viewTvRelationPlace = null;
    viewIvRelationPlace.setOnClickListener(null);
    viewIvRelationPlace = null;
    viewAcivBack.setOnClickListener(null);
    viewAcivBack = null;
    viewCivReleaseDynamic.setOnClickListener(null);
    viewCivReleaseDynamic = null;
  }
}
