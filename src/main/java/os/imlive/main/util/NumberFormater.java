/*
 * Turns counts and amounts into short display strings. Most methods divide by ten thousand (万) or
 * a hundred million (亿) and append a unit, and some write the number and the unit into two
 * separate text views. Every scaling step builds BigDecimal values from Double.toString, so
 * dividing by a power of ten always terminates and never throws. The double result then goes
 * through a DecimalFormat whose pattern and rounding mode set the precision; the default is
 * half-even unless DOWN or FLOOR is set. The methods share no state: format(long) reaches
 * formatDouble through format and format2, and formatLiveHonour also calls formatDouble.
 */
package os.imlive.main.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import os.imlive.framework.utils.DataUtils;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;

public class NumberFormater {

    /**
     * Logs under a fixed tag; concatenating with "" turns a null msg into the text "null" instead
     * of failing.
     */
    public static void logError(Object msg) {
        LogUtil.logErrorTagged("NumberFormater", "" + msg);
    }

    /**
     * Accepts only unsigned runs of ASCII digits, so "-1" and "1.5" return false.
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.equals("")) {
            return false;
        }
        // The pattern would match the empty string, which is why empty input is rejected before it
        // is reached.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Scales to 万 from 10000 up, or to 千 from 1000 up, and rounds to a whole number with grouping.
     * For example, 12345 gives 1.2345, shown as "1" or "1万". With unit true, the 千 range is handed
     * to DataUtils.formatNumber unscaled, and hasUnit has no effect on it.
     */
    public static String countFormat(long content, boolean unit, boolean hasUnit) {
        String w = "万";
        BigDecimal unDiv = new BigDecimal(content);
        BigDecimal div;
        if (content >= 10000) {
            div = new BigDecimal(Double.toString(10000));
        } else if (content >= 1000) {
            // This early return skips the 千 scaling entirely, so w stays unused on this path.
            if (unit) {
                return DataUtils.formatNumber(content, "#,###");
            }
            div = new BigDecimal(Double.toString(1000));
            w = "千";
        } else {
            return "" + content;
        }
        // "#,###" has no fraction digits and rounds half-even, so 1500 becomes 1.5 and then "2千",
        // and 2500 becomes "2千".
        Double sum = unDiv.divide(div).doubleValue();
        Format f1 = new DecimalFormat("#,###");
        return hasUnit ? f1.format(sum) + w : f1.format(sum);
    }

    /**
     * Below 10000 the raw count is returned without the unit. Above it, up to two decimals are
     * kept with half-even rounding, so 12345 becomes "1.23" followed by unit.
     */
    public static String countFormat(long content, String unit) {
        if (content < 10000) {
            return "" + content;
        }
        BigDecimal div = new BigDecimal(Double.toString(10000));
        BigDecimal unDiv = new BigDecimal(Double.toString(content));
        Double sum = unDiv.divide(div).doubleValue();
        Format f1 = new DecimalFormat("#.##");
        return f1.format(sum) + unit;
    }

    /**
     * Values from 10000 up are divided by 10000 and formatted with the caller's pattern plus "W";
     * smaller values are rounded to a whole number. For example, 25000 with "0.0" gives "2.5W",
     * and 9999.6 gives "10000".
     */
    public static String countToMillion(double content, String module) {
        Format f1 = new DecimalFormat(module);
        Format f2 = new DecimalFormat("0");
        BigDecimal div = new BigDecimal(Double.toString(10000));
        BigDecimal unDiv = new BigDecimal(Double.toString(content));
        if (content >= 10000) {
            return f1.format(unDiv.divide(div).doubleValue()) + "W";
        } else {
            return f2.format(content);
        }
    }

    /**
     * Uses one forced decimal place, so 30000 gives "3.0W".
     */
    public static String countToMillion(double content) {
        return countToMillion(content, "0.0");
    }

    /**
     * Writes to the view instead of returning. It uses the same two-decimal 万 scaling, with a
     * space before the localized unit text, so 123456 shows "12.35" followed by that text. The
     * context is only dereferenced when content is at least 10000.
     */
    public static void countFormat(Context context, long content, TextView textView) {
        if (textView == null) return;
        if (content < 10000) {
            textView.setText("" + content);
            return;
        }
        BigDecimal div = new BigDecimal(Double.toString(10000));
        BigDecimal unDiv = new BigDecimal(Double.toString(content));
        Double sum = unDiv.divide(div).doubleValue();
        Format f1 = new DecimalFormat("#.##");
        textView.setText(f1.format(sum) + " " + context.getString(R.string.live_unit3));
    }

