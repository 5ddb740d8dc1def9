/*
 * Produces a Gaussian-blurred copy of a bitmap with the RenderScript blur intrinsic, leaving the
 * source bitmap unchanged.
 */
package os.imlive.main.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtil {
    /***
     *
     * 对图片进行高斯模糊
     * @param bkg 需要处理图片
     * @param radius 模糊系数
     * @return 模糊后的图片
     */
    @SuppressLint("NewApi")
    public static Bitmap fastblur(Context context, Bitmap bkg, int radius) {
        // This mutable copy, in the source's config, receives the result; the blur reads from bkg
        // and writes here.
        Bitmap bitmap = bkg.copy(bkg.getConfig(), true);

        final RenderScript rs = RenderScript.create(context);
        final Allocation input = Allocation.createFromBitmap(rs, bkg, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        final Allocation output = Allocation.createTyped(rs, input.getType());
        // U8_4 means four 8-bit channels per pixel, matching ARGB_8888 bitmaps.
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // The intrinsic accepts radii above 0 and up to 25; other values make setRadius throw.
        script.setRadius(radius);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(bitmap);
        script.destroy();
        input.destroy();
        output.destroy();
        rs.destroy();

        return bitmap;
    }
}
