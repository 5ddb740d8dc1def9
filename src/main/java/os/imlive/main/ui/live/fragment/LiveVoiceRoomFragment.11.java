/*
 * Runs the gift, profile-card and web-preload parts of a voice room screen. Three factories store
 * an anchor in the arguments, optionally with a function code or with an anchor list and a
 * position. showGiftDialog builds one RoomSendGiftDialog and reuses it. Its listeners pass sent
 * gifts to the animation views, swap the send progress bar with the banners, and move the two gift
 * animation rows through setGiftLayoutParams using the shared sendGiftDialogHeight. preloadUrl
 * chains itself through pooled web views, one URL at a time, until getUrl returns null; usedUrl,
 * isPreloadStop and isPreloadFinish hold the state of that run.
 */
package os.imlive.main.ui.live.fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.im.topic.live.LiveAckTopic;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.DatingInfo;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.callback.SendGiftDialogCallBack;
import os.imlive.main.ui.live.dialog.BlindDateRelationDialog;
import os.imlive.main.ui.live.dialog.RoomProfileDialog;
import os.imlive.main.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.RoomGiftAnimationOperation;
import os.imlive.main.ui.live.widget.RoomWebpAnimationView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.RoomViewModel;

public class LiveVoiceRoomFragment extends BaseFragment {

    /**
     * Argument key for the Anchor parcelable, which all three newInstance factories store.
     */
    private static final String ANCHOR = "anchor";

    /**
     * Argument key for the int function code, which only the two-argument factory sets.
     */
    private static final String FUNC = "function";

    /**
     * Argument key for the anchor list, which only the three-argument factory stores, together
     * with POSITION.
     */
    private static final String ANCHOR_LIST = "anchorList";

    private static final String POSITION = "position";

    @BindView
    LiveBannerWebView liveBannerWebView;
    @BindView
    LiveBanner liveBanner;

    @BindView
    SendGiftProgressView sendGiftProgress;

    @BindView
    RoomWebpAnimationView webpView;

    private RoomGiftAnimationOperation giftAnimationOperation;
    private RoomSendGiftDialog sendGiftDialog;

    /**
     * Top margins for the two gift animation rows, recomputed in setGiftLayoutParams whenever the
     * gift dialog is open and its height is known.
     */
    private int height1;
    private int height2;

    /**
     * Last positive height reported by the gift dialog. While it is 0, setGiftLayoutParams(true)
     * falls back to the no-argument layout.
     */
    private int sendGiftDialogHeight = 0;
    /**
     * Layout params of the two gift animation rows. They may be null, so each use checks them
     * first.
     */
    private ConstraintLayout.LayoutParams giftAnimationItemView1LP = null;
    private ConstraintLayout.LayoutParams giftAnimationItemView2LP = null;

    /**
     * Must be true for a gift with a webp URL to play on webpView.
     */
    private boolean mShowGiftEffect;

    private AppCompatActivity mHost;


    /**
     * Whether banners may be shown again after the gift progress bar hides. When false, both
     * banners are forced to GONE.
     */
    private boolean isShowBanner;
    private boolean isNewUser;
    /**
     * Passed to the gift dialog constructor, so it only affects the first showGiftDialog call.
     * Both new-user flags are cleared after every call.
     */
    private boolean isNewUserHint;

    /**
     * A banner view is made visible only while its matching flag is false, so an empty banner is
     * never revealed.
     */
    private boolean mBannerEmpty = true;
    private boolean mBannerWebViewEmpty = true;

    /**
     * Base value for the gift row margins. A value of 0 produces negative margins, so it must be
     * set before the gift dialog reports its height.
     */
    private int mScreenHeight = 0;

    private RoomViewModel mRoomViewModel = null;

    private LiveViewModel mLiveViewModel;
    /**
     * Passed to every sendGiftDialog.show call and reset to -1 when the dialog hides, so a guide
     * value applies to one showing only.
     */
    private long giftCodeGuideSendGift;



    /**
     * Holds the query-free form of each URL still waiting to finish preloading. Removing an entry
     * is what marks that URL as done.
     */
    Set<String> usedUrl;
    boolean isPreloadFinish;
    long startTime;
    /**
     * Checked on every progress tick of a preloading web view. Once it is true, loading stops and
     * the chain ends without recycling the view.
     */
    boolean isPreloadStop;

