/*
 * Shows the secretary message list by placing a SecretaryFragmentFull in fl_container of the
 * shared activity_chat layout; the activity itself reads no extras and loads nothing.
 */
package os.imlive.main.ui.msg.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import os.imlive.main.R;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.msg.fragment.SecretaryFragmentFull;

/**
 * 描述：系统消息
 */
public class SecretaryMessageActivity extends BaseActivity {
    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // activity_chat must contain fl_container, as the same layout is used by the other message
        // screens here.
        transaction.replace(R.id.fl_container, SecretaryFragmentFull.newInstance(false));
        transaction.commit();
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_chat;
    }
}
