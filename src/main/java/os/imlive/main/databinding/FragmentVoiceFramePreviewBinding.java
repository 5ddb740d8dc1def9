/*
 * Typed holder for the fragment_voice_frame_preview layout, exposing a RoundImageView, an
 * ImageView and two TextViews as final fields. The static inflate overloads all end in
 * inflateInternal with this layout's id, substituting DataBindingUtil's default component when
 * none is given. bind wraps a view already inflated from the same layout. The layout declares no
 * variables, so the class adds no setters or getters.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

public abstract class FragmentVoiceFramePreviewBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final ImageView ivCoverDress;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view parameters arrive in the order ivCover, ivCoverDress, tvConfirm, tvTitle; the
   * subclass picks them from its mapped array by index, so that order must match what it passes.
   */
  public FragmentVoiceFramePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView ivCover, ImageView ivCoverDress, TextView tvConfirm,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivCoverDress = ivCoverDress;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentVoiceFramePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is attached to root only when attachToRoot is true; root may be null, in which
    // case the inflated layout comes back unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVoiceFramePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceFramePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVoiceFramePreviewBinding>inflateInternal(inflater, R.layout.fragment_voice_frame_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceFramePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVoiceFramePreviewBinding>inflateInternal(inflater, R.layout.fragment_voice_frame_preview, null, false, component);
  }

  public static FragmentVoiceFramePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoiceFramePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from fragment_voice_frame_preview; that id is passed
    // so the lookup picks this layout's binding.
    return (FragmentVoiceFramePreviewBinding) bind(component, view, R.layout.fragment_voice_frame_preview);
  }
}
