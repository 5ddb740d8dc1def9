/*
 * Holds a union-mode live user's mic control flag, heat value, follow state, remaining mic time,
 * user and volume. It hand-writes its Parcelable form so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

//联盟玩法
data class UnionLiveUser(
    var controlMic:Int=0,//是否控麦状态 0 不是 1 是
    var hotValueSum:Long=0,//热力值
    var liveFollow:Boolean=false,//直播间是否已经关注
    var remainLiveTime:Long=0,//下麦剩余时间
    var user:UserBase?,
    var volume:Int=-1//音量
):Parcelable{
    /**
     * Reads the fields in the exact order writeToParcel writes them. Volume is never written or
     * read, so a rebuilt object always has -1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readParcelable(UserBase::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(controlMic)
        parcel.writeLong(hotValueSum)
        parcel.writeByte(if (liveFollow) 1 else 0)
        parcel.writeLong(remainLiveTime)
        parcel.writeParcelable(user, flags)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnionLiveUser> {
        override fun createFromParcel(parcel: Parcel): UnionLiveUser {
            return UnionLiveUser(parcel)
        }

        override fun newArray(size: Int): Array<UnionLiveUser?> {
            return arrayOfNulls(size)
        }
    }

}
