/*
 * Dialog anchored at the bottom that lists moderation actions for a user: set admin, forbid talk,
 * kick out, blacklist, report and cancel. It is built with the host activity and two info objects.
 * initView hides options the power info does not grant, and hides set-admin whenever the room mode
 * is cross fight. It also picks each toggle label from the status info. Every action click passes
 * only the row's label string to UserManageListener. Cancel dismisses.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.main.R;
import os.imlive.main.data.model.ManagePowerInfo;
import os.imlive.main.data.model.ManageStatusInfo;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;

/**
 * 管理用户列表Dialog
 */

public class RoomAdminManageUserDialog extends BaseDialog {
    @BindView(R.id.tv_set_admin)
    AppCompatTextView tvSetAdmin;
    @BindView(R.id.live_set_admin)
    View liveSetAdmin;
    @BindView(R.id.tv_forbid_talk)
    AppCompatTextView tvForbidTalk;
    @BindView(R.id.line_forbid_talk)
    View lineForbidTalk;
    @BindView(R.id.tv_kick_out)
    AppCompatTextView tvKickedOut;
    @BindView(R.id.tv_add_black)
    AppCompatTextView tvAddBlack;
    @BindView(R.id.line_kick_out)
    View lineKickedOut;

    private Unbinder mUnbinder;

    private UserManageListener userManageListener;

    private FragmentActivity mHost;

    private ManagePowerInfo managePowerInfo;
    private ManageStatusInfo manageStatusInfo;

    /**
     * Used by the system when it recreates the dialog. Both info objects are then null, so the
     * layout defaults apply.
     */
    public RoomAdminManageUserDialog() {
    }

    /**
     * Either info object may be null. The visibility step or the label step of initView is then
     * skipped, and the layout defaults apply.
     */
    public RoomAdminManageUserDialog(FragmentActivity mAct, ManagePowerInfo managePowerInfo, ManageStatusInfo manageStatusInfo) {
        mHost = mAct;
        this.managePowerInfo = managePowerInfo;
        this.manageStatusInfo = manageStatusInfo;
    }

    public void setUserManageListener(UserManageListener userManageListener) {
        this.userManageListener = userManageListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_room_admin_manage_user, null);
        mUnbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(getContext(), R.style.Dialog_GuardList);
        dialog.setContentView(view);
        // Unlike the red packet dialog, this one closes on back press and on outside touch.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Width is the screen width minus 20dp, height wraps, and the window is pinned to the
        // bottom edge.
        window.setLayout(DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        initView();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void initView() {


        if (managePowerInfo != null) {
            // Read once per initView. While the room is in cross fight mode, the set-admin row and
            // its divider stay hidden even for admins.
            boolean notCrossFight = LiveVoiceManager.Companion.getInstance().getRoomMode().isNotCrossFight();
            // Each option is shown or hidden together with its divider line. tvAddBlack has no
            // visibility rule here, so it keeps its layout visibility.
            tvSetAdmin.setVisibility(managePowerInfo.isAdmin() && notCrossFight ? View.VISIBLE : View.GONE);
            liveSetAdmin.setVisibility(managePowerInfo.isAdmin() && notCrossFight ? View.VISIBLE : View.GONE);
            tvKickedOut.setVisibility(managePowerInfo.isKick() ? View.VISIBLE : View.GONE);
            lineKickedOut.setVisibility(managePowerInfo.isKick() ? View.VISIBLE : View.GONE);
            tvForbidTalk.setVisibility(managePowerInfo.isForbidTalk() ? View.VISIBLE : View.GONE);
            lineForbidTalk.setVisibility(managePowerInfo.isForbidTalk() ? View.VISIBLE : View.GONE);
        }

        if (manageStatusInfo != null) {
            // Each toggle picks one of two string resources from the target's current status. The
            // label therefore names the action that the next tap would request.
            tvSetAdmin.setText(manageStatusInfo.isAdmin() ? R.string.room_admin_manage_user_set_admin : R.string.room_admin_manage_user_set_admin_2);
            tvForbidTalk.setText(manageStatusInfo.isForbidTalk() ? R.string.room_admin_manage_user_forbid_talk : R.string.room_admin_manage_user_forbid_talk_2);
            tvAddBlack.setText(manageStatusInfo.isBlack() ? R.string.room_admin_manage_user_add_black_2 : R.string.room_admin_manage_user_add_black);
        }
    }

    @OnClick({R.id.tv_set_admin, R.id.tv_forbid_talk, R.id.tv_kick_out, R.id.tv_add_black, R.id.tv_report, R.id.tv_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_set_admin:
                // Action clicks never dismiss the dialog, and with no listener set they do
                // nothing.
                if (userManageListener != null) {
                    // The current visible text is passed, so the string depends on which label
                    // initView chose.
                    userManageListener.onItemClick(tvSetAdmin.getText().toString());
                }
                break;
            case R.id.tv_forbid_talk:
                if (userManageListener != null) {
                    userManageListener.onItemClick(tvForbidTalk.getText().toString());
                }
                break;
            case R.id.tv_kick_out:
                if (userManageListener != null) {
                    // Kick-out and report pass fixed resource strings because their labels never
                    // change.
                    userManageListener.onItemClick(getResources().getString(R.string.room_admin_manage_user_kick_out));
                }
                break;
            case R.id.tv_add_black:
                if (userManageListener != null) {
                    userManageListener.onItemClick(tvAddBlack.getText().toString());
                }
                break;
            case R.id.tv_report:
                if (userManageListener != null) {
                    userManageListener.onItemClick(getResources().getString(R.string.room_admin_manage_user_report));
                }
                break;

            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * The only argument is the clicked row's label text.
     */
    public interface UserManageListener {
        void onItemClick(String itemName);
    }

}
