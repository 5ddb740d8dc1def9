/*
 * Parcelable topic with nullable name, description and image URLs, preview moment images, moment
 * and like counts, an id and a valid flag.
 */
package os.imlive.main.ui.dynamic.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DynamicTopic(
    val bgUrl: String?,
    val description: String?,
    val iconUrl: String?,
    val momentImgList: List<String>?,
    val momentLikeNum: Int,
    val momentNum: Int,
    val topicId: Long,
    val topicName: String?,
    val valid: Int
): Parcelable
