/*
 * The request body that names the live room to check.
 */
package os.imlive.main.data.http.param

/**
 * Without SerializedName, Gson uses lid as the JSON key.
 */
class LiveWebCheckReq (
        //直播间id
        val lid: Long
)
