/*
 * Parcelable holder for a nullable list of topics.
 */
package os.imlive.main.ui.dynamic.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DynamicTopicWrapper(
    val topicList: List<DynamicTopic>?
) : Parcelable
