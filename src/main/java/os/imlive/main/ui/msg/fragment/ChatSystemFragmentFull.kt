/*
 * Gives the chat-system fragment its own layout on top of ChatSystemFragmentBase, and a factory
 * that packs the launch flags into the fragment arguments under fixed keys.
 */
package os.imlive.main.ui.msg.fragment

import android.os.Bundle
import os.imlive.main.R

class ChatSystemFragmentFull : ChatSystemFragmentBase() {

    override fun getLayoutID(): Int {
        return R.layout.fragment_chat_system
    }

    companion object {
        /**
         * @param hideTitle 是否隐藏标题
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            fromLive: Boolean,
            msgType: Int,
            hideTitle: Boolean = false
        ): ChatSystemFragmentFull {
            // The keys are plain strings, so any reader of these arguments must spell "fromLive",
            // "hideTitle" and "msgType" exactly the same way.
            val arguments = Bundle()
            arguments.putBoolean("fromLive", fromLive)
            arguments.putBoolean("hideTitle", hideTitle)
            arguments.putInt("msgType", msgType)
            val fragment = ChatSystemFragmentFull()
            fragment.arguments = arguments
            return fragment
        }

    }
}
