/*
 * Shows a bottom sheet of moderation actions for one user, driven by two snapshots handed to the
 * constructor: ManagePowerInfo decides which rows are visible and ManageStatusInfo decides the
 * wording of each toggle row. onCreateDialog inflates the layout, binds the annotated views
 * through ButterKnife, sizes the window for tablet or phone, and only then calls initView, since
 * the bound fields are null before binding. Every tap goes through onViewClick, which hands the
 * registered UserManageListener a string. For toggle rows that string is the label currently
 * shown, so the label initView picks is also the action reported. onDestroyView releases the
 * bindings.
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

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.main.R;
import os.imlive.main.data.model.ManagePowerInfo;
import os.imlive.main.data.model.ManageStatusInfo;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;

public class AdminManageUserDialog extends BaseDialog {

    private FragmentActivity mHost;
    /**
     * Controls row visibility only; when null, each row keeps the visibility set in the layout.
     */
    private ManagePowerInfo managePowerInfo;
    /**
     * Controls toggle wording only; when null, each row keeps the text set in the layout.
     */
    private ManageStatusInfo manageStatusInfo;


    @BindView(R.id.tv_set_admin)
    AppCompatTextView tvSetAdmin;
    @BindView(R.id.line_set_admin)
    View liveSetAdmin;
    @BindView(R.id.tv_forbid_talk)
    AppCompatTextView tvForbidTalk;
    @BindView(R.id.line_forbid_talk)
    View lineForbidTalk;
    @BindView(R.id.tv_kicked_out)
    AppCompatTextView tvKickedOut;
    @BindView(R.id.tv_add_black)
    AppCompatTextView tvAddBlack;
    @BindView(R.id.line_kicked_out)
    View lineKickedOut;



    private Unbinder mUnbinder;


    /**
     * Used by the system when it recreates the dialog. Both info objects are then null, so the
     * layout defaults apply.
     */
    public AdminManageUserDialog() {
    }

    public AdminManageUserDialog(FragmentActivity host,ManagePowerInfo managePowerInfo,ManageStatusInfo manageStatusInfo) {
        mHost = host;
        this.managePowerInfo = managePowerInfo;
        this.manageStatusInfo = manageStatusInfo;
    }

    /**
     * Each permission flag shows or hides a row together with its divider, so no stray separator
     * is left. For example, isAdmin false with isKick true removes the set-admin row and its line
     * but keeps the kick-out row. The black-list row's visibility is never touched here.
     */
    private void initView(){
        if (managePowerInfo!=null){
                tvSetAdmin.setVisibility(managePowerInfo.isAdmin()?View.VISIBLE:View.GONE);
                liveSetAdmin.setVisibility(managePowerInfo.isAdmin()?View.VISIBLE:View.GONE);
                tvKickedOut.setVisibility(managePowerInfo.isKick()?View.VISIBLE:View.GONE);
                lineKickedOut.setVisibility(managePowerInfo.isKick()?View.VISIBLE:View.GONE);
            tvForbidTalk.setVisibility(managePowerInfo.isForbidTalk()?View.VISIBLE:View.GONE);
            lineForbidTalk.setVisibility(managePowerInfo.isForbidTalk()?View.VISIBLE:View.GONE);

        }

        if (manageStatusInfo!=null){
            // A user who already holds a state gets the reverse wording, e.g. an existing admin
            // sees the cancel-admin text. Because onViewClick reads these labels back, changing a
            // string resource also changes what the listener receives.
            tvSetAdmin.setText(manageStatusInfo.isAdmin()?R.string.dialog_cancel_admin:R.string.dialog_set_admin);
            tvForbidTalk.setText(manageStatusInfo.isForbidTalk()?R.string.liveroom_cancel_forbidden_talk:R.string.liveroom_forbidden_talk);
            tvAddBlack.setText(manageStatusInfo.isBlack()?R.string.liveroom_remove_black_list:R.string.dialog_join_black_list);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View layoutView = View.inflate(getActivity(), R.layout.dialog_admin_manage_user, null);
        // Binding must come before initView, which writes to the bound fields; the Unbinder is
        // kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, layoutView);
        Dialog dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        dialog.setContentView(layoutView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // If there is no window, the dialog keeps the style's default size and placement.
        if (dialogWindow != null) {
            if (DeviceUtil.isTablet(getContext())) {
                // Tablet: fixed-width panel anchored at the bottom-end corner
                dialogWindow.setLayout(getResources().getDimensionPixelSize(R.dimen.x420),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogWindow.setGravity(Gravity.END | Gravity.BOTTOM);
                // The margin is applied as decor-view padding on the end and bottom edges, which
                // insets the panel from the screen corner.
                int margin = getResources().getDimensionPixelSize(R.dimen.x17);
                dialogWindow.getDecorView().setPadding(0, 0, margin, margin);
                layoutView.setBackgroundResource(R.drawable.bg_gift_panel);
            } else {
                // On a phone the sheet is narrower than the screen by dp2px2(20), fits its content
                // in height and sits at the bottom. Zero padding overrides any padding the style
                // gives the decor view.
                dialogWindow.setLayout(DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            }
        }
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

    @OnClick({R.id.dismiss, R.id.action, R.id.tv_set_admin, R.id.tv_forbid_talk,R.id.tv_kicked_out,R.id.tv_add_black})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dismiss:
                dismiss();
                break;
            case R.id.action:
                if (userManageListener!=null){
                    userManageListener.onItemClick(getResources().getString(R.string.dialog_setting_managers));
                }
                break;
            case R.id.tv_set_admin:
                if (userManageListener!=null){
                    userManageListener.onItemClick(tvSetAdmin.getText().toString());
                }
                break;
            case R.id.tv_forbid_talk:
                if (userManageListener!=null){
                    userManageListener.onItemClick(tvForbidTalk.getText().toString());
                }
                break;
            case R.id.tv_kicked_out:
                if (userManageListener!=null){
                    userManageListener.onItemClick(getResources().getString(R.string.dialog_kicked_out));
                }
                break;
            case R.id.tv_add_black:
                if (userManageListener!=null){
                    userManageListener.onItemClick(tvAddBlack.getText().toString());
                }
                break;
            default:
                break;

        }
    }




    public interface UserManageListener {
        void onItemClick(String type);
    }

    private UserManageListener userManageListener;

    /**
     * The field is read at tap time, so the listener may be set before or after the dialog is
     * shown.
     */
    public void setUserManageListener(UserManageListener userManageListener) {
        this.userManageListener = userManageListener;
    }

}
