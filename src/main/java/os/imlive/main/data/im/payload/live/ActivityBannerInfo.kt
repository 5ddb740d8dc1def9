/*
 * Pairs nullable show and type values with an optional ActBannerPopInfo, which defaults to null.
 */
package os.imlive.main.data.im.payload.live

data class ActivityBannerInfo(var show: Boolean?, var type: Int?, var info: ActBannerPopInfo? = null)
