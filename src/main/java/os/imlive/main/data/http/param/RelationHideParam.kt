/*
 * This request pairs a record id with a hidden flag.
 */
package os.imlive.main.data.http.param

/**
 * Without SerializedName, default Gson naming uses the property names as JSON keys.
 */
class RelationHideParam(
        val recordId: Long,
        val hidden: Boolean
)
