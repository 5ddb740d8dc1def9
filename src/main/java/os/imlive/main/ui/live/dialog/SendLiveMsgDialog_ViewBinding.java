/*
 * Connects SendLiveMsgDialog's view fields and handlers to views found under the given root, and
 * disconnects them in unbind. The message input gets both a click listener and a text watcher.
 * onTextChanged is passed to target.onInputTextChanged with all four arguments unchanged, and the
 * other two watcher callbacks do nothing. Four views, including one that has no field on the
 * target, send their clicks through DebouncingOnClickListener to the single target.onViewClicked
 * method, which must tell them apart by the view it receives. Each view with a listener is also
 * held by the binding itself, so unbind can remove its listeners after the target's fields are
 * cleared. A second call to unbind throws IllegalStateException.
 */
package os.imlive.main.ui.live.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.live.widget.pub.LiveScreenMessageRv;

public class SendLiveMsgDialog_ViewBinding implements Unbinder {
  private SendLiveMsgDialog target;

  private View mInputEdtView;
  private TextWatcher mInputEdtTextWatcher;
  private View mSendTvView;
  private View imvBubbleView;
  private View anonClickView;

  @UiThread
  public SendLiveMsgDialog_ViewBinding(final SendLiveMsgDialog target, View source) {
    this.target = target;

    View view;
    // This one view gets two handlers: clicks go to onViewClicked and text changes go to
    // onInputTextChanged.
    view = Utils.findRequiredView(source, R.id.et_send_msg, "field 'mInputEdt', method 'onViewClicked', and method 'onInputTextChanged'");
    target.mInputEdt = Utils.castView(view, R.id.et_send_msg, "field 'mInputEdt'",EditText.class);
    mInputEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The watcher is kept in a field because removeTextChangedListener needs the same instance
    // that was added.
    mInputEdtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mInputEdtTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'mSendTv' and method 'onViewClicked'");
    target.mSendTv = Utils.castView(view, R.id.tv_send_msg, "field 'mSendTv'",TextView.class);
    mSendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.globalBarrageNumTv = Utils.findRequiredViewAsType(source, R.id.rTv_barrage_num, "field 'globalBarrageNumTv'",TextView.class);
    // svHotKey is declared as a plain View, so the found view is stored without any type check.
    target.svHotKey = Utils.findRequiredView(source, R.id.scroll_hot_key, "field 'svHotKey'");
    target.mRvHotKey = Utils.findRequiredViewAsType(source, R.id.rv_hot_key, "field 'mRvHotKey'",RecyclerView.class);
    target.mLlChatMode = Utils.findRequiredViewAsType(source, R.id.ll_chat_mode, "field 'mLlChatMode'",LinearLayout.class);
    target.mIconChatMode = Utils.findRequiredViewAsType(source, R.id.iv_chat_mode, "field 'mIconChatMode'",ImageView.class);
    target.mTvChatMode = Utils.findRequiredViewAsType(source, R.id.tv_chat_mode, "field 'mTvChatMode'",TextView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_send_msg_type, "field 'rvType'",RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imv_bubble, "field 'imvBubble' and method 'onViewClicked'");
    target.imvBubble = Utils.castView(view, R.id.imv_bubble, "field 'imvBubble'",ImageView.class);
    imvBubbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMsgBubble = Utils.findRequiredViewAsType(source, R.id.ll_msg_bubble, "field 'llMsgBubble'",LinearLayout.class);
    target.rvMsgBubble = Utils.findRequiredViewAsType(source, R.id.rv_msg_bubble, "field 'rvMsgBubble'",RecyclerView.class);
    target.rvDialogPub = Utils.findRequiredViewAsType(source, R.id.rv_dialog_pub_msg, "field 'rvDialogPub'",LiveScreenMessageRv.class);
    // This view has no field on the target and only gets a click handler, so anonClickView is the
    // only reference that unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.anon_click_view, "method 'onViewClicked'");
    anonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendLiveMsgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so repeated calls fail at the check above instead of running
    // twice.
    this.target = null;

    target.mInputEdt = null;
    target.mSendTv = null;
    target.globalBarrageNumTv = null;
    target.svHotKey = null;
    target.mRvHotKey = null;
    target.mLlChatMode = null;
    target.mIconChatMode = null;
    target.mTvChatMode = null;
    target.rvType = null;
    target.imvBubble = null;
    target.llMsgBubble = null;
    target.rvMsgBubble = null;
    target.rvDialogPub = null;

    // The input view loses both its click listener and its watcher before the stored references
    // are dropped; the order matters because the removal uses those references.
    mInputEdtView.setOnClickListener(null);
    ((TextView) mInputEdtView).removeTextChangedListener(mInputEdtTextWatcher);
    mInputEdtTextWatcher = null;
    mInputEdtView = null;
    mSendTvView.setOnClickListener(null);
    mSendTvView = null;
    imvBubbleView.setOnClickListener(null);
    imvBubbleView = null;
    // Detaching here releases the handler's link to the dialog, even though the target never held
    // this view.
    anonClickView.setOnClickListener(null);
    anonClickView = null;
  }
}
