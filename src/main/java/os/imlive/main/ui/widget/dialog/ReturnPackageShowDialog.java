/*
 * Shows a full-screen dialog fragment that displays one image for a ChatReturnPackage read from
 * the "data" argument. onCreate caches the host activity and reads the argument. onCreateDialog
 * inflates the layout, binds it through ButterKnife, sizes the window and loads the package photo
 * into ivImg; onDestroyView releases the bindings. A click on one bound view only dismisses; a
 * click on the other passes the value of getPopoUrl() to an optional OnEnterDialogListener and
 * then dismisses. A separate LoadingDialog can be shown with showDialogWith and removed with
 * cancelDialog.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import os.imlive.main.R;

import os.imlive.main.data.im.payload.chat.ChatReturnPackage;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.util.CommonUtils;

/**
 * 定义的一些返包礼物样式弹窗
 */
public class ReturnPackageShowDialog extends BaseDialog {

    @BindView(R.id.ivImg)
    AppCompatImageView ivImg;

    /**
     * Host activity, set in onCreate. It supplies the dialog context, the image-loading context
     * and the fragment manager, so it is null before onCreate runs.
     */
    private FragmentActivity context;
    /**
     * Returned by ButterKnife.bind in onCreateDialog and released in onDestroyView.
     */
    private Unbinder mUnbinder;
    private Window mWindow;

    /**
     * Stays null when no arguments bundle was supplied; initViewData then loads no image.
     */
    private ChatReturnPackage mData;

    /**
     * Created lazily by showDialogWith and null until its first call, so cancelDialog does nothing
     * before that.
     */
    private LoadingDialog mDialog;

    private OnEnterDialogListener onEnterDialogListener;

    /**
     * True only when the loading dialog exists, is currently added, and the host activity is not
     * finishing. In every other case cancelDialog skips the dismissal.
     */
    private boolean checkNormally() {
        if (mDialog == null || !mDialog.isAdded() || context.isFinishing()) {
            return false;
        }
        return true;
    }

    private void initView() {
        initViewData();
    }

    private void initViewData() {
        if (mData != null) {
            ImageLoader.loadRect(context,mData.getPhotoUrl(),ivImg);
        }

    }

    public void cancelDialog() {
        if (checkNormally()) {
            // dismissAllowingStateLoss lets the dismissal go through even after the host's state
            // was saved, where a plain dismiss would throw.
            mDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The sender must have stored a ChatReturnPackage under the key "data"; any other
            // Serializable type fails the cast here.
            mData = (ChatReturnPackage) bundle.getSerializable("data");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_return_package_show, null);
        // Binding comes before initView, so ivImg is already assigned when the photo is loaded
        // into it.
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.Dialog_RedPacketResultList);
        dialog.setContentView(view);
        // Back presses and touches outside the content both dismiss the dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        mWindow = dialog.getWindow();
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mWindow.setGravity(Gravity.CENTER);
        initView();
        return dialog;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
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

    /**
     * These are the same two ids that the binding class wires to this method, so both bound views'
     * clicks arrive here.
     */
    @OnClick({2131297041, 2131298600})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131298600://取消弹窗
                dismiss();
                break;
            case 2131297041://进入直播间
                // When isMultipleClicks reports a repeated tap, both the listener callback and the
                // dismiss are skipped.
                if (!CommonUtils.isMultipleClicks()) {
                    if (onEnterDialogListener != null) {
                        // The listener is optional; the dialog is dismissed whether or not one is
                        // set.
                        onEnterDialogListener.clickEnterLive(mData.getPopoUrl());
                    }
                    dismiss();
                }
                break;
        }
    }


    public void setOnEnterDialogListener(OnEnterDialogListener onEnterDialogListener) {
        this.onEnterDialogListener = onEnterDialogListener;
    }

    public interface OnEnterDialogListener {
        void clickEnterLive(String path);
    }

    /**
     * Reuses one LoadingDialog instance. The text argument is replaced only while the dialog is
     * not added, so a call made while it is already showing keeps the old text. Requires onCreate
     * to have set context.
     */
    public void showDialogWith(String text) {
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(text));
            mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
        }
    }
}
