/*
 * Connects ULiveSendLiveMsgDialog's fields and handlers to its layout: the input field, send
 * button, bubble icon and batch-setting view all forward debounced clicks to target.onViewClicked,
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

  /**
   * Views that got listeners are remembered here; unbind needs them because the dialog's own
   * fields are cleared before the listeners are removed.
   */
  private View mInputEdtView;

  /**
   * Kept so the same watcher instance can be passed to removeTextChangedListener in unbind.
   */
  private TextWatcher mInputEdtTextWatcher;

  private View mSendTvView;

  private View mImvBubbleView;

  /**
   * tvBatchSetting has no field on the dialog, so this is the only reference to it.
   */
  private View clickView;

  @UiThread
  public ULiveSendLiveMsgDialog_ViewBinding(final ULiveSendLiveMsgDialog target, View source) {
    this.target = target;

    View view;
    // The input view is found once and reused for the field, the click listener and the text
    // watcher.
    view = Utils.findRequiredView(source, R.id.mInputEdt, "field 'mInputEdt', method 'onViewClicked', and method 'onInputTextChanged'");
    target.mInputEdt = Utils.castView(view, R.id.mInputEdt, "field 'mInputEdt'", EditText.class);
    mInputEdtView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap sends at most one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only onTextChanged is forwarded, with all four arguments; the before and after callbacks do
    // nothing.
    mInputEdtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(mInputEdtTextWatcher);
    view = Utils.findRequiredView(source, R.id.mSendTv, "field 'mSendTv' and method 'onViewClicked'");
    target.mSendTv = Utils.castView(view, R.id.mSendTv, "field 'mSendTv'", TextView.class);
    mSendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields take no listeners and are assigned straight from source by id.
    target.mIconChatMode = Utils.findRequiredViewAsType(source, R.id.mIconChatMode, "field 'mIconChatMode'", ImageView.class);
    target.mLlChatMode = Utils.findRequiredViewAsType(source, R.id.mLlChatMode, "field 'mLlChatMode'", LinearLayout.class);
    target.mTvChatMode = Utils.findRequiredViewAsType(source, R.id.mTvChatMode, "field 'mTvChatMode'", TextView.class);
    target.globalBarrageNumTv = Utils.findRequiredViewAsType(source, R.id.globalBarrageNumTv, "field 'globalBarrageNumTv'", TextView.class);
    // svHotKey is held as a plain View, so no view type is checked for it.
    target.svHotKey = Utils.findRequiredView(source, R.id.svHotKey, "field 'svHotKey'");
    target.mRvHotKey = Utils.findRequiredViewAsType(source, R.id.mRvHotKey, "field 'mRvHotKey'", RecyclerView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imvBubble, "field 'imvBubble' and method 'onViewClicked'");
    target.imvBubble = Utils.castView(view, R.id.imvBubble, "field 'imvBubble'", ImageView.class);
    mImvBubbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMsgBubble = Utils.findRequiredViewAsType(source, R.id.llMsgBubble, "field 'llMsgBubble'", LinearLayout.class);
    target.rvMsgBubble = Utils.findRequiredViewAsType(source, R.id.rvMsgBubble, "field 'rvMsgBubble'", RecyclerView.class);
    target.rvDialogPub = Utils.findRequiredViewAsType(source, R.id.rvDialogPub, "field 'rvDialogPub'", LiveScreenMessageRv.class);
    view = Utils.findRequiredView(source, R.id.tvBatchSetting, "method 'onViewClicked'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the dialog's fields, then removes every listener and the watcher so the views keep no
   * path back to the dialog; a second call throws because target is cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    ULiveSendLiveMsgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputEdt = null;
    target.mSendTv = null;
    target.mIconChatMode = null;
    target.mLlChatMode = null;
    target.mTvChatMode = null;
    target.globalBarrageNumTv = null;
    target.svHotKey = null;
    target.mRvHotKey = null;
    target.rvType = null;
    target.imvBubble = null;
    target.llMsgBubble = null;
    target.rvMsgBubble = null;
    target.rvDialogPub = null;

    // mInputEdtView carries two listeners, so both the click listener and the watcher are removed.
    mInputEdtView.setOnClickListener(null);
    ((TextView) mInputEdtView).removeTextChangedListener(mInputEdtTextWatcher);
    mInputEdtTextWatcher = null;
    mInputEdtView = null;
    mSendTvView.setOnClickListener(null);
    mSendTvView = null;
    mImvBubbleView.setOnClickListener(null);
    mImvBubbleView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
