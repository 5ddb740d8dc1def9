/*
 * Lists the user's rooms, showing each one's name, cover, tag, optional authorization badge,
 * cover-audit label and play animation. When the list is empty and the empty view is enabled, a
 * single placeholder row takes the place of the rooms. getItemCount and getItemViewType both rely
 * on isEmptyPosition, so the placeholder can only appear at position 0 of an empty list. Taps on a
 * row go to the host through onClickListener. The manage button opens a RoomManageDialog whose
 * callbacks call RoomViewModel, observe the returned LiveData on the hosting FragmentActivity, and
 * on success edit the shared list in place before refreshing everything.
 */
package os.imlive.main.ui.my.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Objects;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.ToastUtils;
import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.MyRoom;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.my.dialog.RoomManageDialog;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.vm.RoomViewModel;

public class MyRoomAdapter extends RecyclerView.Adapter<MyRoomAdapter.ViewHolder> {

    private final Context context;
    /**
     * Held by reference, not copied; the auth, collect and delete callbacks mutate these MyRoom
     * objects and remove entries directly.
     */
    private final List<MyRoom> list;
    /**
     * Called without a null check when a row or its enter button is tapped, so it must be set
     * before rows are clicked.
     */
    private onClickListener listener;
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_EMPTY = 2;
    /**
     * Replaced on every bind; the dialog callbacks read this field when they fire, so they use
     * whichever instance the most recent bind of any row stored.
     */
    private RoomViewModel mRoomViewModel;
    private boolean showEmptyView = false;
    /**
     * Controls whether the authorization badge is drawn and is also passed to each
     * RoomManageDialog.
     */
    private boolean showState = false;

    public MyRoomAdapter(Context context, List<MyRoom> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Placeholder rows are never bound (onBindViewHolder skips them), so the fields of their
        // holder are never touched.
        if (viewType == TYPE_EMPTY) {
            return new ViewHolder(getEmptyView(parent));
        }
        View viewItem = LayoutInflater.from(context).inflate(R.layout.item_room, parent, false);
        return new ViewHolder(viewItem); //建立一个行布局的xml给这个方法的返回作为参数
    }

    @Override
    public int getItemViewType(int position) {
        return isEmptyPosition(position) ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // A list of 3 returns 3; an empty list returns 1 when showEmptyView is on, otherwise 0; a
        // null list counts as empty.
        int count = list != null ? list.size() : 0;
        if (count > 0) {
            return count;
        } else if (showEmptyView) {
            count = 1;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        mRoomViewModel = new RoomViewModel();
        // The placeholder gets no data or listeners.
        if (!isEmptyPosition(position)) {
            initView(holder, position);
            iniEvent(holder, position);
        }
    }


    private void initView(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.mTvRoomName.setText(list.get(position).getRoomName());
        GlideLoader.loadLiveImage(context, list.get(position).getCoverUrl(), viewHolder.mImvRoom);
        // A null tag hides the topic label, so a recycled row never keeps an old topic.
        if (list.get(position).getTag() != null) {
            viewHolder.mTvRoomTap.setVisibility(View.VISIBLE);
            viewHolder.mTvRoomTap.setText(list.get(position).getTag().getName());
        } else {
            viewHolder.mTvRoomTap.setVisibility(View.GONE);
        }

        // authStatus 1 gives the certified style, 0 the pending style and -1 the uncertified
        // style; any other value hides the view and leaves the text empty.
        if (isShowState()) {
            // A local string, separate from the showState field; it stays empty for unrecognised
            // status codes.
            String showState = "";
            viewHolder.mTvRoomState.setVisibility(View.VISIBLE);
            switch (list.get(position).getAuthStatus()) {
                case 1:
                    viewHolder.mTvRoomState.setBackgroundResource(R.drawable.bg_room_state_certified);
                    viewHolder.mTvRoomState.setTextColor(context.getResources().getColor(R.color.text_room_state_certified));
                    showState = "已认证";
                    break;

                case 0:
                    viewHolder.mTvRoomState.setBackgroundResource(R.drawable.bg_room_state_certification);
                    viewHolder.mTvRoomState.setTextColor(context.getResources().getColor(R.color.text_room_state_certification));
                    showState = "认证中";
                    break;

                case -1:
                    viewHolder.mTvRoomState.setBackgroundResource(R.drawable.bg_room_state_uncertified);
                    viewHolder.mTvRoomState.setTextColor(context.getResources().getColor(R.color.text_room_state_uncertified));
                    showState = "未认证";
                    break;

                default:
                    viewHolder.mTvRoomState.setVisibility(View.GONE);
                    break;
            }
            viewHolder.mTvRoomState.setText(showState);
        } else {
            viewHolder.mTvRoomState.setVisibility(View.GONE);
        }

        // Code 2 shows the under-review label, while codes 1 and 3 hide it.
        switch (list.get(position).getCoverAuthStatus()) {
            case 1:
                viewHolder.tvCoverAuditStatus.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.tvCoverAuditStatus.setVisibility(View.VISIBLE);
                viewHolder.tvCoverAuditStatus.setText("审核中");
                break;
            case 3:
                viewHolder.tvCoverAuditStatus.setVisibility(View.GONE);
                break;
        }

        // The play animation is loaded from the app's bundled assets, with a new Fresco controller
        // built on every bind.
        Uri uri = Uri.parse("asset:///icon_play.webp");
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true);
        AbstractDraweeController mDraweeController = builder.build();
        viewHolder.mIvRoomPlaying.setController(mDraweeController);
    }

