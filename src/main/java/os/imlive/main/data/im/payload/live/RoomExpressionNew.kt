/*
 * Describes an expression sent from a mic seat, with its static and dynamic images, play time,
 * type, sender and optional content styling, each mapped by Gson from its JSON key.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

import os.imlive.main.data.model.UserInfoMsg

/**
 * dynamicTime, expressionId, seatIndex and type have no defaults, so Kotlin callers must pass
 * them; randomResult applies only to lottery multi-expressions, and type 3 is the plain colourful
 * kind.
 */
class RoomExpressionNew(
        @SerializedName("dynamicImage")
        var dynamicImage: String? = "", //动态

        @SerializedName("dynamicTime")
        var dynamicTime: Long, //播放时长

        @SerializedName("expressionId")
        var expressionId: Long, //表情ID

        @SerializedName("expressionName")
        var expressionName: String? = "",//表情名称

        @SerializedName("randomResult")
        var randomResult: String? = "",//抽奖结果多表情才有

        @SerializedName("seatIndex")
        var seatIndex: Int, //表情发送的用户所在麦位

        @SerializedName("staticImage")
        var staticImage: String? = "",//静态

        @SerializedName("type")
        var type: Int, //秀场表情1、超级表情2、普通多彩表情3、抽奖多彩表情

        @SerializedName("user")
        var user: UserInfoMsg?,

        @SerializedName("contentStyle")
        var contentStyle: ContentStyle? = null

)
