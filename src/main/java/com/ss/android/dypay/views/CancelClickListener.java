/*
 * Calls the dialog listener's onCancel before dismissing the dialog, so the callback runs while
 * the dialog is still showing.
 */
package com.ss.android.dypay.views;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final ActionDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.listener.onCancel();
        this.dialog.dismiss();
    }

    public CancelClickListener(ActionDialog dialog) {
        this.dialog = dialog;
    }
}
