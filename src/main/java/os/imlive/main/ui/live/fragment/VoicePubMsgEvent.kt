/*
 * Open event wrapping one optional message payload together with a minimize flag.
 */
package os.imlive.main.ui.live.fragment

import os.imlive.main.data.im.payload.PayloadWrapper

open class VoicePubMsgEvent(val wrapper: PayloadWrapper<Any>?, val minimize: Boolean)
