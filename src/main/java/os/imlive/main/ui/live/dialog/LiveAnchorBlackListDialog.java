/*
 * Shows a bottom-anchored dialog listing the users the anchor has blacklisted, with an action on
 * each row that sends an unblock request. The list comes from LiveManageViewModel in pages, and
 * the unblock call goes through RelationViewModel. onCreateDialog binds the layout, then initView
 * sets up the adapter, the pull handler and the scroll listener before initData loads page zero.
 * The offset, loading and hasMore fields are shared between the load callback and the scroll
 * listener, so a page is requested only after the previous one has returned full.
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
import os.imlive.main.vm.RelationViewModel;

public class LiveAnchorBlackListDialog extends BaseDialog {
    private AdminListAdapter mAdapter;
    /**
     * Backing list given to the adapter; item click positions index into it, so its order must
     * match the rows shown.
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
    private RelationViewModel mRelationViewModel;
    /**
     * Page size of 20: page index 2 starts at item 40, and a page of 20 items keeps paging open.
     */
    private int limit = 20;
    private int offset = 0;
    private long anchorId;
    private LiveAnchorBlackListListener liveAnchorBlackListListener;

    public static LiveAnchorBlackListDialog newInstance(long anchorId){
        Bundle mBundle = new Bundle();
        mBundle.putLong("anchorId",anchorId);
        LiveAnchorBlackListDialog liveAnchorInfoDialog = new LiveAnchorBlackListDialog();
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
        // A second view model, also scoped to this dialog, handles the unblock call while
        // LiveManageViewModel supplies the list.
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.dialog_live_anchor_black_list, null);
        mUnbinder = ButterKnife.bind(this, v);

        Dialog dialog = new Dialog(getContext(), R.style.SelfDialogWindowStyle);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Height comes from screen width, e.g. 1080 / 0.9 = 1200 px on a 1080 px wide screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) ((double) DensityUtil.getScreenWidth() / 0.9));
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.0f);
        initView();
        initData();
        return dialog;
    }

    private void initData() {
        setTitle(getResources().getString(R.string.live_anchor_info_blacklist));
        offset = 0;
        getListBlackUser();
    }

    private void initView() {
        mAdapter = new AdminListAdapter();
        mAdapter.addChildClickViewIds(R.id.user_manage_action);

        // A pull resets to page zero so the next result replaces the rows instead of appending.
        sRefresh.setOnRefreshListener(refreshLayout -> {
            offset = 0;
            getListBlackUser();
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.user_manage_action:
                    // position lines up with data because the same list was handed to
                    // mAdapter.setList.
                    ManageMemberInfo info = data.get(position);
                    setBlackStatus(info.getUuid());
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
                    // Only one request at a time, and none after a short page.
                    if (isBottom(rvList) && !loading && hasMore) {
                        offset++;
                        getListBlackUser();
                    }
                }
            }
        });
    }

    private boolean loading;
    private boolean hasMore;

    /**
     * True once offset plus visible extent reaches the scroll range, e.g. 700 + 300 >= 1000; a
     * list that fits on screen also counts.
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

    private void setBlackStatus(long toUid) {
        // Passes false with the tapped user's id; on success the list reloads from page zero, and
        // the server message is toasted in every case.
        mRelationViewModel.black(false, toUid).observe(this, response -> {
            if (response.succeed()) {
                offset=0;
                getListBlackUser();
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    private void getListBlackUser() {
        // Set before the request and cleared at the start of the callback of the current request,
        // whatever the outcome; a response for a page no longer current is ignored.
        final int requestOffset = offset;
        loading = true;
        mlLiveManageViewModel.getListBlackUser(limit,offset * limit).observe(this, response -> {
            if (requestOffset != offset) {
                return;
            }
            loading = false;
            // unbind clears sRefresh in onDestroyView, so a late response returns here without
            // touching views.
            if(sRefresh==null){
                return;
            }
            sRefresh.finishRefresh();

            if (!response.succeed()) {
                if (offset > 0) {
                    offset--;
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
                return;
            }

            // The response data is cast straight to the member list; no counts come with it, so
            // the title stays as initData set it.
            List<ManageMemberInfo> list = response.getData();
            setListData(list);
        });
    }

    private void setTitle(String title) {
        titleTv.setText(title);
    }

    private void setListData(List<ManageMemberInfo> list) {
        // Page zero replaces the list; later pages append.
        if (offset == 0) {
            data.clear();
        }

        if (list != null) {
            // With limit 20, exactly 20 items keeps paging open and 19 ends it; a null list ends
            // it too.
            hasMore = list.size() > (limit - 1);
            data.addAll(list);
        } else {
            hasMore = false;
        }

        // Toggle so only the empty view or only the list is visible.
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

    public interface LiveAnchorBlackListListener{
    }

    public void setLiveAnchorBlackListListener(LiveAnchorBlackListListener listener) {
        this.liveAnchorBlackListListener = listener;
    }
}