    /**
     * The fraction is dropped toward zero before grouping, so 1234567.8 shows "1,234,567".
     */
    public static void thousandFormatNumber(double number, TextView textView) {

        if (textView == null) return;

        // Converted to long, so scores past the int range (given as toDouble()) show in full.
        String s1 = String.valueOf(Double.valueOf(number).longValue());
        StringBuffer sb = new StringBuffer();
        sb.append(s1);
        String value = sb.reverse().toString(); // 先将字符串颠倒顺序
        // The lookahead puts a comma only after a three-digit group that still has a digit after
        // it. Reversed "7654321" becomes "765,432,1" and reverses back to "1,234,567", with no
        // trailing comma. A leading minus sign sits at the end of the reversed text, so "-1234"
        // still comes out as "-1,234".
        Pattern p = Pattern.compile("(\\d{3})(?=\\d)");
        Matcher m = p.matcher(value);
        value = m.replaceAll("$1,");  // 每隔3位添加一个","
        textView.setText(new StringBuffer().append(value).reverse().toString());
    }

    /** The same for whole scores, such as PK values given as long. */
    public static void thousandFormatNumber(long number, TextView textView) {
        thousandFormatNumber((double) number, textView);
    }

    public static void thousandFormatNumber(double number, AppCompatTextView textView) {

        if (textView == null) return;

        String s1 = String.valueOf(Double.valueOf(number).longValue());
        StringBuffer sb = new StringBuffer();
        sb.append(s1);
        String value = sb.reverse().toString(); // 先将字符串颠倒顺序
        Pattern p = Pattern.compile("(\\d{3})(?=\\d)");
        Matcher m = p.matcher(value);
        value = m.replaceAll("$1,");  //将处理结果放入value中
        textView.setText(new StringBuffer().append(value).reverse().toString());
    }

    /**
     * Returns the same grouped text as the TextView overloads, for callers that build their own
     * strings.
     */
    public static String thousandFormatNumber(double number) {

        String s1 = String.valueOf(Double.valueOf(number).intValue());
        StringBuffer sb = new StringBuffer();
        sb.append(s1);
        String value = sb.reverse().toString(); // 先将字符串颠倒顺序
        Pattern p = Pattern.compile("(\\d{3})(?=\\d)");
        Matcher m = p.matcher(value);
        value = m.replaceAll("$1,");  //将处理结果放入value中
        return new StringBuffer().append(value).reverse().toString();
    }

    /**
     * 数字转换 format中转换为万
     *
     * @param content
     * @param numberTxt
     * @param unit
     */
    public static void format(long content, AppCompatTextView numberTxt, AppCompatTextView unit) {
        // Shows two decimals with half-even rounding. From 1e8 up the value is divided by 1e8 and
        // marked 亿; from 1e6 up it is divided by 1e4 and marked 万. For example, 2345678 shows
        // "234.57" with 万. Neither view is null-checked.
        Format numberFormat = new DecimalFormat("#.##");
        BigDecimal div = new BigDecimal(Double.toString(10000));
        BigDecimal div2 = new BigDecimal(Double.toString(100000000));
        BigDecimal unDiv = new BigDecimal(Double.toString(content));
        if (content >= 100000000) {
            numberTxt.setText(numberFormat.format(unDiv.divide(div2).doubleValue()));
            unit.setVisibility(View.VISIBLE);
            unit.setText("亿");
        } else if (content >= 1000000) {
            numberTxt.setText(numberFormat.format(unDiv.divide(div).doubleValue()));
            unit.setVisibility(View.VISIBLE);
            unit.setText("万");
        } else {
            // The unit view is hidden here and shown again in the branches above, so a reused view
            // never keeps the visibility from an earlier call. Negative counts are shown as 0.
            unit.setVisibility(View.GONE);
            numberTxt.setText("" + (content < 0 ? 0 : content));
        }
    }

    /**
     * Unlike the Context overload, the unit goes to its own view and is blanked below 10000, so a
     * reused view does not keep an old unit.
     */
    public static void countFormat(long content, TextView numberTxt, TextView unit) {
        if (numberTxt == null || unit == null) return;
        if (content < 10000) {
            unit.setText("");
            numberTxt.setText("" + content);
            return;
        }
        unit.setText(R.string.live_unit3);
        BigDecimal div = new BigDecimal(Double.toString(10000));
        BigDecimal unDiv = new BigDecimal(Double.toString(content));
        Double sum = unDiv.divide(div).doubleValue();
        Format numberFormat = new DecimalFormat("#.##");
        numberTxt.setText(numberFormat.format(sum));
    }

