/*
 * Receives a rank flag and a banner list from whichever component reports them.
 */
package os.imlive.main.ui.callback

import os.imlive.main.data.model.Banner

interface OnRankFlagCallBack {
    fun getRankFlag(flag: Boolean)

    fun getBannerList(bannerList: List<Banner>)
}
