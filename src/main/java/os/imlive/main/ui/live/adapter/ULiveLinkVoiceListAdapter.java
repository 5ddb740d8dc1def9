/*
 * Binds the list of users currently on the link, with avatar, name, labels, mic-state icons and,
 * in voice live mode, a remaining-time countdown. In voice mode each bind puts the row's duration
 * TextView into leftDurationMap under the user's uid and tags it with its item. Each call to
 * refreshTime then walks that map, takes one second off every tagged item and rewrites the text.
 * surplusStatusMap holds a per-uid status, seeded by initStatus and updated by statusChange, which
 * decides the speaking icon while the mic is open. Rows are marked non-recyclable so a stored
 * TextView stays tied to one user's row.
 */
package os.imlive.main.ui.live.adapter;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.ULiveVoiceCallUserInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.EmptyUtil;

public class ULiveLinkVoiceListAdapter extends BaseQuickAdapter<ULiveVoiceCallUserInfo, ULiveLinkVoiceListAdapter.CountDownTimerViewHolder> {

    /**
     * uid to the remaining-time view last bound for that user; a later bind for the same uid
     * replaces the entry.
     */
    private final Map<Long, TextView> leftDurationMap;
    private final SparseArray<CountDownTimer> countDownMap;
    /**
     * uid to status; in voice mode 1 shows the speaking icon and 0 hides it, and a missing uid
     * reads as 0.
     */
    private final Map<Long, Integer> surplusStatusMap;
    private final boolean isVoice = FloatingApplication.getInstance().isLiveVoice;

    public ULiveLinkVoiceListAdapter() {
        super(R.layout.layout_link_voice_list_item);
        this.leftDurationMap = new HashMap<>();
        this.surplusStatusMap = new HashMap<>();
        this.countDownMap = new SparseArray<>();
    }

    /**
     * Null or empty labels return early, leaving whatever adapter the RecyclerView already has.
     */
    private void initLabelView(RecyclerView rvLabel, List<LabelInfo> labels) {
        if (EmptyUtil.isEmpty(labels)) {
            return;
        }

        BaseQuickAdapter<LabelInfo, BaseViewHolder> labelAdapter = new LabelInfoAdapter(getContext());
        labelAdapter.addData(labels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvLabel.setLayoutManager(linearLayoutManager);
        rvLabel.setAdapter(labelAdapter);
    }


    /**
     * Clears leftDurationMap, so refreshTime updates nothing until rows are bound again.
     */
    public void cancelAllTimers() {
        if (leftDurationMap != null) {
            leftDurationMap.clear();
        }
    }

    public int getStatus(long targetUid) {
        Integer value = surplusStatusMap.get(targetUid);
        if (value != null) {
            return value;
        }
        return 0;
    }

    /**
     * Seeds statuses from each item's surplus status; items without user info are skipped.
     */
    public void initStatus() {
        List<ULiveVoiceCallUserInfo> list = getData();
        if (EmptyUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ULiveVoiceCallUserInfo bean = list.get(i);
                if (bean.getUserInfo() != null) {
                    surplusStatusMap.put(bean.getUserInfo().getUid(), bean.getSurplusStstus());
                }
            }
        }
    }

    /**
     * Acts only in voice mode. Each stored view's item is read from its tag, loses one second and
     * is written back, so the change persists in the adapter data. A remaining value of 1 becomes
     * 0 and shows the fixed zero text instead of being formatted.
     */
    public void refreshTime() {
        if (FloatingApplication.getInstance().isLiveVoice) {
            long targetUid;
            for (Long uid : leftDurationMap.keySet()) {
                targetUid = uid;
                TextView textView = leftDurationMap.get(targetUid);
                // The tag key is the view's own id, matching the setTag call in convert.
                if (textView != null && textView.getTag(textView.getId()) != null) {
                    ULiveVoiceCallUserInfo tagBean = (ULiveVoiceCallUserInfo) textView.getTag(textView.getId());
                    long surplusDuration = tagBean.getSurplusDuration();
                    surplusDuration = surplusDuration - 1;
                    if (surplusDuration > 0) {
                        tagBean.setSurplusDuration((int) surplusDuration);
                        String surplusStr = DateUtil.getFormatDate(surplusDuration * 1000, "mm分ss秒");
                        textView.setText("剩余：" + surplusStr);
                    } else {
                        tagBean.setSurplusDuration(0);
                        textView.setText("剩余00分00秒");
                    }
                }
            }

        }
    }

    public void statusChange(long targetUid, int status) {
        surplusStatusMap.put(targetUid, status);
    }

    /**
     * Holder type used by the adapter; it keeps the public constructor that takes the item view.
     */
    public static class CountDownTimerViewHolder extends BaseViewHolder {
        public CountDownTimer countDownTimer;

        public CountDownTimerViewHolder(@NotNull View view) {
            super(view);
        }
    }

