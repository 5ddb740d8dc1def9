/*
 * Shows a centered, undimmed prompt in a live room that explains a wealth-level limit and offers
 * guard or VIP options. newInstance stores the anchor id and the message text as arguments, and
 * onCreate reads them back. onCreateDialog then inflates and binds the layout and puts the message
 * into tvContentLevelLimit. Clicks on the guard, VIP and close images all reach onClick, and every
 * branch ends by dismissing the dialog.
 */
package os.imlive.main.ui.live.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.main.R;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.MobAgent;

public class LowWealthRatingDialog extends BaseDialog {

    /**
     * These argument keys are shared by newInstance and onCreate. Changing one side without the
     * other leaves the field at its default.
     */
    private static final String TITLE = "title";

    private static final String ANCHOR_UUID = "anchorUuid";
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content_level_limit)
    TextView tvContentLevelLimit;
    @BindView(R.id.tv_content_vip_open)
    TextView tvContentVipOpen;
    @BindView(R.id.iv_guard)
    ImageView ivGuard;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.ll_guard_and_vip)
    LinearLayout llGuardAndVip;

    private Unbinder mUnbinder;
    private String title;
    /**
     * Stays 0 when no arguments are set, and is passed unchanged to GuardListDialog.
     */
    private long anchorUuid;

    @OnClick({R.id.iv_guard, R.id.iv_vip, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_guard:
                // Opens the guard list for the same anchor through the activity's fragment
                // manager, so it stays visible after this dialog is dismissed.
                GuardListDialog.newInstance(anchorUuid, false)
                        .show(getActivity().getSupportFragmentManager(), "liveTaskDialog");
                MobAgent.pushClickConversationGuard(getActivity());
                dismiss();
                break;
            case R.id.iv_vip:
                startActivity(new Intent(getActivity(), VipActivity.class));
                MobAgent.pushClickConversationVip(getActivity());
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void initViews() {
        // The title argument fills the level-limit text view, not tvTitle.
        tvContentLevelLimit.setText(title);
    }

    /**
     * Callers should use this instead of the constructor, so the values travel in the arguments
     * Bundle and survive fragment re-creation.
     */
    public static LowWealthRatingDialog newInstance(long anchorUuuid, String title) {
        Bundle bundle = new Bundle();
        bundle.putLong(ANCHOR_UUID, anchorUuuid);
        bundle.putString(TITLE, title);
        LowWealthRatingDialog dialog = new LowWealthRatingDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, anchorUuid stays 0 and title stays null.
        if (bundle != null) {
            anchorUuid = bundle.getLong(ANCHOR_UUID);
            title = bundle.getString(TITLE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View v = View.inflate(getActivity(), R.layout.dlg_low_wealth_rating, null);
        mUnbinder = ButterKnife.bind(this, v);
        Dialog dialog = new Dialog(getContext(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0);
        // Must run after ButterKnife.bind, because initViews writes to a bound view.
        initViews();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
