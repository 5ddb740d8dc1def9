/*
 * Pairs a buff ratio summary with the list of platform prop items.
 */
package os.imlive.main.data.http.param

data class PropDateParam(
    val buffRatioInfo: PropBuffRatioInfo,
    val platformPropItemList: List<PropParam>
)
