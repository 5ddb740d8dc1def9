/*
 * Centered hint over any screen: shows a notice text from the live system with one "know" button
 * that closes it. BaseActivity creates it once and calls judgeShow with each new notice.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import os.imlive.main.R;
import os.imlive.main.ui.base.BaseActivity;

public class LiveHintDialog extends Dialog {
    private final BaseActivity activity;
    private final TextView tvContent;

    public LiveHintDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.commonDialog);
        this.activity = activity;
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_live_hint, null);
        tvContent = rootView.findViewById(R.id.tv_content);
        rootView.findViewById(R.id.tv_btn).setOnClickListener(v -> dismiss());
        setContentView(rootView);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /** Shows notice; an empty notice or a closing activity shows nothing. */
    public void judgeShow(String notice) {
        if (TextUtils.isEmpty(notice) || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        tvContent.setText(notice);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        if (!isShowing()) {
            show();
        }
    }
}
