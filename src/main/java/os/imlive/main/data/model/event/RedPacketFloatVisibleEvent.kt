/*
 * Visibility event with a banner height that defaults to 0f; @JvmOverloads lets Java callers leave
 * the height out.
 */
package os.imlive.main.data.model.event

class RedPacketFloatVisibleEvent @JvmOverloads constructor(val visible: Boolean, val activityBannerHeight: Float = 0f)
