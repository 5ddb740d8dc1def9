/*
 * Connects the views of a ChatFragmentBase layout to the fragment's fields and click handling, and
 * later undoes that. The constructor finds each view by resource id under the given root view and
 * stores it in the matching field of the target. Each clickable view gets a
 * DebouncingOnClickListener that forwards to the single target.onViewClicked method, and this
 * class keeps those views in its own fields. unbind is meant to run once: afterwards the target's
 * fields are null and every listener is gone, and a second call throws.
 */
package os.imlive.main.ui.msg.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.main.R;
import os.imlive.main.ui.live.dialog.SendExpressionView;
import os.imlive.main.ui.msg.view.ChatExpressionView;
import os.imlive.main.ui.msg.view.VoiceRecordButton;
import os.imlive.main.ui.msg.widget.ChatListView;
import os.imlive.main.ui.voice1v1.widget.BelovedChatEntryView;
import os.imlive.main.ui.widget.NobleColorTextView;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this instance keeps it and calls unbind
 * when the fragment's view goes away.
 */
public class ChatFragmentBase_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; it is non-null from construction until unbind, and a null
   * value is what marks the bindings as cleared.
   */
  private ChatFragmentBase target;

  /**
   * Kept only so unbind can detach the click listeners; each of these fields is set once in the
   * constructor, right after its view is found.
   */
  private View chatTvUsernameView;
  private View chatIvMoreView;
  private View btnSendMsgView;
  private View faceBtnView;
  private View btnBottomToolsView;
  private View llFollowIntoView;
  private View userHeadIvView;
  private View effectIvView;
  private View mImvVoiceView;
  /**
   * Views that only trigger onViewClicked and have no field on the target, numbered in the order
   * they are bound.
   */
  private View viewClick1;
  private View viewClick2;
  private View viewClick3;
  private View viewClick4;
  private View viewClick5;

  /**
   * Runs on the UI thread, and source must contain every referenced id; ButterKnife's
   * findRequiredView throws if an id is missing, so a layout lacking one of these views fails here
   * rather than on first use.
   */
  @UiThread
  public ChatFragmentBase_ViewBinding(final ChatFragmentBase target, View source) {
    this.target = target;

    View view;
    // The description string is used only for the error text when the view is missing; it names
    // both the field and the handler this view serves.
    view = Utils.findRequiredView(source, R.id.chatTvUsername, "field 'chatTvUsername' and method 'onViewClicked'");
    target.chatTvUsername = Utils.castView(view, R.id.chatTvUsername, "field 'chatTvUsername'", NobleColorTextView.class);
    chatTvUsernameView = view;
    // Every click goes to the same onViewClicked, so that method has to tell the views apart by
    // the View it receives. The debouncing listener ignores a click that follows another too
    // closely, so a double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatIvMore, "field 'chatIvMore' and method 'onViewClicked'");
    target.chatIvMore = Utils.castView(view, R.id.chatIvMore, "field 'chatIvMore'", AppCompatImageView.class);
    chatIvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // chattingLv, llBottomInput and messageEt get a field but no listener, so there is nothing to
    // remember here for unbind.
    target.chattingLv = Utils.findRequiredViewAsType(source, R.id.chattingLv, "field 'chattingLv'", ChatListView.class);
    target.llBottomInput = Utils.findRequiredViewAsType(source, R.id.cl_bottom_input, "field 'llBottomInput'", LinearLayout.class);
    target.messageEt = Utils.findRequiredViewAsType(source, R.id.messageEt, "field 'messageEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSendMsg, "field 'btnSendMsg' and method 'onViewClicked'");
    target.btnSendMsg = Utils.castView(view, R.id.btnSendMsg, "field 'btnSendMsg'", AppCompatImageView.class);
    btnSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.faceBtn, "field 'faceBtn' and method 'onViewClicked'");
    target.faceBtn = Utils.castView(view, R.id.faceBtn, "field 'faceBtn'", AppCompatImageView.class);
    faceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_tools, "field 'btnBottomTools' and method 'onViewClicked'");
    target.btnBottomTools = Utils.castView(view, R.id.btn_bottom_tools, "field 'btnBottomTools'", AppCompatImageView.class);
    btnBottomToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_follow_into, "field 'llFollowInto' and method 'onViewClicked'");
    target.llFollowInto = Utils.castView(view, R.id.fl_follow_into, "field 'llFollowInto'", HLinearLayout.class);
    llFollowIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sdvFollowInto = Utils.findRequiredViewAsType(source, R.id.sdv_follow_into, "field 'sdvFollowInto'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.userHeadIv, "field 'userHeadIv' and method 'onViewClicked'");
    target.userHeadIv = Utils.castView(view, R.id.userHeadIv, "field 'userHeadIv'", AppCompatImageView.class);
    userHeadIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.effectIv, "field 'effectIv' and method 'onViewClicked'");
    target.effectIv = Utils.castView(view, R.id.effectIv, "field 'effectIv'", AppCompatImageView.class);
    effectIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mExpressionView = Utils.findRequiredViewAsType(source, R.id.iv_expression, "field 'mExpressionView'", SendExpressionView.class);
    target.clBottomTools = Utils.findRequiredViewAsType(source, R.id.cl_bottom_tools, "field 'clBottomTools'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_record, "field 'mImvVoice' and method 'onViewClicked'");
    target.mImvVoice = Utils.castView(view, R.id.iv_audio_record, "field 'mImvVoice'", ImageView.class);
    mImvVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvVoice = Utils.findRequiredViewAsType(source, R.id.tv_vedio, "field 'mTvVoice'", VoiceRecordButton.class);
    target.actvAntiFraud = Utils.findRequiredViewAsType(source, R.id.chat_ev_anti_fraud, "field 'actvAntiFraud'", AppCompatTextView.class);
    target.tvOnLine = Utils.findRequiredViewAsType(source, R.id.tvOnLine, "field 'tvOnLine'", AppCompatTextView.class);
    target.chatExpressionView = Utils.findRequiredViewAsType(source, R.id.chat_expression_view, "field 'chatExpressionView'", ChatExpressionView.class);
    target.belovedChatEntryView = Utils.findRequiredViewAsType(source, R.id.ib_chat_into, "field 'belovedChatEntryView'", BelovedChatEntryView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The last five views have a handler but no field on the target, so only the listener is
    // attached and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewClick1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photoSelectIv, "method 'onViewClicked'");
    viewClick2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraIv, "method 'onViewClicked'");
    viewClick3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.followIv, "method 'onViewClicked'");
    viewClick4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_gift, "method 'onViewClicked'");
    viewClick5 = view;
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
    ChatFragmentBase target = this.target;
    // target is nulled on the next line, so a repeated unbind fails fast here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's view fields lets the old view hierarchy be garbage-collected while the
    // fragment instance lives on.
    target.chatTvUsername = null;
    target.chatIvMore = null;
    target.chattingLv = null;
    target.llBottomInput = null;
    target.messageEt = null;
    target.btnSendMsg = null;
    target.faceBtn = null;
    target.btnBottomTools = null;
    target.llFollowInto = null;
    target.sdvFollowInto = null;
    target.userHeadIv = null;
    target.effectIv = null;
    target.mExpressionView = null;
    target.clBottomTools = null;
    target.mImvVoice = null;
    target.mTvVoice = null;
    target.actvAntiFraud = null;
    target.tvOnLine = null;
    target.chatExpressionView = null;
    target.belovedChatEntryView = null;
    target.smartRefreshLayout = null;

    // Each anonymous listener holds the target, so leaving it on a view would keep the fragment
    // reachable from that view; every listener is removed before its reference is dropped.
    chatTvUsernameView.setOnClickListener(null);
    chatTvUsernameView = null;
    chatIvMoreView.setOnClickListener(null);
    chatIvMoreView = null;
    btnSendMsgView.setOnClickListener(null);
    btnSendMsgView = null;
    faceBtnView.setOnClickListener(null);
    faceBtnView = null;
    btnBottomToolsView.setOnClickListener(null);
    btnBottomToolsView = null;
    llFollowIntoView.setOnClickListener(null);
    llFollowIntoView = null;
    userHeadIvView.setOnClickListener(null);
    userHeadIvView = null;
    effectIvView.setOnClickListener(null);
    effectIvView = null;
    mImvVoiceView.setOnClickListener(null);
    mImvVoiceView = null;
    viewClick1.setOnClickListener(null);
    viewClick1 = null;
    viewClick2.setOnClickListener(null);
    viewClick2 = null;
    viewClick3.setOnClickListener(null);
    viewClick3 = null;
    viewClick4.setOnClickListener(null);
    viewClick4 = null;
    viewClick5.setOnClickListener(null);
    viewClick5 = null;
  }
}
