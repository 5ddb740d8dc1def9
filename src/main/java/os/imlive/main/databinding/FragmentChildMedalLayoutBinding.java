/*
 * Holds typed references to sixteen views of one fragment layout: three numbered slots each with
 * an image, a text and a second image, a header container with a quantity text, and two lists with
 * their heading images. Static factories either inflate that layout or attach to an already
 * inflated view, all routed through ViewDataBinding with one layout id. No binding variables are
 * declared, so callers fill these views directly after obtaining the binding.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import os.imlive.main.R;

public abstract class FragmentChildMedalLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alreadyWorn1Iv;

  @NonNull
  public final TextView alreadyWorn1Tv;

  @NonNull
  public final ImageView alreadyWorn2Iv;

  @NonNull
  public final TextView alreadyWorn2Tv;

  @NonNull
  public final ImageView alreadyWorn3Iv;

  @NonNull
  public final TextView alreadyWorn3Tv;

  @NonNull
  public final ImageView alreadyWornDefault1Iv;

  @NonNull
  public final ImageView alreadyWornDefault2Iv;

  @NonNull
  public final ImageView alreadyWornDefault3Iv;

  @NonNull
  public final LinearLayout clCollection;

  @NonNull
  public final ImageView imvTvCollection;

  @NonNull
  public final ImageView imvTvNone;

  @NonNull
  public final RecyclerView rvCollection;

  @NonNull
  public final RecyclerView rvNone;

  @NonNull
  public final ConstraintLayout selectCL;

  @NonNull
  public final TextView wearableQuantityTv;

  /**
   * The parameter order must line up with the casts the subclass performs; swapping two views of
   * the same type here would still compile but point the fields at the wrong views.
   */
  public FragmentChildMedalLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView alreadyWorn1Iv, TextView alreadyWorn1Tv,
      ImageView alreadyWorn2Iv, TextView alreadyWorn2Tv, ImageView alreadyWorn3Iv,
      TextView alreadyWorn3Tv, ImageView alreadyWornDefault1Iv, ImageView alreadyWornDefault2Iv,
      ImageView alreadyWornDefault3Iv, LinearLayout clCollection, ImageView imvTvCollection,
      ImageView imvTvNone, RecyclerView rvCollection, RecyclerView rvNone,
      ConstraintLayout selectCL, TextView wearableQuantityTv) {
    // The local field count comes from the subclass, which passes 0 since nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.alreadyWorn1Iv = alreadyWorn1Iv;
    this.alreadyWorn1Tv = alreadyWorn1Tv;
    this.alreadyWorn2Iv = alreadyWorn2Iv;
    this.alreadyWorn2Tv = alreadyWorn2Tv;
    this.alreadyWorn3Iv = alreadyWorn3Iv;
    this.alreadyWorn3Tv = alreadyWorn3Tv;
    this.alreadyWornDefault1Iv = alreadyWornDefault1Iv;
    this.alreadyWornDefault2Iv = alreadyWornDefault2Iv;
    this.alreadyWornDefault3Iv = alreadyWornDefault3Iv;
    this.clCollection = clCollection;
    this.imvTvCollection = imvTvCollection;
    this.imvTvNone = imvTvNone;
    this.rvCollection = rvCollection;
    this.rvNone = rvNone;
    this.selectCL = selectCL;
    this.wearableQuantityTv = wearableQuantityTv;
  }

  @NonNull
  public static FragmentChildMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChildMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id, optionally attaching it to root; when attachToRoot is false, root
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentChildMedalLayoutBinding>inflateInternal(inflater, R.layout.fragment_child_medal_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChildMedalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChildMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentChildMedalLayoutBinding>inflateInternal(inflater, R.layout.fragment_child_medal_layout, null, false, component);
  }

  public static FragmentChildMedalLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChildMedalLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses an existing tree; the returned object wraps those views rather than new ones.
    return (FragmentChildMedalLayoutBinding)bind(component, view, R.layout.fragment_child_medal_layout);
  }
}
