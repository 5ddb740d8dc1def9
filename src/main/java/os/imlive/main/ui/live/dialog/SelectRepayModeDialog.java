/*
 * Shows a bottom sheet of repay options fetched for a given list of integers, lets the user pick
 * one row, and hands the picked RepayInfo to a listener on confirm. The arguments carry that list
 * and the id selected at the start. onCreate reads them, onCreateDialog inflates and binds the
 * layout, and initView sets up the adapter and starts the request. selectRepayModeId and
 * selectRepay hold the choice, and both row taps and the load callback update them.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.RepayInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.adapter.SelectRepayModeAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveViewModel;

public class SelectRepayModeDialog extends BaseDialog {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvSure)
    AppCompatTextView tvSure;

    /**
     * selectRepay is the chosen row object; selectRepayModeId is its id and also decides which row
     * the adapter highlights.
     */
    private RepayInfo selectRepay;
    private int selectRepayModeId;
    private List<Integer> selectRepayModeList;

    private SelectRepayModeAdapter mAdapter;
    private List<RepayInfo> data;
    private LiveViewModel liveViewModel;
    private Unbinder mUnbinder;
    private SelectRepayModeListener selectRepayModeListener;
    private FragmentActivity context;

    /**
     * The list goes into the Bundle through putIntegerArrayList, which is why the parameter type
     * is ArrayList.
     */
    public static SelectRepayModeDialog newInstance(ArrayList<Integer> selectRepayModeList, int selectRepayModeId) {
        Bundle arguments = new Bundle();
        arguments.putIntegerArrayList("selectRepayModeList", selectRepayModeList);
        arguments.putInt("selectRepayModeId", selectRepayModeId);

        SelectRepayModeDialog dialog = new SelectRepayModeDialog();
        dialog.setArguments(arguments);
        return dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            selectRepayModeId = arguments.getInt("selectRepayModeId");
            selectRepayModeList = arguments.getIntegerArrayList("selectRepayModeList");
        }
        context = getActivity();
        // The view model is scoped to this dialog rather than the activity.
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.dialog_select_repay_mode, null);
        // Binding must come before initView, which uses rvList.
        mUnbinder = ButterKnife.bind(this, contentView);
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The sheet is full width, and its height is the screen width divided by 0.9, so a screen
        // 1080 pixels wide gives 1200 pixels.
        window.setLayout(-1, (int) (DensityUtil.getScreenWidth() / 0.9));
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);

        initView();
        return dialog;
    }

    private void initView() {
        mAdapter = new SelectRepayModeAdapter(context);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // The incoming id is set before any data arrives, so the matching row is highlighted as
        // soon as it is bound.
        mAdapter.setSelectRepayModeId(selectRepayModeId);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RepayInfo item = mAdapter.getData().get(position);

                // A tap on the current row is ignored, which saves a full refresh.
                if (selectRepayModeId == item.getId()) {
                    return;
                }

                selectRepayModeId = item.getId();
                selectRepay = item;

                mAdapter.setSelectRepayModeId(selectRepayModeId);
                mAdapter.notifyDataSetChanged();
            }
        });
        rvList.setAdapter(mAdapter);
        // The adapter shares this list instance, so setRepayDate fills it in place and then calls
        // notifyDataSetChanged.
        data = new ArrayList<>();
        mAdapter.setNewInstance(data);
        getGuardUsers();
    }

    private void getGuardUsers() {
        // The dialog is the lifecycle owner of this observer. Failed responses are ignored, and
        // the list stays empty.
        liveViewModel.getRepay(selectRepayModeList).observe(this, response -> {
            if (response.succeed()) {
                setRepayDate(response.getData());
            }
        });
    }

    private void setRepayDate(List<RepayInfo> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        // The first row becomes the default only when no positive id came in; for example, id 0
        // with rows of id 3 and 5 selects 3. A positive incoming id sets selectRepay to the loaded
        // row with that id, if there is one.
        if (selectRepayModeId <= 0 && this.data.size() > 0) {
            selectRepayModeId = this.data.get(0).getId();
            selectRepay = this.data.get(0);
        } else {
            for (RepayInfo info : this.data) {
                if (info.getId() == selectRepayModeId) {
                    selectRepay = info;
                    break;
                }
            }
        }
        // The id is applied again after every load, so the highlight also covers an id chosen as
        // the default just above.
        mAdapter.setSelectRepayModeId(selectRepayModeId);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Returns 0 when UserManager has no user.
     */
    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    @OnClick({R.id.ivClose, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvSure:
                if (selectRepayModeListener != null) {
                    // selectRepay is null here if no row has been tapped, chosen as the default or
                    // matched to the incoming id.
                    selectRepayModeListener.selectRepay(selectRepay);
                }
                dismiss();
                break;
        }
    }

    public interface SelectRepayModeListener {
        void selectRepay(RepayInfo repayInfo);
    }

    public void setSelectRepayModeListener(SelectRepayModeListener selectRepayModeListener) {
        this.selectRepayModeListener = selectRepayModeListener;
    }
}
