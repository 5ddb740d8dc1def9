/*
 * Groups car entries into two lists: userOwned and userNotOwned.
 */
package os.imlive.main.data.http.param

data class CarDateParam(
    val userOwned: List<CarParam>,
    val userNotOwned: List<CarParam>,
)
