/*
 * Models a seat expression message with its text, sender, seat index and optional colourful emoji,
 * each filled by Gson from its JSON key.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

import os.imlive.main.data.model.HmojiPlay
import os.imlive.main.data.model.UserInfoMsg

class RoomExpression {

    /*"body":"text",
	"user" : { //用户
		"uid": ...,  //用户ID
   	    "nickname": "...",  //用户昵称
   	    "sex": 1,  //性别 1男 2女
		"avatar": "...", //头像
        "level": 0   //用户等级
    }
    "index": 1,  // 第几个麦位，从1开始
    "hmojiPlay": {表情详情}  //如果播放的是多彩表情，则有此属性，否则为null*/

    @SerializedName("body")
    var body: String? = null//文字内容

    @SerializedName("user")
    var user: UserInfoMsg? = null

    /**
     * Seat numbers start at 1, per the sample JSON above, and stay null when the key is absent.
     */
    @SerializedName("index")
    var index: Int? = null//麦位

    /**
     * Present only when a colourful emoji is played, otherwise null.
     */
    @SerializedName("hmojiPlay")
    var hmojiPlay: HmojiPlay? = null
}
