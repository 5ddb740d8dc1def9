/*
 * Shows a centered, non-cancelable list of red packet reward entries for one lrpId. The caller
 * must call setLrpId before the dialog is created, because onCreateDialog runs initView, which
 * reads lrpId and isRedPacket. onCreate caches the host activity, and onCreateDialog inflates and
 * binds the layout. initView then gets the activity-scoped LiveViewModel, attaches the adapter and
 * starts observing the reward list request, whose successful data replaces the adapter contents.
 * Separately, showDialogWith and cancelDialog show and hide a LoadingDialog on the activity's
 * fragment manager.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import os.imlive.main.R;
import os.imlive.main.data.model.LiveRedPacketRewardInfo;
import os.imlive.main.ui.live.adapter.LuckyRedPacketListAdapter;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.vm.LiveViewModel;

public class RedPacketResultListDialog extends BaseDialog {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private Unbinder mUnbinder;
    /**
     * Set only through setLrpId. It stays 0 and false if that is never called before the dialog is
     * created.
     */
    private long lrpId;
    private boolean isRedPacket;
    /**
     * Holds the LoadingDialog used by showDialogWith and cancelDialog, not the window dialog built
     * in onCreateDialog.
     */
    private LoadingDialog mDialog;
    private Window mWindow;
    private FragmentActivity context;
    private LiveViewModel mLiveViewModel;
    private LuckyRedPacketListAdapter mAdapter;
    private List<LiveRedPacketRewardInfo> mData;

    private OnGiftGivingListener onGiftGivingListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_red_packet_result_list, null);
        mUnbinder = ButterKnife.bind(this, view);

        // This local variable shadows the LoadingDialog field, so the returned dialog is never
        // stored in mDialog, and cancelDialog does not affect it.
        Dialog mDialog = new Dialog(context, R.style.Dialog_RedPacketResultList);
        mDialog.setContentView(view);
        // Back press and outside touches do not close the dialog. Only iv_back or iv_close,
        // through onViewClicked, dismiss it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mWindow = mDialog.getWindow();

        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height. A dim amount of 0
        // leaves the content behind undimmed.
        mWindow.setLayout(-2, -2);
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setDimAmount(0f);

        // 初始化View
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
        // The null check covers a view torn down before onCreateDialog bound it.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void initView() {
        // The provider is scoped to the activity, so this returns the same LiveViewModel instance
        // that other fragments of that activity get.
        mLiveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);

        mAdapter = new LuckyRedPacketListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(mAdapter);

        // The back arrow is shown only for the isRedPacket case. The close button is always
        // present.
        ivBack.setVisibility(isRedPacket ? View.VISIBLE : View.GONE);

        // This must run after mAdapter is attached, because the observer writes into it.
        getRedPacketRewardList();
    }

    public void cancelDialog() {
        if (checkNormally()) {
            // dismissAllowingStateLoss avoids an IllegalStateException if the activity state was
            // already saved.
            mDialog.dismissAllowingStateLoss();
        }
    }

    private boolean checkNormally() {
        // True only if the loading dialog exists, is attached, and its host activity is not
        // finishing.
        return mDialog != null && mDialog.isAdded() && !context.isFinishing();
    }

    public void showDialogWith(String loadingText) {
        // Created lazily on the first call, then reused.
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }

        // The isAdded guard stops the same fragment from being shown twice. A repeat call while it
        // is showing does not update the text.
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(loadingText));
            mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.iv_back:
                dismiss();
                break;
        }
    }

    public void setLrpId(long lrpId, boolean isRedPacket) {
        this.lrpId = lrpId;
        this.isRedPacket = isRedPacket;
    }

    private void getRedPacketRewardList() {
        // The dialog fragment is the lifecycle owner, so the observer is removed when the dialog
        // is destroyed. A failed response is ignored and the list keeps its current contents.
        mLiveViewModel.getRedPacketRewardList(lrpId).observe(this, response -> {
            if (response.succeed()) {
                List<LiveRedPacketRewardInfo> data = response.getData();
                // setNewInstance replaces the adapter's whole list with the returned data.
                mAdapter.setNewInstance(data);
            }
        });
    }

    public interface OnGiftGivingListener {
        void follow();

        void onRefreshRedPacket();
    }

    public void setOnGiftGivingListener(OnGiftGivingListener onGiftGivingListener) {
        this.onGiftGivingListener = onGiftGivingListener;
    }
}
