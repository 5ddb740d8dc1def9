/*
 * Builds a year, month and day wheel picker inside a given View and reads the chosen date back as
 * text, a star-sign name, a sign number or an age. The constructor only stores the view.
 * initDateTimePicker must run before any getter, because it finds the three WheelViews, gives them
 * their adapters and listeners, and resets the shared year bounds. The year and month listeners
 * rebuild the day wheel's range whenever a wheel moves, so the day count always fits the chosen
 * month and leap year. Every getter reads the wheels' current items at the moment it is called.
 */
package os.imlive.main.ui.widget.pickerview;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter;
import os.imlive.main.ui.widget.pickerview.view.WheelView;

public class TimeWheelMain {
    private View view;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;

    /**
     * One-based month recorded by the month listener, for example index 3 gives 4; it stays 1
     * until the month wheel moves.
     */
    private int temp_month = 1;

    private int temp_day = 1;
    /**
     * These are static, so every instance shares them; initDateTimePicker overwrites them, and
     * each conversion between the year index and the year in this class adds START_YEAR.
     */
    private static int START_YEAR = 1916, END_YEAR = 2016;

    private Context mContext;

    public TimeWheelMain(View view , Context mContext) {
        super();
        this.view = view;
        this.mContext = mContext;
        setView(view);
    }

    /**
     * Overwritten by both result getters on every call, so it holds only the latest string built.
     */
    String result = "";

    /***
     * 获取完成  日期、星座
     * @return
     */
    public String getResultString()
    {
        // Uses the wheels' label text rather than their indexes, so the output matches what the
        // user sees.
        String year = wv_year.getTextItem(wv_year.getCurrentItem());
        String month = wv_month.getTextItem(wv_month.getCurrentItem());
        String day = wv_day.getTextItem(wv_day.getCurrentItem());
        // parseInt throws NumberFormatException if a label is not purely numeric; the result is
        // year-month-day, a full-width comma and the sign name.
        int iMonth = Integer.parseInt(month);
        int iDay = Integer.parseInt(day);
        String start = star(iMonth , iDay);
        result = year+"-"+month+"-"+day+"，"+start;
        return result;
    }

    /***
     * 获取完整日期
     * @return
     */
    public String getNoStarResultString()
    {
        String year = wv_year.getTextItem(wv_year.getCurrentItem());
        String month = wv_month.getTextItem(wv_month.getCurrentItem());
        String day = wv_day.getTextItem(wv_day.getCurrentItem());
        result = year+"-"+month+"-"+day;
        return result;
    }

    /**
     * Maps a month and a day to a star-sign name by testing twelve ranges in order; a later match
     * would overwrite an earlier one.
     */
    private String star(int m , int d)
    {
        String star = "";
        // For example m=3, d=21 fails the first two tests and matches the third; a pair that no
        // range covers, such as month 13, returns "".
        if (m == 1 && d>=20 || (m==2 && d<= 18))
        {
            star = "水瓶座";
        }
        if (m==2 && d>= 19 || m == 3 && d<=20)
        {
            star="双鱼座";
        }
        if (m==3 && d>= 21 || m == 4 && d<=19)
        {
            star="白羊座";
        }
        if (m==4 && d>= 20 || m== 5 && d<=20)
        {
            star="金牛座";
        }
        if (m==5 && d>= 21 || m== 6 && d<=21)
        {
            star="双子座";
        }
        if (m==6 && d>= 22 || m== 7 && d<=22)
        {
            star="巨蟹座";
        }
        if (m==7 && d>= 23 || m== 8 && d<=22)
        {
            star="狮子座";
        }
        if (m==8 && d>= 23 || m== 9 && d<=22)
        {
            star="处女座";
        }
        if (m==9 && d>= 23 || m== 10 && d<=22)
        {
            star="天秤座";
        }
        if (m==10 && d>= 23 || m== 11 && d<=21)
        {
            star="天蝎座";
        }
        if (m==11 && d>= 22 || m== 12 && d<=21)
        {
            star="射手座";
        }
        // This is the only range that wraps past the year end, covering late December and early
        // January together.
        if (m==12 && d>= 22 || m== 1 && d<=19)
        {
            star="摩羯座";
        }

        return star;
    }