    /**
     * Same as the two-view countFormat, but the cut-off is 100000, so 99999 stays raw while 100000
     * shows "10" with the unit.
     */
    public static void countFormatOneHundredThousand(long content, TextView numberTxt, TextView unit) {
        if (numberTxt == null || unit == null) return;
        if (content < 100000) {
            unit.setText("");
            numberTxt.setText("" + content);
            return;
        }
        unit.setText(R.string.live_unit3);
        BigDecimal div = new BigDecimal(Double.toString(10000));
        BigDecimal unDiv = new BigDecimal(Double.toString(content));
        Double sum = unDiv.divide(div).doubleValue();
        Format numberFormat = new DecimalFormat("#.##");
        numberTxt.setText(numberFormat.format(sum));
    }

    /**
     * Uses the same thresholds as format(long, AppCompatTextView, AppCompatTextView), but the unit
     * is set to empty text instead of hidden, negative counts are shown as they are, and nulls are
     * not checked.
     */
    public static void countFormatLive(long content, AppCompatTextView numberText, AppCompatTextView unitText) {
        Format numberFormat = new DecimalFormat("#.##");
        BigDecimal div2 = new BigDecimal(Double.toString(100000000));
        BigDecimal div = new BigDecimal(Double.toString(10000));
        BigDecimal unDiv = new BigDecimal(Double.toString(content));
        if (content >= 100000000) {
            numberText.setText(numberFormat.format(unDiv.divide(div2).doubleValue()));
            unitText.setText("亿");
        } else if (content >= 1000000) {
            numberText.setText(numberFormat.format(unDiv.divide(div).doubleValue()));
            unitText.setText("万");
        } else {
            unitText.setText("");
            numberText.setText("" + content);
        }
    }

    /**
     * Truncates instead of rounding. The 亿 range keeps two decimals, the 万 range keeps none, so
     * 2345678 shows "234" with 万, and smaller values drop their fraction, so 999.9 shows "999".
     */
    public static void countFormatLiveDown(double content, AppCompatTextView numberText, AppCompatTextView unitText){
        if (numberText == null || unitText == null) return;

        BigDecimal div2 = new BigDecimal(Double.toString(100000000));
        BigDecimal div = new BigDecimal(Double.toString(10000));
        BigDecimal unDiv = new BigDecimal(Double.toString(content));
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        DecimalFormat decimalFormat2 = new DecimalFormat("#");
        // Both formatters need DOWN, because the default half-even mode would show 2345678 as
        // "235万".
        RoundingMode round_down = RoundingMode.DOWN;
        decimalFormat.setRoundingMode(round_down);
        decimalFormat2.setRoundingMode(round_down);


        if (content >= 100000000) {
            numberText.setText(decimalFormat.format(unDiv.divide(div2).doubleValue()));
            unitText.setText("亿");
        } else if (content >= 1000000) {
            numberText.setText(decimalFormat2.format(unDiv.divide(div).doubleValue()));
            unitText.setText("万");
        } else {
            unitText.setText("");
            numberText.setText("" + decimalFormat2.format(content));
        }
    }


    /**
     * Uses the same layout as countFormatLiveDown but the default half-even rounding, so 2345678
     * shows "235" with 万. Below 1e6 the fraction is rounded away.
     */
    public static void countForma2tLive(double content, AppCompatTextView numberText, AppCompatTextView unitText) {
        Format numberFormat = new DecimalFormat("#.##");
        Format numberFormat2 = new DecimalFormat("#");
        BigDecimal div2 = new BigDecimal(Double.toString(100000000));
        BigDecimal div = new BigDecimal(Double.toString(10000));
        BigDecimal unDiv = new BigDecimal(Double.toString(content));
        if (content >= 100000000) {
            numberText.setText(numberFormat.format(unDiv.divide(div2).doubleValue()));
            unitText.setText("亿");
        } else if (content >= 1000000) {
            numberText.setText(numberFormat2.format(unDiv.divide(div).doubleValue()));
            unitText.setText("万");
        } else {
            unitText.setText("");
            numberText.setText("" + numberFormat2.format(content));
        }
    }

