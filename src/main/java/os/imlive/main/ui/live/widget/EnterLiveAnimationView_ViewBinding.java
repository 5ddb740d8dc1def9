/*
 * Binds six child views of an EnterLiveAnimationView to its package-visible fields by resource id,
 * and releases them again through the Unbinder contract.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class EnterLiveAnimationView_ViewBinding implements Unbinder {
  private EnterLiveAnimationView target;

  @UiThread
  public EnterLiveAnimationView_ViewBinding(EnterLiveAnimationView target) {
    // The target itself is searched for the ids, so all six must be found among the target's own
    // descendants.
    this(target, target);
  }

  @UiThread
  public EnterLiveAnimationView_ViewBinding(EnterLiveAnimationView target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent or the view has another class, so the layout
    // must contain every id below with a matching type.
    target.enterAnimationImg = Utils.findRequiredViewAsType(source, R.id.enter_animation_img, "field 'enterAnimationImg'", AppCompatImageView.class);
    target.actvContent = Utils.findRequiredViewAsType(source, R.id.actv_content, "field 'actvContent'", TextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    // lightView is looked up without a type check, so any View subclass fits this field.
    target.lightView = Utils.findRequiredView(source, R.id.light_view, "field 'lightView'");
    target.contentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'contentFl'", ConstraintLayout.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.mLevel, "field 'mLevel'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterLiveAnimationView target = this.target;
    // A second unbind is an error rather than a no-op: target is nulled first, so the next call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to its child views.
    target.enterAnimationImg = null;
    target.actvContent = null;
    target.contentLl = null;
    target.lightView = null;
    target.contentFl = null;
    target.mLevel = null;
  }
}
