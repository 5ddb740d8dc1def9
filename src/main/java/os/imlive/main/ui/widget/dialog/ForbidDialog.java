/*
 * Dialog that tells the user their account is banned or cancelled, filling its text from a
 * LogoutInfo. ButterKnife binds the inflated layout's views and two click targets in the
 * constructor, so showForbidDialog can fill them before the window is shown. The info's type picks
 * between cancellation labels, with the reason row hidden, and ban labels, with the reason row
 * shown. Close dismisses the dialog, and contact opens customer service on the app's current
 * activity.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.CustomerExtKt;
import os.imlive.main.data.model.LogoutInfo;

/**
 * 封禁提醒dialog
 */
public class ForbidDialog extends Dialog {

    /**
     * Inflated layout that ButterKnife binds into the annotated fields and that showForbidDialog
     * later sets as the window content.
     */
    private View view;
    @BindView(R.id.uid_tv)
    TextView uidTv;
    @BindView(R.id.forbid_id_tv)
    TextView forbidIdTv;
    @BindView(R.id.forbid_reason_tv)
    TextView forbidReasonTv;
    @BindView(R.id.reason_ll)
    LinearLayout reasonLl;
    @BindView(R.id.remove_tv)
    TextView removeTv;
    @BindView(R.id.forbid_remove_tv)
    TextView forbidRemoveTv;
    @BindView(R.id.appeal_tv)
    TextView appealTv;
    @BindView(R.id.forbid_appeal_tv)
    TextView forbidAppealTv;
    @BindView(R.id.forbid_ts)
    TextView tvContent;

    public ForbidDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_forbid, null);
        // Must run before showForbidDialog, which writes to the bound fields.
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.iv_close, R.id.contact_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.contact_tv:
                // The activity comes from the application and need not be this dialog's owner;
                // when none is returned, the click does nothing.
                ComponentActivity activity = (ComponentActivity) FloatingApplication.getInstance().getActivity();
                if (activity != null) {
                    CustomerExtKt.goCustomer(activity);
                }
                break;
        }
    }

    public void showForbidDialog(LogoutInfo info) {
        // Null strings become empty, so the views never keep text from an earlier call.
        tvContent.setText(info.getTitle() == null ? "" : info.getTitle());
        forbidRemoveTv.setText(info.getExpirtTime() == null ? "" : info.getExpirtTime());
        forbidAppealTv.setText(info.getRemark() == null ? "" : info.getRemark());
        // Concatenation yields a String, so setText receives text whatever numeric type the uid
        // has.
        forbidIdTv.setText(info.getUid() + "");

        // Only an exact match with the LOGOUT enum name selects the cancellation labels. Any other
        // type gets the ban labels and the reason row.
        if (info.getType().equals(LogoutInfo.Type.LOGOUT.name())) {
            reasonLl.setVisibility(View.GONE);
            uidTv.setText("注销ID:");
            removeTv.setText("注销时间:");
            appealTv.setText("客服微信:");
        } else {
            reasonLl.setVisibility(View.VISIBLE);
            forbidReasonTv.setText(info.getReason() != null ? info.getReason() : "");
            uidTv.setText("被封ID:");
            removeTv.setText("解封时间:");
            appealTv.setText("申诉方式:");
        }
        Window window = this.getWindow();
        // Without a window nothing is shown, although the text fields are already filled.
        if (window == null) {
            return;
        }

        window.setContentView(view);
        // Full width and content height; the padding reset below keeps the dialog edge to edge.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.windowAnimations = R.style.ForbiddenDialogWindowAnim;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(wl);
        this.show();
    }
}