    public String getBirthday()
    {
        StringBuffer sb = new StringBuffer();
        // Rebuilds the date from indexes, not labels, so it depends on START_YEAR still matching
        // the adapter: year index 20, month index 0 and day index 4 give "1990-1-5" after init,
        // with no zero padding.
        int iYear = START_YEAR + wv_year.getCurrentItem();
        int iMonth = wv_month.getCurrentItem() + 1;
        int iDay = wv_day.getCurrentItem() + 1;
        return sb.append(iYear).append("-").append(iMonth).append("-").append(iDay).toString();
    }

    /***
     * 获取星座
     * @return
     */
    public String getStarString()
    {
        String month = wv_month.getTextItem(wv_month.getCurrentItem());
        String day = wv_day.getTextItem(wv_day.getCurrentItem());
        int iMonth = Integer.parseInt(month);
        int iDay = Integer.parseInt(day);
        return star(iMonth , iDay);
    }

    /**
     * Uses the month alone, ignoring the day, so it can disagree with star(); any value outside
     * 1..12 returns "".
     */
    public String getStarString(int month)
    {
        String starString = "";
        //星座判读
        if (month == 1)
        {
            starString = "水瓶座";
        }
        if (month == 2)
        {
            starString = "双鱼座";
        }
        if (month == 3)
        {
            starString = "白羊座";
        }
        if (month == 4)
        {
            starString="金牛座";
        }
        if (month == 5)
        {
            starString = "双子座";
        }
        if (month == 6)
        {
            starString = "巨蟹座";
        }
        if (month == 7)
        {
            starString = "狮子座";
        }
        if (month == 8)
        {
            starString = "处女座";
        }
        if (month == 9)
        {
            starString = "天秤座";
        }
        if (month == 10)
        {
            starString = "天蝎座";
        }
        if (month == 11)
        {
            starString = "射手座";
        }
        if (month == 12) {
            starString = "摩羯座";
        }
        return starString;
    }

    /**
     * 获取星所对应的数字，1为水瓶座。
     * @return
     */
    public int getStarInt()
    {
        // The result stays 1 when no name matches, including the empty string star() returns, so
        // that case cannot be told apart from sign 1.
        String start = getStarString();
        int result = 1;
        if (start.equals("水瓶座"))
        {
            result = 1;
        }
        if (start.equals("双鱼座"))
        {
            result = 2;
        }
        // Either spelling of the third sign maps to 3.
        if (start.equals("牡羊座") || start.equals("白羊座"))
        {
            result = 3;
        }
        if (start.equals("金牛座"))
        {
            result = 4;
        }
        if (start.equals("双子座"))
        {
            result = 5;
        }
        if (start.equals("巨蟹座"))
        {
            result = 6;
        }
        if (start.equals("狮子座"))
        {
            result = 7;
        }
        if (start.equals("处女座"))
        {
            result = 8;
        }
        if (start.equals("天秤座"))
        {
            result = 9;
        }
        if (start.equals("天蝎座"))
        {
            result = 10;
        }
        if (start.equals("射手座"))
        {
            result = 11;
        }
        if (start.equals("摩羯座"))
        {
            result = 12;
        }

        return result;
    }

    /**
     * 获取年龄
     * @return
     */
    public int getAge()
    {
        // Subtracts whole years only, so month and day never change the age.
        Time time = new Time("GMT+8");
        time.setToNow();
        int nyear = time.year;
        int oldYear = Integer.parseInt(wv_year.getTextItem(wv_year.getCurrentItem()));
        return nyear - oldYear;
    }


