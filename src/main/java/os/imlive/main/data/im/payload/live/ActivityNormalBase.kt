/*
 * Serializable data holder for an activity's id, period and type, plus optional free-form JSON
 * extension data that defaults to null.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.JsonObject
import java.io.Serializable

data class ActivityNormalBase(
    var actId: Int,
    var period: Int,
    var type: Int,
    var extData: JsonObject? = null,
) : Serializable
