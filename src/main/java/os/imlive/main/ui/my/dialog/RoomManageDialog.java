/*
 * Bottom sheet of room actions: apply for authentication, collect or uncollect, delete and cancel.
 * Which rows show and what they say depend on state pushed in through setters. The constructor
 * inflates and wires everything at once, so setFollow can relabel right away. setState and
 * setAuthStatus are only read inside judgeShow and must be called before it. Each action row calls
 * the single onClickDialogListener and then dismisses; cancel only dismisses.
 */
package os.imlive.main.ui.my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import os.imlive.main.R;

public class RoomManageDialog extends Dialog implements View.OnClickListener {

  /**
   * initView reads this while it is still false, so the collect row starts with the non-followed
   * label until setFollow runs.
   */
  private boolean follow = false;
  private final int id;
  private onClickDialogListener listener;
  private TextView mTvRoomDialogManage;
  private TextView mTvRoomDialogApplyAuth;
  private TextView mTvRoomDialogDelete;
  private TextView mTvRoomDialogCancel;
  private TextView mTvRoomDialogCollect;
  private final Context context;
  private ViewGroup mViewGroup;
  /**
   * Read only by judgeShow: -1, 0 and 1 each pick the apply-auth label and clickability, and any
   * other value leaves the row as inflated.
   */
  private int mAuthStatus;
  private boolean isState;

  public RoomManageDialog(@NonNull Context context,int id) {
    super(context, R.style.FloatBottomDialog);
    this.context = context;
    this.id = id;
    initView();
  }

  private void initView() {
    mViewGroup = (ViewGroup) LayoutInflater.from(context)
        .inflate(R.layout.dialog_room_manage, null);
    mTvRoomDialogManage = mViewGroup.findViewById(R.id.tv_room_dialog_manage);
    mTvRoomDialogApplyAuth = mViewGroup.findViewById(R.id.tv_room_dialog_apply_auth);
    mTvRoomDialogApplyAuth.setOnClickListener(this);
    mTvRoomDialogCollect = mViewGroup.findViewById(R.id.tv_room_dialog_collect);
    mTvRoomDialogCollect.setText(follow?"取消收藏":"收藏房间");
    mTvRoomDialogCollect.setOnClickListener(this);
    mTvRoomDialogDelete = mViewGroup.findViewById(R.id.tv_room_dialog_delete);
    mTvRoomDialogDelete.setOnClickListener(this);
    mTvRoomDialogCancel = mViewGroup.findViewById(R.id.tv_room_dialog_cancel);
    mTvRoomDialogCancel.setOnClickListener(this);
  }

  public void judgeShow() {
    // False hides apply-auth, delete and the divider. True shows apply-auth and the divider but
    // leaves delete's visibility as it already is.
    if (isState) {
      mTvRoomDialogApplyAuth.setVisibility(View.VISIBLE);
      mViewGroup.findViewById(R.id.view_manage_divide).setVisibility(View.VISIBLE);
    }else {
      mTvRoomDialogApplyAuth.setVisibility(View.GONE);
      mTvRoomDialogDelete.setVisibility(View.GONE);
      mViewGroup.findViewById(R.id.view_manage_divide).setVisibility(View.GONE);
    }
    // Example: status 0 shows the in-progress label and turns off clicks, so onClickApplyAuth
    // cannot fire; only -1 keeps the row clickable.
    switch (mAuthStatus){
      case -1:
        mTvRoomDialogApplyAuth.setText("申请认证");
        mTvRoomDialogApplyAuth.setClickable(true);
        break;
      case 0:
        mTvRoomDialogApplyAuth.setText("申请认证中");
        mTvRoomDialogApplyAuth.setClickable(false);
        break;
      case 1:
        mTvRoomDialogApplyAuth.setText("已认证");
        mTvRoomDialogApplyAuth.setClickable(false);
        break;
    }
    Window window = getWindow();
    if (window != null) {
      window.setContentView(mViewGroup);
      getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
          WindowManager.LayoutParams.WRAP_CONTENT);
      WindowManager.LayoutParams params = window.getAttributes();
      params.windowAnimations = R.style.live_info_dialog_anim_style;
      // BOTTOM gravity anchors the full-width, wrap-height window to the screen bottom, and the
      // zeroed decor padding lets the sheet reach the edges.
      params.gravity = Gravity.BOTTOM;
      window.getDecorView().setPadding(0, 0, 0, 0);
      window.setAttributes(params);
      show();
    }
  }

  @Override
  public void onClick(View v) {
    // All four rows share this handler and are told apart by view id; in each case the listener is
    // called before the dialog is dismissed.
    switch (v.getId()) {
      case R.id.tv_room_dialog_apply_auth:
        listener.onClickApplyAuth();
        dismiss();
        break;
      case R.id.tv_room_dialog_cancel:
        dismiss();
        break;
      case R.id.tv_room_dialog_collect:
        listener.onClickCollect();
        dismiss();
        break;
      case R.id.tv_room_dialog_delete:
        listener.onClickDelete();
        dismiss();
        break;
      default:
        break;
    }
  }


  public void setAuthStatus(int authStatus) {
    this.mAuthStatus = authStatus;
  }

  public void setFollow(boolean follow) {
    this.follow = follow;
    mTvRoomDialogCollect.setText(follow?"取消收藏":"收藏房间");
  }

  public void setOnClickDialogListener(onClickDialogListener listener) {
    this.listener = listener;
  }

  public void setState(boolean state) {
    this.isState = state;
  }

  public interface onClickDialogListener {

    void onClickApplyAuth();

    void onClickCollect();

    void onClickDelete();
  }
}
