/*
 * An immutable record for one red-packet turning-list entry.
 */
package os.imlive.main.data.http.param

/**
 * It has no SerializedName annotations, so Gson keys must match the property names.
 */
data class LiveRedPacketTurningList(

        val coverUrl: String,

        val module: String,

        //获得者id
        val moduleId: Long,

        //送礼者uid
        val unModuleId: Long,

        //用户昵称
        val name: String

)
