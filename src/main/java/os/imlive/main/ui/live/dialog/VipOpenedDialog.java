/*
 * A dialog fragment that shows a full-screen, centered VIP notice with a title, a content text and
 * a confirm button that closes it. onCreate takes the host activity, and onCreateDialog later
 * needs it to build the Dialog. Views are bound while the dialog is built and unbound in
 * onDestroyView. The class also owns a separate LoadingDialog that showDialogWith creates lazily
 * and shows at most once, and that cancelDialog dismisses.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.R;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.ui.widget.dialog.BaseDialog;

public class VipOpenedDialog extends BaseDialog {

    /**
     * Set in onCreate; showDialogWith and onCreateDialog rely on it, so they cannot be used before
     * onCreate.
     */
    private FragmentActivity context;
    private Window mWindow;
    private Unbinder mUnbinder;
    private LoadingDialog mDialog;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_content)
    AppCompatTextView tvContent;
    @BindView(R.id.tv_sure)
    AppCompatTextView tvSure;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.iv_head_wear)
    AppCompatImageView ivHeadWear;

    private boolean checkNormally() {
        // True only when the loading dialog exists, is currently added and the host activity is
        // not finishing.
        return null != mDialog && mDialog.isAdded() && !context.isFinishing();
    }

    private void initViewData() {
        rlParent.setVisibility(View.VISIBLE);

        // The title and the content are fixed HTML strings. The font tag colors the middle part of
        // the title, and the br tags break the content into lines.
        tvTitle.setText(Html.fromHtml("尊贵的<font color='#683900'>" + "name" + "</font>vip等级"));
        tvContent.setText(Html.fromHtml("您可享有xxx项特权，<br/> 赠送您xxx金币，<br/> 每日额外领xxx金币哦~"));
    }

    public void cancelDialog() {
        if (checkNormally()) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        getArguments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_vip_opened, null);
        // The Unbinder is kept so onDestroyView can release the views, and binding has to happen
        // before initViewData writes to them.
        mUnbinder = ButterKnife.bind(this, view);

        // The returned Dialog uses the BottomDialog style and fills the screen, with its content
        // centered.
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        mWindow = dialog.getWindow();
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWindow.setGravity(Gravity.CENTER);

        initViewData();

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public void showDialogWith(String tips) {
        // The loading dialog is created once and reused, so the cancelable settings are applied
        // only at creation.
        if (null == mDialog) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }

        // Returns early while the loading dialog is already added, so it never shows twice.
        if (mDialog.isAdded()) {
            return;
        }
        // New arguments are set on every show, so the latest tips text is used.
        mDialog.setArguments(LoadingDialog.newArgs(tips));
        mDialog.show(context.getSupportFragmentManager(), "vipOpenedDialog");
    }
}
