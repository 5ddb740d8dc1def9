/*
 * A cancelable dialog that tells the user how to enable camera, recording and storage permissions
 * in the system settings. The caller supplies the handler for the confirm button and calls
 * showDialogComm to display it.
 */
package os.imlive.main.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import os.imlive.main.R;

public class LivePermissionDialog extends Dialog {
    private ViewGroup mViewGroup = null;
    /**
     * Chinese instructions to open the phone settings, find permission management and enable
     * camera, recording and storage access.
     */
    private String content = "解决方法\n1.请打开手机的系统设置 \n2.找到权限管理，选择应用程序的管理菜单\n3.开启相应的摄像&录音权限&存储";
    private TextView dec_tv;
    Context context;

    @SuppressLint("InflateParams")
    public LivePermissionDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.dip_dialog);
        this.context = context;
        final LayoutInflater inflater = LayoutInflater
                .from(context);
        try {
            mViewGroup = (ViewGroup) inflater.inflate(R.layout.dialog_live_permission, null);
            // The caller's listener is the only handler on the confirm button, so that listener
            // must dismiss the dialog if it should close.
            mViewGroup.findViewById(R.id.search_confirm).setOnClickListener(listener);
            dec_tv = mViewGroup.findViewById(R.id.dec_tv);
            dec_tv.setText(content);
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        } catch (Exception e) {
        }
    }

    public void showDialogComm() {
        Window window = getWindow();
        if (window != null) {
            // The content view is attached at show time, not in the constructor, and the
            // full-width layout is applied after it.
            window.setContentView(mViewGroup);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            show();
        }
    }
}
