/*
 * Binds the mic-management list, one VoiceUserList per row: avatar, nickname, labels, a mic icon,
 * a status icon and background chosen by mikeStatus, and a remaining-time text. Two maps keyed by
 * uuid hold the shared state. surplusStatusMap is filled by initStatus and statusChange and read
 * by convert. leftDurationMap holds each user's duration TextView from convert, and refreshTime
 * walks it. Every refreshTime call takes 1000 off each tagged item's remaining duration and
 * rewrites its text. initStatus also sets a flag for the next full pass of binds.
 */
package os.imlive.main.ui.live.adapter;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import os.imlive.main.R;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.VoiceUserList;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.EmptyUtil;

/**
 * 连麦管理
 */
public class LianMaiAdministrationAdapter extends BaseQuickAdapter<VoiceUserList, LianMaiAdministrationAdapter.CountDownTimerViewHolder> {

    /**
     * Holds the duration TextView last bound for each uuid; convert adds entries, refreshTime
     * reads them and cancelAllTimers empties the map.
     */
    private final Map<Long, TextView> leftDurationMap = new HashMap<>();
    /**
     * A uuid that has no entry counts as status 0 through getStatus.
     */
    private final Map<Long, Integer> surplusStatusMap = new HashMap<>();
    /**
     * Set by initStatus and cleared once the last position is bound.
     */
    private boolean isInit;
    private final SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public LianMaiAdministrationAdapter() {
        super(R.layout.item_voice_administration);
    }

    @Override
    public void convert(@NonNull CountDownTimerViewHolder holder, VoiceUserList item) {
        CircleImageView ivPic = holder.getView(R.id.iv_pic);
        AppCompatTextView tvName = holder.getView(R.id.tv_name);
        RecyclerView rvTableList = holder.getView(R.id.rv_table_list);
        AppCompatTextView tvStatus = holder.getView(R.id.tv_status);
        RelativeLayout rlContent = holder.getView(R.id.rl_content);
        AppCompatImageView ivMic = holder.getView(R.id.iv_mic);
        AppCompatImageView ivStatus = holder.getView(R.id.iv_status);
        TextView tvDuration = holder.getView(R.id.tv_duration);
        tvName.setText(item.getNickname());
        // The flag marks the first pass after initStatus; with 4 items, binding position
        // 3 (getItemCount() - 1) clears the flag. Avatars load on every bind.
        if (isInit) {
            if (holder.getAdapterPosition() == getItemCount() - 1) {
                isInit = false;
            }
        }
        GlideLoader.loadCircleAvatar(getContext(), item.getAvatarUrl(), ivPic);
        initLabelView(rvTableList, item.getLabelList());
        // mikeStatus 1 or 2 always shows the on-mic icon. Otherwise the surplus status decides: 0
        // hides the icon but keeps its space, and 1 shows the silent icon. Any other value leaves
        // the icon as it was.
        if (item.getMikeStatus() == 1 || item.getMikeStatus() == 2) {
            ivMic.setVisibility(View.VISIBLE);
            ivMic.setImageResource(R.drawable.icon_on_mic);
        } else {
            if (getStatus(item.getUuid()) == 0) {
                ivMic.setVisibility(View.INVISIBLE);
            } else if (getStatus(item.getUuid()) == 1) {
                ivMic.setVisibility(View.VISIBLE);
                ivMic.setImageResource(R.drawable.icon_silent);
            }
        }

        // Case 2 leaves tvStatus's visibility as it was, and values outside 0 to 2 change neither
        // the status icon nor the background.
        switch (item.getMikeStatus()) {
            case 0:
                ivStatus.setImageResource(R.drawable.icon_cancel_mute);
                rlContent.setBackgroundResource(R.drawable.shape_voice_coner_cut);
                tvStatus.setVisibility(View.VISIBLE);
                break;

            case 1:
                ivStatus.setImageResource(R.drawable.icon_mute);
                rlContent.setBackgroundResource(R.drawable.shape_voice_administration_bg);
                tvStatus.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivStatus.setImageResource(R.drawable.icon_mute);
                rlContent.setBackgroundResource(R.drawable.shape_voice_administration_bg);
                break;
        }
        if (item.getLeftDuration() > 0) {
            // The duration goes to DateUtil.getFormatDate with a minutes-and-seconds pattern. It
            // is in the same unit that refreshTime counts down by 1000 per call.
            tvDuration.setText("剩余：" + DateUtil.getFormatDate(item.getLeftDuration(), "mm分ss秒"));
        } else {
            tvDuration.setText("剩余00分00秒");
        }
        // Tagging the view with its item, keyed by the view's own id, lets refreshTime get from
        // the view back to the item and write the reduced duration into it, so a later rebind
        // shows the reduced value.
        tvDuration.setTag(tvDuration.getId(), item);
        leftDurationMap.values().remove(tvDuration);
        leftDurationMap.put(item.getUuid(), tvDuration);

    }

    /**
     * Every call builds a new horizontal LabelInfoAdapter, and setList fills it with this row's
     * labels.
     */
    private void initLabelView(RecyclerView rvTableList, List<LabelInfo> labelList) {
        BaseQuickAdapter<LabelInfo, BaseViewHolder> tableListAdapter = new LabelInfoAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTableList.setLayoutManager(linearLayoutManager);
        rvTableList.setAdapter(tableListAdapter);
        tableListAdapter.setList(labelList);
    }

    public static class CountDownTimerViewHolder extends BaseViewHolder {
        public CountDownTimer countDownTimer;


        public CountDownTimerViewHolder(@NotNull View view) {

            super(view);
        }

    }

    /**
     * Only forgets the duration views; after this, refreshTime updates nothing until rows are
     * bound again.
     */
    public void cancelAllTimers() {

        if (leftDurationMap != null) {
            leftDurationMap.clear();
        }
    }

    /**
     * Returns the stored surplus status, or 0 for a uid that was never recorded.
     */
    public int getStatus(long uid) {
        Integer status = surplusStatusMap.get(uid);
        if (status != null) {
            return status;
        }
        return 0;
    }

    /**
     * Should run after the data is set. It copies each item's getSurplusStstus into the map,
     * overwriting existing uuids and keeping others, then arms avatar loading.
     */
    public void initStatus() {
        isInit = true;
        List<VoiceUserList> data = getData();
        if (EmptyUtil.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                VoiceUserList voiceUserList = data.get(i);
                surplusStatusMap.put(voiceUserList.getUuid(), voiceUserList.getSurplusStstus());
            }
        }
    }

    /**
     * For example, a tagged item at 5000 drops to 4000 and its text is redrawn. One at 1000 would
     * drop to 0, so it is pinned at 0 and shows the zero text. Views whose tag is null are
     * skipped.
     */
    public void refreshTime() {
        Set<Long> keys = leftDurationMap.keySet();
        for (Long uuid : keys) {
            TextView view = leftDurationMap.get(uuid);
            if (view != null && view.getTag(view.getId()) != null) {
                VoiceUserList voiceUserList = (VoiceUserList) view.getTag(view.getId());
                long leftDuration = voiceUserList.getLeftDuration() - 1000;
                if (leftDuration > 0) {
                    voiceUserList.setLeftDuration(leftDuration);
                    view.setText("剩余：" + DateUtil.getFormatDate(leftDuration, "mm分ss秒"));
                } else {
                    voiceUserList.setLeftDuration(0);
                    view.setText("剩余00分00秒");
                }

            }
        }
    }

    /**
     * Only records the status; rows show it the next time they are bound.
     */
    public void statusChange(long uid, int status) {
        surplusStatusMap.put(uid, status);
    }
}
