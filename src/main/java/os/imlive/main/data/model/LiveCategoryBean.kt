/*
 * Holds a category's icon, id and name, plus a mutable selected flag that defaults to false.
 */
package os.imlive.main.data.model

data class LiveCategoryBean(
    var categoryIcon: String? = "",
    var categoryId: Int = 0,
    var categoryName: String? = "",
    var selected: Boolean = false,
)
