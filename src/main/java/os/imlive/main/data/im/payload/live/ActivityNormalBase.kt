/*
 * Serializable data holder for an activity's id, period and type, plus optional free-form JSON
 * extension data that defaults to null.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.Serializable

data class ActivityNormalBase(
    var actId: Int,
    var period: Int,
    var type: Int,
    var extData: JsonObject? = null,
) : Serializable {
    /**
     * JsonObject is not Serializable, so Java serialization writes this form, which carries
     * extData as its JSON text; Gson still reads and writes the field as an object.
     */
    private fun writeReplace(): Any = Form(actId, period, type, extData?.toString())

    private class Form(val actId: Int, val period: Int, val type: Int, val extData: String?) : Serializable {
        private fun readResolve(): Any =
            ActivityNormalBase(actId, period, type, extData?.let { JsonParser.parseString(it).asJsonObject })
    }
}
