/*
 * Lets a viewer compose a message at the bottom of a live room and send it either as plain public
 * chat over IM (chatType 0) or as one of three barrage kinds through UnionLiveViewModel. The
 * selected tab in MsgTypeAdapter drives everything else: getType picks the barrage kind,
 * refreshFreeBarrageNum sets chatType and a free-count tip, and updateGlobalBarrageTv turns that
 * tip or a price into the input hint. Free counts arrive through getChatWorldNum, are written to
 * shared preferences, and are then read back, so the preferences are the one store the other
 * methods share. A KeyboardWatcher lifts the layout above the keyboard and dismisses the dialog
 * when the keyboard closes, unless the bubble picker is open. Callers must pass quick phrases, pub
 * items and the listener before the view is created, because onCreateView reads them only once.
 */
package os.imlive.main.ui.live.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.ToastUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.adapter.RequestExtKt;
import os.imlive.main.data.http.param.BubbleModel;
import os.imlive.main.data.http.param.MsgBubble;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveSendBody;
import os.imlive.main.data.im.topic.ulive.ULivePubSendTopic;
import os.imlive.main.data.model.ChatWorldModel;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.main.ui.live.adapter.MsgBubbleAdapter;
import os.imlive.main.ui.live.adapter.MsgType;
import os.imlive.main.ui.live.adapter.MsgTypeAdapter;
import os.imlive.main.ui.live.widget.pub.LiveScreenMessageRv;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.KeyboardWatcher;
import os.imlive.main.util.SoftInputUtil;
import os.imlive.main.vm.MsgBubbleViewModel;
import os.imlive.main.vm.UnionLiveViewModel;

/**
 * Create instances with newInstance so the arguments survive fragment recreation; call
 * setLiveQuickPhrases and setLivePub before showing.
 */
public class ULiveSendLiveMsgDialog extends AppCompatDialogFragment {

    /**
     * Bundle key for the live id; newInstance writes it and onCreate reads it, and both use this
     * constant, so the key text is only ever used here.
     */
    public static final String UN_LIVE_ID = "AN_LIVE_ID";
    /**
     * Main-looper handler used only for the delayed bubble-panel runnable; onDestroyView removes
     * all its pending callbacks.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    /**
     * Built lazily by initMsgBubbleAdapter after the first successful bubble-list fetch, so it
     * stays null until the bubble panel has been opened.
     */
    private MsgBubbleAdapter mMsgBubbleAdapter;

    @BindView(R.id.mInputEdt)
    EditText mInputEdt;
    @BindView(R.id.mSendTv)
    TextView mSendTv;
    @BindView(R.id.mRvHotKey)
    RecyclerView mRvHotKey;
    @BindView(R.id.svHotKey)
    View svHotKey;
    @BindView(R.id.imvBubble)
    ImageView imvBubble;
    @BindView(R.id.llMsgBubble)
    LinearLayout llMsgBubble;
    @BindView(R.id.rvMsgBubble)
    RecyclerView rvMsgBubble;
    @BindView(R.id.rvType)
    RecyclerView rvType;
    /**
     * Badge that shows the free count stored under FREE_BARRAGE_NUM_UNION; refreshFreeBarrageNum
     * sets its text and visibility.
     */
    @BindView(R.id.globalBarrageNumTv)
    TextView globalBarrageNumTv;
    @BindView(R.id.mTvChatMode)
    TextView mTvChatMode;
    @BindView(R.id.mIconChatMode)
    ImageView mIconChatMode;
    @BindView(R.id.mLlChatMode)
    LinearLayout mLlChatMode;
    /**
     * Message list inside the dialog, seeded from mLivePub in onCreateView and extended one item
     * at a time by addLivePub.
     */
    @BindView(R.id.rvDialogPub)
    LiveScreenMessageRv rvDialogPub;

    private View mRootView;
    /**
     * 0 sends through IM in sendMsg; any other value makes sendOperation call sendGlobalBarrage.
     * It starts from the arguments, and once mAdapter exists refreshFreeBarrageNum overwrites it
     * from the selected tab.
     */
    private int chatType = 0;

    private InputDialogListener inputDialogListener;

    private long mUnLiveId;

    /**
     * Read only in onCreateView, so it must be set before the view is created.
     */
    private List<PayloadWrapper<Object>> mLivePub;

    /**
     * Quick phrases for the hot-key row; when null or empty, the row is hidden.
     */
    private List<String> mLiveQuickPhrases;

