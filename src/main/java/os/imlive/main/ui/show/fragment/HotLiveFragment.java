/*
 * Hot-rooms tab of the live list. It reports tab index 0 through the TAB constant and takes all
 * other behaviour from BaseLiveFragment.
 */
package os.imlive.main.ui.show.fragment;

import android.os.Bundle;

/**
 * @功能描述：火爆房间的分类
 */
public class HotLiveFragment extends BaseLiveFragment {
    private final int TAB = 0;

    public static HotLiveFragment newInstance(int position) {
        HotLiveFragment hotLiveFragment = new HotLiveFragment();
        Bundle liveBundle = new Bundle();
        liveBundle.putInt("position", position);
        hotLiveFragment.setArguments(liveBundle);
        return hotLiveFragment;
    }

    @Override
    public int getTabIndex() {
        return TAB;
    }
}
