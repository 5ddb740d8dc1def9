/*
 * Turns smiley text codes inside a message into inline drawable images. init builds one shared
 * instance from the string array R.array.smiley_texts, pairs the i-th text with the i-th entry of
 * sIconIds, and compiles one regex that matches any of the texts; getInstance returns null until
 * init has run. addSmileySpans then scans text with that regex and attaches an ImageSpan over each
 * match. The text array and the icon table must have equal length, or construction throws.
 */
package os.imlive.main.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import os.imlive.main.R;

public class FaceUtil {

    /**
     * Set only by init; a later init replaces it and also rebuilds the static smileyMap.
     */
    public static FaceUtil instance;

    public static void init(Context context) {
        instance = new FaceUtil(context);
    }


    public Context context;
    public Pattern pattern;
    public String[] smileyTexts;
    /**
     * Static although built in the constructor, so the most recently constructed FaceUtil decides
     * the mapping for every instance.
     */
    public static HashMap<String, Integer> smileyMap;

    public static FaceUtil getInstance() {
        return instance;
    }

    /**
     * Type 1 returns the text at faceIndex, which must lie within smileyTexts or an
     * ArrayIndexOutOfBoundsException follows; any other type returns the fixed "ad" string.
     */
    public String getFaceText(int faceIndex, int type) {
        String faceText = "ad";
        if (1 == type) {
            faceText = smileyTexts[faceIndex];
        }
        return faceText;
    }

    public FaceUtil(Context context) {
        this.context = context;
        // Must be loaded before buildSmileyToRes and buildPattern, since both read smileyTexts.
        smileyTexts = context.getResources().getStringArray(R.array.smiley_texts);
        smileyMap = buildSmileyToRes();
        pattern = buildPattern();
    }

    private HashMap<String, Integer> buildSmileyToRes() {
        // Fails at construction when the counts differ, e.g. 80 texts against the 81 icons, rather
        // than pairing texts with the wrong images.
        if (sIconIds.length != smileyTexts.length) {
            throw new IllegalStateException("Smiley resource ID/text mismatch");
        }
        HashMap<String, Integer> smileyToRes = new HashMap<>(smileyTexts.length);
        for (int i = 0; i < smileyTexts.length; i++) {
            smileyToRes.put(smileyTexts[i], sIconIds[i]);
        }
        return smileyToRes;
    }

    private Pattern buildPattern() {
        // Builds "(t1|t2|...|tn)" with each text quoted so characters such as brackets match
        // literally; alternatives are tried in array order, so when one text is a prefix of
        // another at the same position, the earlier one wins.
        StringBuilder patternString = new StringBuilder(smileyTexts.length * 3);

        patternString.append('(');
        for (String s : smileyTexts) {
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        // Swaps the trailing '|' for the closing parenthesis.
        patternString.replace(patternString.length() - 1, patternString.length(), ")");

        return Pattern.compile(patternString.toString());
    }

    public CharSequence addSmileySpans(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = pattern.matcher(text);
        // Matches never overlap, and because the pattern and the map come from the same texts,
        // each matched string is a key in smileyMap.
        while (matcher.find()) {
            int id = smileyMap.get(matcher.group());
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the image span.
            builder.setSpan(new ImageSpan(context, id), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }


    /**
     * 81 drawable ids in smiley order; index i must match the i-th entry of R.array.smiley_texts,
     * so adding a smiley means extending both together.
     */
    public static final int[] sIconIds = {
            R.drawable.im_icon_01, R.drawable.im_icon_02, R.drawable.im_icon_03,
            R.drawable.im_icon_04, R.drawable.im_icon_05, R.drawable.im_icon_06,
            R.drawable.im_icon_07, R.drawable.im_icon_08, R.drawable.im_icon_09,
            R.drawable.im_icon_10, R.drawable.im_icon_11, R.drawable.im_icon_12,
            R.drawable.im_icon_13, R.drawable.im_icon_14, R.drawable.im_icon_15,
            R.drawable.im_icon_16, R.drawable.im_icon_17, R.drawable.im_icon_18,
            R.drawable.im_icon_19, R.drawable.im_icon_20, R.drawable.im_icon_21,
            R.drawable.im_icon_22, R.drawable.im_icon_23, R.drawable.im_icon_24,
            R.drawable.im_icon_25, R.drawable.im_icon_26, R.drawable.im_icon_27,
            R.drawable.im_icon_28, R.drawable.im_icon_29, R.drawable.im_icon_30,
            R.drawable.im_icon_31, R.drawable.im_icon_32, R.drawable.im_icon_33,
            R.drawable.im_icon_34, R.drawable.im_icon_35, R.drawable.im_icon_36,
            R.drawable.im_icon_37, R.drawable.im_icon_38, R.drawable.im_icon_39,
            R.drawable.im_icon_40, R.drawable.im_icon_41, R.drawable.im_icon_42,
            R.drawable.im_icon_43, R.drawable.im_icon_44, R.drawable.im_icon_45,
            R.drawable.im_icon_46, R.drawable.im_icon_47, R.drawable.im_icon_48,
            R.drawable.im_icon_49, R.drawable.im_icon_50, R.drawable.im_icon_51,
            R.drawable.im_icon_52, R.drawable.im_icon_53, R.drawable.im_icon_54,
            R.drawable.im_icon_55, R.drawable.im_icon_56, R.drawable.im_icon_57,
            R.drawable.im_icon_58, R.drawable.im_icon_59, R.drawable.im_icon_60,
            R.drawable.im_icon_61, R.drawable.im_icon_62, R.drawable.im_icon_63,
            R.drawable.im_icon_64, R.drawable.im_icon_65, R.drawable.im_icon_66,
            R.drawable.im_icon_67, R.drawable.im_icon_68, R.drawable.im_icon_69,
            R.drawable.im_icon_70, R.drawable.im_icon_71, R.drawable.im_icon_72,
            R.drawable.im_icon_73, R.drawable.im_icon_74, R.drawable.im_icon_75,
            R.drawable.im_icon_76, R.drawable.im_icon_77, R.drawable.im_icon_78,
            R.drawable.im_icon_79, R.drawable.im_icon_80, R.drawable.im_icon_81,
    };
}
