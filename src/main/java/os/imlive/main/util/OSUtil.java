/*
 * Device vendor and ROM checks. getType maps the manufacturer to the same push codes as
 * OSKotlinUtil (0 Xiaomi, 1 Huawei, 2 Oppo, 3 Vivo, 4 Meizu, 5 Honor, -1 other) but reads
 * Build.MANUFACTURER instead of Build.BRAND, so it covers sub-brands such as Redmi or Realme.
 * EMUI and HarmonyOS are recognised from their system properties.
 */
package os.imlive.main.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

public final class OSUtil {

    private OSUtil() {
    }

    public static boolean isxiaomi() {
        return "xiaomi".equals(manufacturer());
    }

    public static int getType() {
        switch (manufacturer()) {
            case "xiaomi":
                return 0;
            case "huawei":
                return 1;
            case "oppo":
            case "realme":
            case "oneplus":
                return 2;
            case "vivo":
                return 3;
            case "meizu":
                return 4;
            case "honor":
                return 5;
            default:
                return -1;
        }
    }

    /** True on Huawei's EMUI (and HarmonyOS, which keeps the EMUI property). */
    public static boolean isEMUI() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    /** HarmonyOS version, or "" when the device does not run HarmonyOS. */
    public static String getHarmonyVersion() {
        return getSystemProperty("hw_sc.build.platform.version");
    }

    private static String manufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
