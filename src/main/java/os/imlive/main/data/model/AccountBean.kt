/*
 * Immutable account record of identity, levels, hiding and true love flags, and endTime; it is
 * Serializable, so every field must stay serializable.
 */
package os.imlive.main.data.model

import java.io.Serializable

data class AccountBean(
    val app: String,
    val canUseHide: Boolean,
    val glamourLevel: Int,
    val head: String,
    val isHideUser: Boolean,
    val isTrueLove: Boolean,
    val name: String,
    val endTime: Long,
    val richLevel: Int,
    val shortId: Long,
    val uid: Long
) : Serializable
