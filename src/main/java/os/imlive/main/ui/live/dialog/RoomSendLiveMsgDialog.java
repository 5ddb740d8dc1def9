/*
 * A bottom-anchored input dialog for a live room that sends either a plain public chat message
 * over IMClient or a barrage through RoomViewModel.sendGlobalBarrage. The user picks the kind from
 * a horizontal type list, and its adapter position decides chatType, the request type string and
 * the input hint. Free counts and prices come from getChatWorldNum or from the send response and
 * are written to AppConfigSharedPreferences. refreshFreeBarrageNum reads them back into the type
 * counts and tips, which refreshGlobalBarrageText shows as the hint. A KeyboardWatcher lifts the
 * root view above the keyboard and dismisses the dialog when the keyboard closes, unless the
 * bubble picker is open.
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
import android.view.Gravity;
import android.view.KeyEvent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.ToastUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.adapter.RequestExtKt;
import os.imlive.main.data.http.param.BubbleModel;
import os.imlive.main.data.http.param.MsgBubble;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveSendBody;
import os.imlive.main.data.im.topic.room.RoomPubSendTopic;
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
import os.imlive.main.vm.RoomViewModel;

public class RoomSendLiveMsgDialog extends AppCompatDialogFragment {
    /**
     * Bundle key under which newInstance stores the room id; onCreate reads it back into
     * mUnRoomId.
     */
    public static final String UN_ROOM_ID = "AN_ROOM_ID";
    /**
     * Text placed into the input when the view is created, with the cursor moved to its end.
     */
    private String content;
    /**
     * Mention text; when the typed message still contains it, sendMsg wraps it in ∯ markers and
     * attaches the uid field.
     */
    private String atContent;
    /**
     * When true the quick phrase strip stays hidden even if phrases were supplied.
     */
    private boolean hideHotKey;
    @BindView(R.id.input_edt)
    EditText mInputEdt;
    @BindView(R.id.rv_hot_key)
    RecyclerView mRvHotKey;
    @BindView(R.id.sv_hot_key)
    View svHotKey;
    @BindView(R.id.iv_bubble)
    ImageView imvBubble;
    @BindView(R.id.tv_chat_mode)
    TextView mTvChatMode;
    @BindView(R.id.send_tv)
    TextView mSendTv;
    @BindView(R.id.iv_chat_mode)
    ImageView mIconChatMode;
    @BindView(R.id.rv_dialog_pub)
    LiveScreenMessageRv rvDialogPub;
    @BindView(R.id.tv_free_barrage_num)
    TextView globalBarrageNumTv;
    @BindView(R.id.ll_chat_mode)
    LinearLayout mLlChatMode;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.rv_msg_bubble)
    RecyclerView rvMsgBubble;
    @BindView(R.id.ll_msg_bubble)
    LinearLayout llMsgBubble;

    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * 0 sends through IMClient as public chat; any other value sends through sendGlobalBarrage.
     * Starts from the arguments and is recomputed from the selected type in refreshFreeBarrageNum
     * once mAdapter exists.
     */
    private int chatType = 0;
    private InputDialogListener inputDialogListener;
    private KeyboardWatcher mKeyboardWatcher;
    private RoomViewModel mRoomViewModel = null;
    private MsgBubbleViewModel mMsgBubbleViewModel;
    private Unbinder mUnbinder;
    /**
     * Prices filled from server data and shown in the hint only when the selected kind has no
     * free-send tips.
     */
    private int mNormalWorldPrice;
    private int mAllModuleWorldPrice;
    private int mVipWorldPrice;
    private MsgTypeAdapter mAdapter;
    /**
     * Four entries whose indices match adapter positions: 0 public chat, then three barrage kinds
     * whose counts refreshFreeBarrageNum writes at indices 1 to 3.
     */
    private List<MsgType> mTypes = new ArrayList<>();
    /**
     * While true, a closing keyboard does not dismiss the dialog, because the bubble panel hides
     * the keyboard on purpose.
     */
    private boolean isOpenBubble = false;
    private MsgBubbleAdapter mMsgBubbleAdapter;
    private long uid;
    private View mRootView;
    /**
     * Stays null until the first successful bubble fetch, so the list is requested once per view;
     * onDestroyView resets it.
     */
    private List<MsgBubble> mMsgBubbleList = null;
    /**
     * Main-thread handler and its pending runnable that show the bubble panel after a short delay;
     * both are cleared in onDestroyView.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private Runnable mShowBubbleRunnable;
    private long mUnRoomId;
    /**
     * Supplied by the caller before the view exists and used only in onCreateView.
     */
    private List<PayloadWrapper<Object>> mLivePub;
    private List<String> mLiveQuickPhrases;
    /**
     * Null when the selected kind has no free sends left, which makes refreshGlobalBarrageText
     * fall back to showing the price.
     */
    String freeBarrageNumTips;
    /**
     * Title string from getTitle ending in a comma, or empty; it is passed straight into the tip
     * format strings.
     */
    String vipLevel;


    /**
     * Builds the four-column bubble grid. A click asks the server to select that bubble for this
     * room. On success the "using" flag moves from the adapter's nowPosition to the clicked row.
     * On failure the server message is toasted, and bubble types 1 to 6 also open a
     * TipGuidanceDialog and dismiss this dialog. This runs only after mMsgBubbleList is filled, so
     * the click can index into it.
     */
    private void initMsgBubbleAdapter() {
        mMsgBubbleAdapter = new MsgBubbleAdapter();
        mMsgBubbleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mMsgBubbleViewModel.selectBubble(mMsgBubbleList.get(position).getBubbleKey(), BubbleModel.ROOM.name(), mUnRoomId).observe(RoomSendLiveMsgDialog.this, response -> {
                    if (response.succeed()) {
                        // The old row is cleared before setNowPosition so getNowPosition still
                        // points at it. For example, with nowPosition 2 and a click on 5: row 2
                        // becomes false, row 5 becomes true, both are redrawn, then nowPosition
                        // becomes 5.
                        mMsgBubbleList.get(mMsgBubbleAdapter.getNowPosition()).setUsing(false);
                        mMsgBubbleList.get(position).setUsing(true);
                        mMsgBubbleAdapter.notifyItemChanged(mMsgBubbleAdapter.getNowPosition());
                        mMsgBubbleAdapter.notifyItemChanged(position);
                        mMsgBubbleAdapter.setNowPosition(position);
                    } else {
                        ToastUtils.showToast(response.getMsg());
                        int type = mMsgBubbleList.get(position).getType();
                        // Only types 1 through 6 get a guidance dialog; a failing bubble of any
                        // other type just shows the toast.
                        if (type >= 1 && type <= 6) {
                            new TipGuidanceDialog(type, mUnRoomId, requireContext()).show();
                            RoomSendLiveMsgDialog.this.dismiss();
                        }
                    }
                });
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 4);
        // Guards against the bound view being gone once the request returns after unbind.
        if (rvMsgBubble != null) {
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
    }

    /**
     * Packs every constructor value into the arguments so they survive recreation; onCreate
     * unpacks them. uid is the mention target used by sendMsg, not the sender.
     */
    public static RoomSendLiveMsgDialog newInstance(long unRoomId, String content, int chatType, long uid, String atContent, boolean hideHotKey, String vipLevel) {
        Bundle args = new Bundle();
        args.putLong(UN_ROOM_ID, unRoomId);
        args.putString("content", content);
        args.putString("atContent", atContent);
        args.putInt("chatType", chatType);
        args.putLong("uid", uid);
        args.putBoolean("hideHotKey", hideHotKey);
        args.putString("vipLevel", vipLevel);
        RoomSendLiveMsgDialog fragment = new RoomSendLiveMsgDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the server for counts and prices. On a successful response with data it stores the
     * prices, updates the cached user VIP level and the title, and writes the four counts to
     * preferences before refreshing. The writes must come first because refreshFreeBarrageNum
     * reads the counts from preferences, not from the response.
     */
    private void fetchChatWorldNum() {
        mRoomViewModel.getChatWorldNum().observe(this, response -> {
            if (response.succeed()) {
                ChatWorldModel chatWorldModel = response.getData();
                if (chatWorldModel != null) {
                    int freeWorldNum = chatWorldModel.getChatWorldNum();
                    int allWorldNum = chatWorldModel.getAllModuleWorldNum();
                    int normalWorldNum = chatWorldModel.getNormalWorldNum();
                    int vipModuleWorldNum = chatWorldModel.getVipWorldNum();
                    int vipLevel = chatWorldModel.getVipLevel();
                    mAllModuleWorldPrice = chatWorldModel.getAllModuleWorldPrice();
                    mNormalWorldPrice = chatWorldModel.getNormalWorldPrice();
                    mVipWorldPrice = chatWorldModel.getVipWorldPrice();
                    updateVipLevel(vipLevel);
                    this.vipLevel = getTitle(vipLevel);
                    AppConfigSharedPreferences.setAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, freeWorldNum);
                    AppConfigSharedPreferences.setAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM_ROOM, allWorldNum);
                    AppConfigSharedPreferences.setAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM_ROOM, normalWorldNum);
                    AppConfigSharedPreferences.setAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM_ROOM, vipModuleWorldNum);
                    refreshFreeBarrageNum();
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    refreshGlobalBarrageText();
                }
            }
        });
    }

    /**
     * Maps levels 1 to 7 to a fixed title that always ends in a comma, and any other level to an
     * empty string. refreshFreeBarrageNum compares vipLevel against these exact comma-suffixed
     * values.
     */
    private String getTitle(int level) {
        String title;
        switch (level) {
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
            default:
                title = "";
        }
        return title;
    }

    /**
     * Converts the selected type position into the type string sent with a barrage. For example,
     * position 2 gives "WORLD" and position 3 gives "VIP"; position 0, any unknown position and a
     * null adapter all give "NORMAL".
     */
    private String getType() {
        String type;
        if (mAdapter == null) {
            type = "NORMAL";
        } else {
            switch (mAdapter.getPosition()) {
                case 1:
                    type = "NORMAL";
                    break;
                case 2:
                    type = "WORLD";
                    break;
                case 3:
                    type = "VIP";
                    break;
                default:
                    type = "NORMAL";
            }
        }
        return type;
    }

    /**
     * Returns early when the fragment is detached, since requireContext would throw. It rebuilds
     * state from the stored counts, which default to 0: the text view and mTypes counts, then
     * chatType and the tips for the selected position.
     */
    private void refreshFreeBarrageNum() {
        if (!isAdded()) return;
        // Cleared first so a kind with no free sends leaves it null and the hint shows a price
        // instead.
        freeBarrageNumTips = null;
        int freeWorldNum = AppConfigSharedPreferences.getAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, 0);
        int allWorldNum = AppConfigSharedPreferences.getAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM_ROOM, 0);
        int normalWorldNum = AppConfigSharedPreferences.getAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM_ROOM, 0);
        int vipWorldNum = AppConfigSharedPreferences.getAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM_ROOM, 0);
        // With a default of 0, only a negative stored value skips a branch.
        if (freeWorldNum >= 0) {
            if (!TextUtils.isEmpty(vipLevel)) {
                if (!vipLevel.endsWith(",")) {
                    vipLevel += ",";
                }
            } else vipLevel = "";
            globalBarrageNumTv.setText(String.format(getString(R.string.room_send_live_msg_global_barrage_num), freeWorldNum));
            globalBarrageNumTv.setVisibility(View.VISIBLE);
        }
        if (normalWorldNum >= 0) {
            if (!TextUtils.isEmpty(vipLevel)) {
                if (!vipLevel.endsWith(",")) {
                    vipLevel += ",";
                }
            } else vipLevel = "";
            // The list is refreshed only when the selected kind is the one whose count is being
            // written.
            if (mAdapter != null && mAdapter.getPosition() == 1) {
                mAdapter.notifyDataSetChanged();
            }
            mTypes.get(1).setCount(normalWorldNum);
        }
        if (allWorldNum >= 0) {
            if (!TextUtils.isEmpty(vipLevel)) {
                if (!vipLevel.endsWith(",")) {
                    vipLevel += ",";
                }
            } else vipLevel = "";
            if (mAdapter != null && mAdapter.getPosition() == 2) {
                mAdapter.notifyDataSetChanged();
            }
            mTypes.get(2).setCount(allWorldNum);
        }
        if (vipWorldNum >= 0) {
            if (!TextUtils.isEmpty(vipLevel)) {
                if (!vipLevel.endsWith(",")) {
                    vipLevel += ",";
                }
            } else vipLevel = "";
            if (mAdapter != null && mAdapter.getPosition() == 3) {
                mAdapter.notifyDataSetChanged();
            }
            mTypes.get(3).setCount(vipWorldNum);
        }
        // The selected position decides chatType: position 0 is public chat (0), and every barrage
        // kind sets 1.
        if (mAdapter != null) {
            switch (mAdapter.getPosition()) {
                default: //默认为公聊
                    chatType = 0;
                    freeBarrageNumTips = requireContext().getString(R.string.room_send_live_msg_free_barrage_num_tips_3);
                    break;
                case 1: //语音区弹幕
                    chatType = 1;
                    if (normalWorldNum > 0) {
                        // For example, with position 1 and 3 free normal sends, the tip is
                        // formatted with an empty prefix and 3. With 0 free sends the tip stays
                        // null.
                        freeBarrageNumTips = String.format(getString(R.string.room_send_live_msg_free_barrage_num_tips_2), "", normalWorldNum);
                    }
                    break;
                case 2: //全站弹幕
                    chatType = 1;
                    if (allWorldNum > 0) {
                        freeBarrageNumTips = String.format(getString(R.string.room_send_live_msg_free_barrage_num_tips), "", allWorldNum);
                    }
                    break;
                case 3: //贵族弹幕
                    chatType = 1;
                    if (vipWorldNum > 0 && vipLevel != null) {
                        // The three lowest titles share one format string and higher titles use
                        // another; both receive the title and the free count.
                        if (vipLevel.equals("骑士,") || vipLevel.equals("子爵,") || vipLevel.equals("伯爵,")) {
                            freeBarrageNumTips = String.format(getString(R.string.room_send_live_msg_free_barrage_num_tips_2), vipLevel, vipWorldNum);
                        } else {
                            freeBarrageNumTips = String.format(getString(R.string.room_send_live_msg_free_barrage_num_tips), vipLevel, vipWorldNum);
                        }
                    }
                    break;
            }
        }
    }

    private void sendMsg() {
        //        原文   ∯@名称∯
        String content = mInputEdt.getText().toString();
        LiveSendBody sendBody;
        if (!TextUtils.isEmpty(atContent) && content.contains(atContent)) { //包含@消息
            String atName = "∯" + atContent + "∯";
            sendBody = new LiveSendBody(content.replace(atContent, atName), uid > 0 ? "" + uid : "");
        } else {
            sendBody = new LiveSendBody(content, "");
        }
        // This local shadows the field: the topic uses the logged-in user's uid, while the field
        // above served only as the mention target.
        long uid = UserManager.getInstance().getUser().getUid();
        IMClient.send(new RoomPubSendTopic(uid, mUnRoomId), sendBody.toString());
    }

    /**
     * Tells the listener first, then sends by chatType. Public chat goes out through IMClient
     * immediately, and the input is cleared and the keyboard hidden. A barrage disables the tapped
     * view until the server answers, so repeated taps do not send twice. On success it clears the
     * input and stores the returned counts and prices. On failure it toasts only codes that
     * canToast accepts.
     */
    private void sendOperation(View view) {
        if (inputDialogListener != null) {
            inputDialogListener.clickSend();
        }
        if (chatType == 0) {
            sendMsg();
            mInputEdt.getText().clear();
            SoftInputUtil.hide(requireContext(), mInputEdt);
        } else {
            // The view is null when the send comes from the keyboard's send action, so there is
            // nothing to disable.
            if (view != null) view.setEnabled(false);
            mRoomViewModel.sendGlobalBarrage(mInputEdt.getText().toString(), mUnRoomId, getType()).observe(RoomSendLiveMsgDialog.this, response -> {
                // Re-enabled on every response, success or failure.
                if (view != null) view.setEnabled(true);
                if (response.succeed()) {
                    if (mInputEdt != null) mInputEdt.getText().clear();
                    SoftInputUtil.hide(requireContext(), mInputEdt);
                    int freeWorldNum = response.getData().getChatWorldNum();
                    int allModuleWorldNum = response.getData().getAllModuleWorldNum();
                    int normalWorldNum = response.getData().getNormalWorldNum();
                    int vipWorldNum = response.getData().getVipWorldNum();
                    mAllModuleWorldPrice = response.getData().getAllModuleWorldPrice();
                    mNormalWorldPrice = response.getData().getNormalWorldPrice();
                    mVipWorldPrice = response.getData().getVipWorldPrice();
                    // Only persisted here; the new counts reach the type list on the next
                    // refreshFreeBarrageNum.
                    AppConfigSharedPreferences.setAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, freeWorldNum);
                    AppConfigSharedPreferences.setAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM_ROOM, allModuleWorldNum);
                    AppConfigSharedPreferences.setAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM_ROOM, normalWorldNum);
                    AppConfigSharedPreferences.setAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM_ROOM, vipWorldNum);
                } else {
                    if (RequestExtKt.canToast(response.getCode())) {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                    SoftInputUtil.hide(requireContext(), mInputEdt);
                }
            });
        }
    }


    /**
     * Public chat only needs its fixed hint. Barrage kinds show the current hint at once and then
     * refresh counts from the server, which updates the hint again.
     */
    private void setChatTypeTv() {
        if (chatType == 0) {
            if (mInputEdt != null)
                mInputEdt.setHint(R.string.room_send_live_msg_free_barrage_num_tips_3);
        } else {
            refreshGlobalBarrageText();
            fetchChatWorldNum();
        }
    }

    /**
     * Hint precedence: a non-empty tip wins; otherwise the price for the selected kind is followed
     * by a unit string. For example, position 2 with no free sends and a price of 10 shows "10"
     * plus that string. With no adapter and no tip, the hint becomes empty.
     */
    private void refreshGlobalBarrageText() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(freeBarrageNumTips)) {
            sb.append(freeBarrageNumTips);
        } else if (mAdapter != null) {
            switch (mAdapter.getPosition()) {
                case 0: //公聊
                    sb.append(requireContext().getString(R.string.room_send_live_msg_free_barrage_num_tips_3));
                    break;
                case 1: //语音区弹幕
                    sb.append(mNormalWorldPrice);
                    sb.append(requireContext().getString(R.string.room_send_live_msg_global_barrage_text_2));
                    break;
                case 2: //全站弹幕
                    sb.append(mAllModuleWorldPrice);
                    sb.append(requireContext().getString(R.string.room_send_live_msg_global_barrage_text));
                    break;
                case 3: //贵族弹幕
                    sb.append(mVipWorldPrice);
                    sb.append(requireContext().getString(R.string.room_send_live_msg_global_barrage_text));
                    break;
            }
        }
        if (mInputEdt != null) {
            mInputEdt.setHint(sb.toString());
        }
    }

    /**
     * Stores the server level in the cached level string. For example, if the cache holds "vip4"
     * and the server says 3, the cache becomes "vip3"; if the server says 5, it becomes "vip5". A
     * server level of 0 gives "none". An empty cached value is left untouched.
     */
    private void updateVipLevel(int level) {
        UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            UserBase userBase = userInfo.getUserBase();
            if (userBase != null) {
                String vipLevel = userBase.getVipLevel();
                if (!TextUtils.isEmpty(vipLevel)) {
                    if (level == 0) {
                        userBase.setVipLevel("none");
                    } else {
                        userBase.setVipLevel("vip" + level);
                    }
                }
            }
        }
    }

    /**
     * Appends a single pub item while the view is bound; calls made before or after that are
     * dropped.
     */
    public void addLivePub(PayloadWrapper<Object> wrapper) {
        if (rvDialogPub != null) {
            List<PayloadWrapper<Object>> list = new ArrayList<>();
            list.add(wrapper);
            rvDialogPub.addItem(list);
        }
    }

    /**
     * Configures the window after onCreate has created mKeyboardWatcher: full width, anchored to
     * the bottom, no dim, resized by the keyboard, and opening with the keyboard visible.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        wlp.dimAmount = 0f;//阴影部分透明度
        wlp.windowAnimations = R.style.Dialog_GuardList;
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(wlp);
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        mKeyboardWatcher.init(window.getDecorView(), new KeyboardWatcher.OnKeyboardToggleListener() {
            @Override
            public void onKeyboardClosed() {

                // Resets any lift applied in onKeyboardShown.
                if (mRootView != null)
                    mRootView.setTranslationY(0);

                // Closing the keyboard ends the dialog unless the bubble panel is what hid it.
                if (!isOpenBubble) {
                    if (inputDialogListener != null) {
                        inputDialogListener.hideKeyBord();
                    }
                    dismissAllowingStateLoss();
                }

            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (inputDialogListener != null) {
                    inputDialogListener.openKeyBord(keyboardHeight);
                }
                try {
                    if (mRootView != null) {
                        // Lifts the root view by how far its bottom overlaps the keyboard. For
                        // example, with a screen 2000 px high and an 800 px keyboard, the keyboard
                        // top is 1200; a root at 1100 that is 300 px high ends at 1400, so it
                        // moves up by 200.
                        if (keyboardHeight > 0) {
                            // 输入框底部被键盘遮住时上移
                            int[] location = new int[2];
                            mRootView.getLocationOnScreen(location);
                            int keyboardY = mRootView.getResources().getDisplayMetrics().heightPixels - keyboardHeight;
                            int rootViewY = location[1] + mRootView.getHeight();
                            if (rootViewY > keyboardY) {
                                float y = (float) -(rootViewY - keyboardY);
                                mRootView.setTranslationY(y);
                            } else {
                                mRootView.setTranslationY(0);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Reads the arguments and creates both ViewModels scoped to this fragment, so their requests
     * live as long as the dialog.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_GuardList);
        Bundle args = getArguments();
        if (args != null) {
            mUnRoomId = args.getLong(UN_ROOM_ID);
            content = args.getString("content");
            atContent = args.getString("atContent");
            chatType = args.getInt("chatType", 0);
            uid = args.getLong("uid");
            hideHotKey = args.getBoolean("hideHotKey");
            vipLevel = args.getString("vipLevel");
        }
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        mKeyboardWatcher = new KeyboardWatcher(this.getContext());
        mMsgBubbleViewModel = new ViewModelProvider(this).get(MsgBubbleViewModel.class);
    }

    /**
     * Inflates and binds the layout, focuses the input and posts the keyboard request so it runs
     * once the view is attached. It builds the four message types from stored counts, applies the
     * initial hint and prefill, and wires the send action, the quick phrases, the pub list and the
     * type selector before the first count fetch.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = View.inflate(getActivity(), R.layout.dialog_room_send_live_msg, null);
        mUnbinder = ButterKnife.bind(this, mRootView);
        mInputEdt.setFocusable(true);
        mInputEdt.setFocusableInTouchMode(true);
        mInputEdt.requestFocus();
        mInputEdt.post(() -> SoftInputUtil.show(requireContext(), mInputEdt));
        getDialog().setCancelable(true);//设置弹出框是否可以取消
        getDialog().setCanceledOnTouchOutside(true);//设置弹出框外部是否可以点击
        // The insertion order must match the positions used by getType, refreshFreeBarrageNum and
        // refreshGlobalBarrageText.
        mTypes.add(new MsgType(0, R.mipmap.ic_room_send_live_msg_4, R.mipmap.ic_room_send_live_msg_3, "公聊", 0));
        mTypes.add(new MsgType(1, R.mipmap.ic_room_send_live_msg_8, R.mipmap.ic_room_send_live_msg_7, "语音区弹幕", AppConfigSharedPreferences.getAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM_ROOM, 0)));
        mTypes.add(new MsgType(2, R.mipmap.ic_room_send_live_msg_2, R.mipmap.ic_room_send_live_msg, "全站弹幕", AppConfigSharedPreferences.getAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM_ROOM, 0)));
        mTypes.add(new MsgType(3, R.mipmap.ic_room_send_live_msg_6, R.mipmap.ic_room_send_live_msg_5, "贵族弹幕", AppConfigSharedPreferences.getAppInfoInt(requireContext(), AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM_ROOM, 0)));
        // mAdapter is still null here, so chatType keeps its argument value and no tip is built
        // yet.
        refreshFreeBarrageNum();
        setChatTypeTv();
        if (!TextUtils.isEmpty(content)) {
            mInputEdt.setText(content);
            Editable etext = mInputEdt.getText();
            Selection.setSelection(etext, etext.length());
        }
        // The send action is consumed even when the input is empty; it only sends when there is
        // text.
        mInputEdt.setOnEditorActionListener((TextView textView, int i, KeyEvent keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEND) {
                if (!TextUtils.isEmpty(mInputEdt.getText().toString())) {
                    sendOperation(null);
                }
                return true;
            }
            return false;
        });
        LiveHotKeyAdapter liveHotKeyAdapter = new LiveHotKeyAdapter(getActivity());
        LinearLayoutManager hotKeyLayoutManager = new LinearLayoutManager(getActivity());
        hotKeyLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvHotKey.setLayoutManager(hotKeyLayoutManager);
        mRvHotKey.addItemDecoration(new LinearItemDecoration(requireContext(), 0, DensityUtil.dp2px(8), Color.parseColor("#00000000")));
        mRvHotKey.setAdapter(liveHotKeyAdapter);
        liveHotKeyAdapter.setList(mLiveQuickPhrases);
        // A quick phrase tap passes only its position to the listener and then closes the dialog.
        liveHotKeyAdapter.setOnItemClickListener((adapter, v, position) -> {
            inputDialogListener.onClickKeyHot(position);
            RoomSendLiveMsgDialog.this.dismiss();
        });
        // Shown only when not suppressed by the argument and at least one phrase exists.
        svHotKey.setVisibility((hideHotKey || EmptyUtil.isEmpty(mLiveQuickPhrases)) ? View.GONE : View.VISIBLE);
        if (mLivePub != null && !mLivePub.isEmpty()) {
            rvDialogPub.setItem(mLivePub);
        }
        mAdapter = new MsgTypeAdapter();
        mAdapter.setList(mTypes);
        // Switching type first closes an open bubble panel and brings the keyboard back. The
        // bubble icon is shown only for public chat. Choosing the VIP kind with a cached level of
        // "none" opens a guidance dialog and returns without changing the selection. Otherwise the
        // new position is applied, then the hint is refreshed and the counts are fetched.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (isOpenBubble) {
                    llMsgBubble.setVisibility(View.GONE);
                    isOpenBubble = false;
                    mInputEdt.setCursorVisible(true);
                    SoftInputUtil.show(requireContext(), mInputEdt);
                }
                if (position == 0) {
                    imvBubble.setVisibility(View.VISIBLE);
                } else {
                    imvBubble.setVisibility(View.GONE);
                }
                if (position == 3) {//vip弹幕
                    UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
                    if (userInfo != null) {
                        if (userInfo.getUserBase() != null) {
                            if (userInfo.getUserBase().getVipLevel().equals("none")) {
                                DialogExtKt.showVipGuidanceDialog(requireActivity());
                                return;
                            }
                        }
                    }
                }
                mAdapter.setPosition(position);
                refreshFreeBarrageNum();
                refreshGlobalBarrageText();
                fetchChatWorldNum();
                mAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvType.setLayoutManager(linearLayoutManager);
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
        // The first server fetch; its result replaces the counts read from preferences above.
        fetchChatWorldNum();
        mAdapter.notifyDataSetChanged();
        return mRootView;
    }

    /**
     * Drops listeners, pending callbacks, adapters and cached lists so nothing outlives the view.
     * The listeners are cleared too, so the host must set them again for any later showing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        inputDialogListener = null;
        onDismissListener = null;
        if (mUnbinder != null)
            mUnbinder.unbind();
        // Removes a pending bubble runnable so it cannot run against unbound views.
        mUiHandler.removeCallbacksAndMessages(null);
        mShowBubbleRunnable = null;
        if (mKeyboardWatcher != null) mKeyboardWatcher.destroy();
        mKeyboardWatcher = null;
        if (mAdapter != null) mAdapter.setOnItemClickListener(null);
        mAdapter = null;
        if (mMsgBubbleAdapter != null) mMsgBubbleAdapter.setOnItemClickListener(null);
        if (rvMsgBubble != null) rvMsgBubble.setAdapter(null);
        if (mRvHotKey != null) mRvHotKey.setAdapter(null);
        if (rvType != null) rvType.setAdapter(null);
        if (rvDialogPub != null) rvDialogPub.setAdapter(null);
        mMsgBubbleAdapter = null;
        mAdapter = null;
        // mTypes is created once with the fragment; without this clear, a recreated view would
        // append a second set of four types.
        mTypes.clear();
        if (mLiveQuickPhrases != null) mLiveQuickPhrases = null;
        if (mLivePub != null) mLivePub = null;
        if (mMsgBubbleList != null) {
            mMsgBubbleList.clear();
            mMsgBubbleList = null;
        }
    }

    /**
     * Forwards the dismissal to the host's listener after the fragment's own handling.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * The send button is enabled only while text exists. Every edit pushes the current chatType
     * and text to the host.
     */
    @OnTextChanged(value = R.id.input_edt, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onInputTextChanged(CharSequence text, int start, int before, int count) {
        mSendTv.setEnabled(text.length() > 0);
        if (inputDialogListener != null) {
            inputDialogListener.updateContent(chatType, mInputEdt.getText().toString());
        }
    }

    /**
     * Click handling for chat mode, send, the quick phrase strip and the bubble icons.
     */
    @OnClick({R.id.ll_chat_mode, R.id.send_tv, R.id.sv_hot_key, R.id.iv_bubble, R.id.iv_bubble_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Hides the keyboard. When the bubble panel is open, a closing keyboard does not
            // dismiss the dialog, so it is dismissed here instead.
            case R.id.sv_hot_key:
                SoftInputUtil.hide(requireContext(), mInputEdt);
                if (isOpenBubble) {
                    dismiss();
                }
                break;
            case R.id.send_tv:
                sendOperation(view);
                break;
            case R.id.iv_bubble:
                if (isOpenBubble) {
                    llMsgBubble.setVisibility(View.GONE);
                    isOpenBubble = false;
                    mInputEdt.setCursorVisible(true);
                    SoftInputUtil.show(requireContext(), mInputEdt);
                } else {
                    // The flag is set before the keyboard is hidden so the keyboard-closed
                    // callback does not dismiss the dialog.
                    isOpenBubble = true;
                    mInputEdt.setCursorVisible(false);
                    SoftInputUtil.hide(requireContext(), mInputEdt);
                    if (mShowBubbleRunnable != null) {
                        mUiHandler.removeCallbacks(mShowBubbleRunnable);
                    }
                    // The 100 ms delay lets the keyboard start hiding before the panel appears.
                    // Any earlier pending runnable is removed first. The bubble list is fetched
                    // only while it is still null.
                    mShowBubbleRunnable = () -> {
                        if (llMsgBubble != null) {
                            llMsgBubble.setVisibility(View.VISIBLE);
                        }
                        if (mMsgBubbleList == null) {
                            mMsgBubbleViewModel.getBubbleList(BubbleModel.ROOM.name(), mUnRoomId).observe(this, response -> {
                                if (response.succeed()) {
                                    mMsgBubbleList = new ArrayList<>();
                                    mMsgBubbleList.addAll(response.getData());
                                    initMsgBubbleAdapter();
                                    mMsgBubbleAdapter.addData(mMsgBubbleList);
                                    mMsgBubbleAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    };
                    mUiHandler.postDelayed(mShowBubbleRunnable, 100);
                }
                break;
            // Hides the panel and restores the cursor without reopening the keyboard.
            case R.id.iv_bubble_cancel:
                llMsgBubble.setVisibility(View.GONE);
                isOpenBubble = false;
                mInputEdt.setCursorVisible(true);
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks the host implements to react to sending, keyboard height changes, quick phrase
     * taps and text edits.
     */
    public interface InputDialogListener {
        void clickSend();

        void openKeyBord(int keyboardHeight);

        void onClickKeyHot(int position);

        void hideKeyBord();

        void updateContent(int type, String content);
    }


    public void setInputDialogListener(InputDialogListener inputDialogListener) {
        this.inputDialogListener = inputDialogListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Only delegates to the default show.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    /**
     * Must be called before the view is created; later items go through addLivePub.
     */
    public void setLivePub(List<PayloadWrapper<Object>> livePub) {
        mLivePub = livePub;
    }

    /**
     * Read once in onCreateView to fill and show or hide the quick phrase strip.
     */
    public void setLiveQuickPhrases(List<String> liveQuickPhrases) {
        mLiveQuickPhrases = liveQuickPhrases;
    }
}
