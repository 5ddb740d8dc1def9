/*
 * Parcelable holder for a nullable list of banner items.
 */
package os.imlive.main.ui.dynamic.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DynamicBannerWrapper(
    val bannerList: List<DynamicBanner>?
) : Parcelable