    private void iniEvent(ViewHolder viewHolder, int position) {
        // Listeners are reattached on every bind and capture the position being bound; the content
        // area and the enter button both report the same position to the host.
        viewHolder.mRlContent.setOnClickListener(view1 -> {
            listener.onEnter(position);
        });

        viewHolder.mBtRoomEnter.setOnClickListener(view -> {
            listener.onEnter(position);
        });

        viewHolder.mBtRoomManage.setOnClickListener(view -> {
            // The dialog is built with getRoomId, while the requests inside it use getUnRoomId.
            RoomManageDialog manageDialog = new RoomManageDialog(context, list.get(position).getRoomId());
            manageDialog.setCanceledOnTouchOutside(true);
            manageDialog.setState(showState);
            manageDialog.setAuthStatus(list.get(position).getAuthStatus());
            manageDialog.setFollow(list.get(position).isFollow());
            manageDialog.setOnClickDialogListener(new RoomManageDialog.onClickDialogListener() {
                @Override
                public void onClickApplyAuth() {
                    // Shown through the activity's fragment manager and dismissed inside the
                    // observer after either outcome, so it covers the whole request.
                    LoadingDialog loadingDialog = new LoadingDialog();
                    loadingDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "onClickApplyAuth");
                    LiveData<BaseResponse> applyAuth = mRoomViewModel.applyAuth(list.get(position).getUnRoomId());

                    applyAuth.observe((FragmentActivity) context, response -> {
                        // On success the status is set locally to 0 (the pending code in initView)
                        // and the list is redrawn without refetching.
                        if (response.succeed()) {
                            ToastUtils.show("已申请认证");
                            list.get(position).setAuthStatus(0);
                            notifyDataSetChanged();
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                        loadingDialog.dismiss();
                    });
                }


                @Override
                public void onClickCollect() {
                    // Checks whether LiveVoiceManager's current room matches this room; the result
                    // is passed as the first argument to every collect call below.
                    boolean inRoom = Objects.equals(LiveVoiceManager.Companion.getInstance().getUnRoomId(), list.get(position).getUnRoomId());
                    // Unfollowing a followed room needs a confirmation dialog first, while
                    // following an unfollowed room sends the request straight away.
                    if (list.get(position).isFollow()) {
                        CommDialog commDialog = new CommDialog(context);
                        commDialog.showDialogComm(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LiveData<BaseResponse> collect = mRoomViewModel.collect(inRoom, false, list.get(position).getUnRoomId());
                                collect.observe((FragmentActivity)
                                        context, response -> {
                                    if (response.succeed()) {
                                        notifyDataSetChanged();
                                        list.get(position).setFollow(false);
                                        ToastUtils.show("已取消收藏");
                                    } else {
                                        ToastUtils.show(response.getMsg());
                                    }
                                    // In this branch the confirmation closes only once the
                                    // response arrives, on success or failure.
                                    commDialog.dismiss();
                                });
                            }
                        }, "是否取消收藏该房间?", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                commDialog.dismiss();
                            }
                        }, "取消", "取消收藏", "提示");

                    } else {
                        LiveData<BaseResponse> collect = mRoomViewModel.collect(inRoom, true, list.get(position).getUnRoomId());
                        collect.observe((FragmentActivity)
                                context, response -> {
                            if (response.succeed()) {
                                // On success the follow flag is updated both on the model and on
                                // the manage dialog, which is still open, so a second tap would
                                // take the unfollow path.
                                notifyDataSetChanged();
                                list.get(position).setFollow(true);
                                manageDialog.setFollow(true);
                                ToastUtils.show("已收藏房间");
                            } else {
                                ToastUtils.show(response.getMsg());
                            }
                        });
                    }
                }

                @Override
                public void onClickDelete() {
                    // Deletion always goes through a confirmation dialog.
                    CommDialog commDialog = new CommDialog(context);
                    commDialog.showDialogComm(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LiveData<BaseResponse> collect = mRoomViewModel.delete(list.get(position).getUnRoomId());
                            collect.observe((FragmentActivity)
                                    context, response -> {
                                if (response.succeed()) {
                                    ToastUtils.show("已删除房间:" + list.get(position).getRoomName());
                                    // Removes the entry at the position captured when the row was
                                    // bound, then refreshes everything; if the list becomes empty
                                    // and showEmptyView is on, getItemCount then yields the single
                                    // placeholder.
                                    list.remove(position);
                                    notifyDataSetChanged();
                                } else {
                                    ToastUtils.show(response.getMsg());
                                }
                            });
                            // Dismissed right after the request is sent, before the response is
                            // observed.
                            commDialog.dismiss();
                        }
                    }, "删除房间将无法恢复,请谨慎操作", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commDialog.dismiss();
                        }
                    }, "取消", "确认删除", "提示");
                }
            });
            // Called only after the listener and all state have been set, so the dialog has them
            // when it runs.
            manageDialog.judgeShow();
        });
    }

    /**
     * True only at position 0 with the flag on and no data: with 2 rooms and the flag on, position
     * 0 is still a normal item.
     */
    public boolean isEmptyPosition(int position) {
        int count = list != null ? list.size() : 0;
        return position == 0 && showEmptyView && count == 0;
    }

    public boolean isShowEmptyView() {
        return showEmptyView;
    }

    public boolean isShowState() {
        return showState;
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not refresh the list; the new value applies to rows as they are next bound.
     */
    public void setShowState(boolean showState) {
        this.showState = showState;
    }

    public void showEmptyView(boolean showEmptyView) {
        // Refreshes only when the value actually changes, which avoids a full redraw for repeated
        // calls with the same value.
        if (showEmptyView != this.showEmptyView) {
            this.showEmptyView = showEmptyView;
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up every row view once per holder, so binds only assign data to them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mRlContent;//内容
        TextView mTvRoomState;//状态
        RoundImageView mImvRoom;//封面
        TextView mTvRoomName;//房间名称
        TextView mTvRoomTap;//话题
        LinearLayout mBtRoomEnter;//进入房间
        SimpleDraweeView mIvRoomPlaying;//房间状态动画
        TextView mBtRoomManage;//房间管理
        HTextView tvCoverAuditStatus;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRlContent = itemView.findViewById(R.id.rl_content);
            mTvRoomState = itemView.findViewById(R.id.tv_room_state);
            mImvRoom = itemView.findViewById(R.id.room_cover);
            mTvRoomName = itemView.findViewById(R.id.tv_room_name);
            mTvRoomTap = itemView.findViewById(R.id.tv_room_tag);
            mBtRoomEnter = itemView.findViewById(R.id.bt_room_enter);
            mIvRoomPlaying = itemView.findViewById(R.id.sView);
            mBtRoomManage = itemView.findViewById(R.id.bt_room_manage);
            tvCoverAuditStatus = itemView.findViewById(R.id.tv_cover_audit_status);
        }
    }

    public interface onClickListener {
        /**
         * Receives the adapter position captured at the last bind of the tapped row.
         */
        void onEnter(int position);
    }

    /**
     * 显示没有数据的时候的布局
     */
    private View getEmptyView(ViewGroup parent) {
        // Inflated against the parent for layout parameters but not attached, so RecyclerView can
        // add it itself.
        return LayoutInflater.from(context).inflate(R.layout.view_not_data, parent, false);
    }


}
