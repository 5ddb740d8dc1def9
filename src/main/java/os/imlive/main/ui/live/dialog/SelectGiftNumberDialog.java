/*
 * Shows a bottom sheet for picking how many gifts to send, either from a server-supplied list of
 * preset amounts or as a custom number typed into a child input dialog, and reports the choice to
 * a listener when the confirm button is tapped. The arguments carry the starting number and mode.
 * onCreate reads them, onCreateDialog inflates and binds the views, and initView starts the load
 * that fills the list. The fields selectNumber, type and giftAmountInfo hold the current choice
 * and are kept in step by the row click handler, the load callback and the custom-input callback.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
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
import os.imlive.main.data.model.GiftAmountInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.adapter.SelectGiftNumberAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveViewModel;

public class SelectGiftNumberDialog extends BaseDialog {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvNumber)
    AppCompatTextView tvNumber;
    @BindView(R.id.tvSure)
    AppCompatTextView tvSure;

    /**
     * type is 0 when a preset row is chosen and 1 when a typed number is chosen; selectNumber
     * holds the amount in either mode.
     */
    private int selectNumber, type;
    private GiftAmountInfo giftAmountInfo;//选择的礼物
    private SelectGiftNumberAdapter mAdapter;
    private List<GiftAmountInfo> data;
    private LiveViewModel liveViewModel;
    private Unbinder mUnbinder;
    private SelectGiftNumberListener selectGiftNumberListener;
    private FragmentActivity context;
    /**
     * number follows the live text from the input dialog; inputNumber keeps the last confirmed
     * text and pre-fills the input dialog the next time it opens.
     */
    private String inputNumber, number;

    /**
     * The values go into fragment arguments rather than fields, so onCreate can read them back
     * after the fragment is recreated.
     */
    public static SelectGiftNumberDialog newInstance(int selectNumber, int type) {
        Bundle arguments = new Bundle();
        arguments.putInt("selectNumber", selectNumber);
        arguments.putInt("type", type);
        SelectGiftNumberDialog dialog = new SelectGiftNumberDialog();
        dialog.setArguments(arguments);
        return dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            selectNumber = arguments.getInt("selectNumber");
            type = arguments.getInt("type");
        }
        context = getActivity();
        // The view model is scoped to this dialog, not to the activity, so it is separate from any
        // view model the activity owns.
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.dialog_select_gift_number, null);
        // Binding must come before initView, which uses rvList and tvNumber; onDestroyView
        // releases the binding.
        mUnbinder = ButterKnife.bind(this, contentView);
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The sheet is full width, and its height is the screen width divided by 0.9, so a screen
        // 1080 pixels wide gives a sheet 1200 pixels tall.
        window.setLayout(-1, (int) (DensityUtil.getScreenWidth() / 0.9));
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);

        initView();
        return dialog;
    }

    private void initView() {
        mAdapter = new SelectGiftNumberAdapter(context);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // In custom mode the typed number appears in the text field and no row is highlighted;
        // otherwise the incoming number highlights the matching preset row.
        if (type == 1) {
            tvNumber.setText(selectNumber + "");
        } else {
            mAdapter.setSelectNumber(selectNumber);
        }
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GiftAmountInfo item = mAdapter.getData().get(position);

                // Tapping the row that is already selected does nothing. A row with the same
                // amount still switches out of custom mode when type is 1.
                if (selectNumber == item.getAmount() && type == 0) {
                    return;
                }
                type = 0;
                // The typed text is cleared because the dialog is leaving custom mode.
                tvNumber.setText("");
                selectNumber = item.getAmount();
                giftAmountInfo = item;
                mAdapter.setSelectNumber(selectNumber);
                mAdapter.notifyDataSetChanged();
            }
        });
        rvList.setAdapter(mAdapter);
        rvList.setNestedScrollingEnabled(false);
        // The adapter holds this same list instance, so later loads fill it in place and then call
        // notifyDataSetChanged.
        data = new ArrayList<>();
        mAdapter.setNewInstance(data);
        getGiftAmount();
    }

    private void getGiftAmount() {
        // The dialog is the lifecycle owner of this observer. A failed response is ignored, and
        // the list stays empty.
        liveViewModel.getGiftAmount().observe(this, response -> {
            if (response.succeed()) {
                setGiftAmountDate(response.getData());
            }
        });
    }

    private void setGiftAmountDate(List<GiftAmountInfo> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        // The first row becomes the default only when no positive number came in. For example,
        // selectNumber 0 with rows 1, 10 and 66 selects 1 in preset mode. A positive incoming
        // number is kept, and giftAmountInfo is left as it was.
        if (selectNumber <= 0 && this.data.size() > 0) {
            type = 0;
            tvNumber.setText("");
            selectNumber = this.data.get(0).getAmount();
            giftAmountInfo = this.data.get(0);
            mAdapter.setSelectNumber(selectNumber);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    @OnClick({R.id.ivClose, R.id.llNumber, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.llNumber:
                showSetGiftNumberDialog();
                break;
            case R.id.tvSure:
                if (selectGiftNumberListener != null) {
                    // giftAmountInfo is null in custom mode and until a row has been tapped or
                    // chosen as the default.
                    selectGiftNumberListener.selectNUmber(giftAmountInfo, selectNumber, type);
                }
                dismiss();
                break;
        }
    }

    private void showSetGiftNumberDialog() {
        SetGiftNumberDialog sendGiftDialog = SetGiftNumberDialog.newInstance(inputNumber);
        sendGiftDialog.setInputDialogListener(new SetGiftNumberDialog.InputDialogListener() {
            @Override
            public void openKeyBord(int height) {

            }

            @Override
            public void clickSure() {
                // number holds the text last sent through updateContent, so it becomes the
                // confirmed input.
                inputNumber = number;
                // Empty text while in custom mode falls back to preset mode with selectNumber 0;
                // no row is highlighted again here.
                if (TextUtils.isEmpty(inputNumber)) {
                    if (type == 1) {
                        selectNumber = 0;
                        type = 0;
                    }
                } else {
                    // A typed number turns on custom mode, drops any preset item, and clears the
                    // row highlight by setting the selection to 0.
                    selectNumber = Integer.parseInt(inputNumber);
                    type = 1;
                    giftAmountInfo = null;
                    mAdapter.setSelectNumber(0);
                    mAdapter.notifyDataSetChanged();
                }
                tvNumber.setText(TextUtils.isEmpty(inputNumber) ? "" : inputNumber);
            }

            @Override
            public void hideKeyBord() {

            }

            @Override
            public void updateContent(String content) {
                number = content;
            }
        });

        // The input dialog is shown through the child fragment manager, so its lifecycle is tied
        // to this dialog.
        sendGiftDialog.show(getChildFragmentManager(), "liveMsgDialog");
    }

    public interface SelectGiftNumberListener {
        void selectNUmber(GiftAmountInfo giftAmountInfo, int number, int type);
    }

    public void setSelectGiftNumberListener(SelectGiftNumberListener selectGiftNumberListener) {
        this.selectGiftNumberListener = selectGiftNumberListener;
    }
}
