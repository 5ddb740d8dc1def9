/*
 * Room background with a name, id and URL, rebuilt from a Parcel and written back to one.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RoomBg(val `in`: Parcel) : Parcelable {
    @SerializedName("name")
    var name: String? = null
    @SerializedName("bgId")
    var bgId: Int = 0
    @SerializedName("bgUrl")
    var bgUrl: String? = null

    /**
     * Fields are read in the same order writeToParcel writes them (string, int, string); changing
     * one order without the other misreads every field.
     */
    init {
        name = `in`.readString()
        bgId = `in`.readInt()
        bgUrl = `in`.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(bgId)
        dest.writeString(bgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android recreate instances from a Parcel through the Parcel-taking constructor.
     */
    companion object CREATOR : Parcelable.Creator<RoomBg> {
        override fun createFromParcel(parcel: Parcel): RoomBg {
            return RoomBg(parcel)
        }

        override fun newArray(size: Int): Array<RoomBg?> {
            return arrayOfNulls(size)
        }
    }
}
