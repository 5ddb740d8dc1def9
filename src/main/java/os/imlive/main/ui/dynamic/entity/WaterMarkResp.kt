/*
 * Holds the nullable video watermark URL carried by a response.
 */
package os.imlive.main.ui.dynamic.entity

data class WaterMarkResp(
    val videoWaterMarkUrl: String?
)
