/*
 * Shows the user's favourited voice rooms in a bottom dialog that pages through them from
 * RoomViewModel. onCreate sets up the activity, the view model and the shared room list.
 * onCreateDialog then builds the window and calls initCollectView, which wires the adapter to that
 * list and requests page 0. Pull-to-refresh reloads page 0, and a scroll that stops at the bottom
 * requests the next page. Tapping a room opens it, and un-favouriting a room reloads the list from
 * page 0.
 */
package os.imlive.main.ui.live.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.RoomConfigCollectList;
import os.imlive.main.ui.home.adapter.VoiceRoomCollectAdapter;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.RoomViewModel;

/**
 * 首页收藏房间列表弹窗
 */
public class RoomMainCollectDialog extends BaseDialog {

    private FragmentActivity context;

    private SmartRefreshLayout srlCollectRoom;

    private View viewClose;

    private int mPage = 0;

    /**
     * Page size, which is also used as the step when turning a page number into a request offset.
     */
    private final int mLimit = 50;

    /**
     * Set from each response and checked before the scroll listener asks for another page.
     */
    private boolean hasMore = false;

    /**
     * Set while a request is in flight, so that refreshes and scroll triggers never overlap.
     */
    private boolean loading = false;


    /**
     * The adapter holds this same list instance, so it must be changed in place and never
     * reassigned.
     */
    private List<Room> mData = null;

    private EmptyView mEmptyView = null;

    private RoomViewModel mRoomViewModel = null;

    private TextView no_more_data;

    private VoiceRoomCollectAdapter voiceRoomCollectAdapter = null;
    private CommDialog mCommDialog = null;
    private CommDialog mCommCollectDialog = null;

