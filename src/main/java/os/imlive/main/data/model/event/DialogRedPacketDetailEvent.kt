/*
 * Wraps a RedpacDetailResp so red packet detail travels as one event.
 */
package os.imlive.main.data.model.event

import os.imlive.main.data.http.param.RedpacDetailResp

data class DialogRedPacketDetailEvent(val resp: RedpacDetailResp)
