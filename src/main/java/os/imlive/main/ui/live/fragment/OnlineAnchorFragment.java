/*
 * The "online" tab of the PK invite list: anchors who are live now. Everything but the tab index
 * comes from BaseOnlineFocusAnchorFragment; newInstance stores the queryType the request sends.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;

public class OnlineAnchorFragment extends BaseOnlineFocusAnchorFragment {

    public static OnlineAnchorFragment newInstance(String queryType) {
        OnlineAnchorFragment fragment = new OnlineAnchorFragment();
        Bundle args = new Bundle();
        args.putString("queryType", queryType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTabIndex() {
        return 0;
    }
}
