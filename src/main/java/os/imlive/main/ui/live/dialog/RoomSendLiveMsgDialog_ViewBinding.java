/*
 * Wires a RoomSendLiveMsgDialog to its inflated layout. The constructor looks up each view by id,
 * stores it in the dialog's fields, and sends clicks on the chat-mode switch, send button, hot-key
 * strip, bubble icon and bubble-panel close to the one onViewClicked handler. Text edits on the input box go to
 * onInputTextChanged. The views that carry listeners are also kept in this object's own fields, so
 * unbind can detach exactly those listeners later. unbind may run only once; it clears the
 * dialog's fields and the listeners in one pass.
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

public class RoomSendLiveMsgDialog_ViewBinding implements Unbinder {
  private RoomSendLiveMsgDialog target;

  private View viewInput_edt;
  private TextWatcher viewInput_edtTextWatcher;
  private View viewSv_hot_key;
  private View viewIv_bubble;
  private View viewSend_tv;
  private View viewLl_chat_mode;
  private View viewIv_bubble_cancel;

  @UiThread
  public RoomSendLiveMsgDialog_ViewBinding(final RoomSendLiveMsgDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.input_edt, "field 'mInputEdt' and method 'onInputTextChanged'");
    target.mInputEdt = Utils.castView(view, R.id.input_edt, "field 'mInputEdt'", EditText.class);
    viewInput_edt = view;
    viewInput_edtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewInput_edtTextWatcher);
    target.mRvHotKey = Utils.findRequiredViewAsType(source, R.id.rv_hot_key, "field 'mRvHotKey'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sv_hot_key, "field 'svHotKey' and method 'onViewClicked'");
    target.svHotKey = view;
    viewSv_hot_key = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bubble, "field 'imvBubble' and method 'onViewClicked'");
    target.imvBubble = Utils.castView(view, R.id.iv_bubble, "field 'imvBubble'", ImageView.class);
    viewIv_bubble = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvChatMode = Utils.findRequiredViewAsType(source, R.id.tv_chat_mode, "field 'mTvChatMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'mSendTv' and method 'onViewClicked'");
    target.mSendTv = Utils.castView(view, R.id.send_tv, "field 'mSendTv'", TextView.class);
    viewSend_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIconChatMode = Utils.findRequiredViewAsType(source, R.id.iv_chat_mode, "field 'mIconChatMode'", ImageView.class);
    target.rvDialogPub = Utils.findRequiredViewAsType(source, R.id.rv_dialog_pub, "field 'rvDialogPub'", LiveScreenMessageRv.class);
    target.globalBarrageNumTv = Utils.findRequiredViewAsType(source, R.id.tv_free_barrage_num, "field 'globalBarrageNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_chat_mode, "field 'mLlChatMode' and method 'onViewClicked'");
    target.mLlChatMode = Utils.castView(view, R.id.ll_chat_mode, "field 'mLlChatMode'", LinearLayout.class);
    viewLl_chat_mode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvMsgBubble = Utils.findRequiredViewAsType(source, R.id.rv_msg_bubble, "field 'rvMsgBubble'", RecyclerView.class);
    target.llMsgBubble = Utils.findRequiredViewAsType(source, R.id.ll_msg_bubble, "field 'llMsgBubble'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_bubble_cancel, "method 'onViewClicked'");
    viewIv_bubble_cancel = view;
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
    RoomSendLiveMsgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputEdt = null;
    target.mRvHotKey = null;
    target.svHotKey = null;
    target.imvBubble = null;
    target.mTvChatMode = null;
    target.mSendTv = null;
    target.mIconChatMode = null;
    target.rvDialogPub = null;
    target.globalBarrageNumTv = null;
    target.mLlChatMode = null;
    target.rvType = null;
    target.rvMsgBubble = null;
    target.llMsgBubble = null;

    ((TextView) viewInput_edt).removeTextChangedListener(viewInput_edtTextWatcher);
    viewInput_edtTextWatcher = null;
    viewInput_edt = null;
    viewSv_hot_key.setOnClickListener(null);
    viewSv_hot_key = null;
    viewIv_bubble.setOnClickListener(null);
    viewIv_bubble = null;
    viewSend_tv.setOnClickListener(null);
    viewSend_tv = null;
    viewLl_chat_mode.setOnClickListener(null);
    viewLl_chat_mode = null;
    viewIv_bubble_cancel.setOnClickListener(null);
    viewIv_bubble_cancel = null;
  }
}
