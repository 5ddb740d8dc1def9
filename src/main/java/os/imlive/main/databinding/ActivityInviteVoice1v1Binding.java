/*
 * Holds typed references to the five views of the voice invite layout and static factories that
 * inflate that layout or bind an existing view tree to it. Factories without a component argument
 * pass DataBindingUtil's default component to the variants that take one. Those variants give
 * ViewDataBinding the layout resource id.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.main.R;

public abstract class ActivityInviteVoice1v1Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView answerVoiceIv;

  @NonNull
  public final ImageView headBgIv;

  @NonNull
  public final AppCompatImageView rejectVoiceIv;

  @NonNull
  public final CircleImageView userHeadIv;

  @NonNull
  public final AppCompatTextView userNameTv;

  /**
   * The subclass supplies these views already cast and in this parameter order; they stay fixed in
   * final fields.
   */
  public ActivityInviteVoice1v1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView answerVoiceIv, ImageView headBgIv,
      AppCompatImageView rejectVoiceIv, CircleImageView userHeadIv, AppCompatTextView userNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerVoiceIv = answerVoiceIv;
    this.headBgIv = headBgIv;
    this.rejectVoiceIv = rejectVoiceIv;
    this.userHeadIv = userHeadIv;
    this.userNameTv = userNameTv;
  }

  @NonNull
  public static ActivityInviteVoice1v1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // returned tree; when it is true, the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInviteVoice1v1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteVoice1v1Binding>inflateInternal(inflater, R.layout.activity_invite_voice_1v1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInviteVoice1v1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInviteVoice1v1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root view gets no parent layout parameters and is
    // left unattached.
    return ViewDataBinding.<ActivityInviteVoice1v1Binding>inflateInternal(inflater, R.layout.activity_invite_voice_1v1, null, false, component);
  }

  public static ActivityInviteVoice1v1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteVoice1v1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a tree inflated from this same layout id, and the result is cast to this binding
    // type.
    return (ActivityInviteVoice1v1Binding)bind(component, view, R.layout.activity_invite_voice_1v1);
  }
}