    private Unbinder mUnbinder;
    private KeyboardWatcher mKeyboardWatcher;
    /**
     * Text placed in the input on creation, with the cursor moved to its end.
     */
    private String content;
    /**
     * Mention text; sendMsg wraps it in markers only when the typed text still contains it.
     */
    private String atContent;
    /**
     * Id of the mentioned user; sent only together with a mention and only when positive.
     */
    private long uid;
    private boolean hideHotKey;
    private DialogInterface.OnDismissListener onDismissListener;
    private UnionLiveViewModel mUnionLiveViewModel = null;
    /**
     * Four tabs in fixed order 0..3; refreshFreeBarrageNum indexes 1..3 directly, so the list must
     * be filled before that method runs.
     */
    private final List<MsgType> mTypes = new ArrayList<>();
    private MsgTypeAdapter mAdapter;
    /**
     * When non-empty it becomes the hint as is; otherwise updateGlobalBarrageTv builds a price
     * hint.
     */
    String freeBarrageNumTips;
    /**
     * Title prefix from getTitle or the arguments; refreshFreeBarrageNum makes it either empty or
     * ending in one comma.
     */
    String vipLevel;
    private int mAllModuleWorldPrice;
    private int mNormalWorldPrice;
    private int mVipWorldPrice;

    //是否打开泡泡 气泡
    private boolean isOpenBubble = false;
    /**
     * Pending runnable that shows the bubble panel; kept so a second tap can cancel it before
     * posting a new one.
     */
    private Runnable mShowBubbleRunnable;
    private MsgBubbleViewModel mMsgBubbleViewModel;
    /**
     * Null until the first successful fetch; the runnable's null check means the list is fetched
     * at most once per instance.
     */
    private List<MsgBubble> mMsgBubbleList = null;


