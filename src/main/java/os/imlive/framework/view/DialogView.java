/*
 * Dialog built from a layout: the content is inflated from layoutId, the window takes the full
 * width and sits at the given gravity (e.g. Gravity.BOTTOM for a sheet). getView finds a view of
 * the content by id.
 */
package os.imlive.framework.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

public class DialogView extends Dialog {

    public DialogView(Context context, @LayoutRes int layoutId, @StyleRes int style, int gravity) {
        super(context, style);
        setContentView(layoutId);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = gravity;
            window.setAttributes(lp);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        return (T) findViewById(viewId);
    }
}
