/*
 * Event with an integer dialog type and two nullable payloads, so detail or red packet data may be
 * absent.
 */
package os.imlive.main.data.model.event

import os.imlive.main.data.http.param.RedpackInfoVo
import os.imlive.main.data.http.param.RedpackProcessDetailResp

data class DialogRedPacketUpdateDataEvent(
    val dialogType: Int,
    val processInfo: RedpackProcessDetailResp?,//详情
    val redpackInfoVo: RedpackInfoVo?//红包数据
)
