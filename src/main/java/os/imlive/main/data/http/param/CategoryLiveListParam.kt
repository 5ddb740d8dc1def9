/*
 * Selects a page of one category's list, using offset and limit.
 */
package os.imlive.main.data.http.param

data class CategoryLiveListParam(
    val categoryId: Int,
    val offset: Int,
    val limit: Int
)