    /**
     * The long overload prints small counts with no formatting, so negative values stay negative.
     */
    public static void countForma2tLive(long content, AppCompatTextView numberText, AppCompatTextView unitText) {
        Format numberFormat = new DecimalFormat("#.##");
        Format numberFormat2 = new DecimalFormat("#");
        BigDecimal div2 = new BigDecimal(Double.toString(100000000));
        BigDecimal div = new BigDecimal(Double.toString(10000));
        BigDecimal unDiv = new BigDecimal(Double.toString(content));
        if (content >= 100000000) {
            numberText.setText(numberFormat.format(unDiv.divide(div2).doubleValue()));
            unitText.setText("亿");
        } else if (content >= 1000000) {
            numberText.setText(numberFormat2.format(unDiv.divide(div).doubleValue()));
            unitText.setText("万");
        } else {
            unitText.setText("");
            numberText.setText("" + content);
        }
    }

    /**
     * 数字＜10000，显示原数字
     * 10000≤数字＜100000，显示xx.xx万，向下取整
     * 数字≥100000，显示xx.x万，向下取整
     *
     * @param number
     * @return
     */
    public static String countFormat(long number) {
        // Negative numbers fall into the first branch and are returned unchanged. For example,
        // 12345 gives 1.2345, which becomes "1.23万", and 123456 gives 12.3456, which becomes
        // "12.3万".
        BigDecimal unDiv = new BigDecimal(Double.toString(number));
        if (number < 10000) {
            return "" + number;
        } else if (number < 100000) {
            DecimalFormat format = new DecimalFormat("#.##");
            format.setRoundingMode(RoundingMode.DOWN);
            return String.format("%s万", format.format(unDiv.divide(new BigDecimal(Double.toString(10000))).doubleValue()));
        } else {
            DecimalFormat format = new DecimalFormat("#.#");
            format.setRoundingMode(RoundingMode.DOWN);
            return String.format("%s万", format.format(unDiv.divide(new BigDecimal(Double.toString(10000))).doubleValue()));
        }
    }

    /**
     * These are doubles, so comparing them with a long promotes the long and the thresholds still
     * hold exactly at these magnitudes.
     */
    public static final double THOUSAND = 1000;//一千
    public static final double TEN_THOUSAND = 10000;//一万
    public static final double HUNDRED_THOUSAND = 100000;//十万
    public static final double MILLION = 1000000;//一百万
    public static final double THOUSAND_THOUSAND = 10000000;//一千万
    public static final double HUNDRED_MILLION = 100000000;//一亿

    /**
     * number≥100000（十万），除以10000（一万）取整，加“万”
     * 10000≤number＜100000，除以10000（一万），保留1位小数，向下取整，加“万”
     * number＜10000，返回整数，负数返回0
     *
     * @param number
     * @return
     */
    public static String format(long number) {
        // Fixes the two unit labels and delegates through format and format2 to formatDouble,
        // which applies the rules above.
        return format(number, "亿", "万");
    }

    /**
     * Passes the labels straight through to format2.
     */
    public static String format(long number, String orUnit1, String orUnit2) {
        return format2(number, orUnit1, orUnit2);
    }

    /**
     * 数字转换 format中转换为万
     *
     * @param number
     * @param orUnit1
     * @param orUnit2
     * @return
     */
    public static String format2(long number, String orUnit1, String orUnit2) {
        // The long widens to double for formatDouble; only orUnit2 appears in the results it
        // builds.
        return formatDouble(number, orUnit1, orUnit2);
    }

    /**
     * 数字转换 显示到万一位
     *
     * @param number
     * @param textView
     */
    public static void formatLiveHonour(double number, TextView textView) {

        if (textView == null) return;

        // Uses W as the 万 label, so 123456 shows "12W" and 12345 shows "1.2W".
        String text = formatDouble(number, "E", "W");
        textView.setText(text);
    }

    public static String formatAudienceContribution(double content) {
        BigDecimal unDiv = new BigDecimal(Double.toString(content));
        // Counts the digits of the integer part after truncation, so 12345.6 gives 5. A minus sign
        // also counts as a character.
        int contentNum = String.valueOf(unDiv.setScale(0, BigDecimal.ROUND_DOWN)).length();
        // Up to 4 digits the value is cast to int. With 5–6 digits it becomes one truncated
        // decimal of w (123456 gives "12.3w"). With 7–8 digits it becomes whole w (1234567 gives
        // "123w"). From 9 digits it becomes one decimal of 亿 (123456789 gives "1.2亿").
        if (contentNum < 5) {
            return "" + (int) content;
        } else if (contentNum < 7) {
            DecimalFormat format = new DecimalFormat("#.#");
            format.setRoundingMode(RoundingMode.DOWN);
            return String.format("%sw", format.format(unDiv.divide(new BigDecimal(Double.toString(10000))).doubleValue()));
        } else if (contentNum <= 8) {
            DecimalFormat format = new DecimalFormat("0");
            format.setRoundingMode(RoundingMode.DOWN);
            return String.format("%sw", format.format(unDiv.divide(new BigDecimal(Double.toString(10000))).doubleValue()));
        } else {
            DecimalFormat format2 = new DecimalFormat("#.#");
            format2.setRoundingMode(RoundingMode.DOWN);
            return String.format("%s亿", format2.format(unDiv.divide(new BigDecimal(Double.toString(100000000))).doubleValue()));
        }
    }

