/*
 * Hosts the system-message list: the "msgType" extra is read into a field and handed to a
 * ChatSystemFragmentFull placed in fl_container.
 */
package os.imlive.main.ui.msg.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import os.imlive.main.R;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.msg.fragment.ChatSystemFragmentFull;

/**
 * 描述：系统消息页面
 */
public class ChatSystemActivity extends BaseActivity {

    /**
     * Stays 0 when there is no intent or the extra is absent.
     */
    private int msgType = 0;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            msgType = intent.getIntExtra("msgType", 0);
        }
    }

    @Override
    public void initViews() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace leaves only this fragment in fl_container, even if the container already holds
        // one.
        transaction.replace(R.id.fl_container, ChatSystemFragmentFull.newInstance(false, msgType));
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
