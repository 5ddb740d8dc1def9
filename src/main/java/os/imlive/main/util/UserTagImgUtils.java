/*
 * Styles tag labels for list items by choosing background drawables for a text view and, in the
 * two-view variant, an icon plus which of the pair is visible. Choices come from the exact tag
 * name, from an index into pic_label_64, from a random draw, or from a uid reduced modulo 4, which
 * gives a given uid the same background on every bind. isHot classifies names without touching any
 * view. All methods are static and hold no state beyond the shared drawable array.
 */
package os.imlive.main.util;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Random;

import os.imlive.main.R;

public class UserTagImgUtils {

    /**
     * Four backgrounds indexed 0 to 3; setLabel64 clamps its index to this range before reading
     * the array.
     */
    public static int[] pic_label_64 = new int[]{R.drawable.bg_50_label_blue,
            R.drawable.bg_50_label, R.drawable.bg_50_label_pink, R.drawable.bg_50_label_purple
    };

    /**
     * Returns true only for the six exact names below; null or empty returns false. setLabel
     * treats three further names as hot that this method rejects.
     */
    public static boolean isHot(String tagName){
        if (TextUtils.isEmpty(tagName)){
            return false;
        }

        switch (tagName){
            case "热门一":
            case "热门二":
            case "热门三":
            case "热门榜第一":
            case "热门榜第三":
            case "热门榜第二":
                return true;
            default:
        }
        return false;
    }

    public static void setLabelBg(AppCompatTextView textView, String labelName){
        textView.setText(labelName);
        // nextInt(4) yields 0 to 3, and 0 lands in default, so each of the four backgrounds is
        // equally likely and the colour may change every time the view is rebound.
        int amount = new Random().nextInt(4);
        switch (amount){
            case 1:
                textView.setBackgroundResource(R.drawable.bg_label_1);
                break;
            case 2:
                textView.setBackgroundResource(R.drawable.bg_label_2);
                break;
            case 3:
                textView.setBackgroundResource(R.drawable.bg_label_3);
                break;
            default:
                textView.setBackgroundResource(R.drawable.bg_label);
                break;
        }
    }

    /**
     * An empty or null tag only hides the view; the text and background are still set below.
     */
    public static void setLabel64(AppCompatTextView textView, String tagName, int i){
        if (TextUtils.isEmpty(tagName)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        textView.setText(tagName);

        // Out-of-range indexes fall back to the first background; for example, i = 5 and i = -2
        // both use pic_label_64[0].
        if (i < 0 || i > 3) {
            textView.setBackgroundResource(pic_label_64[0]);
        } else {
            textView.setBackgroundResource(pic_label_64[i]);
        }
    }

    /**
     * For an empty tag, both views are hidden and nothing else is changed. Otherwise the text is
     * always set; one name hides the text and shows only its icon, while every other name shows
     * both views with an icon chosen by name.
     */
    public static void setLabel(AppCompatTextView textView, AppCompatImageView imageView, String tagName){
        if (TextUtils.isEmpty(tagName)) {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            return;
        }

        textView.setText(tagName);
        // A String switch compares with equals, so names must match exactly; any unlisted name
        // reaches default and gets the same icon as two of the listed cases.
        switch (tagName){
            case "周星荣耀":
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.drawable.ic_default_zx);
                break;
            case "热门榜第一":
            case "热门榜第二":
            case "热门榜第三":
            case "热门一":
            case "热门第一":
            case "热门二":
            case "热门第二":
            case "热门三":
            case "热门第三":
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.drawable.ic_default_re);
                break;
            case "大咖推荐":
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.drawable.ic_default_wp);
                break;
            case "YO星推荐":
            case "新星推荐":
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.drawable.ic_default_yo);
                break;
            case "生日快乐":
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.drawable.ic_default_birth);
                break;
            case "王牌主播":
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.drawable.ic_default_wp);
                break;
            case "人气推荐":
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.drawable.ic_default_rq);
                break;
            case "开业典礼":
            case "蜜语头条":
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.drawable.ic_default_dl);
                break;
            default:
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.drawable.ic_default_wp);
                break;
        }
    }

    /**
     * uid is not used; this overload only forwards to the three-argument version.
     */
    public static void setLabel(AppCompatTextView textView, AppCompatImageView imageView, String tagName, long uid){
        setLabel(textView, imageView, tagName);
    }

    public static void setLabel64Uid(AppCompatTextView textView, String tagName,long uid){
        // uid % 4 keeps the sign of uid: uid = 10 gives index 2, while uid = -3 gives -3, which
        // setLabel64 maps to index 0. The cast to int happens after the modulo, so the value
        // always fits.
        setLabel64(textView, tagName, (int)(uid % 4));
    }
}
