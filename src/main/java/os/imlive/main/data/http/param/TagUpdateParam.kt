/*
 * Data class holding tag meta ids; equality compares the list contents.
 */
package os.imlive.main.data.http.param

data class TagUpdateParam(
    var tagMetaIds: List<Long>
)
