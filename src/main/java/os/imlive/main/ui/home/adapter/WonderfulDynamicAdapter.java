/*
 * Binds each dynamic post to a list row: author avatar, name and gender icon, optional text and
 * cover image, time, tag chips and a nested list of reward records. Tapping the reward button
 * notifies the registered listener and opens a gift-sending dialog. A successful send puts a new
 * record at the top of that row's nested list. When a row has five or more records, a paging entry
 * opens the shared RewardDialog. That dialog's single adapter is rebuilt from a row's own records
 * when the row reaches the threshold and again when that row's paging entry is tapped.
 */
package os.imlive.main.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import adapter.ext.LoadMoreModuleKt;

import java.util.List;

import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.utils.TimeUtils;
import os.imlive.framework.view.DialogView;
import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.WonderfulDynamicModel;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.home.dialog.RewardDialog;
import os.imlive.main.ui.live.dialog.SendGiftDialog;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.main.ui.msg.activity.PhotoPreviewActivity;
import os.imlive.main.util.EmptyUtil;

/**
 * Implementing LoadMoreModule lets the base adapter attach load-more behaviour, which it obtains
 * through addLoadMoreModule.
 */
public class WonderfulDynamicAdapter extends BaseQuickAdapter<WonderfulDynamicModel, RxViewHolder> implements LoadMoreModule {

    /**
     * Overwritten whenever a row with at least five records is bound, gains a record or has its
     * paging entry tapped.
     */
    private DialogView rewardDialog;
    /**
     * Must be a FragmentActivity by the time the reward button is tapped, because showGiftDialog
     * casts it.
     */
    private Context mContext;
    private OnRewardClickListener onRewardClickListener;

    public WonderfulDynamicAdapter(@Nullable List<WonderfulDynamicModel> data, Context context) {
        super(R.layout.me_item_wonderful_dynamic_list, data);
        mContext = context;
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return LoadMoreModuleKt.initLoadMoreModule(this, baseQuickAdapter);
    }

    /**
     * onRewardClick fires on every reward tap, before the gift dialog opens; onSendClick fires
     * only after a gift has been sent successfully.
     */
    public interface OnRewardClickListener {

        void onRewardClick();

        void onSendClick();
    }

    public void setOnRewardClickListener(OnRewardClickListener onRewardClickListener) {
        this.onRewardClickListener = onRewardClickListener;
    }

    /**
     * Runs for each row as it is bound, including recycled rows, so every call builds new nested
     * adapters and new click listeners that capture this item.
     */
    @Override
    public void convert(@NonNull RxViewHolder helper, WonderfulDynamicModel item) {
        if (item.getYoyoUser() != null) {
            if (!TextUtils.isEmpty(item.getYoyoUser().getHead())) {
                helper.loadCircleImage(mContext, R.id.img_head, item.getYoyoUser().getHead());
            }
            // Gender is compared as a string against the enum's name, so any value other than
            // female, including an unrecognised one, shows the boy icon.
            boolean isFemale = item.getYoyoUser().getGender().equals(Gender.female.name());
            helper.bindText(R.id.tv_name, item.getYoyoUser().getName()).setImageResource(R.id.img_gender, isFemale ? R.mipmap.ic_girl : R.mipmap.ic_boy);

        }


        if (!TextUtils.isEmpty(item.getContent())) {
            helper.bindText(R.id.tv_mark, item.getContent());
        } else {
            helper.setGone(R.id.tv_mark, false);

        }

        if (!TextUtils.isEmpty(item.getImgUrl())) {
            helper.setVisible(R.id.iv_cover, true);
            ImageLoader.loadRect(mContext, item.getImgUrl(), helper.getView(R.id.iv_cover), 10, R.mipmap.ic_empty);
            // The preview opens the same URL that was loaded into the thumbnail.
            helper.getView(R.id.iv_cover).setOnClickListener(v -> {
                LogUtil.logDebug(item.getImgUrl());
                PhotoPreviewActivity.start(mContext, item.getImgUrl());
            });

        } else {
            helper.setGone(R.id.iv_cover, false);
        }


        helper.bindText(R.id.tv_time, TimeUtils.formatTime(item.getCreateTime()));
        List<WonderfulDynamicModel.RewardRecordListBean> rewardRecordList = item.getRewardRecordList();
        RecyclerView rewardRecordList_recyclerView = helper.getView(R.id.rv_gift);
        rewardRecordList_recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        RewardAdapterDeprecated rewardAdapter = new RewardAdapterDeprecated(rewardRecordList);
        rewardRecordList_recyclerView.setAdapter(rewardAdapter);
        //内容达到5条时显示分页入口并初始化弹窗
        if (rewardAdapter.getItemCount() >= 5) {
            helper.setVisible(R.id.tv_page, true);
            rewardDialog = RewardDialog.getInstance().initView(mContext, rewardRecordList);
            // The dialog is rebuilt from this row's records when the entry is tapped.
            helper.getView(R.id.tv_page).setOnClickListener(v -> {
                rewardDialog = RewardDialog.getInstance().initView(mContext, rewardAdapter.getData());
                RewardDialog.getInstance().show(rewardDialog);
            });
        } else if (rewardAdapter.getItemCount() < 6) {
            helper.setGone(R.id.tv_page, false);
        }

        // Works even with no listener registered; the gift dialog opens only when the post has an
        // author.
        helper.getView(R.id.tv_reward).setOnClickListener(v -> {
            if (onRewardClickListener != null) {
                onRewardClickListener.onRewardClick();
            }
            if (item.getYoyoUser() != null) {
                showGiftDialog(helper, rewardRecordList, rewardAdapter, item.getYoyoUser().getUid(), item.getYoyoUser().getName(), item.getId());
            }

        });

        // For type 0 the flags follow which of content and imgUrl are non-empty; for example, an
        // image with no text passes (false, true). Type 1 always passes true for the image, even
        // when imgUrl is empty. Any other type keeps the visibility already set above.
        switch (item.getPublishType()) {
            case 0:
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    if (!TextUtils.isEmpty(item.getContent())) {
                        initItemView(helper, true, true);
                    } else {
                        initItemView(helper, false, true);
                    }
                    // Loads the cover a second time, here through loadImage, after the rounded
                    // loadRect call above.
                    helper.loadImage(mContext, R.id.iv_cover, item.getImgUrl());
                } else {
                    initItemView(helper, true, false);
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(item.getContent())) {
                    initItemView(helper, true, true);
                } else {
                    initItemView(helper, false, true);
                }
                helper.loadImage(mContext, R.id.iv_cover, item.getImgUrl());
                break;
        }

