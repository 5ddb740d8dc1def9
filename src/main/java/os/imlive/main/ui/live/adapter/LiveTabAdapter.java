/*
 * Backs the live container's ViewPager with the room fragments it builds (today a single
 * LiveFragment): a pager over a list of fragments, as AudienceTabAdapter is.
 */
package os.imlive.main.ui.live.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class LiveTabAdapter extends AudienceTabAdapter {

    public LiveTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
