/*
 * A bottom-anchored dialog that lists a live room's online audience users, lets the viewer filter
 * them by typed name, and loads more of them when the list is scrolled to its end. A tapped user
 * is passed to the registered callback and the dialog then closes. onCreate sizes the window,
 * finds the views, attaches listeners and builds the list; building the list fires the first
 * request with an empty name. Both loaders send blackLiveUid, lid, mLimit and mOffset and write
 * into mResult, which the adapter displays: a search replaces its contents, a load-more appends to
 * it. setHost must be called before the dialog is shown, because the first request in onCreate
 * observes its result with that host as lifecycle owner.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.LiveAudienceUser;
import os.imlive.main.data.model.LiveOnlineUserListRequest;
import os.imlive.main.ui.live.adapter.SendUserAdapter;
import os.imlive.main.vm.GiftViewModel;

public class SelectUserDialog extends Dialog {
    private final int blackLiveUid;
    private final long lid;
    private final Context context;

    /**
     * Page size. mLimit stays at this value and mOffset grows by it on each load-more, so the
     * third page is requested with limit 10 and offset 20.
     */
    static final int PAGE_NUM = 10;
    int mLimit = PAGE_NUM;
    int mOffset = 0;
    private boolean mLoadingMore = false;
    private String mSearchName = "";

    public SelectUserDialog(@NonNull Context context, int blackLiveUid, long lid) {
        this(context, 0, blackLiveUid, lid);
    }

    public SelectUserDialog(@NonNull Context context, int themeResId, int blackLiveUid, long lid) {
        super(context, themeResId);
        this.context = context;
        this.blackLiveUid = blackLiveUid;
        this.lid = lid;
        mLimit = PAGE_NUM;
        mOffset = 0;
    }

    private EditText edSearchUser;

    private RecyclerView rvSearchUser;

    private LinearLayoutManager mLayoutManager;

    private SendUserAdapter mAdapter;

    private SmartRefreshLayout mRefreshLayout;

    private GiftViewModel mGiftViewModel = new GiftViewModel();

    private ImageView imvBack;
    private FragmentActivity mHost;

    private onClickItem listener;

    /**
     * The adapter is built from this list. The loaders change it in place and then notify the
     * adapter, so this field is never given a new list.
     */
    private List<LiveAudienceUser> mResult = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.am_dialog_user_select);
        Window window = getWindow();
        //设置弹出框的显示位置(贴在最底部)
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        wl.windowAnimations = R.style.BottomTranslucentDialogAnimator;
        // The decor view's padding is cleared so that the MATCH_PARENT width reaches the screen
        // edges, with nothing added inside the dialog frame.
        View view = window.getDecorView();
        view.setPadding(0,0,0,0);
        window.setAttributes(wl);
        // initView has to run first, because initEvent and initRecyclerView both use the views it
        // looks up.
        initView();
        initEvent();
        initRecyclerView();
    }

    /**
     * The lifecycle owner for every LiveData observation below. LiveData drops those observers
     * once this host is destroyed.
     */
    public void setHost(FragmentActivity host){
        this.mHost = host;
    }

    private void initEvent() {
        edSearchUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends a new request built from the whole current text, and a
                // successful reply replaces the list shown.
                String search = edSearchUser.getText().toString();
                getLiveOnlineUserList(search);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchUser.setLayoutManager(mLayoutManager);
        mAdapter = new SendUserAdapter(mResult);
        // mAdapter is assigned on the line above, so when this asynchronous reply arrives the
        // callback can notify it.
        getLiveOnlineUserList("");
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position is read from mResult because that is the list the adapter draws
                // from, so indices match.
                LiveAudienceUser item = mResult.get(position);
                if (item != null){
                    // A listener must already be set through setOnClickItemListener; the dialog
                    // closes only after it has been told which user was picked.
                    listener.onClick(item);
                    dismiss();
                }
            }

        });
        rvSearchUser.setAdapter(mAdapter);

        rvSearchUser.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked, so scrolling back up never triggers a page
                // load.
                if (dy > 0) {
                    int visibleItemCount = mLayoutManager.getChildCount();   //屏幕中可见个数
                    int totalItemCount = mLayoutManager.getItemCount();      //总共item条目数量
                    int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();  //当前第一个可见item角标值

                    // The end has been reached when the visible rows run up to the last item. For
                    // example, 5 visible rows starting at index 5 in a list of 10 gives 5 + 5 >=
                    // 10, so the next page loads.
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {

                        loadMoreDate();

                    }
                }
            }
        });


    }

    /**
     * On success the list is cleared and refilled with the reply; a failed reply leaves the
     * current rows as they are.
     */
    private void getLiveOnlineUserList(String name) {
        mOffset = 0;
        mSearchName = name;
        LiveOnlineUserListRequest request = new LiveOnlineUserListRequest(blackLiveUid, lid, mLimit, name, mOffset);
        mGiftViewModel.getLiveOnlineUserList(request).observe(mHost,res -> {
            if (res.succeed()){
                mResult.clear();
                final List<LiveAudienceUser> data = res.getData();
                mResult.addAll(data);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadMoreDate() {
        // The offset moves forward before the request is built, so the first load-more asks for
        // offset 10, not 0.
        if (mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        mOffset += PAGE_NUM;//先增加
        LiveOnlineUserListRequest request = new LiveOnlineUserListRequest(blackLiveUid, lid, mLimit, mSearchName, mOffset);
        mGiftViewModel.getLiveOnlineUserList(request).observe(mHost,res -> {
            mLoadingMore = false;
            if (res.succeed()){
                final List<LiveAudienceUser> data = res.getData();
                // Results are appended after the rows already shown rather than replacing them.
                mResult.addAll(data);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        edSearchUser = findViewById(R.id.ed_search_user);
        rvSearchUser = findViewById(R.id.rv_search_user);
        imvBack = findViewById(R.id.imv_back);
    }

    public void setOnClickItemListener(onClickItem listener){
        this.listener = listener;
    }

    /**
     * Callback that receives the user picked from the list.
     */
    public interface onClickItem{
        void onClick(LiveAudienceUser user);
    }
}
