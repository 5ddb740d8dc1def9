/*
 * Shows recommended anchors in a three-column grid and lets the user follow all of them at once or
 * go on to the main screen. loadData starts two separate requests. One loads the recommendation
 * list, gives each anchor a random tag color, and indexes it by uid in map. The other stores a
 * jump URL in popoUrl. The follow button sends every uid in map to followMulti and then opens the
 * main screen, adding popoUrl if it has arrived. Skip and the back key open the main screen
 * without it.
 */
package os.imlive.main.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.login.adapter.LoginRecommendFollowAdapter;
import os.imlive.main.ui.widget.GridItemDecoration;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.StatusBarUtil;
import os.imlive.main.util.UserTagImgUtils;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.SearchViewModel;

public class RecommendFollowActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    private SearchViewModel mSearchViewModel;
    private List<Anchor> userList = new ArrayList<>();
    /**
     * Anchors keyed by uid and shared with the adapter; the follow button follows exactly these
     * entries.
     */
    private HashMap<Long, Anchor> map = new HashMap<>();
    private LoginRecommendFollowAdapter recommendFollowAdapter;
    private RelationViewModel relationViewModel;
    private String popoUrl;
    private Random mRandom = new Random();

    @Override
    public int getLayoutID() {
        return R.layout.activity_recommend_follow;
    }

    @Override
    public void setStatusBar(int color, boolean dark) {
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mSearchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        relationViewModel =
            new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @Override
    public void initViews() {
        // Three columns, matching the column count passed to GridItemDecoration below.
        GridLayoutManager layoutManager = new GridLayoutManager(this,
            3);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(
            new GridItemDecoration(DensityUtil.dp2px(9), 3));
        recommendFollowAdapter = new LoginRecommendFollowAdapter();
        recommendFollowAdapter.addChildClickViewIds(R.id.iv_follow);
        recommendFollowAdapter.setList(userList);
        rv.setAdapter(recommendFollowAdapter);
        recommendFollowAdapter.setOnItemChildClickListener(
            (adapter, view, position) -> {

            });
    }

    @Override
    public void loadData() {
        fetchRecommendAnchors();
        registerJump();
    }

    private void fetchRecommendAnchors() {
        mSearchViewModel
            .fetchRecommendAnchorsRegister(0, 9)
            .observe(this,
                response -> {
                handleRecommendResponse(response);
            });
    }

    /**
     * Only a successful, non-empty list changes anything; a failed or empty response leaves the
     * grid and map as they were.
     */
    private void handleRecommendResponse(BaseResponse<List<Anchor>> response) {
        if (response.succeed()) {
            List<Anchor> data = response.getData();
            if (data != null && !data.isEmpty()) {
                // userList now refers to the response's own list, the same object passed to
                // setList below.
                userList = data;
                int len = userList.size();
                for (int i = 0; i < len; i++) {
                    // nextInt(length) gives an index from 0 to length - 1, so every anchor gets
                    // one entry of pic_label_64.
                    userList.get(i).setRandomTagColor(
                        UserTagImgUtils.pic_label_64[mRandom.nextInt(UserTagImgUtils.pic_label_64.length)]);
                    // Anchors with the same uid share one key, and the later one replaces the
                    // earlier one.
                    map.put(userList.get(i).getUserBase().getUid(),
                        userList.get(i));
                }
                recommendFollowAdapter.setMap(map);
                recommendFollowAdapter.setList(data);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_skip, R.id.tv_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.tv_follow:
                // With an empty map no follow request is sent, but the main screen still opens.
                if (map.size() > 0) {
                    Iterator it = map.values().iterator();
                    List<Long> idList = new ArrayList<>();
                    while (it.hasNext()) {
                        idList.add(
                            ((Anchor) it.next()).getUserBase().getUid());
                    }
                    addFollow(idList);
                }
                // The main screen opens right away; it does not wait for the follow response.
                toMain();
                break;
            default:
                break;
        }
    }

    private void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // popoUrl is still null if the registerJump response has not arrived or failed, and then
        // no extra is added.
        if (!TextUtils.isEmpty(popoUrl)) {
            intent.putExtra("popoUrl", popoUrl);
        }
        startActivity(intent);
        finish();
    }

    public void addFollow(List<Long> follow) {
        relationViewModel.followMulti(follow)
            .observe(this, response -> {

            });
    }

    /**
     * A back key press opens the main screen and finishes this one. Returning false stops the
     * event here, so the default back handling never runs.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void registerJump() {
        relationViewModel.registerJump()
            .observe(this, response -> {
                    if (response.succeed()) {
                        CommonInfo data = response.getData();
                        if (data != null) {
                            // The URL is stored only when the response succeeds and has data;
                            // toMain reads it later.
                            popoUrl = data.getUrl();
                        }
                    }
                }
            );
    }


}
