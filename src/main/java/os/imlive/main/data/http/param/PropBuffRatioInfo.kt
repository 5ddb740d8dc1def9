/*
 * A buff ratio and its expiry time, both zero unless supplied.
 */
package os.imlive.main.data.http.param

data class PropBuffRatioInfo(
    val buffRatio: Double = 0.0,
    val expireTime: Long = 0
)
