/*
 * Binds voice-link seat windows to avatar cells. Each cell shows a one-time seat-joining
 * animation, a speaking indicator or a muted icon for its user. Three uid-keyed maps hold state
 * outside the items: speaking value, mic status and whether the join animation is still playing.
 * Callers update the maps through the change methods and initStatus, then rebind so convert reads
 * them. convert writes the speaking value it settles on back into the matching LinkVoiceWindow
 * through updateData, and a later initStatus copies that value back into the speaking map.
 */
package os.imlive.main.ui.live.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.util.EmptyUtil;

public class LiveLinkVoiceAdapter extends BaseQuickAdapter<LinkVoiceWindow, BaseViewHolder> {
    /**
     * Per-uid speaking value. A missing uid reads as 0 in getSpeaking, and only the value 1 shows
     * the indicator in convert.
     */
    private Map<Long, Integer> speakingMap = new HashMap<>();
    /**
     * Per-uid mic status. 0, which is also the default for unknown uids, is treated as mic open;
     * any other value is treated as muted.
     */
    private Map<Long, Integer> mikeStatusMap = new HashMap<>();
    /**
     * Per-uid flag that stays true from the start of a join animation until its callback runs, so
     * a rebind during playback keeps the animation view visible instead of hiding it.
     */
    private Map<Long, Boolean> upSeatAnimPlayingMap = new HashMap<>();
    private boolean isShowVoice;
    private boolean isAnchor;
    /**
     * Chooses which of two default indicator images is used when an item has no sound URL.
     */
    private boolean isTarget;

    public LiveLinkVoiceAdapter(boolean isAnchor) {
        this(isAnchor, false);
    }

    public LiveLinkVoiceAdapter(boolean isAnchor, boolean isTarget) {
        super(R.layout.item_live_link_voice);
        this.isAnchor = isAnchor;
        this.isTarget = isTarget;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LinkVoiceWindow item) {
        getData().indexOf(item);
        AppCompatImageView ivLinkMute = helper.getView(R.id.iv_link_mute);
        AppCompatImageView ivVoice = helper.getView(R.id.iv_voice);
        AppCompatImageView upSeat = helper.getView(R.id.up_seat);

        // Read before the branch below so an animation already running is not started again and
        // its view stays visible.
        boolean upSeatAnimPlaying = getUpSeatAnimPlaying(item.getUid());
        // A non-empty join URL means a new animation is pending. The URL is cleared at the end of
        // this branch, so the next bind of the same item takes the other branches and does not
        // replay it.
        if (item.getAnimation() != null && !TextUtils.isEmpty(item.getAnimation().getUpMicUrl())) {
            upSeat.setVisibility(View.VISIBLE);
            if (!upSeatAnimPlaying) {
                // The callback passed here hides the view and clears the playing flag, so later
                // binds hide the animation view.
                GlideLoader.loadAnimatedOnce(getContext(), item.getAnimation().getUpMicUrl(), upSeat, () -> {
                    upSeat.setVisibility(View.GONE);
                    upSeatAnimPlayingChange(item.getUid(), false);
                    return null;
                });
            }
            // Set on every pass through this branch, even when the animation was already marked
            // playing and no new load was started.
            upSeatAnimPlayingChange(item.getUid(), true);
            item.getAnimation().setUpMicUrl("");
        } else if (upSeatAnimPlaying) {
            upSeat.setVisibility(View.VISIBLE);
        } else {
            upSeat.setVisibility(View.GONE);
        }

        if (isAnchor) {
            isShowVoice = true;
        } else {
            isShowVoice = FloatingApplication.getInstance().isLiveVoice;
        }
        // Unknown uids default to mic open.
        int mikeStatus = getMikeStatus(item.getUid());
        if (mikeStatus == 0) { // 开麦
            if (getSpeaking(item.getUid()) == 0) { // 未发音
                updateData(item.getUid(), 0);
                ivLinkMute.setVisibility(View.GONE);
            } else if (getSpeaking(item.getUid()) == 1) {
                updateData(item.getUid(), 1);
                ivLinkMute.setVisibility(View.VISIBLE);
            } else {
                updateData(item.getUid(), 0);
                ivLinkMute.setVisibility(View.GONE);
            }

            ivVoice.setVisibility(View.GONE);
        } else { // 静音
            // A muted user always has speaking reset to 0 on the item and shows the mute icon
            // instead of the indicator, whatever the speaking map holds.
            updateData(item.getUid(), 0);
            ivLinkMute.setVisibility(View.GONE);
            ivVoice.setVisibility(View.VISIBLE);
            ivVoice.setImageResource(R.mipmap.ic_live_link_voice_voice);
        }

        // The indicator image is the item's sound URL when that is non-empty; otherwise it is one
        // of two drawable resources chosen by isTarget.
        GlideLoader.loadWithCrossFade(getContext(), TextUtils.isEmpty(item.getAnimation() == null ? null : item.getAnimation().getSoundUrl()) ?
                (isTarget ? R.mipmap.ic_live_link_voice_2 : R.mipmap.ic_live_link_voice) :
                (item.getAnimation() == null ? null : item.getAnimation().getSoundUrl()), ivLinkMute);
        AppCompatImageView avatar = helper.getView(R.id.avatar);
        GlideLoader.loadWithPlaceholder(getContext(), item.getAvatarUrl(), avatar, R.mipmap.ic_live_link_voice_gp_finished_show);
    }