    /**
     * On success with data, stores the three prices, syncs the user's vip level, persists the four
     * free counts, then rebuilds the tip and the hint from them; failures and null data change
     * nothing.
     */
    private void getChatWorldNum() {
        mUnionLiveViewModel.getChatWorldNum().observe(getViewLifecycleOwner(), response -> {

            if (response.succeed()) {
                ChatWorldModel chatWorldModel = response.getData();
                if (chatWorldModel != null) {
                    int allWorldNum = chatWorldModel.getChatWorldNum();
                    int allModuleWorldNum = chatWorldModel.getAllModuleWorldNum();
                    int normalWorldNum = chatWorldModel.getNormalWorldNum();
                    int vipWorldNum = chatWorldModel.getVipWorldNum();
                    int userLevel = chatWorldModel.getVipLevel();

                    mAllModuleWorldPrice = chatWorldModel.getAllModuleWorldPrice();
                    mNormalWorldPrice = chatWorldModel.getNormalWorldPrice();
                    mVipWorldPrice = chatWorldModel.getVipWorldPrice();

                    // updateVipLevel runs before getTitle, so the cached user record matches the
                    // level the server just reported.
                    updateVipLevel(userLevel);
                    vipLevel = getTitle(userLevel);

                    // Persisted under the UNION keys; refreshFreeBarrageNum reads these values
                    // back, not the local variables.
                    AppConfigSharedPreferences.setAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION, allWorldNum);
                    AppConfigSharedPreferences.setAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM_UNION, allModuleWorldNum);
                    AppConfigSharedPreferences.setAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM_UNION, normalWorldNum);
                    AppConfigSharedPreferences.setAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM_UNION, vipWorldNum);


                    // Order matters: refreshFreeBarrageNum sets freeBarrageNumTips, which
                    // updateGlobalBarrageTv then reads.
                    refreshFreeBarrageNum();
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    updateGlobalBarrageTv();
                }
            }
        });
    }


    /**
     * Maps the selected tab to the barrage kind sent to the server: tab 2 gives WORLD, tab 3 gives
     * VIP, and tab 0, tab 1 or no adapter yet gives NORMAL, so tab 1 sends "NORMAL".
     */
    private String getType() {
        if (null == mAdapter) {
            return "NORMAL";
        }
        String type;
        switch (mAdapter.getPosition()) {
            case 2:
                type = "WORLD";
                break;
            case 3:
                type = "VIP";
                break;
            default:
                type = "NORMAL";
                break;
        }
        return type;
    }

    /**
     * A bubble click asks the server to select that bubble. On success the using flag moves from
     * the adapter's nowPosition to the clicked row, both rows are redrawn, and then the position
     * is recorded.
     */
    private void initMsgBubbleAdapter() {
        mMsgBubbleAdapter = new MsgBubbleAdapter();
        mMsgBubbleAdapter.setOnItemClickListener((adapter, view, position) -> mMsgBubbleViewModel
                .selectBubble(mMsgBubbleList.get(position).getBubbleKey(), BubbleModel.ULIVE.name(), mUnLiveId)
                .observe(ULiveSendLiveMsgDialog.this, response -> {
                    if (response.succeed()) {
                        mMsgBubbleList.get(mMsgBubbleAdapter.getNowPosition()).setUsing(false);
                        mMsgBubbleList.get(position).setUsing(true);

                        // The old row is notified before setNowPosition; after that call the old
                        // index would be lost.
                        mMsgBubbleAdapter.notifyItemChanged(mMsgBubbleAdapter.getNowPosition());
                        mMsgBubbleAdapter.notifyItemChanged(position);
                        mMsgBubbleAdapter.setNowPosition(position);
                    } else {
                        ToastUtils.show(response.getMsg());
                        // On failure, bubble types 1 to 6 also open TipGuidanceDialog and close
                        // this dialog; any other type only shows the toast.
                        int type = mMsgBubbleList.get(position).getType();
                        if (type >= 1 && type <= 6) {
                            TipGuidanceDialog tipGuidanceDialog = new TipGuidanceDialog(type, mUnLiveId, requireContext());
                            tipGuidanceDialog.show();
                            dismiss();
                        }
                    }
                }));
        // Four-column grid, with a fixed side and bottom gap around each bubble.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 4);
        rvMsgBubble.setLayoutManager(gridLayoutManager);
        rvMsgBubble.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = DensityUtil.dp2px(13);
                outRect.left = DensityUtil.dp2px(4);
                outRect.right = DensityUtil.dp2px(4);
            }
        });
        rvMsgBubble.setAdapter(mMsgBubbleAdapter);
    }


    /**
     * Maps levels 1 to 7 to title strings that each end with a comma; any other value, including
     * 0, gives an empty string, so the result can be put directly in front of a count in the
     * format strings.
     */
    private String getTitle(int vipLevel) {
        String title = "";
        switch (vipLevel) {
            case 1:
                title = "骑士,";
                break;
            case 2:
                title = "子爵,";
                break;
            case 3:
                title = "伯爵,";
                break;
            case 4:
                title = "公爵,";
                break;
            case 5:
                title = "国王,";
                break;
            case 6:
                title = "至尊帝王,";
                break;
            case 7:
                title = "天神,";
                break;
        }
        return title;
    }


    /**
     * Packs every argument into the Bundle; onCreate reads each one back under the same key.
     */
    public static ULiveSendLiveMsgDialog newInstance(long unLiveId, String content, int chatType, long uid, String atContent, boolean hideHotKey, String vipLevel) {
        Bundle bundle = new Bundle();
        bundle.putLong(UN_LIVE_ID, unLiveId);
        bundle.putString("content", content);
        bundle.putString("atContent", atContent);
        bundle.putInt("chatType", chatType);
        bundle.putLong("uid", uid);
        bundle.putBoolean("hideHotKey", hideHotKey);
        bundle.putString("vipLevel", vipLevel);
        ULiveSendLiveMsgDialog dialog = new ULiveSendLiveMsgDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 刷新免费数量角标
     */

    private void refreshFreeBarrageNum() {
        // Stops early once detached, because every later requireContext and getString call would
        // throw.
        if (!isAdded()) {
            return;
        }
        // Cleared first, so a barrage tab with no free sends falls back to the price hint in
        // updateGlobalBarrageTv.
        freeBarrageNumTips = null;

        // Each count defaults to 0 when nothing has been stored yet.
        int allWorldFreeNum = AppConfigSharedPreferences.getAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION, 0);
        int allModuleWorldFreeNum = AppConfigSharedPreferences.getAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM_UNION, 0);
        int normalWorldFreeNum = AppConfigSharedPreferences.getAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM_UNION, 0);
        int vipWorldFreeNum = AppConfigSharedPreferences.getAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM_UNION, 0);

        // Each of the four blocks makes vipLevel either empty or comma-terminated: a title without
        // its comma gets one added, and null becomes "".
        if (allWorldFreeNum >= 0) {
            if (!TextUtils.isEmpty(vipLevel)) {
                if (!vipLevel.endsWith(",")) {
                    vipLevel = vipLevel + ",";
                }
            } else {
                vipLevel = "";
            }

            // The badge shows whenever the stored count is 0 or more, so with the default of 0 it
            // is visible before any fetch.
            globalBarrageNumTv.setText(String.format(getString(R.string.room_send_live_msg_global_barrage_num), allWorldFreeNum));
            globalBarrageNumTv.setVisibility(View.VISIBLE);
        }

        if (normalWorldFreeNum >= 0) {
            if (!TextUtils.isEmpty(vipLevel)) {
                if (!vipLevel.endsWith(",")) {
                    vipLevel = vipLevel + ",";
                }
            } else {
                vipLevel = "";
            }
            if ((null != mAdapter) && (mAdapter.getPosition() == 1)) {
                mAdapter.notifyDataSetChanged();
            }
            // Tab counts live in mTypes at the tab's index; tab 1 takes the normal count, tab 2
            // the all-module count and tab 3 the vip count.
            mTypes.get(1).setCount(normalWorldFreeNum);
        }

        if (allModuleWorldFreeNum >= 0) {
            if (!TextUtils.isEmpty(vipLevel)) {
                if (!vipLevel.endsWith(",")) {
                    vipLevel = vipLevel + ",";
                }
            } else {
                vipLevel = "";
            }
            if ((null != mAdapter) && (mAdapter.getPosition() == 2)) {
                mAdapter.notifyDataSetChanged();
            }
            mTypes.get(2).setCount(allModuleWorldFreeNum);
        }
        if (vipWorldFreeNum >= 0) {
            if (!TextUtils.isEmpty(vipLevel)) {
                if (!vipLevel.endsWith(",")) {
                    vipLevel = vipLevel + ",";
                }
            } else {
                vipLevel = "";
            }
            if ((null != mAdapter) && (mAdapter.getPosition() == 3)) {
                mAdapter.notifyDataSetChanged();
            }
            mTypes.get(3).setCount(vipWorldFreeNum);
        }

        // Without an adapter (the first call from onCreateView) this is skipped, so chatType keeps
        // the argument value; otherwise tab 0 sets chatType 0 and tabs 1 to 3 set 1.
        if (null != mAdapter) {
            switch (mAdapter.getPosition()) {
                case 1:
                    chatType = 1;
                    // A tip is produced only for a positive count; a count of 0 leaves it null, so
                    // the hint shows the price instead.
                    if (normalWorldFreeNum > 0) {
                        freeBarrageNumTips = String.format(getString(R.string.send_live_msg_free_barrage_num_tips), "", normalWorldFreeNum);
                    }
                    break;
                case 2:
                    chatType = 1;
                    if (allModuleWorldFreeNum > 0) {
                        freeBarrageNumTips = String.format(getString(R.string.room_send_live_msg_free_barrage_num_tips), "", allModuleWorldFreeNum);
                    }
                    break;
                case 3:
                    chatType = 1;
                    // The first three titles use one format resource and all other titles use a
                    // second one; for example, a fourth-level title with 5 free sends goes into
                    // the second format with that title and 5.
                    if (vipWorldFreeNum > 0 && null != vipLevel) {
                        if (vipLevel.equals("骑士,") || vipLevel.equals("子爵,") || vipLevel.equals("伯爵,")) {
                            freeBarrageNumTips = String.format(getString(R.string.send_live_msg_free_barrage_num_tips), vipLevel, vipWorldFreeNum);
                        } else {
                            freeBarrageNumTips = String.format(getString(R.string.room_send_live_msg_free_barrage_num_tips), vipLevel, vipWorldFreeNum);
                        }
                    }
                    break;
                case 0:
                default:
                    chatType = 0;
                    // Tab 0 always gets a tip, so its hint never shows a price.
                    freeBarrageNumTips = requireContext().getString(R.string.room_send_live_msg_free_barrage_num_tips_3);
                    break;
            }
        }
    }


    private void sendMsg() {
        String text = mInputEdt.getText().toString();
        LiveSendBody body;
        if (!TextUtils.isEmpty(atContent) && text.contains(atContent)) {
            String atMarked = "∯" + atContent + "∯";
            text = text.replace(atContent, atMarked);
            body = new LiveSendBody(text, uid > 0 ? uid + "" : "");
        } else {
            body = new LiveSendBody(text, "");
        }

        // This local uid is the sender's own id and is used for the topic; it hides the field,
        // which holds the mentioned user's id used above.
        long uid = UserManager.getInstance().getUser().getUid();
        // Sent with no reply awaited, so sendOperation clears the input right after this call.
        IMClient.send(new ULivePubSendTopic(uid, mUnLiveId), body.toString());
    }

    /**
     * The listener hears about every send before it goes out. The view is the send button, or null
     * when sending from the IME action, so only the button path toggles enabled state.
     */
    private void sendOperation(View sendTv) {
        if (null != inputDialogListener) {
            inputDialogListener.clickSend();
        }

        if (chatType == 0) {
            sendMsg();
            mInputEdt.getText().clear();
            SoftInputUtil.hide(requireContext(), mInputEdt);
        } else {
            if (sendTv != null) {
                // Disabled while the request is pending, to block double sends; it is enabled
                // again on any response.
                sendTv.setEnabled(false);
            }

            // The text is read now, while the kind comes from the tab that is selected at this
            // moment.
            mUnionLiveViewModel.sendGlobalBarrage(mInputEdt.getText().toString(), mUnLiveId, getType()).observe(getViewLifecycleOwner(), response -> {
                if (sendTv != null) {
                    sendTv.setEnabled(true);
                }
                if (response.succeed()) {
                    // Null-checked because the reply can arrive after ButterKnife has unbound the
                    // views.
                    if (mInputEdt != null) {
                        mInputEdt.getText().clear();
                    }

                    SoftInputUtil.hide(requireContext(), mInputEdt);

                    // The new counts and prices are only persisted here; the tip and hint change
                    // at the next getChatWorldNum.
                    if (response.getData() != null) {
                        int allWorldNum = response.getData().getChatWorldNum();
                        int allModuleWorldNum = response.getData().getAllModuleWorldNum();
                        int normalWorldNum = response.getData().getNormalWorldNum();
                        int vipWorldNum = response.getData().getVipWorldNum();

                        mAllModuleWorldPrice = response.getData().getAllModuleWorldPrice();
                        mNormalWorldPrice = response.getData().getNormalWorldPrice();
                        mVipWorldPrice = response.getData().getVipWorldPrice();

                        AppConfigSharedPreferences.setAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION, allWorldNum);
                        AppConfigSharedPreferences.setAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM_UNION, allModuleWorldNum);
                        AppConfigSharedPreferences.setAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM_UNION, normalWorldNum);
                        AppConfigSharedPreferences.setAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM_UNION, vipWorldNum);
                    }

                } else {
                    // The toast is shown only for codes that canToast allows, but the keyboard is
                    // hidden on every failure.
                    if (RequestExtKt.canToast(response.getCode())) {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                    SoftInputUtil.hide(requireContext(), mInputEdt);
                }
            });
        }
    }


    /**
     * Public chat gets the plain hint; barrage types rebuild the hint from cached values now, and
     * again after the count fetch returns.
     */
    private void setChatTypeTv() {
        if (chatType == 0) {
            if (null != mInputEdt) {
                mInputEdt.setHint(R.string.room_send_live_msg_free_barrage_num_tips_3);
            }

        } else {
            updateGlobalBarrageTv();
            getChatWorldNum();

        }
    }

    /**
     * The hint is the tip when present, or else the selected tab's price plus a unit string: for
     * example, tab 2 with no free sends and price 10 gives "10" followed by that unit. Tab 0 uses
     * its own string, and an unknown tab gives an empty hint.
     */
    private void updateGlobalBarrageTv() {
        StringBuffer strBuffer = new StringBuffer();
        if (null != freeBarrageNumTips && !TextUtils.isEmpty(freeBarrageNumTips)) {
            strBuffer.append(freeBarrageNumTips);
        } else {
            if (null != mAdapter) {
                switch (mAdapter.getPosition()) {
                    case 1:
                        strBuffer.append(mNormalWorldPrice);
                        strBuffer.append(getString(R.string.send_live_msg_global_barrage_tv));
                        break;
                    case 2:
                        strBuffer.append(mAllModuleWorldPrice);
                        strBuffer.append(getString(R.string.room_send_live_msg_global_barrage_text));
                        break;
                    case 3:
                        strBuffer.append(mVipWorldPrice);
                        strBuffer.append(getString(R.string.room_send_live_msg_global_barrage_text));
                        break;
                    case 0:
                        strBuffer.append(requireContext().getString(R.string.room_send_live_msg_free_barrage_num_tips_3));
                        break;
                    default:
                        break;
                }
            }

        }

        if (null != mInputEdt) {
            mInputEdt.setHint(strBuffer.toString());
        }
    }

    /**
     * Makes the window a full-width, bottom-anchored sheet with no dimming and a plain background,
     * with the keyboard shown and resizing the window; it relies on mKeyboardWatcher from
     * onCreate.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.0f;
        params.windowAnimations = R.style.Dialog_GuardList;
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(params);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mKeyboardWatcher.init(window.getDecorView(), new KeyboardWatcher.OnKeyboardToggleListener() {
            @Override
            public void onKeyboardShown(int height) {

                try {
                    // Skipped for a zero height or before the view exists; the listener is still
                    // told below.
                    if (null != ULiveSendLiveMsgDialog.this.mRootView && height > 0) {
                        int[] location = new int[2];
                        ULiveSendLiveMsgDialog.this.mRootView.getLocationOnScreen(location);

                        // Example: root top 1500 and height 400 give bottom 1900; with screen
                        // height 2000 and keyboard 600, keyboardTop is 1400, so the root moves up
                        // 500.
                        int rootBottom = location[1] + ULiveSendLiveMsgDialog.this.mRootView.getHeight();

                        DisplayMetrics metrics = ULiveSendLiveMsgDialog.this.mRootView.getResources().getDisplayMetrics();
                        int screenHeight = metrics.heightPixels;
                        int keyboardTop = screenHeight - height;

                        // 键盘遮挡时上移整个布局
                        if (rootBottom > keyboardTop) {
                            mRootView.setTranslationY((float) -(rootBottom - keyboardTop));
                        } else {
                            mRootView.setTranslationY(0);
                        }
                    }
                } catch (Exception e) {
                }

                if (null != inputDialogListener) {
                    inputDialogListener.openKeyBord(height);
                }
            }

            @Override
            public void onKeyboardClosed() {
                if (null != ULiveSendLiveMsgDialog.this.mRootView) {
                    ULiveSendLiveMsgDialog.this.mRootView.setTranslationY(0);
                }
                // Closing the keyboard closes the dialog, except while the bubble panel is open,
                // since opening it hides the keyboard on purpose. The state-loss variant allows
                // this even after state is saved.
                if (!isOpenBubble) {
                    if (null != inputDialogListener) {
                        inputDialogListener.hideKeyBord();
                    }
                    dismissAllowingStateLoss();
                }

            }

        });
    }

    /**
     * Reads the arguments and creates both view models, scoped to this fragment, and the keyboard
     * watcher; all must exist before onCreateView and onActivityCreated use them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_GuardList);

        Bundle bundle = getArguments();
        if (null != bundle) {
            mUnLiveId = bundle.getLong(UN_LIVE_ID);
            content = bundle.getString("content");
            atContent = bundle.getString("atContent");
            chatType = bundle.getInt("chatType", 0);
            uid = bundle.getLong("uid");
            hideHotKey = bundle.getBoolean("hideHotKey");
            vipLevel = bundle.getString("vipLevel");
        }

        mUnionLiveViewModel = new ViewModelProvider(this).get(UnionLiveViewModel.class);
        mKeyboardWatcher = new KeyboardWatcher(getContext());
        mMsgBubbleViewModel = new ViewModelProvider(this).get(MsgBubbleViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = View.inflate(getActivity(), R.layout.dialog_room_send_live_msg, null);
        mUnbinder = ButterKnife.bind(this, mRootView);

        mInputEdt.setFocusable(true);
        mInputEdt.setFocusableInTouchMode(true);
        mInputEdt.requestFocus();
        // Posted so the keyboard request runs once the input is attached to a window.
        mInputEdt.post(() -> SoftInputUtil.show(getContext(), mInputEdt));
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);


        // Tab ids match their list positions, which getType and refreshFreeBarrageNum rely on.
        // Starting counts come from the ROOM keys, and refreshFreeBarrageNum then overwrites tabs
        // 1 to 3 with the UNION values.
        mTypes.clear();
        mTypes.add(new MsgType(0, R.mipmap.ic_room_send_live_msg_4, R.mipmap.ic_room_send_live_msg_3, "公聊", 0));
        mTypes.add(new MsgType(1, R.mipmap.ic_send_live_msg_2, R.mipmap.ic_send_live_msg, "视频区弹幕"
                , AppConfigSharedPreferences.getAppInfoInt(getContext(), AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM_ROOM, 0)));
        mTypes.add(new MsgType(2, R.mipmap.ic_room_send_live_msg_2, R.mipmap.ic_room_send_live_msg, "全站弹幕"
                , AppConfigSharedPreferences.getAppInfoInt(getContext(), AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM_ROOM, 0)));
        mTypes.add(new MsgType(3, R.mipmap.ic_room_send_live_msg_6, R.mipmap.ic_room_send_live_msg_5, "贵族弹幕"
                , AppConfigSharedPreferences.getAppInfoInt(getContext(), AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM_ROOM, 0)));

        // mAdapter is still null here, so this only fills the counts and badge; setChatTypeTv then
        // works from the argument chatType.
        refreshFreeBarrageNum();
        setChatTypeTv();

        if (!TextUtils.isEmpty(content)) {
            mInputEdt.setText(content);
            Editable editable = mInputEdt.getText();
            Selection.setSelection(editable, editable.length());
        }

        // Send from the IME is ignored for empty text but still consumed, so the keyboard does not
        // act on it.
        mInputEdt.setOnEditorActionListener((view1, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (!TextUtils.isEmpty(mInputEdt.getText().toString())) {
                    sendOperation(null);
                }
                return true;
            }
            return false;
        });

        LiveHotKeyAdapter hotKeyAdapter = new LiveHotKeyAdapter(getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRvHotKey.setLayoutManager(layoutManager);
        mRvHotKey.addItemDecoration(new LinearItemDecoration(getContext(), 0, DensityUtil.dp2px(8), Color.parseColor("#00000000")));
        mRvHotKey.setAdapter(hotKeyAdapter);
        hotKeyAdapter.setList(mLiveQuickPhrases);
        hotKeyAdapter.setOnItemClickListener((adapter, view12, position) -> {
            // A quick phrase is handed to the host by position, and the dialog then closes.
            inputDialogListener.onClickKeyHot(position);
            dismiss();
        });
        // The row is shown only when it is not hidden by argument and there are phrases.
        svHotKey.setVisibility(hideHotKey || EmptyUtil.isEmpty(mLiveQuickPhrases) ? View.GONE : View.VISIBLE);

        // Items set before creation are shown now; later ones arrive through addLivePub.
        if (null != mLivePub && !mLivePub.isEmpty()) {
            rvDialogPub.setItem(mLivePub);
        }

        mAdapter = new MsgTypeAdapter();
        mAdapter.setList(mTypes);
        // A tab click first closes the bubble panel and brings back the keyboard. The bubble
        // button is visible only on tab 0, and the VIP tab is refused for users whose level is
        // "none": they see a guidance dialog and the selection stays as it was.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isOpenBubble) {
                llMsgBubble.setVisibility(View.GONE);
                isOpenBubble = false;
                mInputEdt.setCursorVisible(true);
                SoftInputUtil.show(getContext(), mInputEdt);
            }
            if (position == 0) {
                imvBubble.setVisibility(View.VISIBLE);
            } else {
                imvBubble.setVisibility(View.GONE);
            }
            if (position == 3) {
                UserInfo mUserInfo = FloatingApplication.getInstance().getUserInfo();
                if (null != mUserInfo && null != mUserInfo.getUserBase() && mUserInfo.getUserBase().getVipLevel().equals("none")) {
                    DialogExtKt.showVipGuidanceDialog(requireActivity());
                    return;
                }
            }
            // The hint is rebuilt at once from cached values, and again when the count fetch
            // returns.
            mAdapter.setPosition(position);
            refreshFreeBarrageNum();
            updateGlobalBarrageTv();
            getChatWorldNum();
            mAdapter.notifyDataSetChanged();
        });


        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvType.setLayoutManager(manager);
        rvType.setAdapter(mAdapter);
        rvType.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = DensityUtil.dp2px(5);
                outRect.right = DensityUtil.dp2px(5);
                outRect.top = DensityUtil.dp2px(10);
                outRect.bottom = DensityUtil.dp2px(10);
            }
        });

        // First fetch of free counts and prices for this view.
        getChatWorldNum();
        mAdapter.notifyDataSetChanged();
        return mRootView;
    }

    /**
     * Releases everything tied to the view: views are unbound, the pending bubble runnable is
     * cancelled, the watcher is destroyed, and listeners and adapters are detached. Both outside
     * listeners are cleared, so a recreated view needs them set again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != mUnbinder) {
            mUnbinder.unbind();
        }

        mUiHandler.removeCallbacksAndMessages(null);
        mShowBubbleRunnable = null;

        if (null != mKeyboardWatcher) {
            mKeyboardWatcher.destroy();
        }
        mKeyboardWatcher = null;

        if (null != mAdapter) {
            mAdapter.setOnItemClickListener(null);
        }
        if (null != mMsgBubbleAdapter) {
            mMsgBubbleAdapter.setOnItemClickListener(null);
        }
        if (null != mRvHotKey) {
            mRvHotKey.setAdapter(null);
        }
        if (null != rvMsgBubble) {
            rvMsgBubble.setAdapter(null);
        }
        if (null != rvType) {
            rvType.setAdapter(null);
        }

        inputDialogListener = null;
        onDismissListener = null;
    }

    /**
     * Passes the dismiss on to the listener set through setOnDismissListener, if one is still
     * attached.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        if (null != onDismissListener) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Send is enabled only for non-empty text, and the host gets the current chat type with the
     * full text on every change.
     */
    @OnTextChanged(R.id.mInputEdt)
    public void onInputTextChanged(CharSequence s, int start, int before, int count) {
        mSendTv.setEnabled(s.length() > 0);
        if (null != inputDialogListener) {
            inputDialogListener.updateContent(chatType, mInputEdt.getText().toString());

        }
    }

    /**
     * A tap on the root hides the keyboard, and dismisses the dialog only when the bubble panel is
     * open, since onKeyboardClosed will not dismiss it then. The close button hides the panel
     * without reopening the keyboard.
     */
    @OnClick({R.id.root_view, R.id.btn_send_msg, R.id.ll_close_bubble, R.id.imv_bubble})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.root_view:
                SoftInputUtil.hide(requireContext(), mInputEdt);
                if (isOpenBubble) {
                    dismiss();
                }
                break;
            case R.id.btn_send_msg:
                sendOperation(view);
                break;
            case R.id.ll_close_bubble:
                llMsgBubble.setVisibility(View.GONE);
                isOpenBubble = false;
                mInputEdt.setCursorVisible(true);
                break;
            case R.id.imv_bubble:
                if (isOpenBubble) {
                    llMsgBubble.setVisibility(View.GONE);
                    isOpenBubble = false;
                    mInputEdt.setCursorVisible(true);
                    SoftInputUtil.show(requireContext(), mInputEdt);
                } else {
                    // The flag is set before the keyboard is hidden, so onKeyboardClosed does not
                    // close the dialog.
                    isOpenBubble = true;
                    mInputEdt.setCursorVisible(false);
                    SoftInputUtil.hide(requireContext(), mInputEdt);
                    if (null != mShowBubbleRunnable) {
                        mUiHandler.removeCallbacks(mShowBubbleRunnable);
                    }
                    // The panel shows 100 ms later; a pending show is replaced, so repeated taps
                    // post only one.
                    mShowBubbleRunnable = () -> {
                        if (null != llMsgBubble) {
                            llMsgBubble.setVisibility(View.VISIBLE);
                        }
                        // The bubble list is fetched only on the first open; later opens reuse the
                        // fetched list, and attach an adapter again when the view is new.
                        if (null == mMsgBubbleList) {
                            mMsgBubbleViewModel.getBubbleList(BubbleModel.ULIVE.name(), mUnLiveId).observe(getViewLifecycleOwner(), response -> {
                                if (response.succeed()) {
                                    mMsgBubbleList = new ArrayList<>();
                                    mMsgBubbleList.addAll(response.getData());
                                    initMsgBubbleAdapter();
                                    mMsgBubbleAdapter.addData(mMsgBubbleList);
                                    mMsgBubbleAdapter.notifyDataSetChanged();
                                }
                            });
                        } else if (null == rvMsgBubble.getAdapter()) {
                            initMsgBubbleAdapter();
                            mMsgBubbleAdapter.addData(mMsgBubbleList);
                            mMsgBubbleAdapter.notifyDataSetChanged();
                        }
                    };
                    mUiHandler.postDelayed(mShowBubbleRunnable, 100);
                }
                break;
        }
    }

    /**
     * @param score 对应调整后的等级
     */
    private void updateVipLevel(int score) {
        // A score of 0 stores "none"; otherwise it stores "vip" plus the score. So "vip4" with
        // score 2 becomes "vip2", and with 5 becomes "vip5". An empty stored value is left
        // unchanged.
        UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
        if (null != userInfo) {
            UserBase userBase = userInfo.getUserBase();
            if (null != userBase) {
                String vipLevelStr = userBase.getVipLevel();
                if (!TextUtils.isEmpty(vipLevelStr)) {
                    if (score == 0) {
                        userBase.setVipLevel("none");
                    } else {
                        userBase.setVipLevel("vip" + score);
                    }
                }
            }
        }
    }

    /**
     * Cleared in onDestroyView, so it must be set again if the view is recreated.
     */
    public void setInputDialogListener(ULiveSendLiveMsgDialog.InputDialogListener inputDialogListener) {
        this.inputDialogListener = inputDialogListener;
    }

    /**
     * Only the first view creation reads this list; use addLivePub for items that arrive later.
     */
    public void setLivePub(List<PayloadWrapper<Object>> livePub) {
        mLivePub = livePub;
    }

    /**
     * Wraps one item in a list for rvDialogPub; it does nothing while the view is not bound.
     */
    public void addLivePub(PayloadWrapper<Object> data) {
        if (null != rvDialogPub) {
            List<PayloadWrapper<Object>> payloadList = new ArrayList<>();
            payloadList.add(data);
            rvDialogPub.addItem(payloadList);
        }
    }

    /**
     * Shows the keyboard early only when this instance already has a view; on first show mInputEdt
     * is still null.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        if (getContext() != null && mInputEdt != null) {
            SoftInputUtil.show(getContext(), mInputEdt);
        }
        super.show(manager, tag);
    }

    /**
     * Read once in onCreateView to fill the hot-key row.
     */
    public void setLiveQuickPhrases(List<String> liveQuickPhrases) {
        mLiveQuickPhrases = liveQuickPhrases;
    }

    /**
     * Cleared in onDestroyView together with the input listener.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Host callbacks: openKeyBord gets the keyboard height when it appears, hideKeyBord comes just
     * before a keyboard-close dismiss, onClickKeyHot comes before the dialog closes, updateContent
     * fires on each edit, and clickSend comes before any send.
     */
    public interface InputDialogListener {
        /**
         * 打开键盘
         *
         * @param height 键盘高度
         */
        void openKeyBord(int height);

        /**
         * 隐藏键盘
         */
        void hideKeyBord();

        /**
         * 点击热点快捷键
         *
         * @param position int
         */
        void onClickKeyHot(int position);

        /**
         * 输入内容变化时更新内容
         */
        void updateContent(int chatType, String content);

        /**
         * 点击发送
         */
        void clickSend();
    }

}
