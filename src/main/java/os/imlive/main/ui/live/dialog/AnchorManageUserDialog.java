/*
 * Shows the bottom action sheet for managing a user and works the same way as the admin version,
 * with one addition: a member-management row. It has four permission flags instead of three.
 * ManagePowerInfo chooses which rows and dividers are visible, and ManageStatusInfo chooses the
 * set or cancel wording. onCreateDialog binds the views, sizes the window as a phone-style bottom
 * sheet, then runs initView. onViewClick reports string actions through onItemClick. Member
 * management alone uses a separate callback and closes the dialog. onDestroyView releases the
 * ButterKnife bindings.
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
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;

public class AnchorManageUserDialog extends BaseDialog {

    private FragmentActivity mHost;
    private ManagePowerInfo managePowerInfo;
    private ManageStatusInfo manageStatusInfo;

    @BindView(R.id.tv_kicked_out)
    AppCompatTextView tvKickedOut;
    @BindView(R.id.line_kicked_out)
    View lineKickedOut;
    @BindView(R.id.tv_forbid_talk)
    AppCompatTextView tvForbidTalk;
    @BindView(R.id.line_forbid_talk)
    View lineForbidTalk;
    @BindView(R.id.tv_set_admin)
    AppCompatTextView tvSetAdmin;
    @BindView(R.id.line_set_admin)
    View lineSetAdmin;
    @BindView(R.id.tv_add_black)
    AppCompatTextView tvAddBlack;
    @BindView(R.id.tv_member_manage)
    AppCompatTextView tvMemberManage;
    @BindView(R.id.line_member_manage)
    View lineMemberManage;

    private Unbinder mUnbinder;


    /**
     * Used by the system when it recreates the dialog. Both info objects are then null, so the
     * layout defaults apply.
     */
    public AnchorManageUserDialog() {
    }

    public AnchorManageUserDialog(FragmentActivity host, ManagePowerInfo managePowerInfo, ManageStatusInfo manageStatusInfo) {
        mHost = host;
        this.managePowerInfo = managePowerInfo;
        this.manageStatusInfo = manageStatusInfo;
    }


    /**
     * Each flag toggles a row and its divider together. isAdminManage governs the
     * member-management row, which has no status wording. For example, isAdminManage true with
     * isAdmin false shows member management but hides set-admin and its line. When managePowerInfo
     * is null, the layout's visibilities stand.
     */
    private void initView(){
        if (managePowerInfo!=null){
            tvKickedOut.setVisibility(managePowerInfo.isKick()?View.VISIBLE:View.GONE);
            lineKickedOut.setVisibility(managePowerInfo.isKick()?View.VISIBLE:View.GONE);
            tvForbidTalk.setVisibility(managePowerInfo.isForbidTalk()?View.VISIBLE:View.GONE);
            lineForbidTalk.setVisibility(managePowerInfo.isForbidTalk()?View.VISIBLE:View.GONE);
            tvSetAdmin.setVisibility(managePowerInfo.isAdmin()?View.VISIBLE:View.GONE);
            lineSetAdmin.setVisibility(managePowerInfo.isAdmin()?View.VISIBLE:View.GONE);
            tvMemberManage.setVisibility(managePowerInfo.isAdminManage()?View.VISIBLE:View.GONE);
            lineMemberManage.setVisibility(managePowerInfo.isAdminManage()?View.VISIBLE:View.GONE);

        }

        // Labels switch to the reverse action when the user already holds that state. These labels
        // are later read back as the reported action, so the text and the listener's expectations
        // must match.
        if (manageStatusInfo!=null){
            tvForbidTalk.setText(manageStatusInfo.isForbidTalk()?R.string.liveroom_cancel_forbidden_talk:R.string.liveroom_forbidden_talk);
            tvAddBlack.setText(manageStatusInfo.isBlack()?R.string.liveroom_remove_black_list:R.string.dialog_join_black_list);
            tvSetAdmin.setText(manageStatusInfo.isAdmin()?R.string.dialog_cancel_admin:R.string.dialog_set_admin);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // This dialog uses dialog_manage_user, a different layout from the admin dialog, and it
        // must contain every id bound here, including the member-management views.
        View layoutView = View.inflate(getActivity(), R.layout.dialog_manage_user, null);
        // Must precede initView, which writes to the bound fields.
        mUnbinder = ButterKnife.bind(this, layoutView);
        Dialog dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        dialog.setContentView(layoutView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // The width is the screen width minus dp2px2(20) and the height wraps content. Unlike the
        // admin dialog, there is no tablet branch, so every device gets the bottom-pinned layout.
        dialogWindow.setLayout(DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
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

    @OnClick({R.id.dismiss, R.id.action, R.id.tv_kicked_out, R.id.tv_forbid_talk,R.id.tv_set_admin,R.id.tv_add_black,R.id.tv_member_manage})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dismiss:
                dismiss();
                break;
            case R.id.tv_kicked_out:
                if (userManageListener !=null){
                    userManageListener.onItemClick(getResources().getString(R.string.dialog_kicked_out));
                }
                break;
            case R.id.tv_forbid_talk:
                if (userManageListener !=null){
                    userManageListener.onItemClick(tvForbidTalk.getText().toString());
                }
                break;
            case R.id.tv_add_black:
                if (userManageListener !=null){
                    userManageListener.onItemClick(tvAddBlack.getText().toString());
                }
                break;
            case R.id.tv_set_admin:
                if (userManageListener !=null){
                    userManageListener.onItemClick(tvSetAdmin.getText().toString());
                }
                break;
            case R.id.tv_member_manage:
                if (userManageListener!=null){
                    // Notify first, then dismiss, so the listener runs while the dialog is still
                    // attached.
                    userManageListener.onMemberManageClick();
                }
                dismiss();
                break;
            case R.id.action:
                if (userManageListener!=null){
                    userManageListener.onItemClick(getResources().getString(R.string.dialog_setting_managers));
                }
                break;
        }
    }



    /**
     * onItemClick receives display text rather than an id, and onMemberManageClick takes no
     * argument because that row has no state to report.
     */
    public interface UserManageListener {
        void onItemClick(String type);
        void onMemberManageClick();
    }

    private UserManageListener userManageListener;

    public void setUserManageListener(UserManageListener userManageListener) {
        this.userManageListener = userManageListener;
    }
}
