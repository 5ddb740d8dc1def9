/*
 * Turns a relation-greet IM JSON object into a local text chat message and can raise a local
 * notification for it.
 */
package os.imlive.main.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import os.imlive.main.data.im.NotifierLocal
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.chat.ChatText
import os.imlive.main.data.model.YoYoChatMsg
import os.imlive.main.data.model.manager.UserManager

object MsgIMUtil {

    /**
     * 保存关系礼包im数据并发送im通知，返回保存的数据
     *
     * @param data im消息数据
     * @param isNotify 是否发送im通知，默认true
     */
    @JvmOverloads
    fun saveRelationGreet(data: JSONObject?, isNotify: Boolean = true): YoYoChatMsg? {
        if (data == null) {
            return null
        }
        return try {
            val chatText = ChatText()// 保存接口请求成功后，取当前这条数据加进去显示，仅此便携显示
            chatText.text =
                data.getJSONObject("payload").getString("text")
            // The caller's JSONObject is changed in place: its payload is replaced by a ChatText
            // holding only the text, and its type is set to USER_TEXT.
            data.put("payload", JSONObject(Gson().toJson(chatText)))
            data.put("payloadType", "USER_TEXT")


            val payloadType =
                object : TypeToken<PayloadWrapper<Any?>?>() {}.type
            val wrapper: PayloadWrapper<*> =
                Gson().fromJson<Any>(data.toString(), payloadType) as PayloadWrapper<*>
            val model = YoYoChatMsg()
            model.parseComm(wrapper, "USER_TEXT")
            // 1 marks a message sent by the current user, 0 a received one.
            model.direction =
                if (wrapper.fromUid == UserManager.getInstance()
                        .myUid
                ) 1 else 0

            // The local id is the negated message id, e.g. 42 becomes -42, and the time below is
            // one more than the message's, e.g. 1000 becomes 1001.
            model.msgId = wrapper.msgId * -1
            model.content = chatText.text
            model.remoteContent = chatText.text
            model.msgType = wrapper.msgType
            model.noticeShowContent = chatText.text
            model.state = 1
            model.beSupported = 1
            model.time = wrapper.time + 1
            if (isNotify) {
                NotifierLocal.notify(model)
            }
            model
        } catch (throwable: Throwable) {
            null
        }
    }
}
