/*
 * Holds one greeting item of text, image or audio, with its order index, time and optional local
 * media, and is Parcelable so it can pass between screens.
 */
package os.imlive.main.ui.dynamic.entity

import android.os.Parcelable
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SayHi(
    var content: String = "",
    var index: Int = 0,
    var type: SayHiType,
    var time: Long = 0,
    val id: Long = 0,
    var local:LocalMedia? = null,
    var editMode:Boolean = false
): Parcelable{
    /**
     * Copies only content, index, type and time; id, local media and editMode are dropped.
     */
    fun toRemote() = SayHiRemote(content,index,type,time)
}
