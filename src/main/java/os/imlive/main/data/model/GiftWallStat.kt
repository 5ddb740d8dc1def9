/*
 * Two Long counts, lightUpNum and totalNum, with value equality.
 */
package os.imlive.main.data.model

data class GiftWallStat(
	var lightUpNum: Long = 0L,
	var totalNum: Long = 0L
)