    /**
     * Sends a collect request for the current room id. The follow flags and payload are passed
     * unchanged to onCollectResult when the LiveData emits, and the observer is bound to this
     * fragment's lifecycle.
     */
    private void collect(boolean follow, boolean isFollowed, PayloadWrapper payloadWrapper){
        mRoomViewModel.collect(true, follow, getUnRoomId())
                .observe(this, response -> onCollectResult(follow, isFollowed, payloadWrapper, response));
    }


    public static LiveVoiceRoomFragment newInstance(Anchor anchor) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ANCHOR, anchor);
        LiveVoiceRoomFragment fragment = new LiveVoiceRoomFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Opens the profile card for uid and routes its actions back into this fragment. After showing
     * the card it reports a "PROFILE" interaction for the same uid.
     */
    private void showProfileDialog(long liveId, boolean showManage, long uid) {
        RoomProfileDialog profileDialog = RoomProfileDialog.newInstance(liveId, uid, showManage);
        profileDialog.setProfileOperationClickListener(new RoomProfileDialog.ProfileOperationClickListener() {
            @Override
            public void isFollow(long followUid, boolean follow) {
                MobAgent.pushClickRoomFollow(mHost);
                // Follow state is synced only when the card belongs to the current anchor. The
                // check compares the anchor against the captured uid, not followUid. On a match,
                // the anchor relation, the followed flag and the pub adapter are updated, and the
                // anchor is then republished through mLiveViewModel.
                if (LiveVoiceRoomFragment.getAnchor(LiveVoiceRoomFragment.this) != null
                        && LiveVoiceRoomFragment.getAnchor(LiveVoiceRoomFragment.this).getUserBase().getUid() == uid) {
                    LiveVoiceRoomFragment.getAnchor(LiveVoiceRoomFragment.this).getRelation().setFollow(follow);
                    LiveVoiceRoomFragment.setFollowed(LiveVoiceRoomFragment.this, follow);
                    LiveVoiceRoomFragment.getPubAdapter(LiveVoiceRoomFragment.this).setFollow(follow);
                    mLiveViewModel.setAnchorLiveData(LiveVoiceRoomFragment.getAnchor(LiveVoiceRoomFragment.this));
                }
            }

            @Override
            public void addContact(String content, long atUid) {
                // The card is dismissed first. The same content is then stored as both the chat
                // text and the @ text, atUid is recorded, and finally the chat input opens.
                profileDialog.dismissAllowingStateLoss();
                LiveVoiceRoomFragment.setChatContent(LiveVoiceRoomFragment.this, content);
                LiveVoiceRoomFragment.setAtContent(LiveVoiceRoomFragment.this, content);
                LiveVoiceRoomFragment.setAtUid(LiveVoiceRoomFragment.this, atUid);
                LiveVoiceRoomFragment.openChatInput(LiveVoiceRoomFragment.this);
            }

            @Override
            public void onMemberManageClick() {
                LiveVoiceRoomFragment.showMemberManage(LiveVoiceRoomFragment.this);
            }

            @Override
            public void openGuard() {
                LiveVoiceRoomFragment.showGuardDialog(LiveVoiceRoomFragment.this);
                MobAgent.pushClickProfileGuardEntrance(mHost);
            }

            @Override
            public void openTrueLoveGroup(String url, long trueLoveUid) {
                LiveVoiceRoomFragment.this.getTrueLoveUrl(url, trueLoveUid);
            }

            @Override
            public void sendGift(UserBase base) {
                profileDialog.dismissAllowingStateLoss();
                // Opens the gift dialog aimed at the chosen user, with the type code 2.
                LiveVoiceRoomFragment.openSendGiftDialog(LiveVoiceRoomFragment.this, base, 2);
            }
        });
        profileDialog.show(getChildFragmentManager(), "roomProfileDialog");
        mLiveViewModel.interaction("PROFILE", uid);
    }

    /**
     * With an empty or null url, the URL is fetched from the view model and handled in
     * onTrueLoveUrlResult, observed on the host activity's lifecycle. Otherwise the given url goes
     * straight to trueLoveUrlParam.
     */
    public void getTrueLoveUrl(String url, long uid) {
        if (TextUtils.isEmpty(url)) {
            mLiveViewModel.getTrueLoveUrl().observe(mHost, response -> onTrueLoveUrlResult(uid, response));
            return;
        }
        trueLoveUrlParam(url, uid);
    }

    public void showGiftDialog(UserBase userBase, boolean mic, int type, long targetUid,
                               int amount, long signReceiveGift, boolean needAgreement) {

        // A room id of 0 is treated as room data not yet loaded. A toast is shown and the method
        // returns before the dialog is created or shown.
        if (getUnRoomId() == 0) {
            ExtKt.toast("房间数据加载中");
            return;
        }

        MobAgent.pushOpenRoomGift(mHost);
        // The dialog is created once and then reused. The constructor flags, setSignGid and all
        // listeners take effect only on the first call, so a different signReceiveGift passed on a
        // later call is ignored.
        if (sendGiftDialog == null) {
            sendGiftDialog = new RoomSendGiftDialog(mHost,true, UserManager.getInstance().getMyUid(), getUnRoomId(), 1, true, isNewUserHint,false);
            sendGiftDialog.setSignGid(signReceiveGift);
            sendGiftDialog.setLiveSendGiftSuccessToListener(new RoomSendGiftDialog.LiveSendGiftSuccessToListener() {
                @Override
                public void sendSuccess(RoomGiftSend roomGiftSend) {
                    // The payload list takes priority. The single payload is used only when the
                    // list is null or empty. Each gift is animated locally and also recorded as
                    // one of this user's own gifts.
                    if (roomGiftSend!=null){
                        List<RoomGift> payloadList = roomGiftSend.getPayloadList();
                        if (payloadList != null && payloadList.size() > 0){
                            for (RoomGift roomGift : payloadList){
                                onReceiveGiftRoom(roomGift);
                                addSelfGiftRoom(LiveVoiceRoomFragment.this, roomGift);
                            }
                        } else if (roomGiftSend.getPayload() != null) {
                            onReceiveGiftRoom(roomGiftSend.getPayload());
                            addSelfGiftRoom(LiveVoiceRoomFragment.this, roomGiftSend.getPayload());
                        }
                    }

                }

                @Override
                public void openingGuard() {
                    showOpeningGuardDialog(LiveVoiceRoomFragment.this);
                }

                @Override
                public void luckGiftSuccess(RoomGiftSend roomGiftSend) {
                    // Each listed gift with a non-null Gift opens its own luck-gold dialog and
                    // starts the SVGA animation. A list of three gifts therefore shows the dialog
                    // three times.
                    if (roomGiftSend!=null){
                        List<RoomGift> payloadList = roomGiftSend.getPayloadList();
                        if (payloadList != null && payloadList.size() > 0){
                            for (RoomGift roomGift : payloadList){
                                if (roomGift != null && roomGift.getGift() != null){
                                    showSuperRedDialog(LiveVoiceRoomFragment.this, roomGift.getGift().getLuckGoldNum());
                                    startSVGAAnimation(LiveVoiceRoomFragment.this);
                                }
                            }
                        } else if (roomGiftSend.getPayload() != null && roomGiftSend.getPayload().getGift() != null){
                            showSuperRedDialog(LiveVoiceRoomFragment.this, roomGiftSend.getPayload().getGift().getLuckGoldNum());
                            startSVGAAnimation(LiveVoiceRoomFragment.this);
                        }
                    }

                }

                @Override
                public void activityGiftSendSuccess(RoomGiftSend roomGiftSend) {
                    sendActivityGiftSuccess(LiveVoiceRoomFragment.this, roomGiftSend);
                }

                @Override
                public void openTrueLove() {
                    getTrueLoveUrl();
                }
            });

            sendGiftDialog.setSendProgressListener(new RoomSendGiftDialog.SendProgressListener() {
                @Override
                public void show(boolean show,Gift gift,int giftNum) {
                    // While a send is in progress, the progress view takes the place of both
                    // banners. On hide, banners return only if isShowBanner is true, the room mode
                    // isNotRelaxGame, and their empty flags are false.
                    if (sendGiftProgress != null){
                        if (show){
                            sendGiftProgress.setVisibility(View.VISIBLE);
                            liveBanner.setVisibility(View.GONE);
                            liveBannerWebView.setVisibility(View.GONE);
                            if (sendGiftDialog != null) {
                                // The dialog's current account is shown next to the gift and count
                                // on the progress view.
                                sendGiftProgress.show(gift, sendGiftDialog.account,giftNum);
                            }
                        } else {
                            if (isShowBanner) {
                                if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotRelaxGame()){
                                    if (!mBannerEmpty) {
                                        liveBanner.setVisibility(View.VISIBLE);
                                    }
                                    if (!mBannerWebViewEmpty) {
                                        liveBannerWebView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                liveBanner.setVisibility(View.GONE);
                                liveBannerWebView.setVisibility(View.GONE);
                            }
                            sendGiftProgress.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void accountChange(Account account) {
                    if (sendGiftProgress != null){
                        sendGiftProgress.changeAccount(account);
                    }
                }

                @Override
                public void onProgress(int maxProgress, int mProgress) {
                    if (sendGiftProgress != null){
                        sendGiftProgress.setMaxProgress(maxProgress);
                        sendGiftProgress.changeProgress(mProgress);
                    }
                }
            });

            sendGiftDialog.setSendGiftDialogCallBack(new SendGiftDialogCallBack() {
                @Override
                public void onHeightChanged(int height) {
                    // Non-positive heights are ignored, so a collapse report never clears the
                    // stored height. Rows are re-laid out immediately only if the dialog is
                    // currently showing.
                    if(height > 0) {
                        sendGiftDialogHeight = height;
                        if(sendGiftDialog != null && sendGiftDialog.isShowing()) {
                            setGiftLayoutParams(true);
                        }
                    }
                }

                @Override
                public void onDialogShow(boolean isShow) {
                    // Rows move above the dialog when it opens and go back to the default layout
                    // when it closes.
                    setGiftLayoutParams(isShow);
                    if (!isShow) {
                        giftCodeGuideSendGift = -1;
                    }


                }
            });
        }
        // Before each showing, the progress bar is hidden and the banners are restored using the
        // same rule as the progress listener.
        sendGiftProgress.setVisibility(View.GONE);
        if (isShowBanner) {
            if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotRelaxGame()){
                if (!mBannerEmpty) {
                    liveBanner.setVisibility(View.VISIBLE);
                }
                if (!mBannerWebViewEmpty) {
                    liveBannerWebView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            liveBanner.setVisibility(View.GONE);
            liveBannerWebView.setVisibility(View.GONE);
        }
        // The user's uid is used below to address the acknowledgement topic for the prompt.
        User user = UserManager.getInstance().getUser();
        sendGiftDialog.show(amount, userBase, getLiveId(), mic, type, targetUid, needAgreement, giftCodeGuideSendGift);

        LiveData liveData = mLiveViewModel.interaction("GIFT");
        if(liveData != null) {
            liveData.observe(mHost, (Observer<BaseResponse>) baseResponse -> {
            });
        }

        //发送送礼提示
        PayloadWrapper<Object> prompt = new PayloadWrapper<>();
        // Builds a LIVE_SEND_GIFT_PROMPT payload carrying the anchor uid. It is serialized to JSON
        // and sent over IM on the ack topic for this user and live id.
        prompt.setPayloadType(PayloadType.LIVE_SEND_GIFT_PROMPT);
        prompt.setLiveUid(getAnchorUid());
        String data = GsonTools.toJson(prompt);
        IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), data);
        // Cleared after every showing. Because isNewUserHint is only read when the dialog is
        // constructed, it has no effect on later showings anyway.
        isNewUser = false;
        isNewUserHint = false;
    }

    public static LiveVoiceRoomFragment newInstance(Anchor anchor, int function) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ANCHOR, anchor);
        arguments.putInt(FUNC, function);
        LiveVoiceRoomFragment fragment = new LiveVoiceRoomFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Queues the ribbon animation if the animation operation exists. The webp effect plays only
     * when the gift has a webp URL and mShowGiftEffect is true. gift.getGift() is dereferenced
     * without a null check, so callers must pass a RoomGift that has a Gift.
     */
    private void onReceiveGiftRoom(RoomGift gift) {
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimation(gift);
        }

        if (!TextUtils.isEmpty(gift.getGift().getWebpUrl()) && mShowGiftEffect) {
            webpView.judgeShow(gift, getActivity());
        }
    }

    public void setGiftLayoutParams(boolean isShow) {
        // Example: with mScreenHeight 2000, a dialog height of 800 and a density of 3, dp2px(143)
        // is 429, so height1 is 771, and dp2px(99) is 297, so height2 is 903. Both rows are
        // anchored to the top of ll_bottom_top_space, with the second row 44dp lower.
        if(isShow && sendGiftDialogHeight > 0) {
            height1 = mScreenHeight - sendGiftDialogHeight - DensityUtil.dp2px(143);
            height2 = mScreenHeight - sendGiftDialogHeight - DensityUtil.dp2px(99);
            if(giftAnimationItemView1LP != null) {
                giftAnimationItemView1LP.topToTop = R.id.ll_bottom_top_space;
                giftAnimationItemView1LP.setMargins(0, height1, 0, 0);
            }
            if(giftAnimationItemView2LP != null) {
                giftAnimationItemView2LP.topToTop = R.id.ll_bottom_top_space;
                giftAnimationItemView2LP.setMargins(0, height2, 0, 0);
            }
        } else {
            // Used when the dialog is hidden or its height is still unknown.
            setGiftLayoutParams();
        }
    }


    /**
     * Stores the anchor list and the starting position along with the anchor.
     */
    public static LiveVoiceRoomFragment newInstance(Anchor anchor, ArrayList<Anchor> anchorList, int position) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ANCHOR, anchor);
        arguments.putInt(POSITION,position);
        arguments.putParcelableArrayList(ANCHOR_LIST,anchorList);
        LiveVoiceRoomFragment fragment = new LiveVoiceRoomFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    private void showRelationSelectDialog(DatingInfo datingInfo) {
        if (datingInfo != null) {
            // The relation dialog appears only at dating step 2, and only for the left or right
            // user. A missing user counts as uid 0 in the comparison.
            if (datingInfo.getDatingStep() == 2){
                UserBase dating1 = datingInfo.getLeftUser();
                UserBase dating2 = datingInfo.getRightUser();
                long dateUid1 = 0, dateUid2 = 0;
                if (dating1 != null) {
                    dateUid1 = dating1.getUid();
                }
                if (dating2 != null) {
                    dateUid2 = dating2.getUid();
                }
                long myUid = getMyUid();
                if (myUid == dateUid1 || myUid == dateUid2) {
                    //开始选择关系弹窗，先判断现在step是什么才能决定是否弹
                    BlindDateRelationDialog.Companion.newInstance()
                            .show(mHost.getSupportFragmentManager(), "BlindDateRelationDialog");

                }
            }
        }
    }
    /**
     * Takes a pooled web view for url. A null result ends this step and starts no further preload.
     * The page is loaded with room info appended to the URL.
     */
    public void preloadUrl(String url) {
        RoundWebView webView = WebViewPools.getInstance().acquireWebView(getActivity(), url);
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        config(settings);
        webView.loadUrl(WebExtKt.appendRoomInfo(mHost,url));
        // 设置Web视图
        webView.setWebViewClient(new WebViewClient() {
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int i) {
                super.onProgressChanged(view, i);
                // When a stop is requested, loading is halted and the method returns without
                // recycling the view or moving on to the next URL.
                if (isPreloadStop) {
                    webView.stopLoading();
                    return;
                }
                // Completion needs progress 100 and a successful removal of the URL's part before
                // '?', so "page?x=1" removes "page". Only the first removal succeeds, so repeated
                // 100 callbacks for the same page do not recycle the view twice or start the next
                // preload twice.
                if (i == 100 && view != null && !TextUtils.isEmpty(view.getUrl()) && usedUrl.remove(view.getUrl().split("\\?")[0])) {
                    //回收回去
                    WebViewPools.getInstance().recycle(webView, url);
                    // getUrl supplies the next URL. A null result ends the chain, logs the time
                    // elapsed since startTime, and marks the preload as finished.
                    String nextValue = getUrl();
                    if (nextValue != null) {
                        preloadUrl(nextValue);
                    } else {
                        LogUtil.f("preload--- time = " + (System.currentTimeMillis() - startTime));
                        isPreloadFinish = true;
                    }
                }
            }
        });
    }


}
