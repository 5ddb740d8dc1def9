/*
 * Holds chat card content. Only myself is non-null; the other fields may be absent.
 */
package os.imlive.main.data.model

import os.imlive.main.ui.dynamic.entity.Moment

data class ChatCardInfo(
    val commonLabels: List<String>?,
    val fullUser: UserInfo?,
    val moment: Moment?,
    val myself: UserBase,
    val relations: List<CardRelation>?
)
