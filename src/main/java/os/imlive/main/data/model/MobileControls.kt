/*
 * Groups an optional rich-ratio control with an optional list of further controls.
 */
package os.imlive.main.data.model

data class MobileControls(
    var richRatio: MobileControl? = null,
    var webMobileList: List<MobileControl>? = null
)