        if (item.getYoyoUser() != null) {
            WonderfulDynamicModel.YoyoUserBean yoyoUser = item.getYoyoUser();
            // Labels are bound only when the list is non-empty; otherwise rv_label is cleared.
            if (yoyoUser != null && yoyoUser.getListLabel() != null && yoyoUser.getListLabel().size() > 0) {
                RecyclerView rv_label = helper.getView(R.id.rv_label);
                BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(mContext);
                adapter.addData(yoyoUser.getListLabel());
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(RecyclerView.HORIZONTAL);
                rv_label.setLayoutManager(manager);
                rv_label.setAdapter(adapter);
            } else {
                RecyclerView rv_label = helper.getView(R.id.rv_label);
                rv_label.setAdapter(null);
            }
        }

    }

    /**
     * Both flags go straight through as setGone's second argument, for the text view and the cover
     * view respectively.
     */
    private void initItemView(RxViewHolder helper, boolean isTV, boolean isImg) {

        helper.setGone(R.id.tv_mark, isTV);
        helper.setGone(R.id.iv_cover, isImg);


    }

    /**
     * Opens the gift dialog aimed at the post's author, passing the post id. When no user is
     * logged in, 0 is sent as the sender uid.
     */
    private void showGiftDialog(RxViewHolder helper, List<WonderfulDynamicModel.RewardRecordListBean> rewardRecordList, RewardAdapterDeprecated rewardAdapter, long uid,
                                String name, long id) {
        LogUtil.logDebug("Index");
        User entity = UserManager.getInstance().getUser();
        SendGiftDialog sendGiftDialog = new SendGiftDialog((FragmentActivity) mContext, uid, false
                , entity != null ? entity.getUid() : 0L, 0L,
                id, 1, false, false, false);
        sendGiftDialog.setSendGiftSuccessToListener(new SendGiftDialog.SendGiftSuccessToListener() {
            @Override
            public void sendSuccess(Gift gift, long giftId) {
                if (onRewardClickListener != null) {
                    onRewardClickListener.onSendClick();
                }
                LogUtil.logDebug("success" + id);
                // The record is built locally from the sent gift, so the row updates without
                // reloading the post.
                WonderfulDynamicModel.RewardRecordListBean rewardRecordListBean = new WonderfulDynamicModel.RewardRecordListBean();
                rewardRecordListBean.setSendUserName(entity != null ? entity.getName() : null);
                rewardRecordListBean.setTextX("送了一个" + gift.getName());
                rewardRecordListBean.setIconUrl(gift.getIconUrl());

                // Inserting at index 0 keeps the newest reward first. The whole nested list is
                // then refreshed.
                rewardAdapter.getData().add(0, rewardRecordListBean);
                rewardAdapter.notifyDataSetChanged();
                int size = rewardAdapter.getData().size();
                if (EmptyUtil.isNotEmpty(rewardAdapter.getData())) {
                    // Example: a row with 4 records gets a fifth, so the size is 5. The entry is
                    // shown and the dialog is built from this row's records, as during binding.
                    if (size >= 5) {
                        helper.setVisible(R.id.tv_page, true);
                        rewardDialog = RewardDialog.getInstance().initView(mContext, rewardAdapter.getData());
                        helper.getView(R.id.tv_page).setOnClickListener(v -> {
                            rewardDialog = RewardDialog.getInstance().initView(mContext, rewardAdapter.getData());
                            RewardDialog.getInstance().show(rewardDialog);
                        });
                    } else {
                        helper.setGone(R.id.tv_page, false);
                    }
                }
            }
        });
        sendGiftDialog.judgeShow(uid, name);
    }

}
