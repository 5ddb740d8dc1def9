/*
 * Live-room screen logic that shows one-off dialogs from state saved in app preferences, opens the
 * ranking, recommendation and lucky-star dialogs, routes gift sending, and reacts to voice-chat
 * events. The blind box, return package and sign-in methods all read keys written elsewhere,
 * compare the stored user id with the current user, show their dialog at most once, then reset
 * those keys. Dialogs kept in fields are dismissed before a new one replaces them, so at most one
 * of each kind is shown. Voice heartbeats go out through IMClient and are timed by messages 107 on
 * commHandler; preloading is deferred with message 111 while the anchor uid is still 0.
 */
package os.imlive.main.ui.live.fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import com.lorbevia.im.mqtt.protocol.topic.Topic;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.data.im.topic.live.LiveVoiceHeartbeatTopic;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.LiveRecommendInfo;
import os.imlive.main.data.model.SignListInfo;
import os.imlive.main.data.model.event.AnchorInviteVocieEvent;
import os.imlive.main.data.model.event.RedPacketSendGiftEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.dialog.ContributionRankDialog;
import os.imlive.main.ui.live.dialog.LuckyStarDialog;
import os.imlive.main.ui.live.dialog.PlumFlowerRankDialog;
import os.imlive.main.ui.live.dialog.RecommendLiveDialog;
import os.imlive.main.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.ReturnPackagePagDialog;
import os.imlive.main.util.AppUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

public class LiveFragment extends BaseFragment {

    /**
     * Text updated by showPubTvText, which returns early while this view is null.
     */
    @BindView(2131297431)
    TextView tvIM;

    /**
     * Context used to build CommDialog and to read the free barrage count in showPubTvText.
     */
    private FragmentActivity mHost;
    /**
     * Kept so that showSuperLuckyStarDialog can dismiss the previous dialog before showing a new
     * one.
     */
    private LuckyStarDialog luckyStarDialog;
    /**
     * Kept so that showBlindBoxResultDialog can dismiss the previous dialog before showing a new
     * one.
     */
    private UserOpenBlindBoxDialog blindBoxDialog;
    /**
     * Kept so that showLiveReturnPackageDialog can dismiss the previous dialog before showing a
     * new one.
     */
    private ReturnPackagePagDialog returnPackageDialog;
    /**
     * Created on first use in showLiveHandUpLianMaiDialog and reused after that.
     */
    private CommDialog commDialog;
    /**
     * Set to 1 whenever an AnchorInviteVocieEvent arrives.
     */
    private int voiceUserNetStatus;
    /**
     * Counts the heartbeats sent while this user is not the anchor.
     */
    private int mVoiceHeartbeatCounts;
    private String mContributePageUrl;
    private LiveViewModel mLiveViewModel;
    /**
     * When true, the rank dialogs get 0 instead of the anchor uid.
     */
    private boolean isAnchor;
    protected LiveRecommendInfo recommendInfo;

    private MsgFragmentHalf msgFragmentHalf;

    private Anchor mAnchor;

    /**
     * The saved result is shown only if it belongs to this room's anchor and to the current user.
     * Otherwise all four blind box keys are reset, so a stale result never shows in another room.
     */
    public void showBlindBoxResultDialog() {
        long anchorUid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);

        // Example: saved anchor 500 in a room whose anchor is 700 resets the keys and returns.
        // When nothing is saved the stored value is 0, so this also resets unless getAnchorUid is
        // 0.
        if (getAnchorUid() != anchorUid){
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
            return;
        }

