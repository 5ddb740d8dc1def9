/*
 * Handles the outcome of an activity start for one login option. Success does nothing, and failure
 * logs the message and shows the system error with code "2". A retry is passed back to the
 * presenter with the same login option.
 */
package com.ss.android.dypay.activity.entrance

import com.ss.android.dypay.R
import com.ss.android.dypay.base.log.Logger2
import com.ss.android.dypay.utils.ActivityStarter.ActivityStartListener

internal class StartActivityCallback(
    private val presenter: PayEntrancePresenter,
    private val loginOption: PayPresenter.LoginOption
) : ActivityStartListener {

    override fun onStartActivitySuccess() {
    }

    override fun onStartActivityFailed(failMsg: String) {
        Logger2.e(message = "start_activity_exception: $failMsg with target intent")
        presenter.showErrorMessage(
            2.toString(),
            presenter.view.entranceActivity.getString(R.string.dypay_system_error)
        )
    }

    override fun onStartActivityRetry() {
        presenter.retryStartActivity(loginOption)
    }
}
