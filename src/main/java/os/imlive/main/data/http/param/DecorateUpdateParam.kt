/*
 * Wraps a single card id as its only value.
 */
package os.imlive.main.data.http.param

data class DecorateUpdateParam(
        val cardId: Long
)