        long uid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
        boolean showBlindBoxResult = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);

        String blindBoxResult = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");

        // All three must hold: the show flag is set, the saved user id matches this user, and the
        // JSON is not empty.
        if (showBlindBoxResult && getMyUid() == uid && !TextUtils.isEmpty(blindBoxResult)) {
            LiveBlindBoxResult liveBlindBoxResult = GsonTools.fromJson(blindBoxResult, LiveBlindBoxResult.class);

            if (blindBoxDialog != null) {
                blindBoxDialog.dismiss();
            }

            // If the JSON does not parse to a result, no dialog is shown, but the keys below are
            // still cleared.
            if (liveBlindBoxResult != null) {
                blindBoxDialog = new UserOpenBlindBoxDialog(getActivity(), liveBlindBoxResult);
                blindBoxDialog.judgeShow();
            }
            // Clearing after showing makes the result a one-shot; the next call finds the flag
            // false and does nothing.
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
        }
    }

    public void showContributionRankDiaolog() {
        // The anchor opens the list with uid 0, and viewers pass the anchor they are watching.
        ContributionRankDialog.newInstance(mContributePageUrl, isAnchor ? 0 : getAnchorUid())
                .show(getChildFragmentManager(), "contributionRankDialog");
    }

    public void showCooperateRankDiaolog() {
        ContributionRankDialog.newInstance(UrlConfig.getLiveCooperateRank(), isAnchor ? 0 : getAnchorUid())
                .show(getChildFragmentManager(), "contributionRankDialog");
    }

    /**
     * Type 1 or more and type -1 both send the appointed gift with its type and gid. A null info,
     * type 0 or any other negative type falls back to the lucky gift; for example, type -2 goes to
     * sendLuckyGiftToAnchor. The half-screen message fragment is then dismissed if one is set.
     */
    public void showGiftToAnchor(GiftFunctionInfo functionInfo) {
        if (functionInfo != null && functionInfo.getType() > 0 ) {
            sendAppointGiftToAnchor(functionInfo.getType(), functionInfo.getGid());
        } else if (functionInfo != null && functionInfo.getType() == -1){
            sendAppointGiftToAnchor(functionInfo.getType(), functionInfo.getGid());
        } else {
            sendLuckyGiftToAnchor();
        }

        if (msgFragmentHalf != null) {
            msgFragmentHalf.dismiss();
        }
    }


    /**
     * Callback run after the user confirms the hand-up dialog.
     */
    public interface OnLiveHandUpLianMaiListener {
        void onLiveHandUpLianMai();
    }

    public void showLiveHandUpLianMaiDialog(OnLiveHandUpLianMaiListener listener) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        // The confirm click first closes the dialog through dismissComm, then notifies the
        // listener, which therefore must not be null.
        commDialog.showDialogComm(v -> {
            dismissComm();
            listener.onLiveHandUpLianMai();
        }, getString(2131820615), null, getString(2131820943),
                getString(2131820758), getString(2131821955));
    }

    /**
     * Shows the saved return package only within 24 hours of the stored time, and only for the
     * user it was saved for. After it shows, all four keys are reset.
     */
    public void showLiveReturnPackageDialog(){
        long yourUid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.USER_ID, 0L);
        boolean returnPackageShow = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        String returnPackageUrl = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        long l = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);
        long currentTimeMillis = System.currentTimeMillis();
        // Age of the saved record in milliseconds. If no time is stored it reads 0, so the age
        // equals the current epoch time and the window check fails.
        long time = currentTimeMillis - l;
        // 24 * 60 * 60 * 1000 is 86,400,000 ms; a record saved 90,000,000 ms ago is skipped and
        // left in place.
        if (returnPackageShow && time < 24 * 60 * 60 * 1000L && getMyUid() == yourUid && !TextUtils.isEmpty(returnPackageUrl)) {
            if (returnPackageDialog != null) {
                returnPackageDialog.dismiss();
            }
            returnPackageDialog = new ReturnPackagePagDialog();
            Bundle bundle = new Bundle();
            bundle.putString("data", returnPackageUrl);
            returnPackageDialog.setArguments(bundle);
            // Uses the same tag as the lucky star dialog.
            returnPackageDialog.show(getChildFragmentManager(), "anchorMoreDialog");
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.USER_ID, 0L);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);
        }
    }

    public void showPKRankDiaolog() {
        // Same rule as the contribution list: 0 for the anchor, otherwise the anchor uid. Only the
        // URL and the tag differ.
        ContributionRankDialog.newInstance(UrlConfig.getLivePKRank(), isAnchor ? 0 : getAnchorUid())
                .show(getChildFragmentManager(), "pkRankDialog");
    }

    public void showPlumFlowerRankDiaolog() {
        // Unlike the other rank dialogs, this one always passes the anchor uid and the anchor
        // short uid, whether or not the user is the anchor.
        PlumFlowerRankDialog.newInstance(UrlConfig.getPlumFlowerRank(), getAnchorUid(), getAnchorShortUid())
                .show(getChildFragmentManager(), "plumFlowerRankDialog ");
    }

    public void showProfileDialog( long uid) {
        // Delegates to the two-argument overload with false.
        showProfileDialog(false, uid);
    }


    /**
     * Picks the input hint text. The formatted free-barrage text with the count needs all four
     * conditions below; any other case uses the default string.
     */
    public void showPubTvText() {
        if (getActivity() == null || tvIM == null){
            return;
        }
        boolean click_pub_tv = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(), AppConfigSharedPreferences.CLICK_PUB_TV, false);
        int versionCode = AppUtil.getVersionCode(getActivity());
        boolean CNVersion = 147 == versionCode;
        // Defaults to true, so the first call after this key is missing counts as a first entry.
        boolean firstEnterLiveRoomAfterBeenVip = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(), AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP, true);
        int freeBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM, 0);

        if (!click_pub_tv && CNVersion && firstEnterLiveRoomAfterBeenVip && freeBarrageNum > 0){
            tvIM.setText(String.format(getString(2131821444), fetchProfile(), freeBarrageNum));
        }else {
            tvIM.setText(getString(2131821075));
        }
        // Cleared after the first call, so later calls show the default text even when barrages
        // remain.
        if (firstEnterLiveRoomAfterBeenVip) {
            AppConfigSharedPreferences.setAppInfoBoolean(getActivity(), AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP, false);
        }
    }

    /**
     * Logs a click before showing the dialog and logs the recommendation with the anchor uid after
     * it. recommendInfo is handed over as it is in the field.
     */
    public void showRecommendLiveDialog() {
        MobAgent.pushClickRoomTask(mHost);
        RecommendLiveDialog recommendLiveDialog = new RecommendLiveDialog();
        recommendLiveDialog.setRecommendInfo(recommendInfo);
        recommendLiveDialog.isFamily(true, getAnchorUid());
        recommendLiveDialog.show(getChildFragmentManager(), "liverecommenddialog");
        MobAgent.pushClickRoomRecommend(mHost, getAnchorUid());
    }

    /**
     * Replays a pending sign-in award as a gift dialog for this room's anchor. The keys are reset
     * whenever the user check passes, even when mAnchor or its user base is missing and no dialog
     * appears.
     */
    public void showSignInResultDialog() {
        long yourUid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0L);
        boolean isShow = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        String signGiftData = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
        if (isShow && getMyUid() == yourUid && !TextUtils.isEmpty(signGiftData)) {
            if (mAnchor != null && mAnchor.getUserBase() != null) {
                SignListInfo.SignResultInfo signResultInfo = GsonTools.fromJson(signGiftData, SignListInfo.SignResultInfo.class);
                // An award of type 8 is sent as gift id -1; any other type uses its award id.
                showGiftDialog(mAnchor.getUserBase().getUid(), mAnchor.getUserBase().getName(), false, 0,0, signResultInfo.getType() == 8 ?  -1: signResultInfo.getAwardId(), false);
            }
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0L);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_SIGN_SHOW, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
        }
    }

    /**
     * Replaces any open lucky star dialog and passes the result as a serializable "data" argument.
     */
    public void showSuperLuckyStarDialog(LiveSuperLuckyStar luckyStarResult) {
        if (luckyStarDialog != null) {
            luckyStarDialog.dismiss();
        }
        luckyStarDialog = new LuckyStarDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", luckyStarResult);
        luckyStarDialog.setArguments(bundle);
        luckyStarDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }

    /**
     * Time at which startPreload began preloading with a known anchor.
     */
    long startTime;

    public void startPreload() {
        // With no anchor uid yet, message 111 is posted after 1000 ms instead of preloading.
        if (getAnchorUid() == 0) {
            commHandler.sendEmptyMessageDelayed(111, 1000);
        } else {
            startTime = System.currentTimeMillis();
            preloadUrl(getUrl());
        }
    }

    public void step3() {
        mLiveViewModel.fetchPreloadUrlInfo(getAnchorUid())
                .observe(this, liveVcTokenBaseResponseCache -> {
                    if (liveVcTokenBaseResponseCache.isSuccessful()) {
                        preloadUrl(liveVcTokenBaseResponseCache);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceAnchorinvite(AnchorInviteVocieEvent anchorInviteVocieEvent) {
        if (null != anchorInviteVocieEvent){
            // Any non-null invite sets the status to 1; the event's own fields are not read.
            voiceUserNetStatus = 1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceHeartbeat(VoiceHeartbeatEvent voiceHeartbeatEvent) {
        if (null != voiceHeartbeatEvent){
            // Type 1 sends a heartbeat and schedules message 107 after 9000 ms. Any other type
            // removes pending 107 messages, which stops the scheduled heartbeat.
            if (voiceHeartbeatEvent.type == 1){
                Log.e("stepTag", "voiceHeartbeatEvent");
                // When voiceHeartbeatLimit returns true, nothing is sent and nothing new is
                // scheduled.
                if (voiceHeartbeatLimit()){
                    return;
                }
                // The topic carries the live id and this user's uid, and is sent with its own
                // literal as the second argument.
                Topic topic = new LiveVoiceHeartbeatTopic(getLiveId(), getMyUid());
                IMClient.send(topic, topic.getLiteral());

                if (!isAnchor) {
                    mVoiceHeartbeatCounts++;
                }
                commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
            } else {
                commHandler.removeMessages(107);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceSpeaking(VoiceSpeakingEvent voiceSpeakingEvent) {
        if (null != voiceSpeakingEvent){
            // Forwards only the volume list from the event.
            handleVoiceSpeaking(voiceSpeakingEvent.audioVolumeInfoList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void workRedPacketGiftEvent(RedPacketSendGiftEvent event){
        // Sends the event's type and gid through the same appointed-gift call used by
        // showGiftToAnchor.
        sendAppointGiftToAnchor(event.getType(), event.getGid());
    }
}
