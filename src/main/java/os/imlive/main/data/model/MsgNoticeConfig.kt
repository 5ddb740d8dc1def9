/*
 * Holds four integer notification switches, each read by Gson from the JSON key of the same name.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a var, so a caller can change a switch in place.
 */
class MsgNoticeConfig(@SerializedName("interactMsg")
                      var interactMsg: Int,
                      @SerializedName("liveRemind")
                      var liveRemind: Int,
                      @SerializedName("dailyRecommend")
                      var dailyRecommend: Int,
                      @SerializedName("actSub")
                      var actSub: Int)
