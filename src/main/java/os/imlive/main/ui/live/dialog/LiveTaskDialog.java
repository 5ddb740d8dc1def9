/*
 * Shows the daily task list in a dialog anchored to the bottom end of a live room, and lets the
 * user claim rewards or go to a task's action. onCreate builds the view model and the adapter, and
 * registers the item click handling. onCreateDialog inflates and binds the layout and sizes the
 * window, then calls initView and getTaskList; the response fills the adapter through
 * handleTaskList. Some routes depend on a TaskOperationListener that the host sets, and
 * onDestroyView releases the ButterKnife bindings.
 */
package os.imlive.main.ui.live.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.DayTaskInfo;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.adapter.DayTaskAdapter;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

public class LiveTaskDialog extends AppCompatDialogFragment {

    @BindView(R.id.task_rv)
    RecyclerView taskRv;
    @BindView(R.id.fresh_view)
    SmartRefreshLayout freshView;

    private Unbinder mUnbinder;
    private LiveViewModel liveViewModel;
    private DayTaskAdapter dayTaskAdapter;
    /**
     * The host sets this through setTaskOperationListener. When it is null, the gift, share and
     * dynamic routes still close the dialog but do nothing else.
     */
    private TaskOperationListener taskOperationListener;

    private void initView() {
        taskRv.setLayoutManager(new LinearLayoutManager(getContext()));
        taskRv.setAdapter(dayTaskAdapter);
        // The callback given to freshView reloads the whole list with the same request the dialog
        // makes when it opens.
        freshView.setOnRefreshListener(refreshLayout -> getTaskList());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is scoped to this fragment, not to the host activity.
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);

        dayTaskAdapter = new DayTaskAdapter(getContext());
        // Only taps on an item's tv_state child reach the listener below.
        dayTaskAdapter.addChildClickViewIds(R.id.tv_state);
        dayTaskAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DayTaskInfo dayTaskInfo = dayTaskAdapter.getItem(position);
            if(dayTaskInfo != null) {
                int state = dayTaskInfo.getState();
                // State 1 claims the reward in place, and every other state routes by the task's
                // url. For example, a task with state 0 and a url whose parsed type is "share"
                // closes the dialog and asks the listener to show sharing.
                if(state == 1) { //可领取奖励
                    getReward(dayTaskInfo);
                } else {
                    String url = dayTaskInfo.getUrl();
                    String type = PageRouter.parseType(url);
                    // If PageRouter returns no type, the tap does nothing and the dialog stays
                    // open.
                    if(type != null) {
                        // The dialog is dismissed before the switch, so every routed case ends
                        // with it closed, even when the listener is missing.
                        dismissAllowingStateLoss();
                        switch (type) {
                            case "gift": //赠送礼物
                                if (taskOperationListener != null) {
                                    taskOperationListener.showGift();
                                    MobAgent.pushRoomTask(getContext(), getContext().getString(R.string.task_gift));
                                }
                                break;
                            case "charge":  //充值
                                DialogExtKt.showRechargeDialog((AppCompatActivity) getActivity());
                                dismissAllowingStateLoss();
                                MobAgent.pushRoomTask(getContext(), getContext().getString(R.string.task_charge));
                                break;
                            case "share":   //去分享
                                if (taskOperationListener != null) {
                                    taskOperationListener.showShare();
                                    MobAgent.pushRoomTask(getContext(), getContext().getString(R.string.task_share));
                                }
                                break;
                            case "dynamic": //去发状态
                                if (taskOperationListener != null) {
                                    taskOperationListener.showDynamicPublish();
                                    MobAgent.pushRoomTask(getContext(), getContext().getString(R.string.task_dyn));
                                }
                                break;
                            // Any other type passes the raw url to PageRouter.jump with the host
                            // activity.
                            default:
                                PageRouter.jump(getActivity(), dayTaskInfo.getUrl());
                                break;
                        }
                    }
                }
            }
        });
    }

    private void getReward(final DayTaskInfo dayTaskInfo) {
        // The result is observed with this fragment as lifecycle owner, and each call starts a new
        // request.
        liveViewModel.getTaskReward(dayTaskInfo.getAssignmentId()).observe(this, baseResponse -> {
            // The server message is shown whether or not the claim succeeded.
            FloatingApplication.getInstance().showToast(baseResponse.getMsg());
            if (baseResponse.succeed()) {
                // reward claimed
                dayTaskInfo.setState(2);
                dayTaskAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getTaskList() {
        // Called both when the dialog is created and from the freshView callback, and each call
        // registers a new observer.
        liveViewModel.fetchTaskList().observe(this, this::handleTaskList);
    }

    private void handleTaskList(BaseResponse<List<DayTaskInfo>> stringBaseResponse) {
        // freshView.b() runs before the success check, so it runs on both outcomes.
        freshView.finishRefresh();
        if (stringBaseResponse.succeed()) {
            List<DayTaskInfo> dayTaskInfos = stringBaseResponse.getData();
            // A successful response with null data clears the list instead of keeping the old
            // items.
            if(dayTaskInfos == null) {
                dayTaskInfos = new ArrayList<>();
            }
            dayTaskAdapter.setList(dayTaskInfos);

        } else {
            // On failure the current list stays as it is and only the message is shown.
            FloatingApplication.getInstance().showToast(stringBaseResponse.getMsg());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View v = View.inflate(getContext(), R.layout.dialog_live_task, null);
        // The views are bound here because this dialog builds its own content view; the matching
        // unbind is in onDestroyView.
        mUnbinder = ButterKnife.bind(this, v);

        Dialog dialog = new Dialog(getContext(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.END | Gravity.BOTTOM);
        window.setDimAmount(0);
        // On tablets the window has a fixed half width, end and bottom padding and a rounded
        // background. On phones it spans the full width with no padding.
        if (DeviceUtil.isTablet(getContext())) {
            window.setLayout(getResources().getDimensionPixelSize(R.dimen.dialog_half_width), ViewGroup.LayoutParams.WRAP_CONTENT);
            int padding = getResources().getDimensionPixelSize(R.dimen.live_gift_dialog_tablet_padding);
            window.getDecorView().setPadding(0, 0, padding, padding);
            v.setBackgroundResource(R.drawable.rounded_hole_white);
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        // initView and getTaskList use the bound views, so they must run after ButterKnife.bind
        // above.
        initView();
        getTaskList();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder stays null if onCreateDialog never ran.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    public void setTaskOperationListener(TaskOperationListener taskOperationListener) {
        this.taskOperationListener = taskOperationListener;
    }

    /**
     * The host implements this to open the gift, share and dynamic-publish screens, which the
     * dialog cannot reach itself.
     */
    public interface TaskOperationListener {
        void showGift();

        void showShare();

        void showDynamicPublish();
    }
}
