/*
 * Describes one prize entry: display strings, a count and its UserBase; only numDesc is nullable,
 * defaulting to empty.
 */
package os.imlive.main.data.http.param

import os.imlive.main.data.model.UserBase

data class RedPacketPrizeUserInfo(
    val iconUrl: String,
    val name: String,
    val numDesc: String? = "",
    val num: Int,
    val text: String,
    val user:UserBase
)
