package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

//bool	enterInteractPeriod	是否进入巅峰对决环节
//list	loseUuids	进入巅峰对决环节，失败方uuid列表
//long	periodEndTime	进入巅峰对决环节，巅峰对决环节时间
//int	remainSecond	进入巅峰对决环节，剩余时间
//String	pkId	pkId
//List<UnionPKFightUser>	userRankList	进入巅峰对决环节，用户的排名
@SuppressLint("ParcelCreator")
@Parcelize
data class UnionPKRoundIM(
    var anchorRankList: List<UnionPKFightAnchor>? = arrayListOf(),
    var enterInteractPeriod: Boolean = false,//巅峰对决
    var joinFightUuids: List<Long>? = arrayListOf(),
    var loseUuids: List<Long>? = arrayListOf(),
    var periodEndTime: Long =0,//巅峰对决
    var pkId: String? = "",
    var remainSecond: Int = 0,//巅峰对决 剩余时间
    var userRankList: List<UnionPKFightUser>? = arrayListOf()
) : Parcelable
