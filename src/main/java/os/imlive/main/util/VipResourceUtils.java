/*
 * Looks and checks for VIP levels and room guards. A VIP level arrives as "vip1".."vip7" ("none"
 * or empty for no VIP); its number picks the colours and drawables. Guard codes (1 and up) pick
 * the chat-bubble colour of guards. Backgrounds are built as rounded gradients in code; the
 * drawables handed out by id are declared in res/values/p1.xml.
 */
package os.imlive.main.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import os.imlive.main.R;

public final class VipResourceUtils {

    public static final int MAX_LEVEL = 7;

    /** Start/end colours of the chat bubble per VIP level (index 0 = no VIP). */
    private static final int[][] VIP_BG = {
            {0x33000000, 0x33000000},
            {0xCC6FA8FF, 0xCC8CC8FF},
            {0xCC3FC5A8, 0xCC7FE0C8},
            {0xCCB768FF, 0xCCD59BFF},
            {0xCCFF7AA8, 0xCCFFA6C6},
            {0xCCFF9A3D, 0xCCFFC37A},
            {0xCCFF5A4E, 0xCCFF8E6E},
            {0xCCE8B64C, 0xCCFFE08A},
    };

    /** Name colour per VIP level (index 0 = no VIP). */
    private static final int[] VIP_TEXT = {
            0xFFFFFFFF, 0xFF8CC8FF, 0xFF7FE0C8, 0xFFD59BFF, 0xFFFFA6C6, 0xFFFFC37A, 0xFFFF8E6E, 0xFFFFE08A
    };

    /** Chat bubble colours per guard code (index 0 = no guard). */
    private static final int[][] GUARD_BG = {
            {0x33000000, 0x33000000},
            {0xCC4C8DFF, 0xCC7DB0FF},
            {0xCC9B5CFF, 0xCCC39BFF},
            {0xCCFFA234, 0xCCFFD07A},
    };

    private static final int[] WING = {
            R.drawable.vip_wing_1, R.drawable.vip_wing_2, R.drawable.vip_wing_3, R.drawable.vip_wing_4,
            R.drawable.vip_wing_5, R.drawable.vip_wing_6, R.drawable.vip_wing_7
    };
    private static final int[] FLOAT_BG = {
            R.drawable.vip_float_bg_1, R.drawable.vip_float_bg_2, R.drawable.vip_float_bg_3, R.drawable.vip_float_bg_4,
            R.drawable.vip_float_bg_5, R.drawable.vip_float_bg_6, R.drawable.vip_float_bg_7
    };
    private static final int[] CHARGE_GUIDE_BG = {
            R.drawable.vip_charge_guide_bg_1, R.drawable.vip_charge_guide_bg_2, R.drawable.vip_charge_guide_bg_3,
            R.drawable.vip_charge_guide_bg_4, R.drawable.vip_charge_guide_bg_5, R.drawable.vip_charge_guide_bg_6,
            R.drawable.vip_charge_guide_bg_7
    };

    private VipResourceUtils() {
    }