    /**
     * Returns the stored status, or 0 (mic open) when the uid has no entry.
     */
    public int getMikeStatus(long uid) {
        if (mikeStatusMap != null && mikeStatusMap.get(uid) != null) {
            return mikeStatusMap.get(uid);
        } else {
            return 0;
        }
    }

    public int getSpeaking(long uid) {
        return speakingMap != null && speakingMap.containsKey(uid) && speakingMap.get(uid) != null ? speakingMap.get(uid) : 0;
    }

    public boolean getUpSeatAnimPlaying(long uid) {

        // True only when the uid has an entry equal to Boolean.TRUE; a missing entry reads as not
        // playing.
        return upSeatAnimPlayingMap != null && upSeatAnimPlayingMap.get(uid) != null && Boolean.TRUE.equals(upSeatAnimPlayingMap.get(uid));
    }

    /**
     * Seeds both the speaking map and the mic-status map from the current items.
     */
    public void initStatus() {
        initStatus(true);
    }

    public void mikeStatusChange(long myUid, int mikeStatus) {
        if (mikeStatusMap != null) {
            mikeStatusMap.put(myUid, mikeStatus);
        }
    }

    public void speakingChange(long uid, int speaking) {
        if (speakingMap != null) {
            speakingMap.put(uid, speaking);
        }
    }


    /**
     * Merges the entries into the speaking map, overwriting uids that already exist and leaving
     * uids absent from the argument unchanged.
     */
    public void speakingChangeAll(HashMap<Long, Integer> speakingMap2) {
        if (speakingMap != null && speakingMap2 != null) {
            for (Map.Entry<Long, Integer> entry : speakingMap2.entrySet()) {
                if (entry != null) {
                    speakingMap.put(entry.getKey(), entry.getValue());
                }
            }

        }
    }

    /**
     * Resets every stored speaking value to 0 except those for the current user's uid and for uid
     * 0. Putting a new value under an existing HashMap key while iterating entrySet does not
     * change the map's structure, so the loop does not throw ConcurrentModificationException.
     */
    public void unSpeakingAll() {
        if (speakingMap != null) {
            for (Map.Entry<Long, Integer> entry : speakingMap.entrySet()) {
                if (entry != null && entry.getKey() != UserManager.getInstance().getMyUid() && entry.getKey() != 0) {
                    speakingMap.put(entry.getKey(), 0);
                }
            }
        }
    }

    // 上麦动画 播放状态变更
    public void upSeatAnimPlayingChange(long uid, boolean upSeatAnimPlaying) {
        if (upSeatAnimPlayingMap != null) {
            if (upSeatAnimPlaying) {
                upSeatAnimPlayingMap.put(uid, true);
            } else {
                upSeatAnimPlayingMap.put(uid, false);
            }
        }
    }

    /**
     * Writes the speaking value to the first item with the given uid and stops. It skips null
     * entries, does nothing on an empty list, and changes only the model, not the view.
     */
    public void updateData(long uid, int speaking) {
        List<LinkVoiceWindow> listWindows = getData();
        if (EmptyUtil.isNotEmpty(listWindows)) {
            for (int i = 0; i < listWindows.size(); i++) {
                LinkVoiceWindow linkVoiceWindow = listWindows.get(i);
                if (linkVoiceWindow == null) {
                    continue;
                }
                if (linkVoiceWindow.getUid() == uid) {
                    linkVoiceWindow.setSpeaking(speaking);
                    return;
                }
            }
        }
    }

    /**
     * Copies each item's speaking value into the speaking map, and copies its mic status only when
     * isJoinChannelSuccess is true; otherwise earlier mic-status entries stay. Example: items for
     * uids 5 and 7 with speaking 1 and 0 leave speakingMap holding {5=1, 7=0}.
     */
    public void initStatus(boolean isJoinChannelSuccess) {
        List<LinkVoiceWindow> listWindows = getData();
        if (EmptyUtil.isNotEmpty(listWindows)) {
            for (int i = 0; i < listWindows.size(); i++) {
                LinkVoiceWindow linkVoiceWindow = listWindows.get(i);
                if (linkVoiceWindow == null) {
                    continue;
                }
                if (speakingMap != null) {
                    speakingMap.put(linkVoiceWindow.getUid(), linkVoiceWindow.getSpeaking());
                }
                if (isJoinChannelSuccess) {
                    if (null != mikeStatusMap) {
                        mikeStatusMap.put(linkVoiceWindow.getUid(), linkVoiceWindow.getMikeStatus());
                    }
                }
            }
        }
    }


}
