/*
 * Immutable data class holding one non-null headwearUrl, from which equality is derived.
 */
package os.imlive.main.data.http.param

data class HeadwearRecordInfo(
    val headwearUrl: String
)
