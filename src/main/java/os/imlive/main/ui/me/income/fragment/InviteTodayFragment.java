/*
 * The "today" tab of the invite details: BaseInviteDetailFragment with tab index 0, so it asks
 * for the DAILY list.
 */
package os.imlive.main.ui.me.income.fragment;

public class InviteTodayFragment extends BaseInviteDetailFragment {

    @Override
    public int getTabIndex() {
        return 0;
    }
}
