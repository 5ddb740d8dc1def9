/*
 * Shows a dropdown list of anchors in a PopupWindow. The constructor inflates the layout, hands
 * the caller's list to a SendAnchorGiftAdapter along with the caller's item-click listener, and
 * sizes the list area from the item count. Pull-to-refresh and reaching the bottom while idle are
 * reported through onPopupWindowListener, which the caller sets after construction; until then
 * both events are ignored. The caller changes its own list and then calls notifyList, which
 * resizes the area and redraws the adapter.
 */
package os.imlive.main.ui.live.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.http.param.LiveAnchorInfoList;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.live.adapter.SendAnchorGiftAdapter;
import os.imlive.main.util.DensityUtil;

/**
 * 选择主播显示下拉框
 **/

public class SelectAnchorPopupWindow extends PopupWindow {
	private final View mView;
	private RecyclerView rv;
	private FrameLayout frameLayout;
	private TextView emptyTv;

	private onPopupWindowListener windowListener = null;
	/**
	 * After construction this refers to the caller's list, so the size checks here see items the
	 * caller adds or removes.
	 */
	private List<LiveAnchorInfoList> mList = new ArrayList<>();
	private SendAnchorGiftAdapter mAdapter;

	public SelectAnchorPopupWindow(Context context, List<LiveAnchorInfoList> list, OnItemClickListener listener) {
		super(context);
		mView = LayoutInflater.from(context).inflate(R.layout.popupwindow_select_anchor, null, false);
		this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popup_window_bg));

		SmartRefreshLayout smartRefreshLayout = mView.findViewById(R.id.smart_refresh_layout);
		frameLayout = mView.findViewById(R.id.fl_rv);
		rv = mView.findViewById(R.id.rv);
		emptyTv = mView.findViewById(R.id.empty_tv);
		mList = list;

		// Runs before the adapter exists, which is why notifyList has to guard against a null
		// adapter while this method does not.
		updateRecycleUI();
		mAdapter = new SendAnchorGiftAdapter(list);
		mAdapter.setOnItemClickListener(listener);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		rv.setAdapter(mAdapter);
		rv.setLayoutManager(layoutManager);

		smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
			if (windowListener != null) {
				refreshLayout.finishRefresh();
				windowListener.onRefresh();
			}
		});

		rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Ask for more only when idle at the bottom and the list size is a multiple of 100
				if (newState == RecyclerView.SCROLL_STATE_IDLE && ExtKt.isBottom(recyclerView)) {
					// A size that is a multiple of 100 counts as a full page: 200 items requests
					// more, 237 does not, and an empty list (0 % 100 == 0) also requests more.
					if (windowListener != null && mList.size() % 100 == 0) {
						windowListener.onLoadMore();
					}
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});

		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setContentView(mView);
	}

	/**
	 * Picks one of three sizes. More than 6 items caps the area at 238dp and scrolls; 1 to 6 items
	 * wrap their content; 0 items shows the empty text in a 41dp strip with the list hidden. For
	 * example, 7 items gives the 238dp cap.
	 */
	private void updateRecycleUI() {
		ViewGroup.LayoutParams lp = frameLayout.getLayoutParams();
		if (mList.size() > 6) {
			lp.height = DensityUtil.dp2px(238);
			emptyTv.setVisibility(View.GONE);
			rv.setVisibility(View.VISIBLE);
		}
		else if (mList.size() > 0) {
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			emptyTv.setVisibility(View.GONE);
			rv.setVisibility(View.VISIBLE);
		}
		else {
			lp.height = DensityUtil.dp2px(41);
			emptyTv.setVisibility(View.VISIBLE);
			rv.setVisibility(View.GONE);
		}
		// Setting the params again makes the new height take effect in the layout.
		frameLayout.setLayoutParams(lp);
	}

	/**
	 * Call after changing the list passed to the constructor; it does nothing if the adapter was
	 * never created.
	 */
	public void notifyList() {
		if (mAdapter != null) {
			updateRecycleUI();
			mAdapter.notifyDataSetChanged();
		}
	}

	public void setOnPopupWindowListener(onPopupWindowListener listener) {
		this.windowListener = listener;
	}

	public interface onPopupWindowListener {
		void onLoadMore();

		void onRefresh();
	}
}
