/*
 * Binds MsgFragmentBase's message list, reconnect text, notification banner, empty view and two
 * unread markers. It also routes six clickable views to a single onViewClicked, which has to tell
 * them apart by view id. unbind nulls those fields and detaches every listener, and it throws if
 * called twice.
 */
package os.imlive.main.ui.msg.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.SlideRecyclerView;

public class MsgFragmentBase_ViewBinding implements Unbinder {
  private MsgFragmentBase target;

  private View viewIvActNotice;

  private View viewReconnect;

  private View viewIvVisitor;

  private View viewIvNotice;

  private View viewIvPerson;

  private View viewCloseIv;

  @UiThread
  public MsgFragmentBase_ViewBinding(final MsgFragmentBase target, View source) {
    this.target = target;

    View view;
    // Every lookup is required; a missing id in the layout fails binding at once.
    target.mMsgRv = Utils.findRequiredViewAsType(source, R.id.mMsgRv, "field 'mMsgRv'", SlideRecyclerView.class);
    target.mReconnectTv = Utils.findRequiredViewAsType(source, R.id.mReconnectTv, "field 'mReconnectTv'", AppCompatTextView.class);
    target.openNotificationLl = Utils.findRequiredViewAsType(source, R.id.openNotificationLl, "field 'openNotificationLl'", LinearLayout.class);
    target.emptyViewRvMsg = Utils.findRequiredViewAsType(source, R.id.emptyViewRvMsg, "field 'emptyViewRvMsg'", EmptyView.class);
    // The two unread markers are bound as plain View.
    target.viewVisitorUnread = Utils.findRequiredView(source, R.id.viewVisitorUnread, "field 'viewVisitorUnread'");
    target.viewactvNoticeUnread = Utils.findRequiredView(source, R.id.viewactvNoticeUnread, "field 'viewactvNoticeUnread'");
    view = Utils.findRequiredView(source, R.id.iv_act_notice, "method 'onViewClicked'");
    viewIvActNotice = view;
    // Each listener is debounced and forwards the clicked view, so onViewClicked switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The reconnect text is a field and a click target.
    view = Utils.findRequiredView(source, R.id.mReconnectTv, "method 'onViewClicked'");
    viewReconnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Visitor entry; its unread marker is bound separately as viewVisitorUnread.
    view = Utils.findRequiredView(source, R.id.iv_visitor, "method 'onViewClicked'");
    viewIvVisitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Notice manager entry.
    view = Utils.findRequiredView(source, R.id.iv_notice, "method 'onViewClicked'");
    viewIvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Contacts entry.
    view = Utils.findRequiredView(source, R.id.ivPerson, "method 'onViewClicked'");
    viewIvPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Closes the open-notification banner.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    viewCloseIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragmentBase target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgRv = null;
    target.mReconnectTv = null;
    target.openNotificationLl = null;
    target.emptyViewRvMsg = null;
    target.viewVisitorUnread = null;
    target.viewactvNoticeUnread = null;

    // Each stored view loses its listener and reference so none keeps the fragment alive after
    // unbind.
    viewIvActNotice.setOnClickListener(null);
    viewIvActNotice = null;
    viewReconnect.setOnClickListener(null);
    viewReconnect = null;
    viewIvVisitor.setOnClickListener(null);
    viewIvVisitor = null;
    viewIvNotice.setOnClickListener(null);
    viewIvNotice = null;
    viewIvPerson.setOnClickListener(null);
    viewIvPerson = null;
    viewCloseIv.setOnClickListener(null);
    viewCloseIv = null;
  }
}
