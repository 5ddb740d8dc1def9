/*
 * The income-record tab of the withdrawal screen: BaseIncomeRecordFragment with a non-zero tab
 * index, so it loads income records. The score kind comes from the "glamourType" argument.
 */
package os.imlive.main.ui.me.income.fragment;

import android.os.Bundle;

public class IncomeRecordFragment extends BaseIncomeRecordFragment {

    /**
     * glamourType: 0 score, 1 invite score, 2 family (guild) score.
     */
    public static IncomeRecordFragment newInstance(int glamourType) {
        IncomeRecordFragment fragment = new IncomeRecordFragment();
        Bundle args = new Bundle();
        args.putInt("glamourType", glamourType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTabIndex() {
        return 1;
    }
}
