/*
 * Builds and wires the overlay of a live room: a tools panel with camera and effect actions, a
 * float group, ranking and entrance views, and the horizontal and vertical lists for quick
 * phrases, resources and voice-link members. The init methods create views or adapters, attach
 * them to the bound layout and send clicks on to other methods of this fragment. Fields such as
 * mHost, isAnchor and the voice-link adapters are shared state that these methods read. The bound
 * views and mHost must be ready before any init method runs. handleVoiceSpeaking does nothing
 * until all four voice-link adapters exist.
 */
package os.imlive.main.ui.live.fragment;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.param.CrossFightModule;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.WeekEntranceList;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.EffectExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.main.ui.live.adapter.LiveLinkVoiceAdapter;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.RoomModule;
import os.imlive.main.ui.live.dialog.SendGiftDialog;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.FloatWebView;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.ui.widget.RoundTextView;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.ColorUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.ImageGetterUtils;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.SizeUtil;
import os.imlive.main.util.StickerSpan;

public class LiveFragment extends BaseFragment {

    @BindView
    ConstraintLayout mFlParent;
    @BindView
    Group groupRightOfPub;
    @BindView
    AppCompatTextView tvCloseFont;
    @BindView
    ConstraintLayout clBottomTab;
    @BindView
    RecyclerView rvLinkVoiceSelfScuffle;
    @BindView
    RecyclerView rvLinkVoiceTargetManager;
    @BindView
    RecyclerView rvHotKey;
    @BindView
    RecyclerView rvFunctionList;
    @BindView
    LiveActivityBannerView liveActivityBanner;
    @BindView
    RankBannerView mRankBannerView;

    /**
     * When true, the host activity is cast to LivePushActivity for the camera, flash and mirror
     * actions, so an anchor must always be hosted by that activity.
     */
    private boolean isAnchor;
    /**
     * Starts true; imConnectSuccess sets it back to true and also stops any pending exit
     * countdown.
     */
    private boolean mIMConnectSucceed = true;
    private CountDownTimer mExitLiveCountDownTimer;
    /**
     * Keeps every image getter made in initIndicator. It must be non-null before initIndicator
     * runs, because nothing here creates it.
     */
    private List<ImageGetterUtils.MyImageGetter> myImageGetterList;
    /**
     * Indicator views keyed by entrance type; a second entrance of the same type replaces the
     * earlier entry.
     */
    private Map<Integer, RoundTextView> roundTextViews;
    /**
     * Reused scratch map from remote uid to a 0/1 speaking flag, rebuilt on every volume report.
     */
    private HashMap<Long, Integer> linkVoiceSpeakingMap;
    /**
     * Quick phrases shown in rvHotKey; initHotKeyAdapter keeps an existing list and only creates
     * an empty one when none is set.
     */
    private List<String> mLiveQuickPhrases;
    private LiveHotKeyAdapter mLiveHotKeyAdapter;

    private FragmentActivity mHost;
    private List<LiveResourceInfo> mLiveResourceData;
    private LiveResourceAdapter mLiveResourceAdapter;
    private FloatWebView floatWebView;
    private FloatGroupView floatGroupView;
    private SendGiftDialog sendGiftDialog;
    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    View cooperateRankView;
    private ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter;
    private LiveLinkVoiceAdapter linkVoiceTargetAdapter;
    private LiveLinkVoiceAdapter linkVoiceSelfAdapter;
    private ULiveLinkVoiceAdapter linkVoiceSelfScuffleAdapter;
    /**
     * Kotlin function object made in initCrossFightModuleListener, so the same instance can be
     * handed out and compared later.
     */
    private Function1<CrossFightModule, Unit> crossFightModuleListener;

    /**
     * Static bridge that gives outside callers the private sendGiftDialog of the given fragment.
     */
    public static SendGiftDialog getSendGiftDialog(LiveFragment liveFragment) {
        return liveFragment.sendGiftDialog;
    }

    /**
     * Static bridge that lets outside callers open the opening-guard dialog on the given fragment.
     */
    public static void triggerOpeningGuardDialog(LiveFragment liveFragment) {
        liveFragment.showOpeningGuardDialog();
    }

