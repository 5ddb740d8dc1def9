/*
 * Lists users applying for a mic slot from VoiceUserList data: nickname, gender icon, circular
 * avatar and a horizontal row of labels. convert fills the simple fields first. initLabelView then
 * gives the nested RecyclerView a fresh label adapter and horizontal layout manager on every bind.
 */
package os.imlive.main.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.R;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.VoiceUserList;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;

public class ShangMaiApplicationAdapter extends BaseQuickAdapter<VoiceUserList, BaseViewHolder> {

    public ShangMaiApplicationAdapter() {
        super(R.layout.item_shangmai_application);
    }

    /**
     * Builds and attaches a new LabelInfoAdapter each time, so a recycled row never keeps another
     * user's labels. The label list is set only after the adapter is attached.
     */
    private void initLabelView(RecyclerView recyclerView, List<LabelInfo> labelInfoList) {
        LabelInfoAdapter labelInfoAdapter = new LabelInfoAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(labelInfoAdapter);
        labelInfoAdapter.setList(labelInfoList);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VoiceUserList item) {
        AppCompatImageView imNanshen = helper.getView(R.id.anchor_sex);
        RecyclerView recyclerView = helper.getView(R.id.label_recycler_view);
        helper.setText(R.id.tv_name, item.getNickname());
        // Gender 1 selects gender_boy; any other value, 0 included, selects gender_gril.
        imNanshen.setImageResource(item.getGender() == 1 ? R.mipmap.gender_boy : R.mipmap.gender_gril);
        // The cast requires the anchor_avatar view to be a CircleImageView.
        GlideLoader.loadCircleAvatar(getContext(), item.getAvatarUrl(), (CircleImageView) helper.getView(R.id.anchor_avatar));
        initLabelView(recyclerView, item.getLabelList());
    }
}
