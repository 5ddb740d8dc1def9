/*
 * Connects ULiveSendLiveMsgDialog's fields and handlers to its layout: the root view, the send
 * button, the bubble icon and the bubble-panel close all forward debounced clicks to target.onViewClicked,
 * and text changes in the input go to onInputTextChanged. The views that received listeners are
 * kept in fields so unbind can detach exactly those listeners after clearing the dialog's fields.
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

public class ULiveSendLiveMsgDialog_ViewBinding implements Unbinder {
  private ULiveSendLiveMsgDialog target;

  private View viewMInputEdt;
  private TextWatcher viewMInputEdtTextWatcher;
  private View viewRoot_view;
  private View viewBtn_send_msg;
  private View viewLl_close_bubble;
  private View viewImv_bubble;

  @UiThread
  public ULiveSendLiveMsgDialog_ViewBinding(final ULiveSendLiveMsgDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mInputEdt, "field 'mInputEdt' and method 'onInputTextChanged'");
    target.mInputEdt = Utils.castView(view, R.id.mInputEdt, "field 'mInputEdt'", EditText.class);
    viewMInputEdt = view;
    viewMInputEdtTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewMInputEdtTextWatcher);
    target.mSendTv = Utils.findRequiredViewAsType(source, R.id.mSendTv, "field 'mSendTv'", TextView.class);
    target.mRvHotKey = Utils.findRequiredViewAsType(source, R.id.mRvHotKey, "field 'mRvHotKey'", RecyclerView.class);
    target.svHotKey = Utils.findRequiredView(source, R.id.svHotKey, "field 'svHotKey'");
    target.imvBubble = Utils.findRequiredViewAsType(source, R.id.imvBubble, "field 'imvBubble'", ImageView.class);
    target.llMsgBubble = Utils.findRequiredViewAsType(source, R.id.llMsgBubble, "field 'llMsgBubble'", LinearLayout.class);
    target.rvMsgBubble = Utils.findRequiredViewAsType(source, R.id.rvMsgBubble, "field 'rvMsgBubble'", RecyclerView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    target.globalBarrageNumTv = Utils.findRequiredViewAsType(source, R.id.globalBarrageNumTv, "field 'globalBarrageNumTv'", TextView.class);
    target.mTvChatMode = Utils.findRequiredViewAsType(source, R.id.mTvChatMode, "field 'mTvChatMode'", TextView.class);
    target.mIconChatMode = Utils.findRequiredViewAsType(source, R.id.mIconChatMode, "field 'mIconChatMode'", ImageView.class);
    target.mLlChatMode = Utils.findRequiredViewAsType(source, R.id.mLlChatMode, "field 'mLlChatMode'", LinearLayout.class);
    target.rvDialogPub = Utils.findRequiredViewAsType(source, R.id.rvDialogPub, "field 'rvDialogPub'", LiveScreenMessageRv.class);
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onViewClicked'");
    viewRoot_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_msg, "method 'onViewClicked'");
    viewBtn_send_msg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close_bubble, "method 'onViewClicked'");
    viewLl_close_bubble = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_bubble, "method 'onViewClicked'");
    viewImv_bubble = view;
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
    ULiveSendLiveMsgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputEdt = null;
    target.mSendTv = null;
    target.mRvHotKey = null;
    target.svHotKey = null;
    target.imvBubble = null;
    target.llMsgBubble = null;
    target.rvMsgBubble = null;
    target.rvType = null;
    target.globalBarrageNumTv = null;
    target.mTvChatMode = null;
    target.mIconChatMode = null;
    target.mLlChatMode = null;
    target.rvDialogPub = null;

    ((TextView) viewMInputEdt).removeTextChangedListener(viewMInputEdtTextWatcher);
    viewMInputEdtTextWatcher = null;
    viewMInputEdt = null;
    viewRoot_view.setOnClickListener(null);
    viewRoot_view = null;
    viewBtn_send_msg.setOnClickListener(null);
    viewBtn_send_msg = null;
    viewLl_close_bubble.setOnClickListener(null);
    viewLl_close_bubble = null;
    viewImv_bubble.setOnClickListener(null);
    viewImv_bubble = null;
  }
}
