// Generated code from Butter Knife (from EditNameBioActivity.java)
package os.imlive.main.ui.me.info.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class EditNameBioActivity_ViewBinding implements Unbinder {
  private EditNameBioActivity target;

  private View viewDoneTv;

  private View viewBackIv;

  @UiThread
  public EditNameBioActivity_ViewBinding(final EditNameBioActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", AppCompatEditText.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.limit_tv, "field 'limitTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.done_tv, "field 'doneTv' and method 'onViewClicked'");
    target.doneTv = Utils.castView(view, R.id.done_tv, "field 'doneTv'", AppCompatTextView.class);
    viewDoneTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    viewBackIv = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentEt = null;
    target.limitTv = null;
    target.doneTv = null;

    viewDoneTv.setOnClickListener(null);
    viewDoneTv = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
