/*
 * Shows an operations sheet for a moment that holds exactly one action: delete when isMy is true,
 * report otherwise. The matching callback runs and then the sheet closes. Both callbacks default
 * to doing nothing.
 */
package os.imlive.main.ui.live.dialog.share

import androidx.appcompat.app.AppCompatActivity
import os.imlive.main.R

fun AppCompatActivity.showDynamicOperateDialog1(
    isMy: Boolean,
    goReport: () -> Unit = {},
    goDelete: () -> Unit = {},
) {
    val title = os.imlive.main.kt.getString(R.string.subject_operation)
    val platformList = arrayListOf<SharePlatform>()
    if (isMy) {
        platformList.add(SharePlatform(R.mipmap.icon_delete_live, os.imlive.main.kt.getString(R.string.delete_live), SharePlatform.PlatformType.DELETE))
    } else {
        platformList.add(SharePlatform(R.mipmap.icon_dynamic_report, os.imlive.main.kt.getString(R.string.Follow_send_report1), SharePlatform.PlatformType.REPORT))
    }
    // The title is passed as the first positional argument, and no friend list is given.
    showCommShareDialog(title, platformList = platformList, platformClick = { platform ->
        when (platform.type) {
            SharePlatform.PlatformType.REPORT -> {
                goReport.invoke()
            }

            SharePlatform.PlatformType.DELETE -> {
                goDelete()
            }

            else -> {}
        }
        dismiss()
    })
}
