/*
 * Runs the gift-sending side of a live room. showGiftDialog builds one SendGiftDialog on first use
 * and reuses it, passing its send results to the fragment's gift, lucky-gift, activity-gift, guard
 * and true-love handlers. Its progress callbacks drive the SendGiftProgressView, which takes the
 * place of the banner views while it is shown. The banners come back only when isShowBanner is set
 * and their own empty flag is false. Each call also resets the banners, shows the dialog for the
 * current target and sends a gift-prompt payload to the room over IM.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.main.R;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.im.topic.live.LiveAckTopic;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.GiftSend;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.AgoraChannelTokenEvent;
import os.imlive.main.data.model.event.PKInviteEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.pusher.agora.Texture;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.dialog.SendGiftDialog;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;

public class LiveFragment extends BaseFragment {
	@BindView
	LiveBanner liveBanner;//直播间运营活动入口
	@BindView
    LiveBannerWebView liveBannerWebView;
	@BindView
	SendGiftProgressView sendGiftProgress;
	private SendGiftDialog sendGiftDialog;//赠送礼物


	private boolean isNewUser; // 是否是新用户
	/**
	 * Passed to the dialog only when it is constructed, so it reaches the dialog only on the call
	 * that creates it; showGiftDialog clears it afterwards.
	 */
	private boolean isNewUserHint = false; // 点击加号后给礼物dialog的hint true
	/**
	 * Fixed into the dialog at construction; later changes do not reach an existing dialog.
	 */
	private boolean isBlack = false; // dialog内是否是黑名单

	private FragmentActivity mHost;
	/**
	 * This flag and the two empty flags below are read both when progress hides and at every
	 * showGiftDialog call, so the banners follow one rule in both places.
	 */
	private boolean isShowBanner;//当前是否显示
	private boolean mBannerEmpty;//当前liveBanner中运营入口是否为空
	private boolean mBannerWebViewEmpty;

	/**
	 * Constructor arguments such as the sender uid, the hint and the blacklist flag are frozen by
	 * the first call, while per-call values go through judgeShow.
	 */
	private void showGiftDialog(long liveId, String enterId, boolean bigFlag, int type, long giftId, UserBase userBase) {
		MobAgent.pushOpenRoomGift(mHost);
		if (sendGiftDialog == null) {
			User user = UserManager.getInstance().getUser();
			// A null user gives sender uid 0. When getLiveId() returns -1 the anchor uid is the
			// target, e.g. live id -1 and anchor 42 give 42.
			sendGiftDialog = new SendGiftDialog(mHost, liveId,true, user != null ? user.getUid() : 0, getLiveId() == -1 ? getAnchorUid() : getLiveId(), 0, 1, true, isNewUserHint, isBlack);
			sendGiftDialog.setLiveSendGiftSuccessToListener(new SendGiftDialog.LiveSendGiftSuccessToListener() {
				@Override
				public void sendSuccess(GiftSend giftSend) {
					if (giftSend == null) {
						return;
					}

					// Both notifications need a live gift, so a send without one is dropped.
					if (giftSend != null && giftSend.getLiveGift() != null) {
						//通知发送成功
						callOnReceiveGift(LiveFragment.this,giftSend.getLiveGift());
						invokeAddSelfGift(LiveFragment.this,giftSend.getLiveGift());
					}
				}

				@Override
				public void sendSuitSuccess(RoomGiftSend roomGiftSend) {
					if (roomGiftSend == null) {
						return;
					}
					List<RoomGift> payloadList = roomGiftSend.getPayloadList();
					if (payloadList == null || payloadList.isEmpty()) {
						return;
					}
					// Null entries are skipped without ending the loop, and each gift is converted
					// once per notification call.
					for (RoomGift roomGift : payloadList) {
						if (roomGift ==null) {
							continue;
						}
						//通知发送成功
						callOnReceiveGift(LiveFragment.this,roomGift.toLiveGift());
						invokeAddSelfGift(LiveFragment.this,roomGift.toLiveGift());
					}

				}

				@Override
				public void luckGiftSuccess(GiftSend giftSend) {
					if (giftSend == null || giftSend.getLiveGift()==null) {
						return;
					}
					// The luck gold amount is shown first, then the animation starts.
					openSuperRedDialog(LiveFragment.this,giftSend.getLiveGift().getLuckGoldNum());
					invokeStartSVGAAnimation(LiveFragment.this);
				}

				@Override
				public void luckGiftSuitSuccess(RoomGiftSend roomGiftSend) {
					if (roomGiftSend == null) {
						return;
					}
					List<RoomGift> payloadList = roomGiftSend.getPayloadList();
					if (payloadList == null || payloadList.isEmpty()) {
						return;
					}
					// The dialog and animation run once per usable entry, so a suit with three
					// lucky gifts opens three dialogs.
					for (RoomGift roomGift : payloadList) {
						if (roomGift ==null) {
							continue;
						}
						LiveGift liveGift = roomGift.toLiveGift();
						if (liveGift==null) {
							continue;
						}
						openSuperRedDialog(LiveFragment.this,liveGift.getLuckGoldNum());
						invokeStartSVGAAnimation(LiveFragment.this);
					}
				}

				@Override
				public void activityGiftSendSuccess(GiftSend giftSend) {
					if (giftSend == null) {
						return;
					}
					callSendActivityGiftSuccess(LiveFragment.this,giftSend.getGiftActivityInfo());
				}

				@Override
				public void activityGiftSuitSendSuccess(RoomGiftSend roomGiftSend) {
					if (roomGiftSend == null) {
						return;
					}
					callSendActivityGiftSuccess(LiveFragment.this,roomGiftSend.getActivityInfo());
				}

				@Override
				public void openingGuard() {
					triggerOpeningGuardDialog(LiveFragment.this);
				}

				@Override
				public void openTrueLove() {
					//获取真爱值链接
					getTrueLoveUrl();
				}
			});

			//进度条
			sendGiftDialog.setSendProgressListener(new SendGiftDialog.SendProgressListener() {
				@Override
				public void show(boolean bShow) {
					if (sendGiftProgress != null) {
						// Showing progress hides both banners so the two never overlap.
						if (bShow) {
							sendGiftProgress.setVisibility(View.VISIBLE);
							liveBanner.setVisibility(View.GONE);
							liveBannerWebView.setVisibility(View.GONE);
							// The dialog is fetched and checked before its current gift, account
							// and count index are read.
							if (getSendGiftDialog(LiveFragment.this)!=null) {
								sendGiftProgress.show(getSendGiftDialog(LiveFragment.this).currentGift, getSendGiftDialog(LiveFragment.this).account, getSendGiftDialog(LiveFragment.this).giftNumIndex);
							}
						} else {
							if (getIsShowBanner(LiveFragment.this)) {
								if (!getBannerEmpty(LiveFragment.this)) {
									liveBanner.setVisibility(View.VISIBLE);
								}
								if (!getBannerWebViewEmpty(LiveFragment.this)) {
									liveBannerWebView.setVisibility(View.VISIBLE);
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
				public void onProgress(int max, int pro) {
					if (sendGiftProgress != null) {
						// The maximum is set first, then the current value.
						sendGiftProgress.setMaxProgress(max);
						sendGiftProgress.changeProgress(pro);
					}
				}

				@Override
                public void accountChange(Account account) {
                    if (sendGiftProgress != null) {
                        sendGiftProgress.changeAccount(account);
                    }
                }
            });
		}
		// Each opening starts with progress hidden, even if an earlier send left it visible.
		sendGiftProgress.setVisibility(View.GONE);
		if (isShowBanner) {
			if (!mBannerEmpty) {
				liveBanner.setVisibility(View.VISIBLE);
			}
			if (!mBannerWebViewEmpty) {
				liveBannerWebView.setVisibility(View.VISIBLE);
			}
		} else {
			liveBanner.setVisibility(View.GONE);
			liveBannerWebView.setVisibility(View.GONE);
		}
		// Read again because the user taken at construction only lives inside the creation branch.
		User user = UserManager.getInstance().getUser();
        sendGiftDialog.judgeShow(liveId,enterId, getLiveId() == -1 ? getAnchorUid() : getLiveId(), bigFlag, type, giftId, false);
        // A LIVE_SEND_GIFT_PROMPT payload carrying the anchor uid is serialized with Gson and sent
        // on the ack topic for this user and live id.
        PayloadWrapper promptPayloadWrapper = new PayloadWrapper<>();
        promptPayloadWrapper.setPayloadType(PayloadType.LIVE_SEND_GIFT_PROMPT);
        promptPayloadWrapper.setLiveUid(getAnchorUid());
        String promptStr = GsonTools.toJson(promptPayloadWrapper);
        // No prompt is sent when getUser returns null.
        if (user != null) {
            IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), promptStr);
        }
        // Both new-user flags are cleared after every opening, so the hint is used at most once.
        isNewUser = false;
		isNewUserHint = false;
    }

	@Override
	public int getLayoutID() {
		return R.layout.fragment_live_fun;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPKInvite(PKInviteEvent event) {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void acceptAgoraChannelToken(AgoraChannelTokenEvent event) {
	}

	private void updateBackgroundUrl(String source, Texture.InterceptType interceptType) {
	}

	private void setBackgroundUrl(String source, List<String> voiceList, Texture.InterceptType interceptType) {
	}

	private void showBeautySettingDialog() {
	}

	private void pkBoard(PayloadWrapper payloadWrapper) {
	}

	/**
	 * Single callback for a hand-up link-mic action.
	 */
	public interface OnLiveHandUpLianMaiListener {
		void onLiveHandUpLianMai();//连麦
	}
}
