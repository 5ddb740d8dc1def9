/*
 * Forwards each received intent to the presenter's startActivityWithIntent.
 */
package com.ss.android.dypay.activity.entrance

import android.content.Intent

internal class StartIntentCallback(private val presenter: PayEntrancePresenter) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        presenter.startActivityWithIntent(intent)
    }
}