    @Override
    public void convert(@NotNull CountDownTimerViewHolder helper, ULiveVoiceCallUserInfo item) {
        // Non-recyclable so the TextView stored in leftDurationMap is never rebound to a different
        // user's row.
        helper.setIsRecyclable(false);
        CircleImageView civHead = helper.getView(R.id.civ_header);
        TextView tvName = helper.getView(R.id.tv_name);
        AppCompatImageView ivSex = helper.getView(R.id.iv_sex);
        AppCompatTextView tvUserRole = helper.getView(R.id.tv_user_role);
        RelativeLayout rlState = helper.getView(R.id.rl_state);
        AppCompatImageView ivVoice = helper.getView(R.id.iv_head_bg);
        AppCompatImageView ivMike = helper.getView(R.id.iv_mike);

        // Stays 0 when user info is missing, so all such rows share key 0 in both maps.
        long uid = 0;

        boolean isLiveVoice = FloatingApplication.getInstance().isLiveVoice;
        if (item.getUserInfo() != null) {
            tvName.setText(item.getUserInfo().getName());
            GlideLoader.loadCircleAvatar(getContext(), item.getUserInfo().getAvatar(), civHead);
            uid = item.getUserInfo().getUid();
        }
        RecyclerView rvLabelVoice = helper.getView(R.id.rv_label);
        RecyclerView rvLabelVideo = helper.getView(R.id.rv_label_video);

        TextView tvLeftDuration = helper.getView(R.id.tv_left_duration);
        // In video mode, mic status 1 or 2 shows the mute icon and anything else hides it. In
        // voice mode a muted mic takes precedence; otherwise status 0 hides the icon, 1 shows the
        // speaking icon, and any other value leaves the view as it was.
        if (!FloatingApplication.getInstance().isLiveVoice) {

            if (item.getMikeStatus() == 1 || item.getMikeStatus() == 2) {
                ivVoice.setVisibility(View.VISIBLE);
                ivVoice.setImageResource(R.drawable.icon_live_linker_mic_mute);
            } else {
                ivVoice.setVisibility(View.INVISIBLE);
            }
        } else {
            if (item.getMikeStatus() == 1 || item.getMikeStatus() == 2) {
                ivVoice.setVisibility(View.VISIBLE);
                ivVoice.setImageResource(R.drawable.icon_live_linker_mic_mute);
            } else if (getStatus(uid) == 0) {
                ivVoice.setVisibility(View.INVISIBLE);
            } else if (getStatus(uid) == 1) {
                ivVoice.setVisibility(View.VISIBLE);
                ivVoice.setImageResource(R.drawable.ic_live_voice_speaking);
            }
        }

        // Status 2 differs from 1 only in leaving tvUserRole alone, and other values change
        // nothing. The block below then sets tvUserRole visibility again in every case.
        switch (item.getMikeStatus()) {
            case 0:
                ivMike.setImageResource(R.drawable.icon_live_voice_linker_mike_opposite_unforbid);
                rlState.setBackgroundResource(R.drawable.bg_voice_connect_state_opposite);
                tvUserRole.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivMike.setImageResource(R.drawable.icon_live_voice_linker_mike_opposite_forbid);
                rlState.setBackgroundResource(R.drawable.bg_voice_connect_state);
                tvUserRole.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivMike.setImageResource(R.drawable.icon_live_voice_linker_mike_opposite_forbid);
                rlState.setBackgroundResource(R.drawable.bg_voice_connect_state);
                break;
            default:
                break;
        }

        // Role and state are shown only on the current user's own row in voice mode, overriding
        // the visibility set by the switch.
        if (UserManager.getInstance().getMyUid() == uid && isLiveVoice) {
            tvUserRole.setVisibility(View.VISIBLE);
            rlState.setVisibility(View.VISIBLE);
        } else {
            tvUserRole.setVisibility(View.GONE);
            rlState.setVisibility(View.GONE);
        }

        // Both label lists are filled below, but only the one for the current mode is visible.
        rvLabelVoice.setVisibility(isLiveVoice ? View.VISIBLE : View.GONE);
        rvLabelVideo.setVisibility(isLiveVoice ? View.GONE : View.VISIBLE);

        if (item.getUserInfo() != null) {
            initLabelView(rvLabelVoice, item.getUserInfo().getListLabel());    //标签展示
            initLabelView(rvLabelVideo, item.getUserInfo().getListLabel());    //标签展示
            //语音直播时隐藏性别图标
            ivSex.setVisibility(isLiveVoice ? View.GONE : View.VISIBLE);
            helper.setImageResource(R.id.iv_sex, !Gender.female.name().equals(item.getUserInfo().getGender()) ?
                    R.mipmap.ic_gender_male_label : R.mipmap.ic_gender_female_label);
        }

        if (isLiveVoice) {
            tvLeftDuration.setVisibility(View.VISIBLE);
            String surplusStr = "剩余00分00秒";
            // Multiplying by 1000L turns seconds into milliseconds in long arithmetic, so large
            // durations do not overflow int.
            if (item.getSurplusDuration() > 0) {
                surplusStr = "剩余：" + DateUtil.getFormatDate(item.getSurplusDuration() * 1000L, "mm分ss秒");
            }
            tvLeftDuration.setText(surplusStr);
            //用于刷新剩余时间
            tvLeftDuration.setTag(tvLeftDuration.getId(),item);
            leftDurationMap.put(uid, tvLeftDuration);
        } else {
            tvLeftDuration.setVisibility(View.GONE);
        }
    }

}
