/*
 * Bottom-anchored dialog that lets the user pick a date on wheels managed by TimeWheelMain, seeded
 * from a dash-separated year-month-day string. The constructor inflates the layout, wires cancel
 * to dismiss and seeds the wheels. showDateDialog seeds them again, attaches the caller's confirm
 * listener and shows the window full-width at the bottom. The caller reads the chosen value back
 * through the getters, which all delegate to the same TimeWheelMain instance.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import os.imlive.main.R;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.widget.pickerview.TimeWheelMain;

public class DatePickDialog extends Dialog {
    private AppCompatTextView cancelTv;
    private AppCompatTextView sureTv;
    private BaseActivity context;
    /**
     * Owns the wheel views inside mViewGroup, and every getter and initDateTimePicker delegate to
     * it, so it must be built before initBirthday runs.
     */
    private TimeWheelMain timeWheelMain;
    /**
     * Inflated once and reused as the window content on every showDateDialog call.
     */
    private View mViewGroup;

    public DatePickDialog(BaseActivity context, String birthday) {
        super(context, R.style.BottomDialogStyle);
        this.context = context;
        mViewGroup = LayoutInflater.from(context).inflate(R.layout.dialog_date, null);
        cancelTv = mViewGroup.findViewById(R.id.cancel_tv);
        sureTv = mViewGroup.findViewById(R.id.sure_tv);
        cancelTv.setOnClickListener(v -> {
            DatePickDialog.this.dismiss();
        });

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        timeWheelMain = new TimeWheelMain(mViewGroup, context);
        initBirthday(birthday);
    }

    /**
     * Parses birthday as three dash-separated integers and seeds the wheels with a zero-based
     * month, so "1998-07-15" gives initDateTimePicker(1998, 6, 15). Empty or null input seeds
     * 2002, month 0, day 1.
     */
    private void initBirthday(String birthday) {
        if (!TextUtils.isEmpty(birthday)) {
            int y = 2002;
            int m;
            int d;
            try {
                String[] birthdaySplit = birthday.split("-");
                int year = Integer.parseInt(birthdaySplit[0]);
                m = Integer.parseInt(birthdaySplit[1]);
                d = Integer.parseInt(birthdaySplit[2]);
                // y is assigned only after all three parts parse, so a bad month or day such as
                // "1998-xx-15" keeps year 2002, and the catch then sets January 1st.
                y = year;
            } catch (Exception ex) {
                // unparsable birthday: keep default year, fall back to January 1st
                m = 1;
                d = 1;
            }

            timeWheelMain.initDateTimePicker(y, m - 1, d);
        } else {
            timeWheelMain.initDateTimePicker(2002, 0, 1);
        }
    }

    public int getAge() {
        return timeWheelMain.getAge();
    }

    public String getBirthday() {
        return timeWheelMain.getBirthday();
    }

    public String getNoStartResult() {
        return timeWheelMain.getNoStarResultString();
    }

    public String getResult() {
        return timeWheelMain.getResultString();
    }

    /**
     * Passes month straight through, so callers must already use the zero-based month that
     * initBirthday produces.
     */
    public void initDateTimePicker(int year, int month, int day) {
        timeWheelMain.initDateTimePicker(year, month, day);
    }

    public void resetSureTv(String text) {
        sureTv.setText(text);
    }

    /**
     * Seeds the wheels again on each call, so a scroll that was never confirmed is lost. The
     * listener replaces any earlier one on sureTv, and the caller reads getResult or getBirthday
     * inside it.
     */
    public void showDateDialog(View.OnClickListener clickListener, String birthday) {
        initBirthday(birthday);
        sureTv.setOnClickListener(clickListener);
        Window window = this.getWindow();

        //设置显示内容
        window.setContentView(mViewGroup);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;//显示的位置
        wl.windowAnimations = R.style.dialogWindowAnimBottom;
        // Removing the decor padding lets the MATCH_PARENT width reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(wl);

        this.show();
    }
}
