/*
 * Holds typed handles to the views of the activity_beloved_voice layout, plus static entry points
 * that create them. The inflate overloads build a new view tree from the layout, and the bind
 * overloads wrap a tree that already exists. All of them end in ViewDataBinding helpers with the
 * same layout id, and the overloads without a component argument fill in DataBindingUtil's default
 * component. A concrete subclass finds each view and passes it to the constructor, so every field
 * is final and assigned exactly once.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HImageView;

/**
 * Callers hold this abstract type and read views straight from its fields instead of calling
 * findViewById; the data binding runtime supplies the concrete subclass.
 */
public abstract class ActivityBelovedVoiceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivClose;

  @NonNull
  public final AppCompatImageView acivPhone;

  @NonNull
  public final AppCompatImageView acivQuestion;

  @NonNull
  public final AppCompatImageView acivWaitCancel;

  @NonNull
  public final AppCompatImageView acivWaitHeadBgAnim;

  @NonNull
  public final AppCompatTextView actvCall;

  @NonNull
  public final AppCompatTextView actvDuration;

  @NonNull
  public final AppCompatTextView actvPrice;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final AppCompatTextView actvWaitName;

  @NonNull
  public final AppCompatTextView actvWaitTips;

  @NonNull
  public final ConstraintLayout clCall;

  /**
   * gpInvite and gpWait are ConstraintLayout Group views, so setting a group's visibility applies
   * it to every view the group references.
   */
  @NonNull
  public final Group gpInvite;

  @NonNull
  public final Group gpWait;

  @NonNull
  public final HImageView hivHeadBgLeft;

  @NonNull
  public final HImageView hivHeadBgRight;

  @NonNull
  public final RoundImageView rivHeadLeft;

  @NonNull
  public final RoundImageView rivHeadRight;

  @NonNull
  public final RoundImageView rivWaitHead;

  /**
   * Parameters follow the order in which the fields are declared, not the order of the ids in the
   * layout. Arguments of the same type, such as the five AppCompatImageView ones, must be lined up
   * carefully, because a swap still compiles but wires the wrong view. _localFieldCount is handed
   * to the superclass unchanged.
   */
  public ActivityBelovedVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivClose, AppCompatImageView acivPhone, AppCompatImageView acivQuestion,
      AppCompatImageView acivWaitCancel, AppCompatImageView acivWaitHeadBgAnim,
      AppCompatTextView actvCall, AppCompatTextView actvDuration, AppCompatTextView actvPrice,
      AppCompatTextView actvTitle, AppCompatTextView actvWaitName, AppCompatTextView actvWaitTips,
      ConstraintLayout clCall, Group gpInvite, Group gpWait, HImageView hivHeadBgLeft,
      HImageView hivHeadBgRight, RoundImageView rivHeadLeft, RoundImageView rivHeadRight,
      RoundImageView rivWaitHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivClose = acivClose;
    this.acivPhone = acivPhone;
    this.acivQuestion = acivQuestion;
    this.acivWaitCancel = acivWaitCancel;
    this.acivWaitHeadBgAnim = acivWaitHeadBgAnim;
    this.actvCall = actvCall;
    this.actvDuration = actvDuration;
    this.actvPrice = actvPrice;
    this.actvTitle = actvTitle;
    this.actvWaitName = actvWaitName;
    this.actvWaitTips = actvWaitTips;
    this.clCall = clCall;
    this.gpInvite = gpInvite;
    this.gpWait = gpWait;
    this.hivHeadBgLeft = hivHeadBgLeft;
    this.hivHeadBgRight = hivHeadBgRight;
    this.rivHeadLeft = rivHeadLeft;
    this.rivHeadRight = rivHeadRight;
    this.rivWaitHead = rivWaitHead;
  }

  /**
   * When attachToRoot is true, the new tree is added to root. When it is false, root only supplies
   * layout parameters, and a null root supplies none.
   */
  @NonNull
  public static ActivityBelovedVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBelovedVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBelovedVoiceBinding>inflateInternal(inflater, os.imlive.main.R.layout.activity_beloved_voice, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching, so the returned root carries no parent
   * layout parameters until it is placed.
   */
  @NonNull
  public static ActivityBelovedVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBelovedVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBelovedVoiceBinding>inflateInternal(inflater, os.imlive.main.R.layout.activity_beloved_voice, null, false, component);
  }

  /**
   * The view is expected to be the root inflated from activity_beloved_voice; the cast in the
   * two-argument overload relies on the runtime returning this binding type.
   */
  public static ActivityBelovedVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBelovedVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBelovedVoiceBinding)bind(component, view, os.imlive.main.R.layout.activity_beloved_voice);
  }
}
