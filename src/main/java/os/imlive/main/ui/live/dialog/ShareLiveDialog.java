/*
 * A bottom sheet for sharing a live show. It offers copying the share link, several share targets,
 * a link to the invite page, and a list of invite rewards loaded when the dialog is built.
 * Arguments come from one of two factories, one for an anchor and one for a room, and are read in
 * onCreate. onCreateDialog binds the layout, sets up the list adapter and starts the reward fetch,
 * whose results fill the adapter. Share taps notify ShareLiveListener first, then open
 * CommShareActivity with every field the factories can set.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.ui.CommShareActivity;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.live.adapter.InviteRewardAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.vm.InviteModel;
import os.imlive.main.vm.LiveViewModel;

public class ShareLiveDialog extends BaseDialog {

    private FragmentActivity mHost;

    private ShareInfo shareInfo;

    /**
     * Set only by the room factory; with the anchor factory it stays false.
     */
    private boolean mIsRoom = false;

    private long anchorUid;

    /**
     * Set only by the room factory; with the anchor factory it stays 0.
     */
    private long mUnRoomId = 0L;

    private InviteRewardAdapter inviteRewardAdapter;

    private InviteModel inviteModel;

    @BindView(value = R.id.rv)
    RecyclerView rv;

    private Unbinder mUnbinder;

    private ShareLiveListener shareLiveListener;

    public ShareLiveDialog() {

    }

    private LiveViewModel liveViewModel;

    private void goToShare(int type) {
        dismissAllowingStateLoss();
        // The listener is told before the share activity is started; the dialog has already been
        // asked to close.
        if (shareLiveListener != null) {
            shareLiveListener.shareLive();
        }
        Intent intent = new Intent(mHost, CommShareActivity.class);
        intent.putExtra("share_type", type);
        intent.putExtra("anchorUid", anchorUid);
        intent.putExtra("shareInfo", shareInfo);
        // Both the anchor and room values are always sent, so CommShareActivity gets the defaults
        // (false, 0) for whichever factory was not used.
        intent.putExtra("isRoom", mIsRoom);
        intent.putExtra("unRoomId", mUnRoomId);
        startActivity(intent);
    }

    private void copy(String shareLink) {
        // Any exception from the clipboard work is caught and dropped, so no toast appears in that
        // case.
        try {
            //获取剪贴板管理器
            ClipboardManager cm = (ClipboardManager) mHost.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", shareLink);
            // 将ClipData内容放到系统剪贴板里。
            if (cm != null) {
                cm.setPrimaryClip(mClipData);
            }
            FloatingApplication.getInstance().showToast(R.string.tip_copy_successful);
        } catch (Exception e) {
        }
    }

    /**
     * Must run after ButterKnife has bound rv and before getData, because the fetch callback
     * writes into inviteRewardAdapter.
     */
    private void initView() {
        inviteRewardAdapter = new InviteRewardAdapter(mHost);
        rv.setLayoutManager(new LinearLayoutManager(mHost));
        rv.setAdapter(inviteRewardAdapter);
    }

    private void getData() {
        // Observed with the fragment as lifecycle owner, so results are only delivered while the
        // fragment is active.
        inviteModel.fetchInviteRewardList().observe(this, response -> {
            if (response.succeed()) {
                List infos = (List) response.getData();
                if (infos == null) {
                    // A successful response with no data becomes an empty list, so the adapter is
                    // never given null.
                    infos = new ArrayList<>();
                }
                inviteRewardAdapter.setInviteRewardRecordInfoList(infos);
            } else {
                // On failure the adapter keeps its current contents and only the server message is
                // shown.
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    public static ShareLiveDialog newInstance(ShareInfo shareInfo, long anchorUid) {
        Bundle args = new Bundle();
        args.putParcelable("shareInfo", shareInfo);
        args.putLong("anchorUid", anchorUid);
        ShareLiveDialog fragment = new ShareLiveDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Room variant: it stores unRoomId and isRoom but no anchor uid, so anchorUid stays 0.
     */
    public static ShareLiveDialog newInstance(ShareInfo shareInfo, long unRoomId, boolean isRoom) {
        Bundle args = new Bundle();
        args.putParcelable("shareInfo", shareInfo);
        args.putLong("unRoomId", unRoomId);
        args.putBoolean("isRoom", isRoom);
        ShareLiveDialog fragment = new ShareLiveDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.share_url_copy, R.id.share_type_1, R.id.share_type_2, R.id.share_type_4, R.id.share_type_5, R.id.tv_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_url_copy:
                // Copies the link held in the ShareInfo from the arguments.
                copy(shareInfo.getShareLink());
                break;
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
            case R.id.tv_invite:
                // Opens the invite page URL from UrlConfig in the in-app web view, without closing
                // the dialog.
                startActivity(WebViewActivity.newIntent(mHost, UrlConfig.getINVITE()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Both view models are scoped to this fragment, so they are created again for each new
        // dialog instance.
        inviteModel = new ViewModelProvider(this).get(InviteModel.class);
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);

        mHost = getActivity();
        if (arguments != null) {
            shareInfo = arguments.getParcelable("shareInfo");
            anchorUid = arguments.getLong("anchorUid");
            mIsRoom = arguments.getBoolean("isRoom");
            mUnRoomId = arguments.getLong("unRoomId");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Binding happens here, not in onCreateView, so rv is ready for initView and getData
        // below.
        View v = View.inflate(mHost, R.layout.dialog_share_live, null);
        mUnbinder = ButterKnife.bind(this, v);
        Dialog dialog = new Dialog(mHost, R.style.DialogTheme);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0);
        initView();
        // The reward list is requested every time the dialog is created, including after
        // recreation.
        getData();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Releases the bindings made in onCreateDialog.
            mUnbinder.unbind();
        }
    }

    public void setShareLiveListener(ShareLiveListener shareLiveListener) {
        this.shareLiveListener = shareLiveListener;
    }

    /**
     * The host uses this to learn that a share target was picked, before the share activity opens.
     */
    public interface ShareLiveListener {
        void shareLive();
    }
}
