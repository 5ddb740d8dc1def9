/*
 * Declares the typed holder for an input window layout: a text field, an emoji button, a send
 * label, a title and a ScrollFaceOperationChat panel, placed between two guidelines. Every static
 * inflate and bind overload leads to ViewDataBinding.inflateInternal or bind with one fixed layout
 * id, and the library supplies the concrete subclass. The fields are set once in the constructor,
 * and there are no bindable variables.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

import os.imlive.main.ui.msg.widget.ScrollFaceOperationChat;

public abstract class LayoutInputWindowBinding extends ViewDataBinding {
  @NonNull
  public final Guideline endLine;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ScrollFaceOperationChat scrollFaceOperation;

  @NonNull
  public final Guideline startLine;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive already cast from the subclass's bindings array. The root ConstraintLayout is
   * held by the subclass, not here.
   */
  public LayoutInputWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline endLine, EditText etInput, ImageView ivEmoji,
      ScrollFaceOperationChat scrollFaceOperation, Guideline startLine, TextView tvSend,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endLine = endLine;
    this.etInput = etInput;
    this.ivEmoji = ivEmoji;
    this.scrollFaceOperation = scrollFaceOperation;
    this.startLine = startLine;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutInputWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, the caller must add the returned root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutInputWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInputWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInputWindowBinding>inflateInternal(inflater, R.layout.layout_input_window, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutInputWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root element's layout params are not applied until the
    // view is attached somewhere.
    return ViewDataBinding.<LayoutInputWindowBinding>inflateInternal(inflater, R.layout.layout_input_window, null, false, component);
  }

  public static LayoutInputWindowBinding bind(@NonNull View view) {
    // The view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInputWindowBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutInputWindowBinding)bind(component, view, R.layout.layout_input_window);
  }
}
