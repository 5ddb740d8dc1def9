/*
 * Bottom dialog that builds one wish-list entry from three choices: a gift, a quantity and a repay
 * mode. Each choice is made in a child dialog whose callback writes into a lazily created
 * WishListItem and its label, then calls setSureStatus. setSureStatus enables save only when the
 * gift id, repay id and number are all positive. Save hands the item to the AddWishListListener
 * and dismisses. The lists passed to newInstance are read back in onCreate and forwarded to the
 * child dialogs together with the current choice.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.GiftAmountInfo;
import os.imlive.main.data.model.RepayInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveViewModel;

public class AddWishListDialog extends BaseDialog {
    @BindView(R.id.tv_select_gift)
    AppCompatTextView tvSelectGift;
    @BindView(R.id.tv_select_number)
    AppCompatTextView tvSelectNumber;
    @BindView(R.id.tv_select_repay_mode)
    AppCompatTextView tvSelectRepayMode;
    @BindView(R.id.tv_save)
    AppCompatTextView tvSave;

    private LiveViewModel liveViewModel;
    private FragmentActivity context;
    private Unbinder mUnbinder;

    /**
     * Both lists come from the arguments and are passed unchanged to the matching child dialogs.
     */
    private List<Long> selectGiftList;
    private ArrayList<Integer> selectRepayList;
    /**
     * The choice fields giftNum, repayId and gId start at 0, which setSureStatus treats as not yet
     * chosen.
     */
    private int giftNum;
    private int inputType;
    private int repayId;
    private long gId;
    /**
     * Stays null until the first selection callback creates it. Each callback fills in only its
     * own fields.
     */
    private WishListInfo.WishListItem item;

    public interface AddWishListListener {
        void addWishListItem(WishListInfo.WishListItem item);
    }

    private AddWishListListener addWishListListener;

    public void setAddWishListListener(AddWishListListener addWishListListener) {
        this.addWishListListener = addWishListListener;
    }

    /**
     * The list is cast to Serializable, so the caller must pass a serializable list such as an
     * ArrayList; any other list fails with a ClassCastException.
     */
    public static AddWishListDialog newInstance(List<Long> selectGiftList, ArrayList<Integer> selectRepayList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectGiftList", (Serializable) selectGiftList);
        bundle.putIntegerArrayList("selectRepayList", selectRepayList);
        AddWishListDialog dialog = new AddWishListDialog();
        dialog.setArguments(bundle);
        return dialog;
    }


    /**
     * 是否可以点击保存
     */
    private void setSureStatus(){
        // Example: gId 12, repayId 3 and giftNum 0 keep save disabled and grey until a number
        // above 0 is picked.
        if(gId>0&&repayId>0&&giftNum>0){
            tvSave.setEnabled(true);
            tvSave.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else {
            tvSave.setEnabled(false);
            tvSave.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }
    /**
     * 选择礼物
     */
    private void showSelectGiftDialog() {
        // An empty list is substituted so the child dialog never receives null.
        if (selectGiftList == null) {
            selectGiftList = new ArrayList<>();
        }
        SelectGiftDialog selectGiftDialog = SelectGiftDialog.newInstance(selectGiftList, gId);
        selectGiftDialog.setSelectGiftListener(new SelectGiftDialog.SelectGiftListener() {
            @Override
            public void selectGiftUid(Gift gift) {
                // A null gift is ignored and the earlier choice is kept.
                if (gift != null) {
                    gId = gift.getGid();
                    if(item==null){
                        item = new WishListInfo.WishListItem();
                    }
                    item.setGid(gift.getGid());
                    item.setGiftName(gift.getName());
                    item.setGiftUrl(gift.getIconUrl());
                    tvSelectGift.setText(gift.getName());
                    setSureStatus();
                }
            }
        });
        // Using the child fragment manager ties the picker to this dialog's lifecycle. All three
        // pickers use the same tag.
        selectGiftDialog.show(this.getChildFragmentManager(), "liveTaskDialog");
    }

    /**
     * 选择数量
     */
    private void showSelectGiftNumberDialog() {
        // The last number and input type are passed in, so reopening the picker starts from the
        // previous entry.
        SelectGiftNumberDialog selectGiftNumberDialog = SelectGiftNumberDialog.newInstance(giftNum, inputType);
        selectGiftNumberDialog.setSelectGiftNumberListener(new SelectGiftNumberDialog.SelectGiftNumberListener() {
            @Override
            public void selectNUmber(GiftAmountInfo giftAmountInfo, int num, int inputType) {
                giftNum = num;
                // The qualified name is needed because the callback parameter has the same name as
                // the field.
                AddWishListDialog.this.inputType = inputType;
                if(item==null){
                    item = new WishListInfo.WishListItem();
                }
                item.setAmount(num);
                // The label prefers the preset's amount when a preset was picked, but the item
                // always stores num.
                if (giftAmountInfo != null) {
                    tvSelectNumber.setText(giftAmountInfo.getAmount() + "");
                }else{
                    tvSelectNumber.setText(num + "");
                }
                setSureStatus();
            }
        });
        selectGiftNumberDialog.show(this.getChildFragmentManager(), "liveTaskDialog");
    }

    /**
     * 选择回报方式
     */
    private void showSelectRepayModeDialog() {
        if (selectRepayList == null) {
            selectRepayList = new ArrayList<>();
        }
        SelectRepayModeDialog selectRepayModeDialog = SelectRepayModeDialog.newInstance(selectRepayList, repayId);
        selectRepayModeDialog.setSelectRepayModeListener(new SelectRepayModeDialog.SelectRepayModeListener() {
            @Override
            public void selectRepay(RepayInfo repayInfo) {

                if (repayInfo != null) {
                    if(item==null){
                        item = new WishListInfo.WishListItem();
                    }
                    repayId = repayInfo.getId();
                    item.setRepayId(repayInfo.getId());
                    item.setRepayName(repayInfo.getRepayName());

                    tvSelectRepayMode.setText(repayInfo.getRepayName());
                    setSureStatus();

                }

            }
        });
        selectRepayModeDialog.show(this.getChildFragmentManager(), "liveTaskDialog");
    }


    /**
     * Returns 0 when UserManager has no user.
     */
    public long getMyUid() {
        User sendUser = UserManager.getInstance().getUser();
        return sendUser != null ? sendUser.getUid() : 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Unchecked cast; it relies on newInstance having stored a List<Long> under this key.
            selectGiftList = (List<Long>) arguments.getSerializable("selectGiftList");
            selectRepayList = arguments.getIntegerArrayList("selectRepayList");
        }
        // onCreate runs before onCreateDialog, so context is set by the time the Dialog is built
        // with it.
        context = getActivity();
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.view_add_wishlist, null);
        // Binding must come before initView and before any callback touches the bound views. The
        // Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The height is the screen width divided by 0.9, truncated to int; for example, a width of
        // 1080 gives 1200 px.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() / 0.9));
        window.setGravity(Gravity.BOTTOM);
        // A dim amount of 0 leaves the content behind the dialog undarkened.
        window.setDimAmount(0f);
        initView();
        return dialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if onCreateDialog never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.tv_save, R.id.iv_close, R.id.rl_select_gift, R.id.rl_select_number, R.id.rl_select_repay_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_gift:
                showSelectGiftDialog();
                break;
            case R.id.rl_select_number:
                showSelectGiftNumberDialog();
                break;
            case R.id.rl_select_repay_mode:
                showSelectRepayModeDialog();
                break;
            // Passes whatever item the callbacks have built, which is null if no selection was
            // made. The dialog dismisses whether or not a listener is set.
            case R.id.tv_save:
                if (addWishListListener != null) {
                    addWishListListener.addWishListItem(item);
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void initView() {
    }
}
