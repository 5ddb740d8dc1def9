/*
 * Holds one pending EnterInfo and logs each non-null value stored; goRoom sets it right before
 * navigating.
 */
package os.imlive.main.ui.live

import os.imlive.framework.utils.LogUtil

// Reading hands out the pending info once and clears it
var currOriginInfo: EnterInfo? = null
set(value) {
    field = value
    if(value != null){
        LogUtil.logInfoWithTag("EnterInfo", value.toString())
    }
}
get() {
    val temp = field
    field = null
    return temp
}

@JvmName("setCurrOriginInfoOf") fun setCurrOriginInfo(info: EnterInfo?) { currOriginInfo = info }
@JvmName("getCurrOriginInfoOf") fun getCurrOriginInfo() = currOriginInfo
