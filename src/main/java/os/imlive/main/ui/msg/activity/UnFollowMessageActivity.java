/*
 * Hosts an UnFollowFragmentFull in fl_container of activity_chat; the activity takes no extras and
 * leaves all loading to the fragment.
 */
package os.imlive.main.ui.msg.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import os.imlive.main.R;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.msg.fragment.UnFollowFragmentFull;

/**
 * 描述：未关注消息
 */
public class UnFollowMessageActivity extends BaseActivity {
    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace rather than add means a fragment already in the container is removed first, so
        // only one list is shown.
        transaction.replace(R.id.fl_container, UnFollowFragmentFull.newInstance(false));
        transaction.commit();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_chat;
    }

    @Override
    public void loadData() {

    }
}
