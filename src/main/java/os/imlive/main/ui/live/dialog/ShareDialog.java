/*
 * A bottom sheet of share buttons. Each button closes the dialog and opens CommShareActivity with
 * a numeric share type, the anchor uid and the ShareInfo. newInstance puts ShareInfo and the
 * anchor uid into the fragment arguments, and onCreate copies them into fields. onCreateDialog
 * then builds the Dialog around the bound layout, and the buttons read those fields when tapped.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.main.R;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.ui.CommShareActivity;
import os.imlive.main.ui.widget.dialog.BaseDialog;

public class ShareDialog extends BaseDialog {


    /**
     * Host activity from onCreate, used as the Context for the Intent and the Dialog; it must be
     * set before onCreateDialog runs.
     */
    private FragmentActivity mHost;

    private ShareInfo shareInfo;

    /**
     * Stays 0 when no arguments are present, and is sent to CommShareActivity either way.
     */
    private long anchorUid;

    private Unbinder mUnbinder;

    public ShareDialog() {

    }

    private void goToShare(int type) {
        // Uses dismissAllowingStateLoss so the dialog closes even if the host has already saved
        // its state.
        dismissAllowingStateLoss();
        Intent intent = new Intent(mHost, CommShareActivity.class);
        // The share type is only the number fixed in onClick (1, 2, 4 or 5); CommShareActivity
        // decides what it means.
        intent.putExtra("share_type", type);
        intent.putExtra("anchorUid", anchorUid);
        intent.putExtra("shareInfo", shareInfo);
        startActivity(intent);
    }

    public static ShareDialog newInstance(ShareInfo shareInfo, long anchorUid) {
        Bundle args = new Bundle();
        args.putParcelable("shareInfo", shareInfo);
        args.putLong("anchorUid", anchorUid);
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.share_type_1, R.id.share_type_2, R.id.share_type_4, R.id.share_type_5})
    public void onClick(View view) {
        // Maps each button id to its share type; any other id is ignored.
        switch (view.getId()) {
            case R.id.share_type_1:
                goToShare(1);
                break;
            case R.id.share_type_2:
                goToShare(2);
                break;
            case R.id.share_type_4:
                goToShare(4);
                break;
            case R.id.share_type_5:
                goToShare(5);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        mHost = getActivity();
        if (arguments != null) {
            shareInfo = arguments.getParcelable("shareInfo");
            anchorUid = arguments.getLong("anchorUid");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View v = View.inflate(mHost, R.layout.dialog_share, null);
        mUnbinder = ButterKnife.bind(this, v);
        Dialog dialog = new Dialog(mHost, R.style.DialogTheme);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // setLayout is called after setContentView, giving a full-width, content-height panel at
        // the bottom with no dimming.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound in onCreateDialog and released here; the null check covers the case where no
        // binding was made.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

}
