/*
 * Shows a paged list of members for one anchor, fetched through LiveManageViewModel.getListKick
 * with type 2, and lets a row's tvRight button call setKickStatus with false for that member. The
 * anchor id travels through the arguments from newInstance to onCreate, where the view model is
 * also created. onCreateDialog binds the layout before initView and initData, so the views exist
 * when the first request is sent. The first load, pull-to-refresh and a successful status change
 * restart from page 0. Reaching the bottom of the list appends the next page to the shared data
 * list.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.ManageMemberInfo;
import os.imlive.main.ui.me.info.adapter.AdminListAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveManageViewModel;

public class LiveAnchorKickingListDialog extends BaseDialog {

    /**
     * Activity taken in onCreate and used as the context for the LinearLayoutManager.
     */
    private FragmentActivity mHost;

    /**
     * Read from the arguments in onCreate; it remains 0 if there were none.
     */
    private long anchorId;

    @BindView(R.id.titleTv)
    AppCompatTextView titleTv;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.rlyEmpty)
    RelativeLayout rlyEmpty;

    @BindView(R.id.sRefresh)
    SmartRefreshLayout sRefresh;

    /**
     * Rows gathered over all loaded pages. Only a page for offset 0 clears them, and row clicks
     * index into this list.
     */
    private List<ManageMemberInfo> data = new ArrayList<>();

    private AdminListAdapter mAdapter;

    /**
     * Updated by setListData and checked before a scroll fetches another page.
     */
    private boolean hasMore;
    private int limit = 20;
    /**
     * Page number, not an item count. The request skips offset * limit rows, so page 3 skips 60.
     */
    private int offset = 0;
    /**
     * True while a request is in flight, which blocks scroll-triggered loads that would overlap
     * it.
     */
    private boolean loading;

    private LiveManageViewModel mlLiveManageViewModel;

    private LiveAnchorKickingListListener liveAnchorKickingListListener;

    /**
     * Fetches the page given by offset and passes a successful result to setListData. loading is
     * reset on every response for the current page.
     */
    private void getListKick() {
        loading = true;
        final int requestOffset = offset;
        mlLiveManageViewModel.getListKick(anchorId, 2,limit,offset*limit).observe(this, it -> {
            // A response for a page other than the current one was superseded by a later request.
            if (requestOffset != offset) {
                return;
            }
            loading = false;
            // The bound views become null after unbind, so a response that arrives after the view
            // is destroyed stops here.
            if (sRefresh == null) {
                return;
            }
            sRefresh.finishRefresh();
            if (it.succeed()) {
                List<ManageMemberInfo> data = it.getData();
                setListData(data);
            } else {
                if (offset > 0) {
                    offset--;
                }
                FloatingApplication.getInstance().showToast(it.getMsg());
            }
        });
    }

    private void initData() {
        String kickingText = getResources().getString(R.string.backlist);
        setTitle(kickingText);
        // Page 0 makes setListData replace the rows rather than append to them.
        offset = 0;
        getListKick();
    }

    private void initView() {
        mAdapter = new AdminListAdapter();

        mAdapter.addChildClickViewIds(R.id.tvRight);

        sRefresh.setOnRefreshListener(refreshLayout -> {
            // Resetting offset first makes the refreshed page replace everything already loaded.
            offset = 0;
            getListKick();
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();

            // The position indexes data directly, so this assumes the adapter's rows match this
            // list's order.
            ManageMemberInfo memberInfo = data.get(position);

            if (id == R.id.tvRight) {
                setKickStatus(memberInfo.getUuid());
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(mHost));
        rvList.setAdapter(mAdapter);

        // Attaches the empty list up front, before any response arrives.
        mAdapter.setList(data);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loads more only when the scroll has settled at the bottom, nothing is loading
                // and the previous page was full. offset is incremented before the request so the
                // result is appended.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom(rvList)) {
                    if (!loading && hasMore) {
                        offset++;
                        getListKick();
                    }
                }
            }
        });
    }

    private void setKickStatus(long uuid) {
        // A successful change reloads from page 0 to refresh the list. The message is shown either
        // way.
        mlLiveManageViewModel.setKickStatus(anchorId, uuid,false).observe(this, it -> {
            if (it.succeed()) {
                offset = 0;
                getListKick();
            }
            FloatingApplication.getInstance().showToast(it.getMsg());
        });
    }

    private void setListData(List<ManageMemberInfo> data) {
        if (offset == 0) {
            this.data.clear();
        }

        if (data != null) {
            // At least limit rows means more may follow: 20 rows gives true and 12 gives false. A
            // null page stops paging.
            hasMore = data.size() > limit - 1;
            this.data.addAll(data);
        } else {
            hasMore = false;
        }

        // The empty placeholder and the list swap according to the accumulated total.
        if (this.data.size() > 0) {
            rlyEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        } else {
            rlyEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }

        mAdapter.setList(this.data);
    }

    private void setTitle(String text) {
        titleTv.setText(text);
    }

    /**
     * Returns true when extent plus offset reaches the scroll range, for example 600 + 900 >=
     * 1500. A null view gives false.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null)
            return false;

        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        } else {
            return false;
        }
    }

    /******界面相关*******/

    private Unbinder mUnbinder;

    /**
     * Stores the anchor id in the fragment arguments for onCreate to read back.
     */
    public static LiveAnchorKickingListDialog newInstance(long anchorId) {
        Bundle args = new Bundle();
        args.putLong("anchorId", anchorId);
        LiveAnchorKickingListDialog fragment = new LiveAnchorKickingListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            anchorId = args.getLong("anchorId");
        }
        mHost = getActivity();
        // The view model is scoped to this dialog fragment.
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_live_anchor_kicking_list, null);
        // Binding must happen before initView uses the fields. The Unbinder is kept for
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);

        final Dialog dialog = new Dialog(getContext(), R.style.BaseDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // Full width, with height equal to screen width / 0.9: a width of 720 gives a height of
        // 800. The window is placed at the bottom with no dim.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() / .9));//宽高可设置具体大小
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);

        // Listeners and the adapter are set up before initData sends the first request.
        initView();
        initData();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, which the sRefresh check in getListKick relies on.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Bound to the close button, which dismisses the dialog.
     */
    @OnClick({R.id.ivClose})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    public void setLiveAnchorKickingListListenerv(LiveAnchorKickingListListener liveAnchorKickingListListener) {
        this.liveAnchorKickingListListener = liveAnchorKickingListListener;
    }

    public interface LiveAnchorKickingListListener {

    }
}
