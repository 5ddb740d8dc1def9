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

  private View view2131296479;

  private View view2131296387;

  private View view2131298879;

  private View view2131297222;

  private View view2131296785;

  private View view2131296669;

  @UiThread
  public MsgFragmentBase_ViewBinding(final MsgFragmentBase target, View source) {
    this.target = target;

    View view;
    // Every lookup is required; a missing id in the layout fails binding at once.
    target.mMsgRv = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'mMsgRv'", SlideRecyclerView.class);
    target.mReconnectTv = Utils.findRequiredViewAsType(source, R.id.tv_reconnect, "field 'mReconnectTv'", AppCompatTextView.class);
    target.openNotificationLl = Utils.findRequiredViewAsType(source, R.id.ll_open_notification, "field 'openNotificationLl'", LinearLayout.class);
    target.emptyViewRvMsg = Utils.findRequiredViewAsType(source, R.id.empty_view_rv_msg, "field 'emptyViewRvMsg'", EmptyView.class);
    // The two unread markers are bound as plain View.
    target.viewVisitorUnread = Utils.findRequiredView(source, R.id.view_visitor_unread, "field 'viewVisitorUnread'");
    target.viewactvNoticeUnread = Utils.findRequiredView(source, R.id.view_actv_notice_unread, "field 'viewactvNoticeUnread'");
    // This click target is looked up by a raw numeric id; it is just as required as the named
    // ones.
    view = Utils.findRequiredView(source, 2131296479, "method 'onViewClicked'");
    view2131296479 = view;
    // Each listener is debounced and forwards the clicked view, so onViewClicked switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The whole cl_layout row is a click target.
    view = Utils.findRequiredView(source, R.id.cl_layout, "method 'onViewClicked'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This handler serves the open-notification text, not its enclosing banner.
    view = Utils.findRequiredView(source, R.id.tv_open_notification, "method 'onViewClicked'");
    view2131298879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Visitor entry; its unread marker is bound separately as viewVisitorUnread.
    view = Utils.findRequiredView(source, R.id.msg_visitor, "method 'onViewClicked'");
    view2131297222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // System notice entry, routed to the same handler.
    view = Utils.findRequiredView(source, R.id.clSystem, "method 'onViewClicked'");
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Activity notice entry, paired with the viewactvNoticeUnread marker.
    view = Utils.findRequiredView(source, R.id.cl_actv_notice, "method 'onViewClicked'");
    view2131296669 = view;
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
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131298879.setOnClickListener(null);
    view2131298879 = null;
    view2131297222.setOnClickListener(null);
    view2131297222 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
  }
}
