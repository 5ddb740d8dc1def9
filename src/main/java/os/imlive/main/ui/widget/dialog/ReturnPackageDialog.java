/*
 * Full-screen dialog fragment that shows one image. onCreate reads the image URL from the "data"
 * argument; onCreateDialog inflates and binds the layout and loads the image. The receive view and
 * the close view both dismiss it, and receive also reports a click event through MobAgent first.
 * It can also show and cancel a LoadingDialog over the same activity, created once and reused.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.main.R;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.util.MobAgent;

/**
 * 返还抱米
 */
public class ReturnPackageDialog extends BaseDialog {

  @BindView(R.id.ivImg)
  AppCompatImageView ivImg;

  private String url;
  private LoadingDialog mDialog;
  private FragmentActivity context;
  private Window mWindow;
  private Unbinder mUnbinder;

  /**
   * True only when a loading dialog exists, is attached and the activity is not finishing, so
   * cancelDialog never dismisses a detached fragment.
   */
  private boolean checkNormally() {
    return mDialog != null && mDialog.isAdded() && !context.isFinishing();
  }

  private void initView() {
    initViewData();


  }

  private void initViewData() {
    // Without a "data" argument the image view keeps its layout default.
    if (url == null) {
      return;
    }
    ImageLoader.loadRect(context, url, ivImg);
  }

  public void cancelDialog() {
    if (checkNormally()) {
      mDialog.dismissAllowingStateLoss();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.context = this.getActivity();
    Bundle bundle = getArguments();
    if (bundle != null) {
      url = bundle.getString("data");
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = View.inflate(getActivity(), R.layout.dialog_return_package, null);
    mUnbinder = ButterKnife.bind(this, view);
    Dialog mDialog = new Dialog(context, R.style.dialogWindowFullScreen);
    mDialog.setContentView(view);
    // Back presses and outside touches close this dialog, in addition to the close view.
    mDialog.setCancelable(true);
    mDialog.setCanceledOnTouchOutside(true);
    mWindow = mDialog.getWindow();
    mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    mWindow.setGravity(Gravity.CENTER);
    initView();
    return mDialog;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // mUnbinder stays null if onCreateDialog never ran; unbinding releases the bound view and
    // click listeners.
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @OnClick({R.id.tv_receive, R.id.iv_close})
  public void onViewClicked(View view) {
    int viewId = view.getId();
    switch (viewId) {
      case R.id.tv_receive:
        MobAgent.pushClickRoomReturnGiftRecaive(getActivity());
        // falls through: receiving also closes the dialog
      case R.id.iv_close:
        dismiss();
        break;

    }
  }


  public void showDialogWith(String badge) {
    if (this.mDialog == null) {
      mDialog = new LoadingDialog();
      mDialog.setCancelable(true);
      mDialog.enableCancelable(true);
    }
    // The isAdded check stops a second show while the loading dialog is attached; each show
    // replaces its arguments with the new badge.
    if (!this.mDialog.isAdded()) {
      mDialog.setArguments(LoadingDialog.newArgs(badge));
      mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
    }
  }

}
