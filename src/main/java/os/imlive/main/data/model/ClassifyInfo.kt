/*
 * Describes a tag category: its colour, id, name, whether multiple or required selection applies,
 * and its tags.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

data class ClassifyInfo(
    val bgColor: String,
    val classifyId: Long,
    val classifyName: String,
    val multipleField: Boolean,
    val requiredField: Boolean,
    val tagMetaInfos: ArrayList<UserTag>?
) : Parcelable {

    /**
     * Reads values in property order; a missing string becomes empty, a zero byte means false and
     * any other byte true.
     */
    constructor(i: Parcel) : this(
        i.readString() ?: "",
        i.readLong(),
        i.readString() ?: "",
        i.readByte() != 0.toByte(),
        i.readByte() != 0.toByte(),
        i.createTypedArrayList(UserTag.CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bgColor)
        dest.writeLong(classifyId)
        dest.writeString(classifyName)
        dest.writeByte(if (multipleField) 1 else 0)
        dest.writeByte(if (requiredField) 1 else 0)
        dest.writeTypedList(tagMetaInfos)
    }

    override fun describeContents(): Int = 0

    companion object {
        // Builds instances through the Parcel constructor; newArray returns an array of nulls of
        // the given size.
        @JvmField
        val CREATOR: Parcelable.Creator<ClassifyInfo> = object : Parcelable.Creator<ClassifyInfo> {
            override fun createFromParcel(`in`: Parcel): ClassifyInfo {
                return ClassifyInfo(`in`)
            }

            override fun newArray(size: Int): Array<ClassifyInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
