/*
 * Declares the view fields and static factories for a room row: a title text, a container, a label
 * and a rounded head image, with one bindable MyRoom held in mM. The factories either inflate the
 * layout or bind an existing view. In both cases they return the concrete subclass, which
 * implements setM and fills the views.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.model.MyRoom;

public abstract class ItemChooseMyRoomBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final ConstraintLayout clMyRoom;

  @NonNull
  public final HTextView htvLabel;

  @NonNull
  public final RoundImageView rivHead;

  /**
   * Read by getM and assigned only by the subclass's setM.
   */
  @Bindable
  protected MyRoom mM;

  public ItemChooseMyRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actvTitle, ConstraintLayout clMyRoom, HTextView htvLabel,
      RoundImageView rivHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvTitle = actvTitle;
    this.clMyRoom = clMyRoom;
    this.htvLabel = htvLabel;
    this.rivHead = rivHead;
  }

  /**
   * Uses the default binding component, then delegates to the four-argument overload below.
   */
  @NonNull
  public static ItemChooseMyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseMyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate and bind overload passes the same numeric layout id, so changing it in one
    // place but not the others would make them disagree.
    return ViewDataBinding.<ItemChooseMyRoomBinding>inflateInternal(inflater, R.layout.item_choose_my_room, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChooseMyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseMyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChooseMyRoomBinding>inflateInternal(inflater, R.layout.item_choose_my_room, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of creating a new one, using the default
   * component.
   */
  public static ItemChooseMyRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseMyRoomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChooseMyRoomBinding)bind(component, view, R.layout.item_choose_my_room);
  }

  public abstract void setM(@Nullable MyRoom m);

  @Nullable
  public MyRoom getM() {
    return mM;
  }
}
