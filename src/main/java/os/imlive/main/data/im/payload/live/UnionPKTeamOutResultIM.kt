package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 联合pk结束之 有组队的返回
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class UnionPKTeamOutResultIM(
    var crossFightType: Int = 0, //1-工会内部 3-推荐局2主播 7-推荐局4主播 2-大混战1 4-大混战2
    var enterInteractPeriod: Boolean = false, //当false时，就不触发惩罚操作了
    var periodEndTime: Long = 0, //结束时间 绝对时间
    var remainSecond: Int = 0, //剩余时间
    var result: Int = 0, //1主播1赢 2主播2赢 3平    0fail
    var selfFightAnchorList: MutableList<UnionPKFightAnchor>? = ArrayList(), //自己方
    var selfScore: Long = 0,
    var targetFightAnchorList: MutableList<UnionPKFightAnchor>? = ArrayList(), //敌方
    var targetScore: Long = 0,
    var userFightList: MutableList<UnionPKFightUser>? = ArrayList() //用户列表
) : Parcelable
