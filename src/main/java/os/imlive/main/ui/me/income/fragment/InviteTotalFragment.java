/*
 * The "all time" tab of the invite details: BaseInviteDetailFragment with tab index 1, so it asks
 * for the ALL list.
 */
package os.imlive.main.ui.me.income.fragment;

public class InviteTotalFragment extends BaseInviteDetailFragment {

    @Override
    public int getTabIndex() {
        return 1;
    }
}
