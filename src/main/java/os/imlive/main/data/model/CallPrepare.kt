/*
 * @Parcelize generates the Parcel code, so this call-setup data can go into an Intent or Bundle;
 * price is a Long.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CallPrepare(
  val anchorHeadUrl : String? ,
  val firstLine : Boolean ,
  val lineDuration : Int ,
  val price : Long,
  val tips : String?,
  val userHeadUrl : String? ,
) : Parcelable
