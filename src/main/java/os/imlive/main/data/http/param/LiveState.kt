/*
 * Says which interactive features a live room allows.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * All three flags are required constructor arguments and have no default.
 */
class LiveState(
        //是否允许上麦
        @SerializedName("cooperate")
        var cooperate: Boolean,

        //是否可PK
        @SerializedName("pk")
        var pk: Boolean,

        //是否可语音
        @SerializedName("voice")
        var voice: Boolean

)
