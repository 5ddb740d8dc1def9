/*
 * Copies plain text to the system clipboard and reads the first clip item back as a string,
 * treating any failure as no result.
 */
package os.imlive.main.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * ClipboardManager 文字实用程序
 *
 */
public class ClipboardUtil {

    // 将文本复制到剪贴板
    public static boolean copy(String content, Context mContext) {
        try {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is a fixed description for the clip; only content is the copied text.
            ClipData clip = ClipData.newPlainText("Label", content);
            if (cmb != null) {
                // True only when the clipboard service exists and setting the clip did not throw.
                cmb.setPrimaryClip(clip);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
    
    // 从剪贴板中获取内容
    public static String getClipContent(Context mContext) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        //  检查剪贴板中是否有内容  
        if (null != cmb) {
            try {
                // Reads only the first item of the primary clip; an empty clipboard, an empty
                // string or any exception gives "".
                if (cmb.hasPrimaryClip() && cmb.getPrimaryClip().getItemCount() > 0) {
                    String str = String.valueOf(cmb.getPrimaryClip().getItemAt(0).getText());
                    if (!TextUtils.isEmpty(str)) {
                        return str;
                    }
                }
            } catch (Exception e) {
            }
        }
        return "";
    }
    
}
