/*
 * A bottom dialog where the user writes a live-room message, picks a chat type (public chat or one
 * of three barrage kinds), can pick a message bubble, and sends. Public chat (chatType 0) is
 * published at once through IMClient, while the other types go through LiveViewModel.sendBarrage
 * and wait for a server reply. getChatWorldNum saves free-send counts in
 * AppConfigSharedPreferences, and refreshFreeBarrageNum reads them back to fill the type chips and
 * the input hint, so those preferences are the state the two share. The host passes arguments and
 * calls the setters before the view is created. A KeyboardWatcher lifts the view above the
 * keyboard and dismisses the dialog when the keyboard closes, unless the bubble panel is open.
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
import os.imlive.main.data.http.param.BubbleModel;
import os.imlive.main.data.http.param.MsgBubble;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveSendBody;
import os.imlive.main.data.im.topic.live.LivePubSendTopic;
import os.imlive.main.data.model.AuthEmum;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.main.ui.live.adapter.MsgBubbleAdapter;
import os.imlive.main.ui.live.adapter.MsgType;
import os.imlive.main.ui.live.adapter.MsgTypeAdapter;
import os.imlive.main.ui.live.widget.pub.LiveScreenMessageRv;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.util.AuthUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.KeyboardWatcher;
import os.imlive.main.util.SoftInputUtil;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MsgBubbleViewModel;

public class SendLiveMsgDialog extends AppCompatDialogFragment {

  /**
   * Argument key for the anchor uid, which onCreate reads into mAnchorUid.
   */
  public static final String ANCHOR_UID = "ANCHOR_UID";
  boolean isRecluse = false, canRecluse = true;
  private String content, atContent;
  /**
   * Any non-zero value sends through sendBarrage instead of IM. refreshFreeBarrageNum overwrites
   * this from the selected type whenever the type adapter exists.
   */
  private int chatType = 0;// 0 是表示普通公聊
  /**
   * lid is passed to sendBarrage. uid is the user whose counts getChatWorldNum fetches, and it is
   * also the @-target id that sendMsg attaches.
   */
  private long lid, uid;
  private long mAnchorUid;
  /**
   * When true, the quick-phrase row stays hidden even if phrases were supplied.
   */
  private boolean hideHotKey;

  private LiveViewModel mLiveViewModel;
  private Unbinder mUnbinder;
  private KeyboardWatcher mKeyboardWatcher;

  @BindView(R.id.input_edt)
  EditText mInputEdt;
  @BindView(R.id.iv_chat_mode)
  ImageView mIconChatMode;
  @BindView(R.id.ll_chat_mode)
  LinearLayout mLlChatMode;
  @BindView(R.id.tv_send)
  TextView mSendTv;
  @BindView(R.id.tv_chat_mode)
  TextView mTvChatMode;
  @BindView(R.id.global_barrage_num_tv)
  TextView globalBarrageNumTv;
  @BindView(R.id.dialog_pub)
  LiveScreenMessageRv rvDialogPub;

  @BindView(R.id.rv_hot_key)
  RecyclerView mRvHotKey;
  @BindView(R.id.sv_hot_key)
  View svHotKey;
  @BindView(R.id.rv_type)
  RecyclerView rvType;
  private MsgTypeAdapter mAdapter;
  /**
   * Holds four entries indexed 0..3 that match adapter positions. refreshFreeBarrageNum writes
   * counts into indexes 1 to 3, so the list must be filled before it runs.
   */
  private final List<MsgType> mTypes = new ArrayList<>();

  @BindView(R.id.imv_bubble)
    ImageView imvBubble;
  @BindView(R.id.ll_msg_bubble)
    LinearLayout llMsgBubble;
  @BindView(R.id.rv_msg_bubble)
    RecyclerView rvMsgBubble;

  private View mRootView;
  /**
   * Messages the host supplies through setLivePub; they seed rvDialogPub once in onCreateView.
   */
  private List<PayloadWrapper<Object>> mLivePub;
  private @Nullable List<String> mLiveQuickPhrases;
  /**
   * freeBarrageNumTips is the hint built by refreshFreeBarrageNum. It stays null when the selected
   * barrage type has no free sends left, and updateGlobalBarrageTv then shows the price instead.
   * vipLevel holds a title that ends in a comma, or is empty.
   */
  String freeBarrageNumTips, vipLevel;

  /**
   * Prices per barrage type from the server. They appear in the hint only when no free-count tip
   * is set.
   */
  private int mAllModuleWorldPrice, mNormalWorldPrice, mVipWorldPrice;

  private DialogInterface.OnDismissListener onDismissListener;

  private InputDialogListener inputDialogListener;
  private MsgBubbleViewModel mMsgBubbleViewModel;

  private MsgBubbleAdapter mMsgBubbleAdapter;

  //消息气泡开启标志
  private boolean isOpenBubble = false;
  /**
   * Null means the bubble list has not been loaded yet, and the delayed runnable fetches it only
   * in that case. onDestroyView resets it to null, so a new view fetches the list again.
   */
  private List<MsgBubble> mMsgBubbleList = null;

  /**
   * Runs the delayed bubble-panel show on the main thread. onDestroyView clears all its callbacks.
   */
  private final Handler mUiHandler = new Handler(Looper.getMainLooper());

  /**
   * Kept so that toggling again can cancel a show that is still pending.
   */
  private Runnable mShowBubbleRunnable;

  /**
   * Fetches free counts and prices for uid. Failed responses, or responses with no data, change
   * nothing. On success it updates the cached VIP tag and title, saves the counts, and then
   * rebuilds the chips and the hint from the saved values.
   */
  private void getChatWorldNum() {
    mLiveViewModel.getChatWorldNum(uid).observe(this, response -> {
      if (response.succeed() && response.getData() != null) {
        int allFreeBarrageNum = response.getData().getChatWorldNum();//房间里还能发多少免费
        int allModuleWorldNum = response.getData().getAllModuleWorldNum();//全站免费
        int normalWorldNum = response.getData().getNormalWorldNum();
        int vipWorldNum = response.getData().getVipWorldNum();
        int vipLevel = response.getData().getVipLevel();
        mAllModuleWorldPrice = response.getData().getAllModuleWorldPrice();
        mNormalWorldPrice = response.getData().getNormalWorldPrice();
        mVipWorldPrice = response.getData().getVipWorldPrice();
        updateVipLevel(vipLevel);
        // Example: a server level of 4 gives "公爵,", and a level of 0 gives "", so no title is put
        // in front.
        this.vipLevel = getTitle(vipLevel);
        // The counts must be saved before refreshFreeBarrageNum runs, because that method reads
        // only from the preferences and never from this response.
        AppConfigSharedPreferences
            .setAppInfoInt(getContext(), AppConfigSharedPreferences.FREE_BARRAGE_NUM,
                allFreeBarrageNum);
        AppConfigSharedPreferences
            .setAppInfoInt(getContext(), AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM,
                allModuleWorldNum);
        AppConfigSharedPreferences
            .setAppInfoInt(getContext(), AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM,
                normalWorldNum);
        AppConfigSharedPreferences
            .setAppInfoInt(getContext(), AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM,
                vipWorldNum);
        refreshFreeBarrageNum();
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        updateGlobalBarrageTv();
      }
    });
  }

  /**
   * Maps levels 1 to 7 to a title with a trailing comma, ready to go in front of text in a format
   * string. Every other value, including 0, gives an empty string.
   */
  private String getTitle(int vipLevel) {
    switch (vipLevel) {
      case 1:
        return "骑士,";
      case 2:
        return "子爵,";
      case 3:
        return "伯爵,";
      case 4:
        return "公爵,";
      case 5:
        return "国王,";
      case 6:
        return "至尊帝王,";
      case 7:
        return "天神,";
      default:
        return "";
    }
  }

  /**
   * Turns the selected type position into the barrage type name sent to the server. Position 0,
   * unknown positions and a null adapter all give "NORMAL".
   */
  private String getType() {
    if (mAdapter == null) {
      return "NORMAL";
    }
    switch (mAdapter.getPosition()) {
      case 1:
        return "NORMAL";
      case 2:
        return "WORLD";
      case 3:
        return "VIP";
      default:
        return "NORMAL";
    }
  }

  /**
   * Builds the bubble grid adapter. Tapping an item asks the server to select that bubble. On
   * success the "using" mark moves from nowPosition to the tapped row. On failure the server
   * message is shown, and for any bubble type other than 0 a TipGuidanceDialog opens and this
   * dialog closes. The click handler reads mMsgBubbleList by position, so this must run only after
   * the list is loaded.
   */
  private void initMsgBubbleAdapter() {
    mMsgBubbleAdapter = new MsgBubbleAdapter();
    mMsgBubbleAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
          int position) {
        String bubbleKey = mMsgBubbleList.get(position).getBubbleKey();
        mMsgBubbleViewModel
            .selectBubble(bubbleKey, BubbleModel.LIVE.name(), mAnchorUid)
            .observe(getViewLifecycleOwner(), response -> {
              if (response.succeed()) {
                // The old row is cleared and refreshed before setNowPosition. If this order were
                // swapped, nowPosition would already point at the new row and the old row would
                // keep its mark.
                mMsgBubbleList.get(mMsgBubbleAdapter.getNowPosition()).setUsing(false);
                mMsgBubbleList.get(position).setUsing(true);
                mMsgBubbleAdapter.notifyItemChanged(mMsgBubbleAdapter.getNowPosition());
                mMsgBubbleAdapter.notifyItemChanged(position);
                mMsgBubbleAdapter.setNowPosition(position);
              } else {
                ToastUtils.show(response.getMsg());
                int type = mMsgBubbleList.get(position).getType();
                if (type != 0) {
                  TipGuidanceDialog tipGuidanceDialog = new TipGuidanceDialog(type,
                      mAnchorUid, requireContext());
                  tipGuidanceDialog.show();
                  dismiss();
                }
              }
            });
      }
    });

    // The bubble grid has four columns.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 4);

    // The grid view is null once the view is unbound. The adapter is then built but never
    // attached.
    if (rvMsgBubble != null) {
      rvMsgBubble.setLayoutManager(gridLayoutManager);
      rvMsgBubble.addItemDecoration(new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view,
            RecyclerView parent, RecyclerView.State state) {
          // Each bubble cell gets 13dp of space below it and 4dp on each side.
          outRect.bottom = DensityUtil.dp2px(13);
          outRect.left = DensityUtil.dp2px(4);
          outRect.right = DensityUtil.dp2px(4);
        }
      });
      rvMsgBubble.setAdapter(mMsgBubbleAdapter);
    }
  }

  /**
   * Rebuilds the chips and the hint from the four saved counters, each 0 when missing. isAdded
   * matters because getString and requireContext throw once the fragment is detached. It also sets
   * chatType from the selection and fills freeBarrageNumTips only when the selected type has a
   * count above 0.
   */
  private void refreshFreeBarrageNum() {
    if (isAdded()) {//防止直接崩溃
      // Cleared first, so a type whose free count has dropped to zero falls back to the price
      // hint.
      freeBarrageNumTips = null;
      int allFreeBarrageNum = AppConfigSharedPreferences
          .getAppInfoInt(getContext(), AppConfigSharedPreferences.FREE_BARRAGE_NUM, 0);
      int allModuleWorldNum = AppConfigSharedPreferences
          .getAppInfoInt(getContext(), AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM, 0);
      int normalWorldNum = AppConfigSharedPreferences
          .getAppInfoInt(getContext(), AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM, 0);
      int vipWorldNum = AppConfigSharedPreferences
          .getAppInfoInt(getContext(), AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM, 0);

      if (allFreeBarrageNum > 0) {
        // Makes sure a non-empty vipLevel ends in exactly one added comma, for example "伯爵"
        // becomes "伯爵,", and turns null into "".
        if (!TextUtils.isEmpty(vipLevel)) {
          if (!vipLevel.endsWith(",")) {
            vipLevel += ",";
          }
        } else {
          vipLevel = "";
        }
        globalBarrageNumTv.setText(String.format(getString(R.string.global_barrage_num), allFreeBarrageNum));
        globalBarrageNumTv.setVisibility(View.VISIBLE);
      }
      // A test of >= 0 means a count of zero is also written to the chip, while a negative value
      // keeps the previous count.
      if (normalWorldNum >= 0) {
        if (!TextUtils.isEmpty(vipLevel)) {
          if (!vipLevel.endsWith(",")) {
            vipLevel += ",";
          }
        } else {
          vipLevel = "";
        }
        if (mAdapter != null && mAdapter.getPosition() == 1) {
          mAdapter.notifyDataSetChanged();
        }
        mTypes.get(1).setCount(normalWorldNum);
      }
      if (allModuleWorldNum >= 0) {
        if (!TextUtils.isEmpty(vipLevel)) {
          if (!vipLevel.endsWith(",")) {
            vipLevel += ",";
          }
        } else {
          vipLevel = "";
        }
        if (mAdapter != null && mAdapter.getPosition() == 2) {
          mAdapter.notifyDataSetChanged();
        }
        mTypes.get(2).setCount(allModuleWorldNum);
      }
      if (vipWorldNum >= 0) {
        if (!TextUtils.isEmpty(vipLevel)) {
          if (!vipLevel.endsWith(",")) {
            vipLevel += ",";
          }
        } else {
          vipLevel = "";
        }
        if (mAdapter != null && mAdapter.getPosition() == 3) {
          mAdapter.notifyDataSetChanged();
        }
        mTypes.get(3).setCount(vipWorldNum);
      }

      // Every barrage position sets chatType to 1 and public chat sets it to 0. sendOperation
      // routes on this value, so the route follows the selection as of the last refresh.
      if (mAdapter != null) {
        switch (mAdapter.getPosition()) {
          case 1:
            chatType = 1;
            if (normalWorldNum > 0) {
              // The empty first argument means no title is put in front for this type.
              freeBarrageNumTips = String.format(getString(R.string.send_live_msg_free_barrage_num_tips), "", normalWorldNum);
            }
            break;
          case 2:
            chatType = 1;
            if (allModuleWorldNum > 0) {
              freeBarrageNumTips = String.format(getString(R.string.room_send_live_msg_free_barrage_num_tips), "", allModuleWorldNum);
            }
            break;
          case 3:
            chatType = 1;

            // Titles "骑士,", "子爵," and "伯爵," (levels 1 to 3) use the format of position 1. Higher
            // titles, and an empty title, use the format of position 2. Example: "公爵," with 5 left
            // gives position 2's text with "公爵," in front and 5 as the count.
            if (vipWorldNum > 0 && vipLevel != null) {
              if (!vipLevel.equals("骑士,") && !vipLevel.equals("子爵,") && !vipLevel.equals("伯爵,")) {
                freeBarrageNumTips = String.format(getString(R.string.room_send_live_msg_free_barrage_num_tips), vipLevel, vipWorldNum);
              } else {
                freeBarrageNumTips = String.format(getString(R.string.send_live_msg_free_barrage_num_tips), vipLevel, vipWorldNum);
              }
            }
            break;
          default:
            chatType = 0;
            freeBarrageNumTips = requireContext().getString(R.string.live_chat_tips);
            break;
        }
      }
    }
  }

  private void sendMsg() {
    String content = mInputEdt.getText().toString();
    LiveSendBody body;
    if (!TextUtils.isEmpty(atContent) && content.contains(atContent)) {
      String mAtMsg = "∯" + atContent + "∯";
      String text = content.replace(atContent, mAtMsg);
      body = new LiveSendBody(text,
          uid > 0 ? (uid + "") : "");
    } else {
      body = new LiveSendBody(content, "");
    }
    long userId = UserManager.getInstance().getUser().getUid();
    IMClient.send(new LivePubSendTopic(userId, mAnchorUid), body.toString());
    //记录发消息方面实名认证提示
    String phone = UserInfoSharedPreferences
        .getAppInfoString(getContext(), UserInfoSharedPreferences.PHONE, "");
    if (phone.isEmpty()) {
      int authNum = AppConfigSharedPreferences
          .getAppInfoInt(getContext(), AuthEmum.MY_CHAT.name(), -1);
      if (authNum != -1) {
        authNum = authNum + 1;
        AppConfigSharedPreferences
            .setAppInfoInt(getContext(), AuthEmum.MY_CHAT.name(), authNum);
      } else {
        AppConfigSharedPreferences
            .setAppInfoInt(getContext(), AuthEmum.MY_CHAT.name(), 1);
      }
    }
  }

  /**
   * The listener hears about the send before either route runs. Public chat sends at once, clears
   * the input and hides the keyboard. A barrage disables the tapped view until the reply arrives,
   * which blocks double sends. On success it clears the input and saves the remaining counts; on
   * failure it shows a toast. v is null when the send comes from the keyboard action, so nothing
   * is disabled then.
   */
  private void sendOperation(View v) {
    if (inputDialogListener != null) {
      inputDialogListener.clickSend();
    }
    if (chatType == 0) {
      sendMsg();
      mInputEdt.getText().clear();
      SoftInputUtil.hide(getContext(), mInputEdt);
    } else {
      if (v != null){
        v.setEnabled(false);
      }
      mLiveViewModel.sendBarrage(lid, mInputEdt.getText().toString(), getType())
          .observe(this,
              response -> {
                if (v != null) {
                  v.setEnabled(true);
                }
                if (response.succeed()) {
                  // The reply is observed with the fragment as lifecycle owner, so it can arrive
                  // after the views are unbound.
                  if (mInputEdt != null) {
                    mInputEdt.getText().clear();
                  }
                  SoftInputUtil.hide(getContext(), mInputEdt);
                  if (response.getData() != null) {
                    int allFreeBarrageNum = response.getData().getChatWorldNum();//房间里还能发多少免费
                    int allModuleWorldNum = response.getData()
                        .getAllModuleWorldNum();//全站免费
                    int normalWorldNum = response.getData().getNormalWorldNum();
                    int vipWorldNum = response.getData().getVipWorldNum();
                    mAllModuleWorldPrice = response.getData().getAllModuleWorldPrice();
                    mNormalWorldPrice = response.getData().getNormalWorldPrice();
                    mVipWorldPrice = response.getData().getVipWorldPrice();
                    // Counts are only saved here. The chips and hint change on the next
                    // refreshFreeBarrageNum, which runs after a later getChatWorldNum.
                    AppConfigSharedPreferences
                        .setAppInfoInt(getContext(), AppConfigSharedPreferences.FREE_BARRAGE_NUM,
                            allFreeBarrageNum);
                    AppConfigSharedPreferences
                        .setAppInfoInt(getContext(),
                            AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM,
                            allModuleWorldNum);
                    AppConfigSharedPreferences
                        .setAppInfoInt(getContext(),
                            AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM,
                            normalWorldNum);
                    AppConfigSharedPreferences
                        .setAppInfoInt(getContext(),
                            AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM, vipWorldNum);
                  }
                } else {
                  FloatingApplication.getInstance()
                      .showToast(response.getMsg());
                }
              });
    }
  }

  /**
   * Starts the async count fetch, whose callback rebuilds the hint. Meanwhile it sets a hint from
   * the current state right away: the public-chat hint for chatType 0, otherwise the barrage hint.
   */
  private void setChatTypeTv() {
    getChatWorldNum();
    if (chatType == 0) {
      if (mInputEdt != null) {
        mInputEdt.setHint(R.string.live_chat_tips);
      }
    } else {
      updateGlobalBarrageTv();
    }
  }

  /**
   * Hint order: the free-count tip if one is set; otherwise the price plus a suffix for the
   * selected barrage type, or the public-chat hint at position 0. Example: position 2, no free
   * sends and a price of 10 give "10" followed by xing_hao_fachat. With no tip and no adapter the
   * hint is empty.
   */
  private void updateGlobalBarrageTv() {
    StringBuilder hintStr = new StringBuilder();
    if (!TextUtils.isEmpty(freeBarrageNumTips)) {
      hintStr.append(freeBarrageNumTips);
    } else if (mAdapter != null) {
      switch (mAdapter.getPosition()) {
        case 1:
          hintStr.append(mNormalWorldPrice);
          hintStr.append(getString(R.string.send_live_msg_global_barrage_tv));
          break;
        case 2:
          hintStr.append(mAllModuleWorldPrice);
          hintStr.append(getString(R.string.xing_hao_fachat));
          break;
        case 3:
          hintStr.append(mVipWorldPrice);
          hintStr.append(getString(R.string.xing_hao_fachat));
          break;
        case 0:
          hintStr.append(requireContext().getString(R.string.live_chat_tips));
          break;
        default:
          break;
      }
    }
    if (mInputEdt != null) {
      mInputEdt.setHint(hintStr.toString());
    }
  }

  /**
   * Brings the cached user's VIP tag in line with the server level. A server level of 0 sets
   * "none"; otherwise the tag becomes "vip" plus the level. Example: cached "vip5" with server 3
   * gives "vip3", and with server 5 it stays "vip5". An empty tag is left alone.
   */
  private void updateVipLevel(int vipLevel) {
    UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
    if (userInfo != null && userInfo.getUserBase() != null) {
      UserBase userBase = userInfo.getUserBase();
      String vipLevelTag = userBase.getVipLevel();

      if (!TextUtils.isEmpty(vipLevelTag)) {
        if (vipLevel == 0) {
          userBase.setVipLevel("none");
        } else {
          userBase.setVipLevel("vip" + vipLevel);
        }
      }
    }
  }

   /**
    * Adds one payload to the visible message list. When the view is not bound, the payload is
    * dropped and not stored in mLivePub.
    */
   public void addLivePub(PayloadWrapper<Object> payload){
     if (rvDialogPub != null){
       ArrayList<PayloadWrapper<Object>> objects = new ArrayList<>();
       objects.add(payload);
       rvDialogPub.addItem(objects);
     }
   }

  /**
   * Sets up the window: full width, at the bottom, no dim, keyboard shown, layout resized for it.
   * The keyboard watcher is attached to the decor view here, so onCreate must already have created
   * it.
   */
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    params.gravity = Gravity.BOTTOM;
    params.dimAmount = 0f;
    params.windowAnimations = R.style.Dialog_GuardList;

    // An empty ColorDrawable is transparent and replaces the default window background.
    window.setBackgroundDrawable(new ColorDrawable());
    window.setAttributes(params);
    window.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    mKeyboardWatcher.init(window.getDecorView(), new Listener());
  }

  /**
   * Packs the values into the arguments that onCreate unpacks. uid is the mention target, not the sender.
   */
  public static SendLiveMsgDialog newInstance(long lid, long anchorUid, String content, int chatType, long uid, String atContent, boolean hideHotKey, String vipLevel) {
    Bundle args = new Bundle();
    args.putLong("lid", lid);
    args.putLong(ANCHOR_UID, anchorUid);
    args.putString("content", content);
    args.putString("atContent", atContent);
    args.putInt("chatType", chatType);
    args.putLong("uid", uid);
    args.putBoolean("hideHotKey", hideHotKey);
    args.putString("vipLevel", vipLevel);
    SendLiveMsgDialog fragment = new SendLiveMsgDialog();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The chatType from the arguments is only a starting value, because refreshFreeBarrageNum
   * replaces it once the type adapter exists. Both ViewModels are scoped to this fragment.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.Dialog_GuardList);
    Bundle args = getArguments();
    if (args != null) {
      mAnchorUid = args.getLong(ANCHOR_UID);
      content = args.getString("content");
      atContent = args.getString("atContent");
      chatType = args.getInt("chatType", 0);
      lid = args.getLong("lid");
      uid = args.getLong("uid");
      hideHotKey = args.getBoolean("hideHotKey", false);
      vipLevel = args.getString("vipLevel");
    }
    mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);

    mKeyboardWatcher = new KeyboardWatcher(getContext());
    mMsgBubbleViewModel = new ViewModelProvider(this).get(MsgBubbleViewModel.class);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Views are bound here, so every @BindView field is null before this line and after
    // onDestroyView.
    mRootView = View.inflate(getActivity(), R.layout.dialog_live_input, null);
    mUnbinder = ButterKnife.bind(this, mRootView);
    mInputEdt.setFocusable(true);
    mInputEdt.setFocusableInTouchMode(true);
    mInputEdt.requestFocus();
    // Posted so that the keyboard is asked for only after the field is laid out.
    mInputEdt.post(() -> {
      SoftInputUtil.show(getContext(),mInputEdt);
    });
    getDialog().setCancelable(true);
    getDialog().setCanceledOnTouchOutside(true);

    // Each type is built from its position, two icons, a label and a starting count from the
    // *_ROOM keys. refreshFreeBarrageNum replaces those counts right after this.
    mTypes.add(new MsgType(0, R.mipmap.ic_room_send_live_msg_4, R.mipmap.ic_room_send_live_msg_3, "公聊", 0));
    mTypes.add(new MsgType(1, R.mipmap.ic_send_live_msg_2, R.mipmap.ic_send_live_msg, "视频区弹幕",
        AppConfigSharedPreferences.getAppInfoInt(getContext(), AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM_ROOM, 0)));
    mTypes.add(new MsgType(2, R.mipmap.ic_room_send_live_msg_2, R.mipmap.ic_room_send_live_msg, "全站弹幕",
        AppConfigSharedPreferences
            .getAppInfoInt(getContext(), AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM_ROOM, 0)));
    mTypes.add(new MsgType(3, R.mipmap.ic_room_send_live_msg_6, R.mipmap.ic_room_send_live_msg_5, "贵族弹幕",
        AppConfigSharedPreferences
            .getAppInfoInt(getContext(), AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM_ROOM, 0)));

    // mAdapter is still null here, so this call fills the chip counts but keeps the chatType from
    // the arguments. setChatTypeTv then sets the hint to match that value.
    refreshFreeBarrageNum();
    setChatTypeTv();

    // A prefilled draft puts the cursor after its last character.
    if (!TextUtils.isEmpty(content)) {
      mInputEdt.setText(content);
      Editable text = mInputEdt.getText();
      Selection.setSelection(text, text.length());
    }
    // The keyboard's send action sends only non-empty text, but returns true either way so the
    // keyboard does not handle it again.
    mInputEdt.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEND) {
        if (!TextUtils.isEmpty(mInputEdt.getText().toString())) {
          sendOperation(null);
        }
        return true;
      }
      return false;
    });
    LiveHotKeyAdapter adapter = new LiveHotKeyAdapter(getActivity());
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRvHotKey.setLayoutManager(layoutManager);
    mRvHotKey.addItemDecoration(
        new LinearItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL,
            DensityUtil.dp2px(8), Color.parseColor("#00000000")));
    mRvHotKey.setAdapter(adapter);
    adapter.setList(mLiveQuickPhrases);
    // A quick-phrase tap passes the position to the host and closes the dialog; the phrase is not
    // put into the field here.
    adapter.setOnItemClickListener((adapter1, view, position) -> {
      inputDialogListener.onClickKeyHot(position);
      dismiss();
    });
    svHotKey.setVisibility((hideHotKey || mLiveQuickPhrases == null || mLiveQuickPhrases.isEmpty())
        ? View.GONE
        : View.VISIBLE);
    if (mLivePub != null && !mLivePub.isEmpty()) {
      rvDialogPub.setItem(mLivePub);
    }
    mAdapter = new MsgTypeAdapter();
    mAdapter.setList(mTypes);
    // Choosing a type first closes an open bubble panel, and the bubble button shows only for
    // public chat. Choosing position 3 while the cached tag is "none" opens VIP guidance and
    // returns before setPosition, so the old selection stays. Otherwise the selection, the hint
    // and the counts are all refreshed.
    mAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
          int position) {
        if (isOpenBubble) {
          llMsgBubble.setVisibility(View.GONE);
          isOpenBubble = false;
          //输入框显示光标 显示键盘
          mInputEdt.setCursorVisible(true);
          SoftInputUtil.show(getContext(),mInputEdt);
        }
        if (position == 0) {
          imvBubble.setVisibility(View.VISIBLE);
        } else {
          imvBubble.setVisibility(View.GONE);
        }
        if (position == 3) {
          UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
          if (userInfo != null && userInfo.getUserBase() != null && userInfo.getUserBase().getVipLevel().equals("none")) {
            DialogExtKt.showVipGuidanceDialog(requireActivity());
            return;
          }
        }
        mAdapter.setPosition(position);
        refreshFreeBarrageNum();
        updateGlobalBarrageTv();
        getChatWorldNum();
        mAdapter.notifyDataSetChanged();
      }
    });
    LinearLayoutManager manager = new LinearLayoutManager(requireContext());
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rvType.setLayoutManager(manager);
    rvType.setAdapter(mAdapter);
    rvType.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
          @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = DensityUtil.dp2px(5);
        outRect.right = DensityUtil.dp2px(5);
        outRect.top = DensityUtil.dp2px(10);
        outRect.bottom = DensityUtil.dp2px(10);
      }
    });
    // The first count fetch. Its reply rebuilds the chips and the hint later, on its own.
    getChatWorldNum();
    mAdapter.notifyDataSetChanged();

    return mRootView;
  }

  /**
   * Cancels the pending bubble show so it cannot reach unbound views, detaches adapters and
   * listeners, and drops all data the host gave. A view created again starts empty unless the host
   * calls the setters again.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
    mUiHandler.removeCallbacksAndMessages(null);
    mShowBubbleRunnable = null;
    if (mKeyboardWatcher != null) {
      mKeyboardWatcher.destroy();
    }
    mKeyboardWatcher = null;
    if (mAdapter != null) {
      mAdapter.setOnItemClickListener(null);
    }
    if (mMsgBubbleAdapter != null) {
      mMsgBubbleAdapter.setOnItemClickListener(null);
    }
    if (mRvHotKey != null) {
      mRvHotKey.setAdapter(null);
    }
    if (rvType != null) {
      rvType.setAdapter(null);
    }
    if (rvMsgBubble != null) {
      rvMsgBubble.setAdapter(null);
    }
    if (rvDialogPub != null) {
      rvDialogPub.setAdapter(null);
    }
    inputDialogListener = null;
    onDismissListener = null;
    mAdapter = null;
    mMsgBubbleAdapter = null;
    mTypes.clear();
    if (mLiveQuickPhrases != null) {
      mLiveQuickPhrases = null;
    }
    if (mLivePub != null) {
      mLivePub = null;
    }
    if (mMsgBubbleList != null) {
      mMsgBubbleList.clear();
      mMsgBubbleList = null;
    }
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    // The host's listener runs after the framework has handled the dismiss.
    super.onDismiss(dialog);
    if (onDismissListener != null) {
      onDismissListener.onDismiss(dialog);
    }
  }

  /**
   * Send is enabled only while the field has text. Every change is passed to the host along with
   * the current chatType.
   */
  @OnTextChanged(R.id.input_edt)
  public void onInputTextChanged(CharSequence s, int start, int before, int count) {
    mSendTv.setEnabled(s.length() > 0);
    if (inputDialogListener != null) {
      inputDialogListener.updateContent(chatType, mInputEdt.getText().toString());
    }
  }

  @OnClick({R.id.imv_bubble, 2131298528, R.id.et_send_msg, R.id.tv_send_msg, R.id.anon_click_view})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.anon_click_view:
        // 隐藏键盘，气泡面板打开时关闭对话框
        SoftInputUtil.hide(getContext(), mInputEdt);
        // If the keyboard is hidden while the panel is open, the keyboard-closed callback does not
        // dismiss, so the dialog is closed here instead.
        if (isOpenBubble) {
          dismiss();
        }
        break;
      case R.id.imv_bubble:
        // 切换消息气泡面板
        if (isOpenBubble) {
          llMsgBubble.setVisibility(View.GONE);
          isOpenBubble = false;
          //输入框显示光标 显示键盘
          mInputEdt.setCursorVisible(true);
          SoftInputUtil.show(getContext(),mInputEdt);
        } else {
          // isOpenBubble is set before the keyboard is hidden, so onKeyboardClosed sees it and
          // does not dismiss the dialog.
          isOpenBubble = true;
          //输入框隐藏光标 隐藏键盘
          mInputEdt.setCursorVisible(false);
          SoftInputUtil.hide(getContext(),mInputEdt);
          //添加延迟显示消息气泡
          if (mShowBubbleRunnable != null) {
            mUiHandler.removeCallbacks(mShowBubbleRunnable);
          }
          // The panel appears after 100 ms. The bubble list is fetched only the first time, and it
          // is observed with the view lifecycle so a reply after onDestroyView is ignored.
          mShowBubbleRunnable = () -> {
            if (llMsgBubble != null) {
              llMsgBubble.setVisibility(View.VISIBLE);
            }
            if (mMsgBubbleList == null) {
              mMsgBubbleViewModel
                  .getBubbleList(BubbleModel.LIVE.name(), mAnchorUid)
                  .observe(getViewLifecycleOwner(), response -> {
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
      case 2131298528:
      case R.id.tv_send_msg:
        // 发送
        String phone = UserInfoSharedPreferences
            .getAppInfoString(getContext(), UserInfoSharedPreferences.PHONE, "");

        // With no phone bound and a CHAT limit above 0, sending stops once the MY_CHAT count
        // reaches the limit, and the phone-binding prompt is shown. Example: with a limit of 3,
        // counts 0, 1 and 2 send, and a count of 3 is blocked.
        if (phone.equals("")) {
          int authNum = AppConfigSharedPreferences
              .getAppInfoInt(getContext(), AuthEmum.CHAT.name(), -1);
          int myAuthNum = AppConfigSharedPreferences
              .getAppInfoInt(getContext(), AuthEmum.MY_CHAT.name(), -1);
          if (authNum > 0) {
            if (myAuthNum >= authNum) {
              AuthUtils.getInstance().showAuthPhone(getContext(),
                  "应国家法规对账号实名的要求，请进行下一步操作前，需要先完成手机绑定");
                  return;
            } else {
              sendOperation(view);
            }
          } else {
            sendOperation(view);
          }
        } else {
          sendOperation(view);
            }
        break;
      // Closes the panel and shows the cursor again, but does not reopen the keyboard.
      case R.id.et_send_msg:
        // 关闭消息气泡面板
        llMsgBubble.setVisibility(View.GONE);
        isOpenBubble = false;
        //输入框显示光标
        mInputEdt.setCursorVisible(true);
        break;
    }
  }

  public void setGoneRecluse() {
    canRecluse = false;
  }

  public void setInputDialogListener(InputDialogListener inputDialogListener) {
    this.inputDialogListener = inputDialogListener;
  }

  /**
   * Must be called before the view is created, because onCreateView reads the list only once.
   */
  public void setLivePub(List<PayloadWrapper<Object>> livePub) {
    mLivePub = livePub;
  }

  /**
   * Must be set before the view is created. A null or empty list hides the quick-phrase row.
   */
  public void setLiveQuickPhrases(List<String> liveQuickPhrases) {
    mLiveQuickPhrases = liveQuickPhrases;
  }

  public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
    this.onDismissListener = onDismissListener;
  }

  /**
   * Callbacks the host implements for send, draft text, quick-phrase taps and keyboard height
   * changes.
   */
  public interface InputDialogListener {

    public void clickSend();

    public void updateContent(final int chatType, final String content);

    public void onClickKeyHot(final int position);

    public void openKeyBord(final int bordHigh);

    public void hideKeyBord();
  }

  /**
   * Handles keyboard events. onKeyboardShown lifts the root view by the amount its bottom edge
   * overlaps the keyboard top. Example: a 2000px screen with an 800px keyboard puts the keyboard
   * top at 1200, and a root at y 1100 with height 300 ends at 1400, so the view moves up by 200.
   * Any error is swallowed and the host is still told the height.
   */
  private class Listener implements KeyboardWatcher.OnKeyboardToggleListener {


    @Override
    public void onKeyboardShown(int h) {
      try {
        if (mRootView != null && h > 0) {
          int[] location = new int[2];
          mRootView.getLocationOnScreen(location);
          int rootViewY = location[1];
          int rootViewH = mRootView.getHeight();
          int root_total = rootViewY + rootViewH;
          int screenMetricsH = mRootView.getResources().getDisplayMetrics().heightPixels;
          int keyBoardY = screenMetricsH - h;
          int distance = root_total - keyBoardY;
          if (root_total > keyBoardY) {
            mRootView.setTranslationY(-distance);
          } else {
            mRootView.setTranslationY(0);
          }
        }
      } catch (Exception e) {

      }
      if (inputDialogListener != null) {
        inputDialogListener.openKeyBord(h);
      }
    }

    /**
     * Closing the keyboard resets the lift and, unless the bubble panel is open, dismisses the
     * dialog, so hiding the keyboard after a send also closes it. Dismissing allows state loss
     * because the callback can arrive after the state has been saved.
     */
    @Override
    public void onKeyboardClosed() {
      if (mRootView != null) {
        mRootView.setTranslationY(0);
      }
      if (!isOpenBubble) {
        if (inputDialogListener != null) {
          inputDialogListener.hideKeyBord();
        }
        dismissAllowingStateLoss();
      }
    }
  }
}
