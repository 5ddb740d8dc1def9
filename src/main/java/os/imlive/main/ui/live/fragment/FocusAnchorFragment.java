/*
 * The "followed" tab of the PK invite list: anchors the user follows. Everything but the tab index
 * comes from BaseOnlineFocusAnchorFragment; newInstance stores the queryType the request sends.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;

public class FocusAnchorFragment extends BaseOnlineFocusAnchorFragment {

    public static FocusAnchorFragment newInstance(String queryType) {
        FocusAnchorFragment fragment = new FocusAnchorFragment();
        Bundle args = new Bundle();
        args.putString("queryType", queryType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTabIndex() {
        return 1;
    }
}
