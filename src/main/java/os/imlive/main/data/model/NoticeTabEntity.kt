/*
 * Describes one notice tab for a CustomTabEntity tab strip, with an unread count and an optional
 * payload type, and is Parcelable so it can be passed between screens.
 */
package os.imlive.main.data.model

import android.os.Parcelable

import com.flyco.tablayout.listener.CustomTabEntity

import kotlinx.android.parcel.Parcelize

import os.imlive.main.data.im.payload.PayloadType

@Parcelize
data class NoticeTabEntity(
    var title: String,
    var unreadCount: Int = 0,
    var payloadType: PayloadType? = null,
    var systemNotice: Boolean = false
) : CustomTabEntity, Parcelable {
    /**
     * Both icon getters return zero, so tabs show their title only.
     */
    override fun getTabSelectedIcon(): Int = 0

    override fun getTabTitle(): String? = title

    override fun getTabUnselectedIcon(): Int = 0
}
