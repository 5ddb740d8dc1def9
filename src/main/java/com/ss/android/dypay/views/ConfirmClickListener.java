/*
 * Calls the dialog listener's onConfirm before dismissing the dialog, so the callback runs while
 * the dialog is still showing.
 */
package com.ss.android.dypay.views;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final ActionDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.listener.onConfirm();
        this.dialog.dismiss();
    }

    public ConfirmClickListener(ActionDialog dialog) {
        this.dialog = dialog;
    }
}
