/*
 * Connects the fill-profile layout to a FillInfoActivity. It stores three views directly in the
 * activity's fields and sends nine clickable views to the activity's single onViewClicked handler.
 * The constructor finds each view in the source tree by resource id and casts the ones kept as
 * fields. It also stores every click target in a private field of its own and gives each a
 * debouncing listener that passes on the tapped view. unbind undoes all of this once: it clears
 * the activity's view fields and removes every listener, so the views stop holding the activity
 * through those listeners.
 */
package os.imlive.main.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FillInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound fields and clicks. unbind sets this to null, which is how a
   * second unbind call is detected.
   */
  private FillInfoActivity target;

  /**
   * Each private View field below holds one click target, only so that unbind can later remove its
   * listener.
   */
  private View view7f0902b9;

  private View view7f0904c4;

  private View view7f09098d;

  private View view7f090284;

  private View view7f09022a;

  private View view7f090d24;

  private View view7f090a72;

  private View view7f090906;

  private View view7f090905;

  @UiThread
  public FillInfoActivity_ViewBinding(FillInfoActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity has set
    // its content view. Otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInfoActivity_ViewBinding(final FillInfoActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the id is missing or the view has the wrong type.
    // The quoted description names the field in that error.
    target.fillProfileIvAvatar = Utils.findRequiredViewAsType(source, 2131297479, "field 'fillProfileIvAvatar'", AppCompatImageView.class);
    target.addPhotoImg = Utils.findRequiredViewAsType(source, 2131296811, "field 'addPhotoImg'", AppCompatImageView.class);
    target.nickEt = Utils.findRequiredViewAsType(source, 2131298852, "field 'nickEt'", TextView.class);
    // A view that is both a field and a click target is looked up once. The same View object is
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, 2131296953, "field 'birthdayTv' and method 'onViewClicked'");
    target.birthdayTv = Utils.castView(view, 2131296953, "field 'birthdayTv'", AppCompatTextView.class);
    view7f0902b9 = view;
    // The debouncing base class filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine targets share onViewClicked, so the activity must tell them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297476, "field 'femaleTv' and method 'onViewClicked'");
    target.femaleTv = Utils.castView(view, 2131297476, "field 'femaleTv'", TextView.class);
    view7f0904c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298701, "field 'maleTv' and method 'onViewClicked'");
    target.maleTv = Utils.castView(view, 2131298701, "field 'maleTv'", TextView.class);
    view7f09098d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are only click targets and set no field on the activity.
    view = Utils.findRequiredView(source, 2131296900, "method 'onViewClicked'");
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296810, "method 'onViewClicked'");
    view7f09022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131299620, "method 'onViewClicked'");
    view7f090d24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298930, "method 'onViewClicked'");
    view7f090a72 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298566, "method 'onViewClicked'");
    view7f090906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298565, "method 'onViewClicked'");
    view7f090905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInfoActivity target = this.target;
    // A repeated unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to views of a layout that is being torn down.
    target.fillProfileIvAvatar = null;
    target.addPhotoImg = null;
    target.nickEt = null;
    target.birthdayTv = null;
    target.femaleTv = null;
    target.maleTv = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity.
    // After that the stored view reference is cleared too.
    view7f0902b9.setOnClickListener(null);
    view7f0902b9 = null;
    view7f0904c4.setOnClickListener(null);
    view7f0904c4 = null;
    view7f09098d.setOnClickListener(null);
    view7f09098d = null;
    view7f090284.setOnClickListener(null);
    view7f090284 = null;
    view7f09022a.setOnClickListener(null);
    view7f09022a = null;
    view7f090d24.setOnClickListener(null);
    view7f090d24 = null;
    view7f090a72.setOnClickListener(null);
    view7f090a72 = null;
    view7f090906.setOnClickListener(null);
    view7f090906 = null;
    view7f090905.setOnClickListener(null);
    view7f090905 = null;
  }
}