    /**
     * Any failure, including a bad pattern or text that does not match, returns null instead of
     * throwing.
     */
    public static Date parseDate(String dateString, String pattern) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(pattern);//设置日期格式
            java.util.Date date = df.parse(dateString);
            return new Date(date.getTime());
        } catch (Exception e) {
            return null;
        }
    }

    public Date parseDate(String dateString) {
        return parseDate(dateString, "yyyy-MM-dd");
    }

    /**
     * A failed parse gives null, formatting null throws, and the catch then returns the input
     * unchanged, or "" when it is null or empty.
     */
    public String getBirthday(String dateString) {
        try {
            Date date = parseDate(dateString);
            return new SimpleDateFormat("yyyy年M月d日").format(date);
        }catch (Exception e) {
            return TextUtils.isEmpty(dateString) ? "" : dateString;
        }

    }

    public View getView() {
        return view;
    }

    /**
     * Passes zeros for h and m; the full overload never reads them.
     */
    public void initDateTimePicker(int year, int month, int day) {
        initDateTimePicker(year, month, day, 0, 0);
    }

    public void setView(View view) {
        this.view = view;
    }
    Calendar calendars ;
    /**
     * @Description: 初始化日期选择器
     */
    @SuppressWarnings("deprecation")
    public void initDateTimePicker(int year, int month, int day,
                                   int h, int m) {
        // 添加大小月份并将其转换为list,方便之后的判断
        Time time = new Time("GMT+8");
        time.setToNow();
        int year1 = time.year;
        // Every call resets the shared bounds, so the year wheel runs from 1970 up to the current
        // year minus 18.
        START_YEAR = 1970;
        END_YEAR = year1-18;

        // Held as strings because the checks below compare them with String.valueOf of a month
        // number.
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        String[] months_little = {"4", "6", "9", "11"};
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        // 年
        wv_year = (WheelView) view.findViewById(R.id.year);
        wv_year.setAdapter(new os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter(START_YEAR, END_YEAR));// 设置"年"的显示数据
        wv_year.setCyclic(false);// 不可循环滚动
        wv_year.setLabel("年");// 添加文字
        // year is a calendar year and is turned into an index, so 1990 becomes index 20; a year
        // below 1970 gives a negative index.
        wv_year.setCurrentItem(year - START_YEAR);// 初始化时显示的数据

        // 月
        wv_month = (WheelView) view.findViewById(R.id.month);
        wv_month.setAdapter(new os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter(1, 12));
        wv_month.setCyclic(false);
        wv_month.setLabel("月");
        // month is taken as a zero-based index here (0 is January), while day below is one-based.
        wv_month.setCurrentItem(month);

        // 日
        wv_day = (WheelView) view.findViewById(R.id.day);
        wv_day.setCyclic(false);
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf((month+1)))) {
            wv_day.setAdapter(new os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter(1, 30));
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                wv_day.setAdapter(new os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter(1, 29));
            else
                wv_day.setAdapter(new os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter(1, 28));
        }
        wv_day.setLabel("日");
        // Converts the one-based day to an index; it runs after the adapter is set, so the range
        // already fits the month.
        wv_day.setCurrentItem(day - 1);

        // 添加"年"监听
        wv_year.addChangingListener((wheel, oldValue, newValue) -> {
            // newValue is an index, so index 30 is 2000, which is a leap year and gives 29 days,
            // while 1900 would give 28.
            int year_num = newValue + START_YEAR;
            // 判断大小月及是否闰年,用来确定"日"的数据
            if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                wv_day.setAdapter(new os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter(1, 31));
            } else if (list_little.contains(String.valueOf(wv_month
                    .getCurrentItem() + 1))) {
                wv_day.setAdapter(new os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter(1, 30));
            } else {
                if ((year_num % 4 == 0 && year_num % 100 != 0)
                        || year_num % 400 == 0)
                    wv_day.setAdapter(new os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter(1, 29));
                else
                    wv_day.setAdapter(new os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter(1, 28));
            }
        });
        // 添加"月"监听
        wv_month.addChangingListener((wheel, oldValue, newValue) -> {
            // Converts the new index to a month number; the leap test below uses the year wheel's
            // current item plus START_YEAR.
            int month_num = newValue + 1;
            // 判断大小月及是否闰年,用来确定"日"的数据
            if (list_big.contains(String.valueOf(month_num))) {
                wv_day.setAdapter(new os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter(1, 31));
            } else if (list_little.contains(String.valueOf(month_num))) {
                wv_day.setAdapter(new os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter(1, 30));
            } else {
                if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year
                        .getCurrentItem() + START_YEAR) % 100 != 0)
                        || (wv_year.getCurrentItem() + START_YEAR) % 400 == 0)
                    wv_day.setAdapter(new os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter(1, 29));
                else
                    wv_day.setAdapter(new os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter(1, 28));
            }
            // temp_month and temp_day only follow the wheels; no getter in this class reads them.
            temp_month = month_num;
        });

        // 添加"日"监听
        wv_day.addChangingListener((wheel, oldValue, newValue) -> {
            // One-based day, for example index 0 gives 1.
            temp_day = newValue + 1;
        });

        // Converts 14 sp to pixels and puts the same size on all three wheels, so they match on
        // any screen.
        int textSize = sp2px(mContext, 14);
        wv_day.TEXT_SIZE = textSize;
        wv_month.TEXT_SIZE = textSize;
        wv_year.TEXT_SIZE = textSize;
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel: 14 sp at a
     * scaledDensity of 2.0 gives 28.5, which becomes 28.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
