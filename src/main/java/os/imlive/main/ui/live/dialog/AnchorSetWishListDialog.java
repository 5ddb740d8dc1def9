/*
 * Bottom-sheet dialog in which the anchor edits a wish list and submits it. The items live in
 * `data`, which is the same list the adapter shows. Items are added through a child
 * `AddWishListDialog`, removed with each row's delete icon, and sent with
 * `LiveViewModel.addWishList`. `selectGiftList` and `selectRepayList` hold the gift and repay ids
 * already in use, so the child dialog can be told about them. `onCreate` must run before
 * `onCreateDialog`, which binds the views and calls `initView` to load the settings from the
 * arguments; every list change then calls `setGenerateWishListSttus`.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;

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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.AddWishListParam;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.adapter.AnchorSetWishListAdapter;
import os.imlive.main.ui.widget.SlideSwitch;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

public class AnchorSetWishListDialog extends BaseDialog {
    /**
     * Initial settings, read from the "data" argument in onCreate; null when the dialog was built
     * without them.
     */
    private WishListInfo.WishListSetList wishListList;
    private Unbinder mUnbinder;

    @BindView(R.id.switch_wish_list)
    SlideSwitch switchWishList;
    private FragmentActivity context;
    /**
     * Repay ids of the current items, each kept once because addRepayAndGiftId skips ids already
     * present; handed to AddWishListDialog.
     */
    private ArrayList<Integer> selectRepayList;
    private List<Long> selectGiftList;
    private AnchorSetWishListAdapter mAdapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Same list object the adapter was given in initView, so changing it and calling
     * notifyDataSetChanged refreshes the rows.
     */
    private List<WishListInfo.WishListItem> data;
    @BindView(R.id.lly_bottom_add)
    LinearLayout llyBottomAdd;
    @BindView(R.id.lly_add)
    LinearLayout llyAdd;
    @BindView(R.id.scv_view)
    ScrollView scvView;
    @BindView(R.id.tv_generate_wish_list)
    AppCompatTextView tvGenerateWishList;
    /**
     * Item limit taken from the settings; it stays 0 when no settings were passed, and then every
     * add click shows the limit toast.
     */
    private int maxNum;
    private LiveViewModel liveViewModel;
    private AnchorWishListListener anchorWishListListener;


    @OnClick({R.id.lly_add, R.id.lly_bottom_add, R.id.tv_generate_wish_list})
    public void onViewClicked(View view) {
        // The empty-state add panel and the bottom add row share one path.
        if (view.getId() == R.id.lly_add || view.getId() == R.id.lly_bottom_add) {
            if (data == null) {
                data = new ArrayList<>();
            }
            // Example: with maxNum 3 and three items, 3 > 3 fails, so the toast is shown instead
            // of the add dialog.
            if (maxNum > data.size()) {
                showAddWishListDialog();
            } else {
                FloatingApplication.getInstance().showToast("最多只可添加" + maxNum + "个心愿单");
            }
        } else if (view.getId() == R.id.tv_generate_wish_list) {
            MobAgent.pushClickRoomWishListCreate(context);
            // Submits the current items as a new wish list.
            getGuardUsers();
        }
    }

    /**
     * 弹出添加愿望清单的窗口
     */
    private void showAddWishListDialog() {
        if (selectGiftList == null) {
            selectGiftList = new ArrayList<>();
        }
        if (selectRepayList == null) {
            selectRepayList = new ArrayList<>();
        }
        // The current id lists go to the child dialog so it can see which gifts and repays are
        // already used.
        AddWishListDialog dialog = AddWishListDialog.newInstance(selectGiftList, selectRepayList);
        dialog.setAddWishListListener(new AddWishListDialog.AddWishListListener() {
            @Override
            public void addWishListItem(WishListInfo.WishListItem wishListItem) {
                // The item is appended and displayed first, then its ids are recorded.
                setItemData(wishListItem);
                addRepayAndGiftId(wishListItem);
            }
        });
        dialog.show(getChildFragmentManager(), "liveTaskDialog");
    }

    /**
     * Records an item's repay and gift ids, skipping any already present; a null item changes
     * nothing.
     */
    private void addRepayAndGiftId(WishListInfo.WishListItem item) {
        if (item != null) {
            if (selectRepayList == null) {
                selectRepayList = new ArrayList<>();
            }
            if (selectGiftList == null) {
                selectGiftList = new ArrayList<>();
            }
            if (getRepayPosition(item.getRepayId()) == -1) {
                selectRepayList.add(item.getRepayId());
            }
            if (getGiftPosition(item.getGid()) == -1) {
                selectGiftList.add(item.getGid());
            }
        }
    }

    /**
     * Removes the first entry equal to the item's repay id and the first equal to its gift id; ids
     * not found are left alone.
     */
    private void removeRepayIAndGiftd(WishListInfo.WishListItem item) {
        if (item != null) {
            if (selectRepayList != null) {
                int position = getRepayPosition(item.getRepayId());
                if (position != -1) {
                    // position is an int, so this removes by index.
                    selectRepayList.remove(position);
                }
            }
            if (selectGiftList != null) {
                int position = getGiftPosition(item.getGid());
                if (position != -1) {
                    // gid is a long, which cannot narrow to the int index overload, so it boxes to
                    // Long and is removed by value.
                    selectGiftList.remove(item.getGid());
                }
            }
        }

    }

    /**
     * Linear scan giving the index of the first entry equal to repayId, or -1; selectRepayList
     * must be non-null.
     */
    private int getRepayPosition(int repayId) {

        for (int i : selectRepayList) {
            if (i == repayId) {
                return selectRepayList.indexOf(i);
            }
        }
        return -1;
    }

    /**
     * Same search over gift ids; -1 means the gid is not recorded.
     */
    private int getGiftPosition(long gid) {
        for (long l : selectGiftList) {
            if (l == gid) {
                return selectGiftList.indexOf(l);
            }
        }
        return -1;
    }

    /**
     * A null item adds nothing but still refreshes the rows and the generate button.
     */
    private void setItemData(WishListInfo.WishListItem wishListItem) {
        if (wishListItem != null) {
            data.add(wishListItem);
        }
        mAdapter.notifyDataSetChanged();
        setGenerateWishListSttus();
    }

    private void initView() {
        mAdapter = new AnchorSetWishListAdapter();
        // Nested scrolling is off because the list sits inside the ScrollView scvView.
        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        mAdapter.addChildClickViewIds(R.id.iv_delete);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                // The row is read from the adapter's list, which is data itself, so data.remove
                // finds the same object.
                WishListInfo.WishListItem wishListItem = mAdapter.getData().get(position);
                if (id == R.id.iv_delete) {
                    data.remove(wishListItem);
                    removeRepayIAndGiftd(wishListItem);
                }
                mAdapter.notifyDataSetChanged();
                setGenerateWishListSttus();
            }
        });
        rvList.setAdapter(mAdapter);
        // A fresh list is created each time the dialog is built, and the adapter is handed this
        // same instance.
        data = new ArrayList<>();
        mAdapter.setNewInstance(data);
        if (wishListList != null) {
            setListData(wishListList.getWishListVoList());
            maxNum = wishListList.getMax();
            // The switch gets its server state before its listener is attached, so this first
            // setState triggers no request.
            switchWishList.setState(wishListList.isEnable());
        } else {
            // Without settings, data is still empty, so this call only refreshes the empty-state
            // views.
            setListData(data);
        }
        switchWishList.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                openWishList(true);
            }

            @Override
            public void close() {
                openWishList(false);
            }
        });
    }

    /**
     * Appends the items, then re-records ids for every item in data; ids already present are
     * skipped.
     */
    private void setListData(List<WishListInfo.WishListItem> newData) {
        if (newData != null) {
            data.addAll(newData);
        }
        mAdapter.notifyDataSetChanged();
        for (WishListInfo.WishListItem wishListItem : data) {
            addRepayAndGiftId(wishListItem);
        }
        setGenerateWishListSttus();
    }

    /**
     * 刷新生成按钮的状态
     */
    private void setGenerateWishListSttus() {
        // With items, the list is shown, the add panel hidden and the generate button enabled; an
        // empty list reverses all three.
        if (data.size() > 0) {
            scvView.setVisibility(View.VISIBLE);
            llyAdd.setVisibility(View.GONE);
            tvGenerateWishList.setEnabled(true);
        } else {
            scvView.setVisibility(View.GONE);
            llyAdd.setVisibility(View.VISIBLE);
            tvGenerateWishList.setEnabled(false);
        }
        // The background is chosen from the enabled state just set, so the two always agree.
        tvGenerateWishList.setBackgroundResource(tvGenerateWishList.isEnabled() ? R.drawable.ic_anchor_set_wish_list_generate_wish_list_2 : R.drawable.ic_anchor_set_wish_list_generate_wish_list);
    }

    /**
     * Uid of the logged-in user, or 0 when there is none.
     */
    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        if (null != user) {
            return user.getUid();
        }
        return 0;
    }

    public static AnchorSetWishListDialog newInstance(WishListInfo.WishListSetList wishListList) {
        Bundle args = new Bundle();
        // Settings go into the arguments under "data" so onCreate can read them back.
        args.putSerializable("data", wishListList);
        AnchorSetWishListDialog fragment = new AnchorSetWishListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            wishListList = (WishListInfo.WishListSetList) arguments.getSerializable("data");
        }
        // The host activity is needed by onCreateDialog and initView, so onCreate must run before
        // them.
        context = getActivity();
        // The ViewModel is scoped to this dialog, so its requests are observed with this dialog as
        // the lifecycle owner.
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.dialog_anchor_set_wish_list, null);
        // Views must be bound before initView touches them; the Unbinder is released in
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, contentView);
        Dialog dialog = new Dialog(context, R.style.bottom_in_out_dialog);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Full width (-1 is MATCH_PARENT) and a height of screen width divided by 0.9; for
        // example, a 1080-pixel-wide screen gives 1080 / 0.9 = 1200 pixels.
        window.setLayout(-1, (int) (DensityUtil.getScreenWidth() / 0.9));
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0);
        initView();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

    }

    /**
     * Sends the new switch state; on failure the switch is set back to !open, the state before the
     * tap. The server message is shown in both cases.
     */
    private void openWishList(boolean open) {
        liveViewModel.openWishList(open).observe(this, response -> {
            if (!response.succeed()) {
                switchWishList.setState(!open);
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    public void setAnchorWishListListener(AnchorWishListListener anchorWishListListener) {
        this.anchorWishListListener = anchorWishListListener;
    }

    /**
     * Called after a wish list has been created successfully.
     */
    public interface AnchorWishListListener {
        void openWishList();
    }

    /**
     * 创建心愿单
     */
    private void getGuardUsers() {
        // On success the listener is told before the dialog closes; on failure the dialog stays
        // open with its items. The message is shown in both cases.
        liveViewModel.addWishList(getParam()).observe(this, response -> {
            if (response.succeed()) {
                if (anchorWishListListener != null) {
                    anchorWishListListener.openWishList();
                }
                dismiss();
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * Builds one request entry per item, in display order, carrying the amount, the gid as gift
     * code and the repay id.
     */
    private List<AddWishListParam.WishListItemParam> getParam() {
        List<AddWishListParam.WishListItemParam> paramList = new ArrayList<>();
        for (WishListInfo.WishListItem wishListItem : data) {
            AddWishListParam.WishListItemParam itemParam = new AddWishListParam.WishListItemParam();
            itemParam.setAmount(wishListItem.getAmount());
            itemParam.setGiftCode(wishListItem.getGid());
            itemParam.setRepayId(wishListItem.getRepayId());
            paramList.add(itemParam);
        }
        return paramList;
    }


}
