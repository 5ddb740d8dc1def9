/*
 * Loads the current user's guard list once and shows it, or shows an empty layout when there is
 * none. The same response supplies an H5 url that the top row opens. Each row has a renew action,
 * which builds a deep link carrying the row's uuid and its encoded renew url, and a nickname that
 * opens that user's profile. The data list is filled by the load and read by the click handlers,
 * so row clicks rely on a successful load having happened.
 */
package os.imlive.main.ui.me.info.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.GuardListInfo;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.me.info.adapter.GuardMeAdapter;
import os.imlive.main.vm.UserViewModel;

public class GuardMeFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rly_empty)
    RelativeLayout rlyEmpty;
    private GuardMeAdapter mAdapter;
    private UserViewModel mUserViewModel;
    /**
     * The same list instance is cleared and refilled on each load and handed to the adapter.
     */
    private List<GuardListInfo.GuardInfo> data;
    /**
     * H5 address from the last successful load; it stays null until then.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_guard_me;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void initViews(View rootView) {
        mAdapter = new GuardMeAdapter();
        mAdapter.addChildClickViewIds(R.id.tv_renew, R.id.tv_nickname);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter,
                    @NonNull View view, int position) {
                int id = view.getId();
                if (id == R.id.tv_renew) {
                    // position indexes data directly, which matches the adapter because setList
                    // received this same list.
                    GuardListInfo.GuardInfo guardInfo = data.get(position);
                    // The renew url is percent-encoded so that its own ? and & stay inside the url
                    // parameter and do not split the outer query.
                    String url =
                            "popolive://liveopenfunction?tid=" + guardInfo.getUuid() + "&" + "url="
                                    + getUrl(getActivity(), guardInfo.getRenewUrl())
                                    + "&"
                                    + "function=renewguard";
                    PageRouter.jump(getActivity(), url);
                } else if (id == R.id.tv_nickname) {
                    ModuleExtKt.jumpUserInfoActivity(getActivity(), data.get(position).getUuid(),
                            data.get(position).isHideUser());
                }
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);
    }

    @OnClick(R.id.rl_top)
    public void onViewClick(View view) {
        int id = view.getId();
        // Only rl_top is wired to this handler by the binding class.
        if (id == R.id.rl_top) {
            PageRouter.jump(this, url);
        }
    }

    @Override
    public void loadData() {
        getGuardDataByMe();
    }

    /**
     * URL-encodes s as UTF-8, so "a b&c" becomes "a+b%26c". If the charset is reported as
     * unsupported, it returns the raw string. context is not used.
     */
    private static String getUrl(Context context, String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return s;
        }
    }

    private void getGuardDataByMe() {
        mUserViewModel.getGuardDataByMe().observe(this, response -> {
            if (response.succeed()) {
                GuardListInfo guardListInfo = response.getData();
                if (guardListInfo != null) {
                    url = guardListInfo.getH5url();
                    // A null guard list and an empty one both lead to the empty layout.
                    if (guardListInfo.getMyGuardList() != null && guardListInfo.getMyGuardList().size()
                            > 0) {
                        rlyEmpty.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                        // The list is created on the first non-empty result and reused after that.
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        data.clear();
                        data.addAll(guardListInfo.getMyGuardList());
                        mAdapter.setList(data);

                    } else {
                        rlyEmpty.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.GONE);
                    }
                } else {
                    rlyEmpty.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }
            } else {
                // On failure only the message is toasted, and the list and empty layout keep their
                // current visibility.
                FloatingApplication.getInstance()
                        .showToast(response.getMsg());
            }
        });
    }
}
