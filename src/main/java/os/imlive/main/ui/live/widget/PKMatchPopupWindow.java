/*
 * Shows the PK match dialog layout as a popup sized to its content, with a close image that
 * dismisses it.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import os.imlive.main.R;

public class PKMatchPopupWindow extends PopupWindow {

    public PKMatchPopupWindow(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so the popup's width and height settings below
        // decide its size.
        View contentView = inflater.inflate(R.layout.dialog_pk_match, null);
        contentView.findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Within this class, only the close image calls dismiss.
        setOutsideTouchable(false);
    }
}
