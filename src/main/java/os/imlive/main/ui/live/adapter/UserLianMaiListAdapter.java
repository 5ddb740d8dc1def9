/*
 * Binds each calling user into a list row with avatar, nickname, labels, mic icons and, in
 * voice-live mode, a remaining-time text. In voice mode convert registers each row's left-time
 * TextView in leftDurationMap under the user's uuid and tags that view with its CallingUser.
 * refreshTime then walks that map and takes one second off each tagged user, so every call
 * advances the countdown by exactly one second. surplusStatusMap holds a per-uuid status:
 * initStatus seeds it from the current data, statusChange updates it, and convert reads it through
 * getStatus to pick the mic icon when the mike status is neither 1 nor 2. cancelAllTimers empties
 * the view registry, and refreshTime then has nothing to update until rows are bound again.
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
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.CallingUser;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.EmptyUtil;

public class UserLianMaiListAdapter extends BaseQuickAdapter<CallingUser, UserLianMaiListAdapter.CountDownTimerViewHolder> {

    /**
     * Snapshot of the voice-mode flag taken when the adapter is built; convert and refreshTime
     * read the flag again into locals of the same name.
     */
    private final boolean isVoice = FloatingApplication.getInstance().isLiveVoice;
    //用来记录用户界面的倒计时对象
    private final Map<Long, TextView> leftDurationMap = new HashMap<>();

    /**
     * Per-uuid status used only when mike status is neither 1 nor 2: 0 hides the mic icon and 1
     * shows the host-state icon in voice mode.
     */
    private final Map<Long, Integer> surplusStatusMap = new HashMap<>();
    private final SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    /**
     * 取消用户页面所有倒计时对象
     */
    public void cancelAllTimers() {
        // Only the registry of left-time views is cleared. Rows that are bound afterwards register
        // themselves again.
        if (leftDurationMap != null) {
            leftDurationMap.clear();
        }
    }

    /**
     * A uuid that was never seeded or set reads as 0, which hides the mic icon in voice mode.
     */
    public int getStatus(long uuid) {
        Integer status = surplusStatusMap.get(uuid);
        if (status != null) {
            return status;
        }
        return 0;
    }

    /**
     * Overwrites the entry for each uuid in the current data. Entries for users no longer in the
     * list stay in the map.
     */
    public void initStatus() {
        List<CallingUser> callingUsers = getData();
        if (EmptyUtil.isNotEmpty(callingUsers)) {
            for (int i = 0; i < callingUsers.size(); i++) {
                CallingUser user = callingUsers.get(i);
                surplusStatusMap.put(user.getUuid(), user.getSurplusStstus());
            }
        }
    }

    /**
     * Each call subtracts 1000 ms from the CallingUser tagged on each registered view and writes
     * the result back into the model, so a later rebind shows the reduced value. Example: 61000
     * becomes 60000 and is shown with pattern mm分ss秒; 1000 becomes 0, which is not above zero, so
     * it is pinned to 0 with the fixed zero text.
     */
    public void refreshTime() {
        boolean isVoice = FloatingApplication.getInstance().isLiveVoice;
        // In non-voice mode convert hides the left-time view, so there is nothing to count.
        if (!isVoice) {
            return;
        }
        Set<Long> keys = leftDurationMap.keySet();
        for (Long uuid : keys) {
            TextView tvLeftTime = leftDurationMap.get(uuid);
            // The tag is stored under the view's own id in convert; a view without that tag is
            // skipped.
            if (tvLeftTime != null && tvLeftTime.getTag(tvLeftTime.getId()) != null) {
                CallingUser callingUser = (CallingUser) tvLeftTime.getTag(tvLeftTime.getId());
                long leftDuration = callingUser.getLeftDuration() - 1000L;
                if (leftDuration > 0) {
                    callingUser.setLeftDuration(leftDuration);
                    tvLeftTime.setText("剩余：" + DateUtil.getFormatDate(leftDuration, "mm分ss秒"));
                } else {
                    callingUser.setLeftDuration(0L);
                    tvLeftTime.setText("剩余00分00秒");
                }
            }
        }
    }

    /**
     * Only updates the map. The row shows the new status the next time it is bound, so the caller
     * must trigger that rebind.
     */
    public void statusChange(long uuid, int status) {
        surplusStatusMap.put(uuid, status);
    }


    /**
     * Row holder for this adapter; it adds a public countDownTimer slot to the standard holder.
     */
    public static class CountDownTimerViewHolder extends BaseViewHolder {
        public CountDownTimer countDownTimer;

        public CountDownTimerViewHolder(@NotNull View view) {
            super(view);
        }
    }

    public UserLianMaiListAdapter() {
        super(R.layout.item_user_lianmai_list);
    }

    @Override
    public void convert(@NotNull CountDownTimerViewHolder helper, CallingUser callingUser) {
        // Non-recyclable rows keep their own views, so a TextView held in leftDurationMap and its
        // tag are never reused to show a different user.
        helper.setIsRecyclable(false);
        CircleImageView imageView = helper.getView(R.id.iv_avatar);
        AppCompatTextView tvNickName = helper.getView(R.id.tv_nick_name);
        AppCompatImageView tvAge = helper.getView(R.id.tv_age);
        AppCompatTextView tvLabels = helper.getView(R.id.tv_labels);
        RelativeLayout rlMicIcon = helper.getView(R.id.iv_mic_icon);
        AppCompatImageView ivMicIco = helper.getView(R.id.iv_mic_ico);
        AppCompatImageView ivStatusIcon = helper.getView(R.id.iv_status_icon);
        boolean isVoice = FloatingApplication.getInstance().isLiveVoice;
        tvNickName.setText(callingUser.getNickname());
        GlideLoader.loadCircleAvatar(getContext(), callingUser.getAvatarUrl(), imageView);

        RecyclerView voiceLabelList = helper.getView(R.id.voiceLabelList);
        RecyclerView rvLabels = helper.getView(R.id.rv_labels);
        TextView tvLeftTime = helper.getView(R.id.tv_left_time);
        boolean isVoiceMode = FloatingApplication.getInstance().isLiveVoice;
        // Both modes show the mic-on icon for mike status 1 or 2. Only voice mode falls back to
        // getStatus; a status other than 0 or 1 leaves the icon as it was.
        if (!isVoiceMode) {
            if (callingUser.getMikeStatus() == 1 || callingUser.getMikeStatus() == 2) {
                ivMicIco.setVisibility(View.VISIBLE);
                ivMicIco.setImageResource(R.drawable.ic_live_video_mic_on);
            } else {
                ivMicIco.setVisibility(View.INVISIBLE);
            }
        } else {
            if (callingUser.getMikeStatus() == 1 || callingUser.getMikeStatus() == 2) {
                ivMicIco.setVisibility(View.VISIBLE);
                ivMicIco.setImageResource(R.drawable.ic_live_video_mic_on);
            } else {
                if (getStatus(callingUser.getUuid()) == 0) {
                    ivMicIco.setVisibility(View.INVISIBLE);
                } else if (getStatus(callingUser.getUuid()) == 1) {
                    ivMicIco.setVisibility(View.VISIBLE);
                    ivMicIco.setImageResource(R.drawable.ic_live_host_state);
                }
            }
        }

        // Status 0 gets the invite icon on bg_label_2; statuses 1 and 2 get the wait icon on the
        // light-orange background. The tvLabels visibility set here is always replaced by the
        // block below.
        switch (callingUser.getMikeStatus()) {
            case 0:
                ivStatusIcon.setImageResource(R.drawable.ic_live_invite_btn);
                rlMicIcon.setBackgroundResource(R.drawable.bg_label_2);
                tvLabels.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivStatusIcon.setImageResource(R.drawable.ic_live_wait_way);
                rlMicIcon.setBackgroundResource(R.drawable.bg_back_lightorange);
                tvLabels.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivStatusIcon.setImageResource(R.drawable.ic_live_wait_way);
                rlMicIcon.setBackgroundResource(R.drawable.bg_back_lightorange);
                break;
        }

        // Only the current user's own row in voice mode shows the labels text and the mic button.
        // Every other row hides both, whatever the switch above chose.
        if (UserManager.getInstance().getMyUid() == callingUser.getUuid() && isVoice) {
            tvLabels.setVisibility(View.VISIBLE);
            rlMicIcon.setVisibility(View.VISIBLE);
        } else {
            tvLabels.setVisibility(View.GONE);
            rlMicIcon.setVisibility(View.GONE);
        }

        if (isVoice) {
            voiceLabelList.setVisibility(View.VISIBLE);
            rvLabels.setVisibility(View.GONE);
        } else {
            voiceLabelList.setVisibility(View.GONE);
            rvLabels.setVisibility(View.VISIBLE);
        }

        // Both label lists receive adapters on every bind, even though only one of them is
        // visible.
        initLabelView(voiceLabelList, callingUser.getLabelList());
        initLabelView(rvLabels, callingUser.getLabelList());
        tvAge.setVisibility(isVoice ? View.GONE : View.VISIBLE);
        // Gender 2 selects the male background; any other value selects the female one.
        boolean isBoy = callingUser.getGender() == 2;
        helper.setImageResource(R.id.tv_age, isBoy ? R.mipmap.ic_male_bg : R.mipmap.ic_female_bg);
        if (isVoice) {
            tvLeftTime.setVisibility(View.VISIBLE);
            if (callingUser.getLeftDuration() > 0) {
                tvLeftTime.setText("剩余：" + DateUtil.getFormatDate(callingUser.getLeftDuration(), "mm分ss秒"));
            } else {
                tvLeftTime.setText("剩余00分00秒");
            }
            // The tag lets refreshTime reach and decrement the model. Because the map is keyed by
            // uuid, a rebind replaces the user's earlier view with this one.
            tvLeftTime.setTag(tvLeftTime.getId(), callingUser);
            leftDurationMap.put(callingUser.getUuid(), tvLeftTime);
        } else {
            tvLeftTime.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list returns early and leaves the RecyclerView with whatever adapter it
     * already had. Otherwise a new LabelInfoAdapter and a horizontal LinearLayoutManager are
     * created on every call.
     */
    private void initLabelView(RecyclerView rvLabels, List<LabelInfo> list) {
        boolean isNullVoiceLabelList = EmptyUtil.isEmpty(list);

        if (isNullVoiceLabelList) {
            return;
        }

        BaseQuickAdapter<LabelInfo, BaseViewHolder> recCommLabelAdapter = new LabelInfoAdapter(getContext());
        recCommLabelAdapter.addData(list);

        LinearLayoutManager mLinearLayoutManagerLabel = new LinearLayoutManager(getContext());
        mLinearLayoutManagerLabel.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabels.setLayoutManager(mLinearLayoutManagerLabel);
        rvLabels.setAdapter(recCommLabelAdapter);
    }


}
