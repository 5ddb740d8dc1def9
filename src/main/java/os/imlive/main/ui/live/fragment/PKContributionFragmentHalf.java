/*
 * Supplies the layout id and shows the dialog as a full-width sheet at the bottom of the screen,
 * with no dimming behind it. onCreate sets the no-title style after the base has prepared its
 * variables. onActivityCreated sizes the window once the dialog exists.
 */
package os.imlive.main.ui.live.fragment;

import android.app.ActionBar;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import os.imlive.main.R;

/**
 * 主播PK 选择在线嘉宾dialog
 */
public class PKContributionFragmentHalf extends PKContributionFragmentBase {

    public static PKContributionFragmentHalf newInstance() {
        return new PKContributionFragmentHalf();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is non-null only after the dialog has been created, which is why the window
        // is set up here and not in onCreate.
        Window window = getDialog().getWindow();
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f); //背景变暗 乘以0不变暗
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs first, so the base's initVariables happens before the style is set.
        // setStyle still takes effect, because the dialog itself is built later in onCreateDialog.
        super.onCreate(savedInstanceState);
        //设置无标题
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_GuardList);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_pk_contribution_fragment_half;
    }
}
