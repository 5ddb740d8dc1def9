/*
 * Pairs an asset id with an integer status as one immutable request value.
 */
package os.imlive.main.data.http.param

data class PropsUpdateParam(
    val id: Long, //资产id
    val status: Int//	状态
)
