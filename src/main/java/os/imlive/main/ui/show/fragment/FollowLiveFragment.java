/*
 * Followed-rooms tab of the live list. newInstance ignores its position argument and stores a
 * limit of 201 with paginate set to false in the fragment's arguments. The tab reports index 1 and
 * inflates its own follow-list layout.
 */
package os.imlive.main.ui.show.fragment;

import android.os.Bundle;

import os.imlive.main.R;

/**
 * @功能描述：关注房间的分类
 */
public class FollowLiveFragment extends BaseLiveFragment {

    public static FollowLiveFragment newInstance(int position) {
        FollowLiveFragment hotLiveFragment = new FollowLiveFragment();
        Bundle liveBundle = new Bundle();
        liveBundle.putInt("limit", 201);
        liveBundle.putBoolean("paginate", false);
        hotLiveFragment.setArguments(liveBundle);
        return hotLiveFragment;
    }

    @Override
    public int getTabIndex() {
        return 1;
    }

    @Override
    public int getLayoutID() {
        return R.layout.lv_fragment_follow_live;
    }
}
