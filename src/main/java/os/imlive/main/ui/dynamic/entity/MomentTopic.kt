/*
 * Holds a topic's content and optional user info; only userInfo can be reassigned after
 * construction.
 */
package os.imlive.main.ui.dynamic.entity

import os.imlive.main.data.model.UserBase

data class MomentTopic(val content: String, //话题内容
                  var userInfo: UserBase? = null,
                  val inRoom: Boolean = false,
                  val createTime: Long = 0L,
)
