/*
 * Shows the current user's guard list in a RecyclerView, or an empty placeholder when there is
 * none. BaseFragment calls initVariables to obtain the UserViewModel, initViews to set up the
 * adapter and the avatar click, and loadData to observe the guard request. The response fills the
 * shared data list, which the adapter shows and the avatar click indexes into. It also stores an
 * H5 url that the tv_to_guard click later opens.
 */
package os.imlive.main.ui.me.info.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.GuardListInfo;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.me.info.adapter.MyGuardAdapter;
import os.imlive.main.vm.UserViewModel;

public class MyGuardFragment extends BaseFragment {
    @BindView(R.id.rly_empty)
    RelativeLayout rlyEmpty;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private MyGuardAdapter mAdapter;
    private UserViewModel mUserViewModel;
    /**
     * Avatar clicks read the uuid and hide flag from this list by adapter position, so it must
     * hold the same entries the adapter was given. It stays null until the first non-empty
     * response.
     */
    private List<GuardListInfo.GuardInfo> data;
    /**
     * Page address from the last successful response with a payload, reused by the tv_to_guard
     * click.
     */
    private String url;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_my_guard;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void initViews(View root) {
        mAdapter = new MyGuardAdapter();
        // Child clicks are delivered only for registered ids, so the avatar must be registered
        // here for the listener below to fire.
        mAdapter.addChildClickViewIds(R.id.civ_avatar);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.civ_avatar) {
                ModuleExtKt.jumpUserInfoActivity(getActivity(), data.get(position).getUuid(), data.get(position).isHideUser());
            }
        });
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        getMyGuardData();
    }

    private void getMyGuardData() {
        // Observed with the fragment as lifecycle owner, so the callback only runs while the
        // fragment is alive.
        mUserViewModel.getMyGuardData().observe(this, response -> {
            if (response.succeed()) {
                GuardListInfo listData = response.getData();
                if (listData != null) {
                    url = listData.getH5url();
                    // A null or empty list shows the placeholder, the same as a null payload. A
                    // failed response only shows a toast and leaves the current views as they are.
                    if (listData.getMyGuardList() != null && listData.getMyGuardList().size() > 0) {
                        rlyEmpty.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        // The existing list is cleared and refilled, so each response replaces the
                        // previous entries rather than appending to them.
                        data.clear();
                        data.addAll(listData.getMyGuardList());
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
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    @OnClick(R.id.tv_to_guard)
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_to_guard) {
            // Opens the page address kept from the last successful response.
            PageRouter.jump(this, url);
        }
    }
}