    /**
     * Turns an RTC volume report into a speaking or silent state on all four voice-link lists, so
     * the same user is marked the same way in every list.
     */
    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> infos) {
        // Returns at once until all four adapters exist, so reports that arrive before the lists
        // are built are dropped without error.
        if (linkVoiceSelfAdapter == null ||
                linkVoiceTargetAdapter == null ||
                linkVoiceTargetManagerAdapter == null ||
                linkVoiceSelfScuffleAdapter == null) {
            return;
        }
        // A null or empty report means nobody is talking, and the else branch clears the speaking
        // state in every list.
        if (EmptyUtil.isNotEmpty(infos)) {
            if (linkVoiceSpeakingMap == null) {
                linkVoiceSpeakingMap = new HashMap<>();
            }
            // Cleared on each report so uids missing from this report do not keep the flag they
            // had last time.
            linkVoiceSpeakingMap.clear();
            for (int i = 0; i < infos.size(); i++) {
                IRtcEngineEventHandler.AudioVolumeInfo info = infos.get(i);
                // Agora reports the local user with uid 0, so that entry is set directly under our
                // own uid and is never put into the map.
                if (info.uid == 0) {
                    // Volume above 20 counts as speaking: 35 gives 1, while 20 or 0 gives 0.
                    linkVoiceSelfAdapter.speakingChange(UserManager.getInstance().getMyUid(), info.volume > 20 ? 1 : 0);
                    linkVoiceSelfScuffleAdapter.speakingChange(UserManager.getInstance().getMyUid(), info.volume > 20 ? 1 : 0);
                    linkVoiceTargetAdapter.speakingChange(UserManager.getInstance().getMyUid(), info.volume > 20 ? 1 : 0);
                    linkVoiceTargetManagerAdapter.speakingChange(UserManager.getInstance().getMyUid(), info.volume > 20 ? 1 : 0);
                } else {
                    // The int uid is widened to long to match the map key; a negative int uid
                    // stays negative.
                    linkVoiceSpeakingMap.put((long) info.uid, info.volume > 20 ? 1 : 0);
                }
            }
            // The map of remote uids is applied only after the loop, so each adapter gets one bulk
            // update per report instead of one update per user.
            linkVoiceSelfAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceSelfScuffleAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceTargetAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceTargetManagerAdapter.speakingChangeAll(linkVoiceSpeakingMap);
        } else {
            linkVoiceSelfAdapter.unSpeakingAll();
            linkVoiceSelfScuffleAdapter.unSpeakingAll();
            linkVoiceTargetAdapter.unSpeakingAll();
            linkVoiceTargetManagerAdapter.unSpeakingAll();
        }
    }

    /**
     * Runs when the IM link is back: it marks the link as working and cancels any exit countdown
     * that is running.
     */
    private void imConnectSuccess() {
        mIMConnectSucceed = true;
        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
            // Set to null after cancelling so later code can tell that no countdown is pending.
            mExitLiveCountDownTimer = null;
        }
    }

    /**
     * Creates the tools panel in its anchor or viewer form, hooks up its click callbacks and adds
     * it over the whole parent layout. Each call adds one more panel to mFlParent.
     */
    private void initAnchorUserMoreWebLayout() {
        if (isAnchor) {
            LivePushActivity activity = (LivePushActivity) getActivity();
            boolean isFront = activity.isFront;
            boolean isFlash = activity.isFlash;
            // The mirror flag shown depends on the active camera: front uses isMirror and back
            // uses isMirrorBack.
            boolean isMirror = isFront ? activity.isMirror : activity.isMirrorBack;
            mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost, UrlConfig.getLiveTools(), 0L, 0L, 0L,
                    AnchorUserMoreWebLayout.Type.LIVE, isFlash, isFront, isMirror);
        } else {
            // Viewers pass the anchor uid instead and false for every camera flag, since they have
            // no camera of their own.
            mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost, UrlConfig.getLiveTools(), getAnchorUid(), 0L, 0L,
                    AnchorUserMoreWebLayout.Type.LIVE, false, false, false);
        }
        mAnchorUserMoreWebLayout.setMoreOnClickListener(new AnchorUserMoreWebLayout.MoreOnClickListener() {
            @Override
            public void shareClick() {
                // Hides the panel before the share dialog opens, so the panel is not left under
                // the dialog.
                getAnchorUserMoreWebLayout(LiveFragment.this).setVisibility(View.GONE);
                LiveFragment.openShareDialog(LiveFragment.this);
            }

            @Override
            public void lianMaiClick() {
                // Voice link is refused with a toast when the room does not show voice; otherwise
                // the current voice entrance handles the click.
                if (!LiveFragment.getIsShowVoice(LiveFragment.this)) {
                    FloatingApplication.getInstance().showToast(LiveFragment.this.getString(R.string.f_anchor_voice_not_feature));
                } else {
                    LiveFragment.invokeVoiceEntranceClick(LiveFragment.this, LiveFragment.getVoiceEntrance(LiveFragment.this));
                }
            }

            @Override
            public void fontClick() {
                // Large-subtitle mode: the banner, the right-side group and the bottom tab are
                // hidden, and only tvCloseFont stays visible before the font is set to its
                // maximum.
                liveActivityBanner.checkVisible(false);
                groupRightOfPub.setVisibility(View.GONE);
                clBottomTab.setVisibility(View.GONE);
                tvCloseFont.setVisibility(View.VISIBLE);
                LiveFragment.callSetFontIsMax(LiveFragment.this, true);
                MobAgent.pushRoomBigSubtitleOpen(LiveFragment.getHostActivity(LiveFragment.this));
            }

            @Override
            public void cameraClick() {
                // Camera, flash and mirror only work for the anchor; for viewers these callbacks
                // do nothing.
                if (getIsAnchor(LiveFragment.this)) {
                    ((LivePushActivity) getActivity()).switchCamera();
                }
            }

            @Override
            public void beautyClick() {
                getAnchorUserMoreWebLayout(LiveFragment.this).setVisibility(View.GONE);
                LiveFragment.callShowBeautySettingDialog(LiveFragment.this);
            }

            @Override
            public void closeEffectClick() {
                // Does something only while an effect path is set. The path is cleared first, and
                // the activity is told only when it really is a LivePushActivity.
                if (!TextUtils.isEmpty(getEffectPath(LiveFragment.this))) {
                    setEffectPath(LiveFragment.this, "");
                    if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                        ((LivePushActivity) getActivity()).closeEffect();
                    }
                }
            }

            @Override
            public void flashClick(boolean flash) {
                if (getIsAnchor(LiveFragment.this)) {
                    ((LivePushActivity) getActivity()).switchFlash(flash);
                }
            }

            @Override
            public void mirrorClick() {
                if (LiveFragment.getIsAnchor(LiveFragment.this)) {
                    ((LivePushActivity) getActivity()).switchMirror();
                }
            }

            @Override
            public void giftEffectClick(int effectValue) {
                // The Kotlin callback returns null where it needs Unit. The switch result is
                // stored as the gift-effect setting.
                EffectExtKt.showGiftEffectSwitch(LiveFragment.getHostActivity(LiveFragment.this), effectValue, enable -> {
                    LiveFragment.setShowGiftEffect(LiveFragment.this, enable);
                    return null;
                });
            }

            @Override
            public void netControlClick() {
                // Flips the current net-control state, so two clicks bring back the starting
                // value.
                LiveFragment.setNetControlOpen(LiveFragment.this, !LiveFragment.getIsNetControlOpen(LiveFragment.this));
            }

            @Override
            public void wishListClick(WishListInfo.WishListSetList wishListInfo) {
                LiveFragment.callShowAnchorWishListDialog(LiveFragment.this, wishListInfo);
                MobAgent.pushClickRoomWishListSettingEntrance(LiveFragment.getHostActivity(LiveFragment.this));
            }

            @Override
            public void taskClick() {
                LiveFragment.invokeShowLiveTaskDialog(LiveFragment.this);
            }

            @Override
            public void liveFramesClick(@NonNull List<? extends CuteFaceResourceList> data) {
                MobAgent.pushLiveSettingScreen(LiveFragment.this.getContext());
                // Live frames are offered only in the normal live mode. In any other link mode, a
                // shared CommDialog is created if needed and shows a fixed one-button message.
                if (LiveLinkerManager.Companion.getInstance().getMode().isLiveNormal()) {
                    LiveFragment.invokeShowLiveFramesDialog(LiveFragment.this, data);
                } else {
                    if (LiveFragment.getCommDialog(LiveFragment.this) == null) {
                        LiveFragment.setCommDialog(LiveFragment.this, new CommDialog(LiveFragment.this.getContext()));
                    }
                    LiveFragment.getCommDialog(LiveFragment.this).showOneButtonDialog("PK中无法使用虚拟背景", LiveFragment.this.getString(R.string.f_ok), null, null);
                }
            }

            @Override
            public void faceEffectClick(@NonNull List<? extends FaceEffectListInfo.FaceEffectInfo> data) {
                LiveFragment.invokeShowFaceEffectDialog(LiveFragment.this, data);
            }

            @Override
            public void mountClick(int type) {
                LiveFragment.callShowCarSwitch(LiveFragment.this, type);
            }

        });
        // Fills the parent, but the bottom edge is tied to vertical_guideline_bottom, so the panel
        // ends at that guideline and not at the bottom of the screen.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        params.bottomToBottom = R.id.vertical_guideline_bottom;
        mAnchorUserMoreWebLayout.setLayoutParams(params);
        mFlParent.addView(mAnchorUserMoreWebLayout);
    }

    /**
     * Inflates the cooperate-rank item with attachToRoot false, because addChildView places it at
     * index 0 of the rank banner itself. A click on it opens the cooperate-rank dialog.
     */
    private void initCooperateRankView() {
        cooperateRankView = LayoutInflater.from(mHost).inflate(R.layout.f_item_live_room_dayrank, mRankBannerView, false);
        mRankBannerView.addChildView(0, cooperateRankView, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showCooperateRankDiaolog();
                // Kotlin Function0 needs a return value; null is returned for Unit.
                return null;
            }
        });
    }

    private void initCrossFightModuleListener() {
        crossFightModuleListener = (CrossFightModule module) -> crossFightModuleChanged(module);
    }

    /**
     * Clears any earlier rich-ratio view, then builds an 82dp square float group for the live room
     * and starts its request.
     */
    private void initFloatGroup() {
        resetRichRatioView();
        floatGroupView = new FloatGroupView(mHost, null, 0, "richRatioLive");
        // Registered with the slide view's ignored views only when a slide view exists; without
        // one this step is skipped.
        if (getSlideView() != null) {
            getSlideView().addIgnoredView(floatGroupView);
        }
        floatGroupView.setInRoom(true);
        floatGroupView.setRoomType(RoomModule.LIVE);
        int size = SizeUtil.dp2px(82.0F);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, size);
        floatGroupView.setLayoutParams(params);
        // Visibility and room type are set before request(), so the request runs with the view
        // already set up for a live room.
        floatGroupView.setNeedVisible(true);
        floatGroupView.request();
    }

    /**
     * Clears any earlier float web view before creating a new one for the live room.
     */
    private void initFloatWeb() {
        resetFloatWebView();
        floatWebView = new FloatWebView(mHost, RoomModule.LIVE);
    }

    private void initHotKeyAdapter() {
        if (mLiveQuickPhrases == null) {
            mLiveQuickPhrases = new ArrayList<>();
        }
        // Horizontal phrase row with 8dp transparent gaps. Each call adds another decoration to
        // rvHotKey.
        mLiveHotKeyAdapter = new LiveHotKeyAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotKey.setLayoutManager(manager);
        rvHotKey.addItemDecoration(new LinearItemDecoration(mHost, 0, DensityUtil.dp2px(8), Color.parseColor("#00000000")));
        rvHotKey.setAdapter(mLiveHotKeyAdapter);
        // The adapter gets the phrase list object itself, so later changes to mLiveQuickPhrases
        // apply to the same list the adapter holds.
        mLiveHotKeyAdapter.setList(mLiveQuickPhrases);
        mLiveHotKeyAdapter.setOnItemClickListener((adapter, view, position) -> {
            hotKeyItemClick(adapter, view, position);
        });
    }

    /**
     * Builds one entrance indicator from server data: background colour, HTML text with inline
     * images, an optional icon and a click that opens the entrance URL.
     */
    private void initIndicator(WeekEntranceList.WeekEntranceInfo data, RoundTextView indicatorView) {
        String alpha = ColorUtils.RGB2String(data.getAlpha());
        if (!TextUtils.isEmpty(data.getColor())) {
            // Every '#' in the colour is replaced with the alpha text before parsing.
            // Color.parseColor throws IllegalArgumentException on a string it cannot read, and
            // that call is outside the try block.
            String color = data.getColor().replaceAll("#", alpha);
            setBackgroungColor(Color.parseColor(color), Color.parseColor(color), Color.parseColor(color));
        }
        indicatorView.setTextSize(11);
        ImageGetterUtils.MyImageGetter imageGetter = ImageGetterUtils.getImageGetter(getActivity(), indicatorView);
        // Null content is treated as empty text. The image getter loads any img tags straight into
        // indicatorView.
        Spanned fromHtml = Html.fromHtml(data.getContentText() == null ? "" : data.getContentText(), imageGetter, null);
        try {
            // Each ImageSpan is swapped for a StickerSpan over the same range. getSpans returns an
            // array, so removing spans inside the loop does not disturb the loop.
            if (fromHtml instanceof SpannableStringBuilder) {
                ImageSpan[] imageSpans = fromHtml.getSpans(0, fromHtml.length(), ImageSpan.class);
                for (ImageSpan imageSpan : imageSpans) {
                    int start = fromHtml.getSpanStart(imageSpan);
                    int end = fromHtml.getSpanEnd(imageSpan);
                    Drawable d = imageSpan.getDrawable();
                    StickerSpan drawable1 = new StickerSpan(d, 2);
                    ((SpannableStringBuilder) fromHtml).setSpan(drawable1, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) fromHtml).removeSpan(imageSpan);
                }
            }
        } catch (Exception e) {
            // If the span swap fails, the text is still shown with its original spans.
            e.printStackTrace();
        }
        indicatorView.setText(fromHtml);
        // The getter is kept in the list so it stays reachable while its images load into the
        // view.
        myImageGetterList.add(imageGetter);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px2(22));
        params.gravity = Gravity.CENTER;
        indicatorView.setLayoutParams(params);
        indicatorView.setSingleLine(true);
        indicatorView.setGravity(Gravity.START);
        indicatorView.setPadding(DensityUtil.dp2px(4), 0, DensityUtil.dp2px(4), 0);
        indicatorView.setIncludeFontPadding(false);
        // The tag is stored under the view's own id, which must be a resource id, since setTag
        // with an int key rejects any other key. The click handler reads the same key back.
        indicatorView.setTag(indicatorView.getId(), data);
        if (data.getIconShow() == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.love_comein);
            // setCompoundDrawables draws nothing without bounds, so the icon's minimum size is set
            // first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            indicatorView.setCompoundDrawables(null, null, drawable, null);
            indicatorView.setCompoundDrawablePadding(DensityUtil.dp2px(0));
        }
        indicatorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag(view.getId()) != null) {
                    WeekEntranceList.WeekEntranceInfo data = (WeekEntranceList.WeekEntranceInfo) view.getTag(view.getId());
                    if (data != null) {
                        PageRouter.jump(getActivity(), data.getH5Url());
                        // Every click opens the URL; only type 1 also records a week-star entrance
                        // click.
                        if (data.getType() == 1) {
                            MobAgent.pushClickRoomWeekStarEntrance(LiveFragment.getHostActivity(LiveFragment.this));
                        }
                    }
                }
            }
        });
        // Keyed by type: a second entrance with the same type replaces the first in the map, but
        // both views stay on screen.
        roundTextViews.put(data.getType(), indicatorView);
    }

    /**
     * Sets up one voice-link list; the layout depends on which bound RecyclerView is passed in,
     * compared by reference.
     */
    private void initLinkVoiceRV(BaseQuickAdapter adapter, RecyclerView rv) {
        LinearLayoutManager manager = new LinearLayoutManager(mHost);
        rv.setLayoutManager(manager);
        // The self-scuffle list runs horizontally with 5dp spacing of decoration type 0. The
        // target-manager list is vertical with no decoration, and every other list is vertical
        // with type-1 spacing.
        if (rv.equals(rvLinkVoiceSelfScuffle)) {
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.addItemDecoration(new LinearItemDecoration(mHost, 0, DensityUtil.dp2px(5), mHost.getResources().getColor(R.color.color_0f000000)));
        } else if (rv.equals(rvLinkVoiceTargetManager)) {
            manager.setOrientation(LinearLayoutManager.VERTICAL);
        } else {
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.addItemDecoration(new LinearItemDecoration(mHost, 1, DensityUtil.dp2px(5), mHost.getResources().getColor(R.color.color_0f000000)));
        }
        rv.setAdapter(adapter);
        // The RecyclerView is passed on with the click, so one handler can tell which voice-link
        // list was tapped.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            linkVoiceItemClick(rv, adapter1, view, position);
        });
    }

    /**
     * Horizontal function row. Like the phrase row, it keeps an existing resource list and passes
     * that list object to the adapter.
     */
    private void initLiveResourceAdapter() {
        if (mLiveResourceData == null) {
            mLiveResourceData = new ArrayList<>();
        }
        mLiveResourceAdapter = new LiveResourceAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFunctionList.setLayoutManager(manager);
        rvFunctionList.setAdapter(mLiveResourceAdapter);
        mLiveResourceAdapter.setList(mLiveResourceData);
        // Item clicks go to liveResourceItemClick with the adapter and position, so the handler
        // looks the item up from the adapter.
        mLiveResourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            liveResourceItemClick(adapter, view, position);
        });
    }
}
