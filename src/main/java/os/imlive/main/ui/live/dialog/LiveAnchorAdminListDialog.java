/*
 * Shows a bottom-anchored dialog that lists the anchor's room admins and lets the user act on each
 * one. onCreateDialog inflates and binds the layout, then initView wires the adapter, the pull
 * handler and the scroll listener before initData requests page zero. Every load goes through
 * getListAdminByPage, whose callback hands the page to setListData. The offset, loading and
 * hasMore fields are shared between that callback and the scroll listener, so the next page is
 * requested only after the previous one has returned full. A pull or a successful admin action
 * reloads from the first page.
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
import os.imlive.main.data.model.ManageMemberListInfo;
import os.imlive.main.ui.me.info.adapter.AdminListAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveManageViewModel;

public class LiveAnchorAdminListDialog extends BaseDialog {
    private AdminListAdapter mAdapter;
    /**
     * Backing list handed to the adapter; positions from item click callbacks index straight into
     * it, so its order must match the adapter's rows.
     */
    private List<ManageMemberInfo> data = new ArrayList<>();
    @BindView(R.id.titleTv)
    AppCompatTextView titleTv;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rly_empty)
    RelativeLayout rlyEmpty;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;
    private Unbinder mUnbinder;

    private FragmentActivity mHost;
    private LiveManageViewModel mlLiveManageViewModel;
    /**
     * Page size; a page holding exactly this many items is taken to mean more may follow.
     */
    private int limit = 100;
    /**
     * Page index, not item index: requests send offset * limit, so offset 3 with limit 100 asks
     * from item 300.
     */
    private int offset = 0;
    private long anchorId;
    private LiveAnchorAdminListListener liveAnchorAdminListListener;

    /**
     * The anchor id goes into the fragment arguments so it is still there if the framework
     * recreates the dialog; onCreate reads it back under the same key.
     */
    public static LiveAnchorAdminListDialog newInstance(long anchorId){
        Bundle mBundle = new Bundle();
        mBundle.putLong("anchorId",anchorId);
        LiveAnchorAdminListDialog liveAnchorInfoDialog = new LiveAnchorAdminListDialog();
        liveAnchorInfoDialog.setArguments(mBundle);
        return liveAnchorInfoDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            anchorId = arguments.getLong("anchorId");
        }
        mHost = getActivity();
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.dialog_live_anchor_admin_list, null);
        // Binding has to happen before initView and initData, which both use the bound views; the
        // Unbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, v);

        Dialog dialog = new Dialog(getContext(), R.style.SelfDialogWindowStyle);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Height is derived from screen width: a 1080 px wide screen gives 1080 / 0.9 = 1200 px,
        // while the width fills the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) ((double) DensityUtil.getScreenWidth() / 0.9));
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.0f);
        initView();
        initData();
        return dialog;
    }

    private void initData() {
        setTitle(getResources().getString(R.string.live_text_manage_admin));
        offset = 0;
        getListAdminByPage();
    }

    private void initView() {
        mAdapter = new AdminListAdapter();
        mAdapter.addChildClickViewIds(R.id.user_manage_action);

        // A pull resets to page zero so setListData replaces the old rows instead of appending to
        // them.
        sRefresh.setOnRefreshListener(refreshLayout -> {
            offset = 0;
            getListAdminByPage();
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.user_manage_action:
                    // position indexes data directly, which lines up because the same list was
                    // given to mAdapter.setList.
                    ManageMemberInfo info = data.get(position);
                    setAdminStatus(info.getUuid());
                    break;
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(mHost));
        rvList.setAdapter(mAdapter);
        mAdapter.setList(data);

        // Load the next page once scrolling stops at the bottom of the list
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // loading blocks a second request while one is in flight, and hasMore stops
                    // further requests after a short page.
                    if (isBottom(rvList) && !loading && hasMore) {
                        offset++;
                        getListAdminByPage();
                    }
                }
            }
        });
    }

    private boolean loading;
    private boolean hasMore;

    /**
     * Counts as bottom when the visible window reaches the end of the content, e.g. offset 1500
     * plus extent 500 against range 2000; a list shorter than its view also counts, since offset 0
     * plus extent covers the range.
     */
    public boolean isBottom(RecyclerView rv) {
        if (rv == null) {
            return false;
        } else {
            int off = rv.computeVerticalScrollOffset();
            int ext = rv.computeVerticalScrollExtent();
            int rng = rv.computeVerticalScrollRange();
            return off + ext >= rng;
        }

    }

    private void setAdminStatus(long uuid) {
        // Sends false as the status for this member; on success the list reloads from page zero,
        // and the server message is toasted whether or not the call succeeded.
        mlLiveManageViewModel.setAdminStatus(anchorId, uuid, false).observe(this, response -> {
            if (response.succeed()) {
                offset=0;
                getListAdminByPage();
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    private void getListAdminByPage() {
        // Cleared in the callback of the current request, on success and failure alike, so the
        // scroll listener can trigger again; a response for a page no longer current is ignored.
        final int requestOffset = offset;
        loading = true;
        mlLiveManageViewModel.getListAdminByPage(limit,offset * limit).observe(this, response -> {
            if (requestOffset != offset) {
                return;
            }
            loading = false;

            // unbind sets sRefresh to null in onDestroyView, so a response that arrives after the
            // view is gone skips all view work.
            if(sRefresh!=null){
                sRefresh.finishRefresh();
                if (!response.succeed()) {
                    if (offset > 0) {
                        offset--;
                    }
                    FloatingApplication.getInstance().showToast(response.getMsg());
                    return;
                }

                ManageMemberListInfo info = response.getData();
                if (info != null) {
                    // Title appends the current count over the maximum, e.g. 3 of 5 gives the base
                    // title followed by (3/5).
                    setTitle(getResources().getString(R.string.live_text_manage_admin) + "(" + info.getCurCount() + "/" + info.getMax() + ")");
                    setListData(info.getMemberRespList());
                }
            }

        });
    }

    private void setTitle(String title) {
        titleTv.setText(title);
    }

    private void setListData(List<ManageMemberInfo> list) {
        if (offset == 0) {
            data.clear();
        }

        if (list != null) {
            // True only for a full page: with limit 100, 100 items keeps paging open and 99 ends
            // it; a null list ends it too.
            hasMore = list.size() > (limit - 1);
            data.addAll(list);
        } else {
            hasMore = false;
        }

        // The empty view and the list swap visibility so exactly one of them is shown.
        if (data.size() > 0) {
            rlyEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        } else {
            rlyEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }

        mAdapter.setList(data);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.iv_close})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

        }
    }

    public interface LiveAnchorAdminListListener{
    }

    public void setLiveAnchorAdminListListenerv(LiveAnchorAdminListListener listenerv) {
        this.liveAnchorAdminListListener = listenerv;
    }
}
