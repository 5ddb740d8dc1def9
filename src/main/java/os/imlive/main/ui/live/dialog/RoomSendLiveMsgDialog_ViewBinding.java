/*
 * Wires a RoomSendLiveMsgDialog to its inflated layout. The constructor looks up each view by id,
 * stores it in the dialog's fields, and sends clicks on the input box, send button, bubble icon
 * and common-message view to the one onViewClicked handler. Text edits on the input box go to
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
	/**
	 * Set to null by unbind; a null value marks the bindings as cleared and makes a second unbind
	 * throw.
	 */
	private RoomSendLiveMsgDialog target;

	private View view7f0909e2;
	/**
	 * Held so unbind can remove this same watcher instance; a new instance would not match, and
	 * the old watcher would keep firing.
	 */
	private TextWatcher view7f0909e2TextWatcher;
	private View view7f0909e3;
	private View view7f090699;
	private View view7f090a71;

	@UiThread
	public RoomSendLiveMsgDialog_ViewBinding(final RoomSendLiveMsgDialog target, View source) {
		this.target = target;

		View view;
		// The input box gets both a click listener and a text watcher, so this one lookup feeds
		// three bindings.
		view = Utils.findRequiredView(source, R.id.edt_msg, "field 'mInputEdt', method 'onViewClicked', and method 'onInputTextChanged'");
		target.mInputEdt = Utils.castView(view, R.id.edt_msg, "field 'mInputEdt'", EditText.class);
		view7f0909e2 = view;
		// All four clickable views share onViewClicked, so that handler has to tell them apart by
		// view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Only onTextChanged is forwarded, with its start, before and count arguments passed on
		// unchanged; the other two callbacks do nothing.
		view7f0909e2TextWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				target.onInputTextChanged(s, start, before, count);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		((TextView) view).addTextChangedListener(view7f0909e2TextWatcher);
		view = Utils.findRequiredView(source, R.id.tv_send, "field 'mSendTv' and method 'onViewClicked'");
		target.mSendTv = Utils.castView(view, R.id.tv_send, "field 'mSendTv'", TextView.class);
		view7f0909e3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.globalBarrageNumTv = Utils.findRequiredViewAsType(source, R.id.global_barrage_num, "field 'globalBarrageNumTv'", TextView.class);
		target.svHotKey = Utils.findRequiredView(source, R.id.sv_hotkey, "field 'svHotKey'");
		target.mRvHotKey = Utils.findRequiredViewAsType(source, R.id.rv_hotkey, "field 'mRvHotKey'", RecyclerView.class);
		target.mLlChatMode = Utils.findRequiredViewAsType(source, R.id.ll_chat_mode, "field 'mLlChatMode'", LinearLayout.class);
		target.mIconChatMode = Utils.findRequiredViewAsType(source, R.id.icon_chat_mode, "field 'mIconChatMode'", ImageView.class);
		target.mTvChatMode = Utils.findRequiredViewAsType(source, R.id.tv_chat_mode_name, "field 'mTvChatMode'", TextView.class);
		target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.imv_bubble, "field 'imvBubble' and method 'onViewClicked'");
		target.imvBubble = Utils.castView(view, R.id.imv_bubble, "field 'imvBubble'", ImageView.class);
		view7f090699 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.llMsgBubble = Utils.findRequiredViewAsType(source, R.id.ll_msg_bubble, "field 'llMsgBubble'", LinearLayout.class);
		target.rvMsgBubble = Utils.findRequiredViewAsType(source, R.id.rv_msg_bubble, "field 'rvMsgBubble'", RecyclerView.class);
		target.rvDialogPub = Utils.findRequiredViewAsType(source, R.id.rv_dialog_pub, "field 'rvDialogPub'", LiveScreenMessageRv.class);
		// tv_common_msg is bound for its click only; no dialog field receives it, so unbind has
		// only its listener to clear.
		view = Utils.findRequiredView(source, R.id.tv_common_msg, "method 'onViewClicked'");
		view7f090a71 = view;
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
		RoomSendLiveMsgDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields means a repeated call fails at the null check above
		// instead of touching the views again.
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

		// Listeners are detached through the saved views, because the dialog's own fields were
		// just set to null and cannot be used for this.
		view7f0909e2.setOnClickListener(null);
		((TextView) view7f0909e2).removeTextChangedListener(view7f0909e2TextWatcher);
		view7f0909e2TextWatcher = null;
		view7f0909e2 = null;
		view7f0909e3.setOnClickListener(null);
		view7f0909e3 = null;
		view7f090699.setOnClickListener(null);
		view7f090699 = null;
		view7f090a71.setOnClickListener(null);
		view7f090a71 = null;
	}
}
