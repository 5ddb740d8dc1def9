/*
 * Binds voice-link seat windows into a list, showing each seat's mic icon, speaking animation,
 * mute background, avatar and name. Speaking flags, mic status and up-seat animation flags are
 * kept in maps keyed by uid, separate from the items. Callers seed the maps from the data with
 * initStatus, push changes with speakingChange or mikeStatusChange, then refresh the list. convert
 * reads the maps rather than the item fields and writes the speaking value it settles on back into
 * the matching item through updateData. rvType picks the default layout, which asks the union and
 * link managers for the icon colour, or one of two compact layouts with fixed icons.
 */
package os.imlive.main.ui.live.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.R;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.util.EmptyUtil;

public class ULiveLinkVoiceAdapter extends BaseQuickAdapter<LinkVoiceWindow, BaseViewHolder> {

    /**
     * True when the seats belong to the other side: this selects the red mic icon in out-room or
     * mixed PK mode and labels a host seat "对方主持" instead of "己方主持".
     */
    private boolean isTargetManager;
    /**
     * uid to speaking flag; convert treats 1 as speaking and 0 or any other value as silent.
     */
    private Map<Long, Integer> speakingMap = new HashMap<>();
    /**
     * uid to mic status; 0 is drawn as an open mic and any other value as muted. A uid that is not
     * in the map reads as 0 through getMikeStatus, so unknown seats show as open.
     */
    private Map<Long, Integer> mikeStatusMap = new HashMap<>();
    /**
     * uid to whether the one-shot up-seat animation is running, so a rebind during playback
     * neither restarts it nor hides its view.
     */
    private Map<Long, Boolean> upSeatAnimPlayingMap = new HashMap<>();
    /**
     * Cancelled and set back to null by destroyCountDownJob.
     */
    private Job countDownJob = null;

    // 布局样式：0 为默认样式，1、2 使用固定的麦克风图标并隐藏昵称
    private int rvType;

    /**
     * Own-side seats, standard item layout, rvType 0.
     */
    public ULiveLinkVoiceAdapter() {
        this(false);
    }

    public ULiveLinkVoiceAdapter(boolean isTargetManager) {
        this(isTargetManager, R.layout.layout_union_link_item, 0);
    }

    /**
     * layoutResId is the item layout and must contain every view id that convert looks up.
     */
    public ULiveLinkVoiceAdapter(boolean isTargetManager, int layoutResId, int rvType) {
        super(layoutResId);
        this.isTargetManager = isTargetManager;
        this.rvType = rvType;
    }

    /**
     * Dropping the reference after cancelling makes a second call a no-op.
     */
    public void destroyCountDownJob() {
        if (countDownJob != null) {
            countDownJob.cancel(null);
            countDownJob = null;
        }
    }

    /**
     * Unknown uids return 0, which convert draws as an open mic.
     */
    public int getMikeStatus(long targetUid) {
        if (mikeStatusMap != null) {
            Integer value = mikeStatusMap.get(targetUid);
            if (value != null) {
                return value;
            }
        }
        return 0;
    }

    /**
     * Unknown uids or null values return 0, which is drawn as silent.
     */
    public int getSpeaking(long targetUid) {
        if (speakingMap != null && speakingMap.containsKey(targetUid) && speakingMap.get(targetUid) != null) {
            return speakingMap.get(targetUid);
        }
        return 0;
    }

    /**
     * Only a stored true counts; an absent or false entry gives false.
     */
    public boolean getUpSeatAnimPlaying(long targetUid) {
        if (upSeatAnimPlayingMap == null || upSeatAnimPlayingMap.get(targetUid) == null) {
            return false;
        }
        return Objects.equals(true, upSeatAnimPlayingMap.get(targetUid));
    }

    public void initStatus() {
        initStatus(true);
    }

