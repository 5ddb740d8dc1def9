/*
 * Lets the user look up a fan by typing a numeric id and pressing the keyboard search action, then
 * add a listed user as an admin. Typing only stores the text in mKeyword and toggles the search
 * field's drawable. The search runs on the IME search action, which parses mKeyword into an id and
 * passes the reply to handleSearchResponse. Clearing the field empties the list and hides the
 * empty tip. Tapping a row's status view calls setAdminStatus, which marks the row once the server
 * agrees.
 */
package os.imlive.main.ui.me.info.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;
import java.util.Objects;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.CommonFollowFansInfo;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.info.adapter.AddAdminAdapter;
import os.imlive.main.ui.widget.MyEditText;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.util.SoftInputUtil;
import os.imlive.main.vm.LiveManageViewModel;

/**
 * @description 搜索粉丝和关注
 */
public class SearchFansFollowActivity extends BaseActivity {

    @BindView(R.id.header_title_txt)
    AppCompatTextView titleTv;
    @BindView(R.id.search_keyword_edt)
    MyEditText mKeywordEdt;
    @BindView(R.id.search_rv)
    RecyclerView mSearchRv;
    @BindView(R.id.empty_tv_tips)
    AppCompatTextView empty_tv_tips;

    private LiveManageViewModel mlLiveManageViewModel;

    private AddAdminAdapter mAdapter;
    /**
     * Mirrors the field text and is updated on every edit through setKeyword. It stays null until
     * the first edit.
     */
    private String mKeyword;

    @Override
    public int getLayoutID() {
        return R.layout.activity_add_admin;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
    }

    @Override
    public void initViews() {
        mAdapter = new AddAdminAdapter();
        mAdapter.addChildClickViewIds(R.id.user_status);
        // Only taps on the status view act, and only for rows whose addSign is not 1, so a user
        // already added is not sent again.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            CommonFollowFansInfo anchor = mAdapter.getData().get(position);
            if (viewId != R.id.user_status) {
                return;
            }
            if (anchor.getAddSign() != 1) {
                setAdminStatus(anchor.getUuid(), position);
            }
        });
        mSearchRv.setLayoutManager(new LinearLayoutManager(SearchFansFollowActivity.this));
        mSearchRv.setAdapter(mAdapter);
        mKeywordEdt.resetDrawable(R.drawable.ic_search);
        mKeywordEdt.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false, so the default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refresh();
                return true;
            }
            return false;
        });

        mKeywordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setKeyword(SearchFansFollowActivity.this, s.toString());
                // Blank or whitespace-only text counts as empty. The list is cleared and the tip
                // hidden, so no stale results remain on screen.
                if (!TextUtils.isEmpty(getKeyword(SearchFansFollowActivity.this).trim())) {
                    mKeywordEdt.setEditTextDrawable();
                } else {
                    mKeywordEdt.setEditTextDrawableGone();
                    empty_tv_tips.setVisibility(View.GONE);
                    getAdapter(SearchFansFollowActivity.this).setList(null);
                }
            }
        });
        SoftInputUtil.show(SearchFansFollowActivity.this, mKeywordEdt);
        titleTv.setText(os.imlive.main.R.string.me_search);
    }

    private RecyclerView.ItemDecoration getSearchDecoration() {
        MyItemDecoration decoration = new MyItemDecoration(this, 1);
        Drawable drawable = ContextCompat.getDrawable(this, os.imlive.main.R.drawable.line_square_search);
        Objects.requireNonNull(drawable);
        decoration.setDrawable(drawable);
        return decoration;
    }

    @Override
    public void loadData() {

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchFansFollowActivity.class));
    }

    private void refresh() {
        searchAnchors();
    }

    @OnClick({R.id.ivBack})
    public void onCancel(View view) {
        finish();
    }

    private void searchAnchors() {
        // A keyword that is not a whole number fails to parse and leaves the id at 0; so does a
        // null keyword before any edit. For example, "12345" searches id 12345, while "abc"
        // searches 0.
        long dUid = 0;
        try {
            dUid = Long.parseLong(mKeyword);
        } catch (NumberFormatException e) {
            LogUtil.logError(e.toString());
        }
        mlLiveManageViewModel.searchListAnchorFans(dUid, 20, 0).observe(this, this::handleSearchResponse);
    }

    /**
     * Failed responses change nothing on screen. An empty result clears the list but shows the
     * empty tip only if the field still holds text, since the user may have cleared it while the
     * request was out.
     */
    private void handleSearchResponse(BaseResponse<List<CommonFollowFansInfo>> response) {
        if (response.succeed()) {
            List<CommonFollowFansInfo> users = response.getData();
            if (users != null && !users.isEmpty() && mKeyword != null && !mKeyword.trim().isEmpty()) {
                mAdapter.setList(users);
                empty_tv_tips.setVisibility(View.GONE);
            } else {
                mAdapter.setList(null);
                Editable text = mKeywordEdt.getText();
                if (text != null && !text.toString().trim().equals("")) {
                    empty_tv_tips.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setAdminStatus(long uid, int position) {
        // The size check keeps the update from failing when the list was cleared before the reply
        // arrived. The server message is shown whether or not the call succeeded.
        mlLiveManageViewModel.setAdminStatus(getMyUid(), uid, true).observe(this, response -> {
            if (response.succeed()) {
                if (mAdapter.getData().size() > position && mAdapter.getData().get(position).getUuid() == uid) {
                    // Setting addSign to 1 makes the row click listener ignore further taps on
                    // this user.
                    mAdapter.getData().get(position).setAddSign(1);
                    mAdapter.notifyDataSetChanged();
                }
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * These static accessors read and write the activity's private state. The text watcher goes
     * through them instead of touching the fields.
     */
    public static AddAdminAdapter getAdapter(SearchFansFollowActivity addAdminActivity) {
        return addAdminActivity.mAdapter;
    }

    public static String getKeyword(SearchFansFollowActivity addAdminActivity) {
        return addAdminActivity.mKeyword;
    }

    public static void setKeyword(SearchFansFollowActivity addAdminActivity, String string) {
        addAdminActivity.mKeyword = string;
    }
}
