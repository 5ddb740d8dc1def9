package os.imlive.main.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditPersonalSignActivity_ViewBinding implements Unbinder {
  private EditPersonalSignActivity target;

  private View viewDone;

  private View viewBack;

  @UiThread
  public EditPersonalSignActivity_ViewBinding(EditPersonalSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPersonalSignActivity_ViewBinding(final EditPersonalSignActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, 2131299800, "field 'titleTv'", AppCompatTextView.class);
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
    EditPersonalSignActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
    target.doneTv = null;
    target.contentEt = null;
    target.limitTv = null;

    viewDone.setOnClickListener(null);
    viewDone = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
