/*
 * Connects SendLiveMsgDialog's view fields and handlers to views found under the given root, and
 * disconnects them in unbind. The message input gets a text watcher: onTextChanged is passed to
 * target.onInputTextChanged with all four arguments unchanged, and the other two watcher callbacks
 * do nothing. The five views the dialog's @OnClick names (the bubble icon among them) send their clicks through DebouncingOnClickListener to the single target.onViewClicked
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

  private View viewInput_edt;
  private TextWatcher viewInput_edtTextWatcher;
  private View view2131297945;
  private View view2131298528;
  private View view2131298786;
  private View view2131298787;
  private View view2131298929;

  @UiThread
  public SendLiveMsgDialog_ViewBinding(final SendLiveMsgDialog target, View source) {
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
    target.mIconChatMode = Utils.findRequiredViewAsType(source, R.id.iv_chat_mode, "field 'mIconChatMode'", ImageView.class);
    target.mLlChatMode = Utils.findRequiredViewAsType(source, R.id.ll_chat_mode, "field 'mLlChatMode'", LinearLayout.class);
    target.mSendTv = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mSendTv'", TextView.class);
    target.mTvChatMode = Utils.findRequiredViewAsType(source, R.id.tv_chat_mode, "field 'mTvChatMode'", TextView.class);
    target.globalBarrageNumTv = Utils.findRequiredViewAsType(source, R.id.global_barrage_num_tv, "field 'globalBarrageNumTv'", TextView.class);
    target.rvDialogPub = Utils.findRequiredViewAsType(source, R.id.dialog_pub, "field 'rvDialogPub'", LiveScreenMessageRv.class);
    target.mRvHotKey = Utils.findRequiredViewAsType(source, R.id.rv_hot_key, "field 'mRvHotKey'", RecyclerView.class);
    target.svHotKey = Utils.findRequiredView(source, R.id.sv_hot_key, "field 'svHotKey'");
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.llMsgBubble = Utils.findRequiredViewAsType(source, R.id.ll_msg_bubble, "field 'llMsgBubble'", LinearLayout.class);
    target.rvMsgBubble = Utils.findRequiredViewAsType(source, R.id.rv_msg_bubble, "field 'rvMsgBubble'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imv_bubble, "field 'imvBubble' and method 'onViewClicked'");
    target.imvBubble = Utils.castView(view, R.id.imv_bubble, "field 'imvBubble'", ImageView.class);
    view2131297945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298528, "method 'onViewClicked'");
    view2131298528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_send_msg, "method 'onViewClicked'");
    view2131298786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "method 'onViewClicked'");
    view2131298787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.anon_click_view, "method 'onViewClicked'");
    view2131298929 = view;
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
    SendLiveMsgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputEdt = null;
    target.mIconChatMode = null;
    target.mLlChatMode = null;
    target.mSendTv = null;
    target.mTvChatMode = null;
    target.globalBarrageNumTv = null;
    target.rvDialogPub = null;
    target.mRvHotKey = null;
    target.svHotKey = null;
    target.rvType = null;
    target.imvBubble = null;
    target.llMsgBubble = null;
    target.rvMsgBubble = null;

    ((TextView) viewInput_edt).removeTextChangedListener(viewInput_edtTextWatcher);
    viewInput_edtTextWatcher = null;
    viewInput_edt = null;
    view2131297945.setOnClickListener(null);
    view2131297945 = null;
    view2131298528.setOnClickListener(null);
    view2131298528 = null;
    view2131298786.setOnClickListener(null);
    view2131298786 = null;
    view2131298787.setOnClickListener(null);
    view2131298787 = null;
    view2131298929.setOnClickListener(null);
    view2131298929 = null;
  }
}
