// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
// A small two-button confirm dialog; the buttons call the listener and close the dialog.
package com.ss.android.dypay.views;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionDialog extends Dialog {

    public interface ActionListener {
        void onConfirm();

        void onCancel();
    }

    public final ActionListener listener;

    public ActionDialog(Context context, CharSequence message, CharSequence confirmText,
                        CharSequence cancelText, ActionListener listener) {
        super(context);
        this.listener = listener;
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics()));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        root.addView(text);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new CancelClickListener(this));
        Button confirm = new Button(context);
        confirm.setText(confirmText);
        confirm.setOnClickListener(new ConfirmClickListener(this));
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }
}
