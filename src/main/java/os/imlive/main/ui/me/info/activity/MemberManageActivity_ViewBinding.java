// Generated code from Butter Knife (from MemberManageActivity.java)
package os.imlive.main.ui.me.info.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class MemberManageActivity_ViewBinding implements Unbinder {
  private MemberManageActivity target;

  private View viewBackImg;

  private View viewAdmin;

  private View viewBlack;

  private View viewKicking;

  private View viewForbidTalk;

  @UiThread
  public MemberManageActivity_ViewBinding(final MemberManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.admin, "method 'onViewClick'");
    viewAdmin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.black, "method 'onViewClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kicking, "method 'onViewClick'");
    viewKicking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forbidTalk, "method 'onViewClick'");
    viewForbidTalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewAdmin.setOnClickListener(null);
    viewAdmin = null;
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewKicking.setOnClickListener(null);
    viewKicking = null;
    viewForbidTalk.setOnClickListener(null);
    viewForbidTalk = null;
  }
}