    /**
     * From 100000 up, intValue truncates the 万 count, so 123456 gives 12.3456 and then "12" plus
     * orUnit2. From 10000 up, formatDecimal keeps one floored decimal, so 12345 gives "1.2". Below
     * that the value is cast to int, and negatives become 0.
     */
    public static String formatDouble(double number, String orUnit1, String orUnit2) {
        BigDecimal unDiv = new BigDecimal(Double.toString(number));

        //1万以下：整数，负数为0
        //1万至10万：保留1位小数，向下取整
        //10万以上：取整
        double min = 100000;//十万
        double min2 = 10000;//一万
        if (number >= min) {
            return String.format("%s%s", (unDiv.divide(new BigDecimal(Double
                    .toString(10000)))).intValue(), orUnit2);
        }

        if (number >= min2) {
            return String.format("%s%s", formatDecimal(unDiv.divide(new BigDecimal(Double
                    .toString(10000))).doubleValue()), orUnit2);
        }
        return "" + (int) (number < 0 ? 0 : number);
    }

    //保留1位小数，向下取整，不分组
    public static String formatDecimal(double number) {
        // Starts from the default-locale pattern and changes only precision, grouping and
        // rounding, so the decimal separator follows the locale.
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(1); //设置保留几位小数
        decimalFormat.setGroupingSize(0); //设置分组大小
        // FLOOR equals DOWN for positive values but rounds negatives away from zero. For example,
        // 1.29 gives "1.2" and -1.21 gives "-1.3".
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);  //设置取整方式（向下取整）
        return decimalFormat.format(number);
    }


    /**
     * 数字转换
     *
     * @param number
     * @return
     */
    public static String format(double number) {
        // Keeps up to four decimals, so 123456789 gives "1.2346亿" and 2345678 gives "234.5678万".
        Format numberFormat = new DecimalFormat("#.####");
        BigDecimal div2 = new BigDecimal(Double.toString(HUNDRED_MILLION));
        BigDecimal div1 = new BigDecimal(Double.toString(10000));
        BigDecimal unDiv = new BigDecimal(Double.toString(number));
        if (number >= HUNDRED_MILLION) {//大于1亿
            return String.format("%s亿", numberFormat.format(unDiv.divide(div2).doubleValue()));
        } else if (number >= MILLION) {//大于1百万
            return String.format("%s万", numberFormat.format(unDiv.divide(div1).doubleValue()));
        } else {
            // The raw double is concatenated, so 999 prints as "999.0". The ternary promotes 0 to
            // double, so a negative value prints as "0.0".
            return "" + (number < 0 ? 0 : number);
        }
    }

    /**
     * 数字转换,钻石
     *
     * @param content
     * @return 0===值 1==后缀
     */
    public static String[] formats(long content) {
        // Returns {value, suffix}. From 1e8 up the value has up to four decimals of 亿; from 1e6
        // up, up to two decimals of 万; below that the raw count, with negatives clamped to 0.
        Format numberFormat = new DecimalFormat("#.####");
        Format numberFormat2 = new DecimalFormat("#.##");
        BigDecimal div2 = new BigDecimal(Double.toString(100000000));
        BigDecimal div1 = new BigDecimal(Double.toString(10000));
        BigDecimal unDiv = new BigDecimal(Double.toString(content));
        // Every branch overwrites both slots, so these initial values are never returned.
        String[] starStr = new String[]{"0", "钻石"};
        if (content >= 100000000) {
            starStr[0] = String.format("%s", numberFormat.format(unDiv.divide(div2).doubleValue()));
            starStr[1] = "亿钻石";
        } else if (content >= 1000000) {
            starStr[0] = String.format("%s", numberFormat2.format(unDiv.divide(div1).doubleValue()));
            starStr[1] = "万钻石";
        } else {
            starStr[0] = "" + (content < 0 ? 0 : content);
            starStr[1] = "钻石";
        }
        return starStr;
    }

    /**
     * "#.00" always shows two truncated decimals, so 12345 gives "1.23w" and 20000 gives "2.00w".
     */
    public static String countFormatEnglish(long content) {
        BigDecimal unDiv = new BigDecimal(Double.toString(content));
        if (content < 10000) {
            return content + "";
        } else {
            DecimalFormat format = new DecimalFormat("#.00");
            format.setRoundingMode(RoundingMode.DOWN);
            return String.format("%sw", format.format(unDiv.divide(new BigDecimal(Double.toString(10000))).doubleValue()));
        }
    }


    /**
     * From 1000 up the value is shown in K, and from 1e6 up in M, with one truncated decimal. For
     * example, 999999 gives "999.9" K and 2500000 gives "2.5" M. Below 1000 the raw count is shown
     * with an empty unit. The views are not null-checked.
     */
    public static void countFormatKAndM(long content, TextView numberText, TextView unitText) {
        BigDecimal div2 = new BigDecimal(Double.toString(1000000));
        BigDecimal div = new BigDecimal(Double.toString(1000));
        BigDecimal unDiv = new BigDecimal(Double.toString(content));
        if (content < 1000) {
            unitText.setText("");
            numberText.setText("" + content);
        } else if (content < 1000000) {
            unitText.setText("K");
            Double sum = unDiv.divide(div).doubleValue();
            DecimalFormat numberFormat2 = new DecimalFormat("0.0");
            numberFormat2.setRoundingMode(RoundingMode.DOWN);
            numberText.setText(numberFormat2.format(sum));
        } else {
            unitText.setText("M");
            Double sum = unDiv.divide(div2).doubleValue();
            DecimalFormat numberFormat2 = new DecimalFormat("0.0");
            numberFormat2.setRoundingMode(RoundingMode.DOWN);
            numberText.setText(numberFormat2.format(sum));

        }
    }


    /**
     * Uses W from 10000 and M from 1e6, with two forced truncated decimals. For example, 123456
     * gives "12.34" W and 2500000 gives "2.50" M.
     */
    public static void countFormatWAndM(long content, TextView numberText, TextView unitText) {
        BigDecimal div2 = new BigDecimal(Double.toString(1000000));
        BigDecimal div = new BigDecimal(Double.toString(10000));
        BigDecimal unDiv = new BigDecimal(Double.toString(content));
        if (content < 10000) {
            unitText.setText("");
            numberText.setText("" + content);
        } else if (content < 1000000) {
            unitText.setText("W");
            Double sum = unDiv.divide(div).doubleValue();
            DecimalFormat numberFormat2 = new DecimalFormat("0.00");
            numberFormat2.setRoundingMode(RoundingMode.DOWN);
            numberText.setText(numberFormat2.format(sum));
        } else {
            unitText.setText("M");
            Double sum = unDiv.divide(div2).doubleValue();
            DecimalFormat numberFormat2 = new DecimalFormat("0.00");
            numberFormat2.setRoundingMode(RoundingMode.DOWN);
            numberText.setText(numberFormat2.format(sum));

        }
    }

    /**
     * 数字转换,亲密度,亿亲密度
     *
     * @param content
     * @return
     */
    public static String[] formatsHeartbeat(long content) {
        // Mirrors formats but with the intimacy suffixes. The thresholds here are the double
        // constants, so the long is promoted for the comparisons.
        Format czymNumberFormat = new DecimalFormat("#.####");
        Format czymNumberFormat2 = new DecimalFormat("#.##");
        BigDecimal czymDiv2 = new BigDecimal(Double.toString(100000000));
        BigDecimal czymDiv1 = new BigDecimal(Double.toString(10000));
        BigDecimal czymUnDiv = new BigDecimal(Double.toString(content));
        String[] starStr = new String[]{"0", "亲密度"};
        if (content >= HUNDRED_MILLION) {
            starStr[0] = String.format("%s", czymNumberFormat.format(czymUnDiv.divide(czymDiv2).doubleValue()));
            starStr[1] = "亿亲密度";
        } else if (content >= MILLION) {
            starStr[0] = String.format("%s", czymNumberFormat2.format(czymUnDiv.divide(czymDiv1).doubleValue()));
            starStr[1] = "万亲密度";
        } else {
            starStr[0] = "" + (content < 0 ? 0 : content);
            starStr[1] = "亲密度";
        }
        return starStr;
    }


}
