/*
 * Full-screen dialog fragment that recommends an anchor. onCreate reads a ChatRecommendAnchor from
 * the "data" argument. onCreateDialog inflates and binds the layout and fills in the name, content
 * and avatar. Clicks either hand the anchor's popo URL to the registered listener or dismiss the
 * dialog. Separately, it can show and cancel a LoadingDialog over the same activity. onCreate must
 * run before onCreateDialog, which builds the Dialog with the activity stored there.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.chat.ChatRecommendAnchor;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.util.CommonUtils;

/**
 * 推荐主播
 */
public class RecommendAnchorDialog extends BaseDialog {

  @BindView(R.id.tv_anchor_name)
  AppCompatTextView tvAnchorName;
  @BindView(R.id.tv_content)
  AppCompatTextView tvContent;
  @BindView(R.id.iv_anchor_head)
  CircleImageView ivAnchorHead;

  private OnRecommendAnchorListener onRecommendAnchorListener;
  private ChatRecommendAnchor mData;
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
    // Without a "data" argument the views keep their layout defaults.
    if (mData == null) {
      return;
    }
    tvContent.setText(mData.getContent());
    tvAnchorName.setText(mData.getName());
    GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(),
        mData.getUrl(),
        ivAnchorHead);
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
      mData = (ChatRecommendAnchor) bundle.getSerializable("data");
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = View.inflate(getActivity(), R.layout.dialog_recommend_anchor, null);
    mUnbinder = ButterKnife.bind(this, view);
    // This local mDialog shadows the LoadingDialog field; it is the window returned to the
    // fragment and is not stored. Back presses and outside touches are ignored, so only the cancel
    // views close it.
    Dialog mDialog = new Dialog(context, R.style.dialogWindowFullScreen);
    mDialog.setContentView(view);
    mDialog.setCancelable(false);
    mDialog.setCanceledOnTouchOutside(false);
    mWindow = mDialog.getWindow();
    mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    mWindow.setGravity(Gravity.CENTER);
    // Runs after binding, because initViewData writes to the bound views.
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
    // mUnbinder stays null if onCreateDialog never ran; unbinding releases the bound views and
    // click listeners.
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @OnClick({R.id.tv_anchor_go, R.id.tv_cancel, R.id.iv_cancel})
  public void onViewClicked(View view) {
    int viewId = view.getId();
    switch (viewId) {
      case R.id.tv_anchor_go:
        // Rapid repeat taps are filtered before the listener is called. The go button does not
        // dismiss the dialog itself.
        if (!CommonUtils.isMultipleClicks()) {
          if (onRecommendAnchorListener != null) {
            onRecommendAnchorListener.onInitLive(mData.getPopoUrl());
          }
        }
        break;
      case R.id.tv_cancel:
      case R.id.iv_cancel:
        dismiss();
        break;

    }
  }

  public void setOnRecommendAnchorListener(OnRecommendAnchorListener onRecommendAnchorListener) {
    this.onRecommendAnchorListener = onRecommendAnchorListener;
  }

  /**
   * Creates one LoadingDialog on the first call and reuses it afterwards. The isAdded check stops
   * a second show while it is attached, and each show replaces its arguments with the new badge.
   */
  public void showDialogWith(String badge) {
    if (this.mDialog == null) {
      mDialog = new LoadingDialog();
      mDialog.setCancelable(true);
      mDialog.enableCancelable(true);
    }
    if (!this.mDialog.isAdded()) {
      mDialog.setArguments(LoadingDialog.newArgs(badge));
      mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
    }
  }

  public interface OnRecommendAnchorListener {
    void onInitLive(String popoUrl);
  }
}
