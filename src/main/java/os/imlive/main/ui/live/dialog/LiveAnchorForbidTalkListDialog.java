/*
 * Shows a paged list of members for one anchor, fetched through LiveManageViewModel.getListKick
 * with type 1, and lets a row's tvRight button call setForbidStatus with false for that member.
 * newInstance puts the anchor id in the arguments, and onCreate reads it and creates the view
 * model. onCreateDialog inflates and binds the layout, then runs initView and initData, so the
 * bound views exist before the first request. The first load, pull-to-refresh and a successful
 * status change all reset offset to 0 and refetch. Settling at the bottom of the list loads the
 * next page into the shared data list.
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

public class LiveAnchorForbidTalkListDialog extends BaseDialog {

    /**
     * Activity captured in onCreate and used as the context for the list's LinearLayoutManager.
     */
    private FragmentActivity mHost;

    /**
     * Read from the arguments in onCreate; it stays 0 when the dialog was built without arguments.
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
     * Rows gathered across pages. They are cleared only when a page for offset 0 arrives, and the
     * row click handler looks up positions in this list.
     */
    private List<ManageMemberInfo> data = new ArrayList<>();

    private AdminListAdapter mAdapter;

    /**
     * Set by setListData from the size of the last page, and checked before a scroll loads another
     * page.
     */
    private boolean hasMore;
    private int limit = 20;
    /**
     * Page index rather than an item count. The request skips offset * limit rows, so offset 2
     * skips 40.
     */
    private int offset = 0;
    /**
     * True from the send of a request until its response arrives, so a second scroll to the bottom
     * does not start an overlapping load.
     */
    private boolean loading;

    private LiveManageViewModel mlLiveManageViewModel;

    private LiveAnchorForbidTalkListListener liveAnchorForbidTalkListListener;

    /**
     * Requests the page named by offset and hands a successful result to setListData. loading is
     * cleared on every response for the current page, success or failure.
     */
    private void getListKick() {
        loading = true;
        final int requestOffset = offset;
        mlLiveManageViewModel.getListKick(anchorId, 1, limit, offset * limit).observe(this, it -> {
            // A response for a page other than the current one was superseded by a later request.
            if (requestOffset != offset) {
                return;
            }
            loading = false;
            // unbind sets the bound views to null, so a response that arrives after the view is
            // destroyed returns here before touching them.
            if (sRefresh == null) {
                return;
            }

            sRefresh.finishRefresh();
            if (it.succeed()) {
                List<ManageMemberInfo> data = it.getData();
                setListData(data);
            } else {
                // A failed next page is requested again on the following scroll to the bottom.
                if (offset > 0) {
                    offset--;
                }
                FloatingApplication.getInstance().showToast(it.getMsg());
            }
        });
    }

    private void initData() {
        String forbidText = getResources().getString(R.string.ban_talk_people_list);

        setTitle(forbidText);

        // Starting at page 0 makes setListData replace the list rather than append to it.
        offset = 0;
        getListKick();
    }

    private void initView() {
        mAdapter = new AdminListAdapter();

        mAdapter.addChildClickViewIds(R.id.tvRight);

        sRefresh.setOnRefreshListener(refreshLayout -> {
            // Resetting offset before the fetch makes the response replace the old rows, even
            // after several pages were loaded.
            offset = 0;
            getListKick();
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();

            // The position is used to index data directly, which assumes the adapter shows the
            // rows in the same order as this list.
            ManageMemberInfo memberInfo = data.get(position);

            if (id == R.id.tvRight) {
                setForbidStatus(memberInfo.getUuid());
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(mHost));
        rvList.setAdapter(mAdapter);

        // Attaches the still-empty list so the RecyclerView has content before the first response
        // arrives.
        mAdapter.setList(data);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // A next page loads only when scrolling has stopped at the bottom, no request is
                // in flight and the last page was full. offset is incremented first so the
                // response is appended.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom(rvList)) {
                    if (!loading && hasMore) {
                        offset++;
                        getListKick();
                    }
                }
            }
        });
    }

    private void setForbidStatus(long uuid) {
        // On success the list reloads from page 0 so it reflects the change. The message toast is
        // shown in both outcomes.
        mlLiveManageViewModel.setForbidStatus(anchorId, uuid,false).observe(this, it -> {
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
            // A page counts as full when it holds at least limit rows: 20 rows gives true and 7
            // gives false. A null page also ends paging.
            hasMore = data.size() > limit - 1;
            this.data.addAll(data);
        } else {
            hasMore = false;
        }

        // Shows either the empty placeholder or the list, depending on the accumulated total
        // rather than on the last page.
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
     * Returns true when the visible extent plus the scroll offset reaches the total range, for
     * example 800 + 1200 >= 2000. A null view gives false.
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
     * Passes the anchor id through the fragment arguments so onCreate can read it back.
     */
    public static LiveAnchorForbidTalkListDialog newInstance(long anchorId) {
        Bundle args = new Bundle();
        args.putLong("anchorId", anchorId);
        LiveAnchorForbidTalkListDialog fragment = new LiveAnchorForbidTalkListDialog();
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
        // The view model is scoped to this dialog fragment, not to the activity.
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_live_admin_list, null);
        // Binding must happen before initView, which uses the bound fields. The Unbinder is kept
        // so onDestroyView can release them.
        mUnbinder = ButterKnife.bind(this, view);

        final Dialog dialog = new Dialog(getContext(), R.style.BaseDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // Full width, with height equal to screen width divided by 0.9: a width of 1080 gives a
        // height of 1200. The window sits at the bottom with no dimming.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() / .9));//宽高可设置具体大小
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);

        // initView runs first so the adapter and listeners exist before initData sends the first
        // request.
        initView();
        initData();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the null check on sRefresh in getListKick depends
        // on.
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

    public void setLiveAnchorForbidTalkListListenerv(LiveAnchorForbidTalkListListener liveAnchorForbidTalkListListener) {
        this.liveAnchorForbidTalkListListener = liveAnchorForbidTalkListListener;
    }

    public interface LiveAnchorForbidTalkListListener {

    }
}
