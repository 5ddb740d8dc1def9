/*
 * Menu screen for member management. loadData sets the title. onViewClick opens
 * KickingListActivity, ForbidTalkListActivity, AdminListActivity or BlackListActivity depending on
 * the clicked entry, or closes the screen from the back view. The screen holds no other state and
 * does no setup in initVariables or initViews.
 */
package os.imlive.main.ui.me.info.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import os.imlive.main.R;
import os.imlive.main.ui.base.BaseActivity;

/**
 * 成员管理
 */
public class MemberManageActivity extends BaseActivity {
    @BindView(R.id.title_tv)
        AppCompatTextView titleTv;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void loadData() {
        titleTv.setText(R.string.member_management);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.back_img, R.id.admin, R.id.black, R.id.kicking, R.id.forbidTalk})
    public void onViewClick(View view) {
        // Each handled id starts one screen with a plain Intent. An id not listed falls to default
        // and does nothing.
        switch (view.getId()) {
            case R.id.kicking:
                startActivity(new Intent(this, KickingListActivity.class));
                break;
            case R.id.forbidTalk:
                startActivity(new Intent(this, ForbidTalkListActivity.class));
                break;
            case R.id.admin:
                startActivity(new Intent(this, AdminListActivity.class));
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.black:
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_member_management;
    }

}
