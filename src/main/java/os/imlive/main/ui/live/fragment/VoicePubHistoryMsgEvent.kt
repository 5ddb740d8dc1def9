/*
 * Event carrying a mutable list of history message payload wrappers.
 */
package os.imlive.main.ui.live.fragment

import os.imlive.main.data.im.payload.PayloadWrapper

class VoicePubHistoryMsgEvent(val historyMessages: MutableList<PayloadWrapper<Any>>)
