/*
 * Connects a ChatSystemAdapter.MessageViewHolder to the views of its row: the constructor looks up
 * each id under the row root and stores it in the matching holder field, and unbind clears the
 * fields again. The error text passed with each lookup names the field it fills. A binding can be
 * unbound only once.
 */
package os.imlive.main.ui.msg.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ChatSystemAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Keeps the holder only until unbind, when it is set to null.
   */
  private ChatSystemAdapter.MessageViewHolder target;

  @UiThread
  public ChatSystemAdapter$MessageViewHolder_ViewBinding(ChatSystemAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.msgTextTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_text, "field 'msgTextTv'", TextView.class);
    // lineView, systemLineView and topView are declared as plain View, so they are looked up with
    // findRequiredView and need no type argument.
    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
    target.clickTv = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'clickTv'", TextView.class);
    target.llCommMessage = Utils.findRequiredViewAsType(source, R.id.ll_comm_message, "field 'llCommMessage'", LinearLayout.class);
    target.systemTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_system_title, "field 'systemTitleTv'", TextView.class);
    target.systemTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'systemTimeTv'", TextView.class);
    target.systemPicImg = Utils.findRequiredViewAsType(source, R.id.img_system, "field 'systemPicImg'", AppCompatImageView.class);
    target.systemContentTv = Utils.findRequiredViewAsType(source, R.id.tv_system_content, "field 'systemContentTv'", TextView.class);
    target.systemLineView = Utils.findRequiredView(source, R.id.view_system_line, "field 'systemLineView'");
    target.systemClickTv = Utils.findRequiredViewAsType(source, R.id.tv_system_click, "field 'systemClickTv'", TextView.class);
    target.llSystemMessage = Utils.findRequiredViewAsType(source, R.id.ll_system_message, "field 'llSystemMessage'", LinearLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.view_top, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSystemAdapter.MessageViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views.
    target.timeTv = null;
    target.msgTextTv = null;
    target.lineView = null;
    target.clickTv = null;
    target.llCommMessage = null;
    target.systemTitleTv = null;
    target.systemTimeTv = null;
    target.systemPicImg = null;
    target.systemContentTv = null;
    target.systemLineView = null;
    target.systemClickTv = null;
    target.llSystemMessage = null;
    target.topView = null;
  }
}
