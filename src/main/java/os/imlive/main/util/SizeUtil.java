/*
 * dp to px with the application's display metrics, rounded to the nearest pixel.
 */
package os.imlive.main.util;

public final class SizeUtil {

    private SizeUtil() {
    }

    public static int dp2px(int dp) {
        return DensityUtil.dp2px(dp);
    }

    public static int dp2px(float dp) {
        return DensityUtil.dp2px(dp);
    }
}