    /**
     * Copies each item's speaking value, and its mic status when hasMikeStatus is true, into the
     * maps, overwriting earlier values for the same uid. Entries for uids no longer in the list
     * stay. With false, mic states set through mikeStatusChange survive a data reload.
     */
    public void initStatus(boolean hasMikeStatus) {
        List<LinkVoiceWindow> list = getData();
        if (EmptyUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                LinkVoiceWindow bean = list.get(i);
                if (bean != null) {
                    if (speakingMap != null) {
                        speakingMap.put(bean.getUid(), bean.getSpeaking());
                    }
                    if (hasMikeStatus && mikeStatusMap != null) {
                        mikeStatusMap.put(bean.getUid(), bean.getMikeStatus());
                    }
                }
            }
        }
    }

    public boolean isTargetManager() {
        return isTargetManager;
    }

    /**
     * Only updates the map; the seat changes on its next bind, so the caller must notify the
     * adapter.
     */
    public void mikeStatusChange(long targetUid, int status) {
        if (mikeStatusMap != null) {
            mikeStatusMap.put(targetUid, status);
        }
    }

    /**
     * 将所有麦位设为同一麦克风状态
     */
    public void mikeStatusChange(int status) {
        // Only uids already in the map change; putting to existing keys does not alter the map's
        // structure, so iterating keySet is allowed. Seats never seeded still read 0.
        if (mikeStatusMap != null) {
            for (Long targetUid : mikeStatusMap.keySet()) {
                mikeStatusMap.put(targetUid, status);
            }
        }
    }

    /**
     * Picks the mic icon by rvType, runs the one-shot up-seat animation, then sets visibility from
     * the maps. An open mic with speaking 1 shows the mic icon and hides the name; an open mic
     * that is silent shows the name; a muted mic shows the mute background.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, LinkVoiceWindow item) {

        AppCompatImageView ivAnchorBg = helper.getView(R.id.iv_head_bg);
        AppCompatImageView svgaImageView = helper.getView(R.id.svga_icon);
        AppCompatTextView tvName = helper.getView(R.id.tv_nickname);
        //麦克风状态图标
        AppCompatImageView mikeStatus = helper.getView(R.id.iv_mike_status);
        AppCompatImageView upSeatAnim = helper.getView(R.id.iv_up_seat_anim);

        int defaultImgRes;

        // Both compact layouts use a fixed icon and never show the up-seat animation.
        if (rvType == 1) {
            defaultImgRes = R.mipmap.icon_live_voice_linker_mike_signal01;

            mikeStatus.setImageResource(defaultImgRes);
            upSeatAnim.setVisibility(View.GONE);
        } else if (rvType == 2) {
            defaultImgRes = R.mipmap.icon_live_voice_linker_mike_signal;

            mikeStatus.setImageResource(defaultImgRes);
            upSeatAnim.setVisibility(View.GONE);
        } else {
            UnionRoomMode unionRoomMode = LiveUnionManager.Companion.getInstance().getUnionRoomMode();
            //pk状态是否混流
            UnionRoomMode pkMode = LiveLinkerManager.Companion.getInstance().getMode();

            // Red only when the seats are the other side's and the room is out-room or PK is
            // mixed. For example, own seats in a mixed PK still get the plain icon.
            int resId = (unionRoomMode.isOutRoom() || pkMode.isPkMix()) && isTargetManager ? R.mipmap.icon_live_voice_linker_mike_red : R.mipmap.icon_live_voice_linker_mike;

            String upMicUrl;
            if (item.getAnimation() == null) {
                upMicUrl = null;
                defaultImgRes = resId;
            } else {
                defaultImgRes = resId;
                upMicUrl = item.getAnimation().getSoundUrl();
            }

            // A non-empty sound URL from the animation replaces the icon. Otherwise the resource
            // id is loaded, through the same call that accepts either type.
            Object obj = upMicUrl;
            if (TextUtils.isEmpty(upMicUrl)) {
                obj = defaultImgRes;
            }
            GlideLoader.loadWithCrossFade(getContext(), obj, mikeStatus);

            // Read before this bind changes the flag below.
            boolean upSeatAnimPlaying = getUpSeatAnimPlaying(item.getUid());
            // The flag is set to true at once and the URL is blanked on the item, so the next bind
            // takes the else branch. The completion callback hides the view and clears the flag.
            // If the flag was already true, the load is skipped but the view stays visible.
            if (item.getAnimation() != null && !TextUtils.isEmpty(item.getAnimation().getUpMicUrl())) {
                upSeatAnim.setVisibility(View.VISIBLE);
                if (!upSeatAnimPlaying) {
                    GlideLoader.loadAnimatedOnce(getContext(), item.getAnimation().getUpMicUrl(), upSeatAnim, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            upSeatAnim.setVisibility(View.GONE);
                            upSeatAnimPlayingChange(item.getUid(), false);
                            return null;
                        }
                    });
                }
                upSeatAnimPlayingChange(item.getUid(), true);
                item.getAnimation().setUpMicUrl("");//使当前动画只播放一次
            } else {
                // With no pending URL, visibility follows the playing flag, so a rebind
                // mid-animation keeps the view shown.
                if (upSeatAnimPlaying) {
                    upSeatAnim.setVisibility(View.VISIBLE);
                } else {
                    upSeatAnim.setVisibility(View.GONE);
                }
            }
        }

        //说话动画
        GlideLoader.loadResourceWebpCenterCrop(getContext(), R.mipmap.anim_linker_voice_linking, svgaImageView);
        // The map's mic status drives the rest; each branch also writes the chosen speaking value
        // back into the item through updateData.
        if (getMikeStatus(item.getUid()) == 0) { //开麦
            if (getSpeaking(item.getUid()) == 0) { // 不说话
                svgaImageView.setVisibility(View.INVISIBLE);
                updateData(item.getUid(), 0);
                mikeStatus.setVisibility(View.INVISIBLE);
                tvName.setVisibility(View.VISIBLE);
            } else if (getSpeaking(item.getUid()) == 1) {
                // Only the compact layouts ever make the speaking animation visible; in rvType 0
                // every other branch sets it invisible.
                if (rvType != 0) {
                    svgaImageView.setVisibility(View.VISIBLE);
                }
                updateData(item.getUid(), 1);
                mikeStatus.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.GONE);
            } else {
                svgaImageView.setVisibility(View.INVISIBLE);
                updateData(item.getUid(), 0);
                mikeStatus.setVisibility(View.INVISIBLE);
                tvName.setVisibility(View.VISIBLE);
            }
            ivAnchorBg.setVisibility(View.GONE);
        } else {//禁麦
            // A muted seat shows the background except for a manager seat with uid 0 or below.
            if (item.isManager()) {
                if (item.getUid() > 0) {
                    ivAnchorBg.setVisibility(View.VISIBLE);
                } else {
                    ivAnchorBg.setVisibility(View.GONE);
                }
            } else {
                ivAnchorBg.setVisibility(View.VISIBLE);
            }

            svgaImageView.setVisibility(View.INVISIBLE);
            updateData(item.getUid(), 0);
            mikeStatus.setVisibility(View.INVISIBLE);
            tvName.setVisibility(View.VISIBLE);
            if (rvType != 0) {
                ivAnchorBg.setImageResource(R.mipmap.bg_message_anchor_mute);
            } else {
                ivAnchorBg.setImageResource(R.drawable.icon_live_linker_mic_mute);
            }
        }

        // Compact layouts load a circular avatar through ImageLoader; the default layout loads
        // through GlideLoader with the same placeholder.
        if (rvType != 0) {
            ImageLoader.loadCircle(getContext(), item.getAvatarUrl(), helper.getView(R.id.iv_head), R.mipmap.icon_default_avatar_v2);
        } else {
            GlideLoader.loadWithPlaceholder(getContext(), item.getAvatarUrl(), helper.getView(R.id.iv_head), R.mipmap.icon_default_avatar_v2);
        }

        // A manager seat with a positive uid gets a fixed side label instead of its nickname.
        if (item.isManager()) {
            if (item.getUid() > 0) {
                tvName.setText(isTargetManager ? "对方主持" : "己方主持");
            } else {
                tvName.setText(item.getNickname());
            }
        } else {
            tvName.setText(item.getNickname());
        }

        // Compact layouts always hide the name, overriding any visibility set above.
        if (rvType != 0) {
            tvName.setVisibility(View.GONE);
        }
    }

    /**
     * Only updates the map; the caller must refresh the list.
     */
    public void speakingChange(long targetUid, int isSpeaking) {
        if (speakingMap != null) {
            speakingMap.put(targetUid, isSpeaking);
        }
    }

    /**
     * Merges the given flags; uids missing from the argument keep their old values, and a null
     * argument does nothing.
     */
    public void speakingChangeAll(HashMap<Long, Integer> speakingMap) {
        if (this.speakingMap == null || speakingMap == null) {
            return;
        }
        for (Map.Entry<Long, Integer> entry : speakingMap.entrySet()) {
            if (entry != null) {
                this.speakingMap.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Sets every seat to silent except the current user and uid 0; the keys are unboxed for the
     * comparison.
     */
    public void unSpeakingAll() {
        if (speakingMap != null) {
            for (Map.Entry<Long, Integer> entry : speakingMap.entrySet()) {
                if (entry != null && entry.getKey() != UserManager.getInstance().getMyUid()
                        && entry.getKey() != 0) {
                    speakingMap.put(entry.getKey(), 0);
                }
            }
        }
    }

    public void upSeatAnimPlayingChange(long targetUid, boolean isPlaying) {
        if (upSeatAnimPlayingMap != null) {
            upSeatAnimPlayingMap.put(targetUid, isPlaying);
        }
    }

    /**
     * Linear scan that stops at the first item with the uid; if no item matches, nothing changes.
     */
    public void updateData(long targetUid, int isSpeaking) {
        List<LinkVoiceWindow> list = getData();
        if (EmptyUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                LinkVoiceWindow bean = list.get(i);
                if (bean != null && bean.getUid() == targetUid) {
                    bean.setSpeaking(isSpeaking);
                    break;
                }
            }
        }
    }
}
