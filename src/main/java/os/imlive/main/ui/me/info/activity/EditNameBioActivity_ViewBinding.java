/*
 * Connects an EditNameBioActivity's title, done, input and counter fields to views under a root
 * view, and routes clicks on the done and back views to onViewClicked, which tells them apart by
 * view id. The constructor keeps both clicked views, so unbind can detach their listeners after
 * clearing the fields. A second unbind throws.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditNameBioActivity_ViewBinding implements Unbinder {
  private EditNameBioActivity target;

  /**
   * The same view that is stored in doneTv; kept here so unbind can detach its listener after
   * doneTv is cleared.
   */
  private View viewDone;

  private View viewBack;

  @UiThread
  public EditNameBioActivity_ViewBinding(EditNameBioActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameBioActivity_ViewBinding(final EditNameBioActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, 2131299800, "field 'titleTv'", AppCompatTextView.class);
    // A single lookup serves both the doneTv field and the click handler, so both refer to the
    // same view.
    view = Utils.findRequiredView(source, 2131297362, "field 'doneTv' and method 'onViewClicked'");
    target.doneTv = Utils.castView(view, 2131297362, "field 'doneTv'", AppCompatTextView.class);
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentEt = Utils.findRequiredViewAsType(source, 2131297260, "field 'contentEt'", AppCompatEditText.class);
    target.limitTv = Utils.findRequiredViewAsType(source, 2131298394, "field 'limitTv'", AppCompatTextView.class);
    // The back view is bound only for its click and gets no field in the activity.
    view = Utils.findRequiredView(source, 2131296900, "method 'onViewClicked'");
    viewBack = view;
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
    EditNameBioActivity target = this.target;
    // Clearing target first means a repeated unbind throws instead of running twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
    target.doneTv = null;
    target.contentEt = null;
    target.limitTv = null;

    // Detaching both listeners drops the references from the views to the activity held by the
    // anonymous listeners.
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