    /**
     * Offset is page times mLimit, so page 2 asks for 50 rooms starting at offset 100.
     */
    private void getRoomConfigCollectList(int page) {
        if (mRoomViewModel == null) {
            mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        }
        if (loading) return;
        loading = true;
        mRoomViewModel.getRoomConfigCollectList(page * mLimit, mLimit).observe(this, new Observer<BaseResponse<RoomConfigCollectList>>() {
            @Override
            public void onChanged(BaseResponse<RoomConfigCollectList> response) {
                // mPage only advances when a response succeeds, so a failed page can be requested
                // again with the same number.
                if (response.succeed()) mPage = page;
                // Cleared before the success check, so a failed request still allows later loads.
                loading = false;
                srlCollectRoom.finishRefresh();
                if (response.succeed()) {
                    RoomConfigCollectList data = response.getData();
                    if (data != null) {
                        List<Room> curList = data.getList();
                        if (curList == null) {
                            curList = new ArrayList<>();
                        }

                        // Any page with more than 15 rooms allows another load. For example, 16
                        // rooms sets it true and 15 sets it false.
                        hasMore = curList.size() > 15;
                        // Page 0 replaces the whole list, which also covers a refresh after an
                        // un-favourite. The footer reads all-loaded unless the list is empty,
                        // where the empty view shows instead.
                        if (page == 0) {
                            mData.clear();
                            mData.addAll(curList);
                            if (curList.isEmpty()) {
                                mEmptyView.setVisibility(View.VISIBLE);
                                no_more_data.setText("");
                            } else {
                                mEmptyView.setVisibility(View.GONE);
                                no_more_data.setText(R.string.home_all_data_loaded);
                            }
                        } else {
                            if (!curList.isEmpty()) {
                                mData.addAll(curList);
                                no_more_data.setText("");
                                mEmptyView.setVisibility(View.GONE);
                            } else {
                                no_more_data.setText(R.string.home_all_data_loaded);
                                mEmptyView.setVisibility(View.GONE);
                            }
                        }
                        // Redraws everything because mData is the adapter's own backing list. This
                        // is skipped when the response carries no data.
                        voiceRoomCollectAdapter.notifyDataSetChanged();
                    }
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Asks the user to confirm before leaving the current room. Only the confirm button dismisses
     * the prompt and starts the voice room activity with the given id.
     */
    private void goRoom(long chatRoomId) {
        if (mCommDialog == null) mCommDialog = new CommDialog(context);
        mCommDialog.showDialogComm(v -> {
                    if (mCommDialog != null) {
                        mCommDialog.dismiss();
                    }
                    LiveVoiceRoomActivity.start(context, chatRoomId);
                },
                "是否立即退出当前房间并进入其他房间？",
                null, "暂不进入", "立即进入", "");
    }

    @SuppressLint({"NotifyDataSetChanged", "NewApi", "NonConstantResourceId"})
    private void initCollectView(View view) {
        mEmptyView = new EmptyView(context);
        RecyclerView rvCollect = view.findViewById(R.id.rvCollectRoom);
        rvCollect.setLayoutManager(new LinearLayoutManager(context));
        // Passes mData itself, which is why the list must already exist from onCreate.
        voiceRoomCollectAdapter = new VoiceRoomCollectAdapter(context, mData);
        rvCollect.setAdapter(voiceRoomCollectAdapter);
        voiceRoomCollectAdapter.addChildClickViewIds(
                R.id.room_image, R.id.live_center_no_collect, R.id.room_go_live
        );
        voiceRoomCollectAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // The room is looked up by adapter position before the clicked view is checked.
            Room room = mData.get(position);
            int id = view1.getId();
            // The cover image and the go-live button both close this dialog first and then open
            // the chosen room.
            if (id == R.id.room_go_live || id == R.id.room_image) {
                if (mData != null && room != null) {
                    dismiss();
                    LiveVoiceRoomActivity.start(context, room.getUnRoomId(), null, null, room);
                }

            } else if (id == R.id.live_center_no_collect) {
                if (mCommCollectDialog == null) {
                    mCommCollectDialog = new CommDialog(context);
                }
                mCommCollectDialog.showDialogComm(v -> {
                            if (mCommCollectDialog != null) {
                                mCommCollectDialog.dismiss();
                            }
                            if (mData != null && room != null) {
                                unCollectRoom(room.getUnRoomId());
                            }
                        },
                        "主播很舍不得你哦，是否取消收藏该房间？",
                        null, null, null, "取消收藏");


            }
        });
        setBgImgStatus();
        @SuppressLint("InflateParams")
        View noMoreDataView = LayoutInflater.from(context).inflate(R.layout.item_home_no_more_data, null);
        no_more_data = noMoreDataView.findViewById(R.id.no_more_data);
        // The footer text is set later by each page result.
        voiceRoomCollectAdapter.addFooterView(noMoreDataView);
        voiceRoomCollectAdapter.setEmptyView(mEmptyView);
        srlCollectRoom.setOnRefreshListener(refreshLayout -> getRoomConfigCollectList(0));
        rvCollect.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads the next page only when scrolling has settled at the bottom, no
                    // request is running, and the last page reported more.
                    if (isBottom(rvCollect) && !loading && hasMore) {
                        getRoomConfigCollectList(mPage + 1);
                    }
                }
            }
        });
        getRoomConfigCollectList(0);
    }

    // 到底部

    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    private void setBgImgStatus() {
        mEmptyView.setTips(R.string.hone_room_no_data_tips);
        mEmptyView.setTopMartin(DensityUtil.dp2px(145));
        mEmptyView.setRefreshVisible(false);
        // Matches the parent's width and wraps the content's height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
        mEmptyView.setLayoutParams(params);
    }

    /**
     * Sends the un-favourite request for this room id and observes it with the activity as the
     * lifecycle owner.
     */
    private void unCollectRoom(long id) {
        if (mRoomViewModel == null) {
            mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        }
        mRoomViewModel.collect(false, false, id).observe(context, response -> {
            // On success it reloads from page 0 so the removed room disappears. A failure shows
            // nothing.
            if (response.succeed()) {
                FloatingApplication.getInstance().showToast("已取消收藏");
                getRoomConfigCollectList(0);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context must be set here, because onCreateDialog inflates with it and the dialogs
        // and click handlers use it.
        context = getActivity();
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        // Created before onCreateDialog runs, because initCollectView hands this list to the
        // adapter.
        mData = new ArrayList<>();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(context ,R.layout.dialog_live_collect_main_room_list,null);
        srlCollectRoom = view.findViewById(R.id.srlCollectRoom);
        viewClose = view.findViewById(R.id.viewClose);
        viewClose.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) srlCollectRoom.getLayoutParams();
        params.height = -1;
        // The list width is the screen width minus 80dp, and its height fills the parent.
        params.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(80);
        srlCollectRoom.setLayoutParams(params);

        Dialog dialog = new Dialog(context, R.style.dialog_untran);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.getAttributes().dimAmount = 0.2f;
        // The window fills the screen, sits at the bottom and is only lightly dimmed at 0.2.
        window.setLayout(-1, -1);
        window.setGravity(Gravity.BOTTOM);

        // Runs last, once the refresh layout is found, because it registers the listeners and
        // starts the first page load.
        initCollectView(view);

        return dialog;
    }
}
