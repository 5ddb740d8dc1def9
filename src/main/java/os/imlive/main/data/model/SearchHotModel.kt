/*
 * Holds one search key, which starts as an empty string unless given.
 */
package os.imlive.main.data.model

data class SearchHotModel(
    var searchKey: String? = ""
) {

}
