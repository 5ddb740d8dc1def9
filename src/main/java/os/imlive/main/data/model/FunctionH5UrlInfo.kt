/*
 * Holds five nullable strings, each defaulting to empty, and is parcelable via Parcelize.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FunctionH5UrlInfo(
   var anchorAuthUrl:String?="",
   var guildApplyUrl:String?="",
   var myFamilyUrl:String?="",
   var myLiveUrl:String?="",
   var myTrueLoveUrl:String?=""
):Parcelable
