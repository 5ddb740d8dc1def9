/*
 * Groups name card entries into two lists, split by whether each card is owned.
 */
package os.imlive.main.data.http.param

data class DecorateDateParam(
    val notOwnedNameCardList: List<DecorateParam>,
    val ownedNameCardList: List<DecorateParam>
)