    /** Level number of "vipN" (also accepts a bare number); 0 for none, empty or unknown. */
    public static int levelOf(String vipLevel) {
        if (TextUtils.isEmpty(vipLevel)) {
            return 0;
        }
        String digits = vipLevel.trim().toLowerCase().replace("vip", "");
        try {
            int level = Integer.parseInt(digits);
            return Math.max(0, Math.min(level, MAX_LEVEL));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isVip(String vipLevel) {
        return levelOf(vipLevel) > 0;
    }

    /** True when level reaches at least limit; an empty limit is met by any level. */
    public static boolean overOrEqualsLevel(String level, String limit) {
        return levelOf(level) >= levelOf(limit);
    }

    public static int getVipWingResId(String vipLevel) {
        return WING[indexOf(vipLevel)];
    }

    public static int getVipFloatBgDrawable(String vipLevel) {
        return FLOAT_BG[indexOf(vipLevel)];
    }

    public static int getVipChargeGuideBgResId(String vipLevel) {
        return CHARGE_GUIDE_BG[indexOf(vipLevel)];
    }

    /** Colour (not a resource id) of a VIP user's name. */
    public static int getVipColorRes(String vipLevel) {
        return VIP_TEXT[levelOf(vipLevel)];
    }

    /** Chat bubble for a VIP's message, with the level's wing above and below it. */
    public static void setVipLiveBg(String vipLevel, View background, ImageView top, ImageView bottom) {
        int level = levelOf(vipLevel);
        if (background != null) {
            background.setBackground(bubble(VIP_BG[level]));
        }
        for (ImageView iv : new ImageView[]{top, bottom}) {
            if (iv == null) {
                continue;
            }
            if (level > 0) {
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(WING[level - 1]);
            } else {
                iv.setVisibility(View.GONE);
            }
        }
    }

    /** Chat bubble for a guard's message. */
    public static void setGuardLiveBg(int guard, View background) {
        if (background != null) {
            background.setBackground(bubble(GUARD_BG[guardIndex(guard)]));
        }
    }

    /** Entrance banner background for a guard. */
    public static void setEnterGuard(int guard, ImageView view) {
        if (view != null) {
            view.setImageDrawable(bubble(GUARD_BG[guardIndex(guard)]));
        }
    }

    /** Entrance banner background for a VIP. */
    public static void setEnterVip(String vipLevel, ImageView view) {
        if (view != null) {
            view.setImageDrawable(bubble(VIP_BG[levelOf(vipLevel)]));
        }
    }

    /** Global barrage: bubble by level, plus the level's wing in vipImg (hidden without VIP). */
    public static void setBarrageBg(String vipLevel, View background, ImageView vipImg) {
        int level = levelOf(vipLevel);
        if (background != null) {
            background.setBackground(bubble(VIP_BG[level]));
        }
        if (vipImg != null) {
            if (level > 0) {
                vipImg.setVisibility(View.VISIBLE);
                vipImg.setImageResource(WING[level - 1]);
            } else {
                vipImg.setVisibility(View.GONE);
            }
        }
    }

    /** Loads a headwear frame over an avatar; hides the view when there is none. */
    public static void setHeadwear(Context context, String url, ImageView view) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url) || context == null) {
            view.setVisibility(View.GONE);
            view.setImageDrawable(null);
            return;
        }
        view.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).into(view);
    }

    // Overloads for callers that carry the level as a number.

    public static boolean isVip(int vipLevel) {
        return vipLevel > 0;
    }

    public static int getVipWingResId(int vipLevel) {
        return getVipWingResId(String.valueOf(vipLevel));
    }

    public static int getVipFloatBgDrawable(int vipLevel) {
        return getVipFloatBgDrawable(String.valueOf(vipLevel));
    }

    public static int getVipChargeGuideBgResId(int vipLevel) {
        return getVipChargeGuideBgResId(String.valueOf(vipLevel));
    }

    public static int getVipColorRes(int vipLevel) {
        return getVipColorRes(String.valueOf(vipLevel));
    }

    public static void setVipLiveBg(int vipLevel, View background, ImageView top, ImageView bottom) {
        setVipLiveBg(String.valueOf(vipLevel), background, top, bottom);
    }

    public static void setEnterVip(int vipLevel, ImageView view) {
        setEnterVip(String.valueOf(vipLevel), view);
    }

    public static void setBarrageBg(int vipLevel, View background, ImageView vipImg) {
        setBarrageBg(String.valueOf(vipLevel), background, vipImg);
    }

    private static int indexOf(String vipLevel) {
        return Math.max(levelOf(vipLevel), 1) - 1;
    }

    private static int guardIndex(int guard) {
        return Math.max(0, Math.min(guard, GUARD_BG.length - 1));
    }

    private static GradientDrawable bubble(int[] colors) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadius(DensityUtil.dp2px(12));
        return drawable;
    }
}
