package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 房间列表
 */
@Parcelize
class RoomListModel(
    @SerializedName("list")
    var list: List<MyRoom> = mutableListOf()
) : Parcelable
