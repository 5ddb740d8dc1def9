/*
 * Shows a bottom dialog with a four-column grid of wish gifts and lets the user pick one.
 * newInstance stores the wish-gift id list and the preselected gift id in the arguments. onCreate
 * reads them and builds the LiveViewModel, then onCreateDialog binds the views, and initView
 * builds the grid and requests the gifts. When the response succeeds, setData refills the shared
 * list and picks a default if none was preselected. Tapping a cell changes the selection, and the
 * confirm button passes the chosen Gift to SelectGiftListener before dismissing.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.adapter.SelectGiftAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveViewModel;

/**
 * 选择礼物弹出框
 */
public class SelectGiftDialog extends BaseDialog {
	/**
	 * Id of the highlighted gift; a value of 0 or less means none is chosen yet, in which case
	 * setData selects the first gift.
	 */
	private long selectGiftUid;
	private List<Long> selectGiftList;
	private FragmentActivity context;
	private Unbinder mUnbinder;
	@BindView(R.id.rv_list)
	RecyclerView rvList;
	@BindView(R.id.tv_sure)
	AppCompatTextView tvSure;

	private SelectGiftAdapter mAdapter;
	private List<Gift> data;
	private SelectGiftListener selectGiftListener;
	private Gift selectGift;
	private LiveViewModel liveViewModel;

	/**
	 * Linear search using isEqual; returns null when data is unset or no gift matches.
	 */
	private Gift getSelectGift(long uid) {
		if (data == null)
			return null;
		for (Gift item : data) {
			if (item.isEqual(uid))
				return item;
		}
		return null;
	}

	private void getWishGift() {
		// The observer is tied to this dialog's lifecycle, and a failed response leaves the grid
		// empty.
		liveViewModel.getWishGift(selectGiftList).observe(this, followListBaseResponse -> {
			if (followListBaseResponse.succeed()) {
				setData(followListBaseResponse.getData());
			}
		});
	}

	private void initView() {
		// Cell width is a quarter of the screen width after removing 16dp on each side. For
		// example, if the screen is 1080px and dp2px2(32) gives 96px, each cell is (1080 - 96) / 4
		// = 246px.
		int dp31 = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(16 * 2)) / 4;
		mAdapter = new SelectGiftAdapter(context, dp31);
		rvList.setLayoutManager(new GridLayoutManager(context, 4));
		mAdapter.setSelectGiftUid(selectGiftUid);
		mAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				Gift gift = mAdapter.getData().get(position);
				// Tapping the gift that is already selected does nothing, so only a real change
				// triggers a full redraw.
				if (!gift.isEqual(selectGiftUid)) {
					selectGift = gift;
					selectGiftUid = gift.getGid();
					mAdapter.setSelectGiftUid(selectGiftUid);
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		rvList.setAdapter(mAdapter);
		// This is the list handed to the adapter, and setData refills it in place so the adapter
		// sees the new gifts.
		data = new ArrayList<>();

		mAdapter.setNewInstance(data);
		getWishGift();
	}

	/**
	 * 实例化礼物弹框
	 *
	 * @param gids 许愿礼物列表
	 */
	public static SelectGiftDialog newInstance(List<Long> gids, long selectgift) {
		Bundle arguments = new Bundle();
		arguments.putLong("selectGift", selectgift);
		// The cast requires gids to be a Serializable list such as ArrayList; any other list type
		// throws ClassCastException here.
		arguments.putSerializable("selectGiftList", (Serializable) gids);
		SelectGiftDialog fragment = new SelectGiftDialog();
		fragment.setArguments(arguments);
		return fragment;
	}

	private void setData(List<Gift> list) {
		// Clearing first means a repeated response replaces the grid instead of appending to it.
		data.clear();

		if (list != null)
			data.addAll(list);

		// A preselected id from the arguments takes priority; the first gift becomes the default
		// only when there is none.
		if (selectGiftUid <= 0 && data.size() > 0) {
			selectGiftUid = data.get(0).getGid();
			selectGift = data.get(0);
		}
		mAdapter.setSelectGiftUid(selectGiftUid);
		mAdapter.notifyDataSetChanged();
		selectGift = getSelectGift(selectGiftUid);
	}

	/**
	 * Returns 0 when UserManager holds no user.
	 */
	public long getMyUid() {
		User user = UserManager.getInstance().getUser();
		if (user != null) {
			return user.getUid();
		}
		return 0;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are read here, before onCreateDialog, because initView needs selectGiftUid and
		// selectGiftList.
		Bundle arguments = getArguments();
		if (arguments != null) {
			selectGiftUid = arguments.getLong("selectGift");
			selectGiftList = (List<Long>) arguments.getSerializable("selectGiftList");
		}

		// Used to build the dialog and the adapter; it is null if the fragment is not attached to
		// an activity.
		context = getActivity();
		liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.dialog_select_gift, null);
		mUnbinder = ButterKnife.bind(this, view);
		Dialog dialog = new Dialog(context, R.style.PromptDlgStyle);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		// Height is derived from the width: a 1080px-wide screen gives 1080 / 0.9 = 1200px.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() / 0.9));
		window.setGravity(Gravity.BOTTOM);
		window.setDimAmount(0f);
		// initView has to run after ButterKnife.bind, because it uses rvList.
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

	@OnClick({R.id.tv_sure, R.id.close})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_sure:
				if (selectGiftListener != null) {
					// Passes whatever selectGift holds at this moment, which may still be null.
					selectGiftListener.selectGiftUid(selectGift);
				}
				dismiss();
				break;
			case R.id.close:
				dismiss();
				break;
		}
	}

	public void setSelectGiftListener(SelectGiftListener selectGiftListener) {
		this.selectGiftListener = selectGiftListener;
	}

	public interface SelectGiftListener {
		void selectGiftUid(Gift gift);
	}

}
