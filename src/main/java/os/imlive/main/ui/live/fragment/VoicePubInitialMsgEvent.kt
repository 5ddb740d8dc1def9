/*
 * Event carrying the initial batch of message payload wrappers as a mutable list.
 */
package os.imlive.main.ui.live.fragment

import os.imlive.main.data.im.payload.PayloadWrapper

class VoicePubInitialMsgEvent(val initialMessages: MutableList<PayloadWrapper<Any>>) {
}
