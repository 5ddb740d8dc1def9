/*
 * Routes incoming IM JSON onto LiveEventBus. handleGlobalIM and handleLiveIM each pick an event
 * key, and handleIM parses the JSON and posts the parsed message on that key.
 */
package os.imlive.main.data.im

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONObject
import os.imlive.main.data.im.parser.LiveMessageParserTool
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.model.event.EventType

/**
 * 消息分发
 */
object MessageSender {
    fun handleGlobalIM(dataJo: JSONObject) {
        handleIM(EventType.globalIM.toString(), dataJo)
    }

    /**
     * The JSON is turned back into a string and parsed as PayloadWrapper<JsonElement>, so the
     * inner payload stays raw JSON for each subscriber to read.
     */
    fun handleIM(key: String, dataJo: JSONObject) {
        //转换为原始消息实体
        val message =
            LiveMessageParserTool.parsePayload<JsonElement>(
                dataJo.toString(),
                object : TypeToken<PayloadWrapper<JsonElement>>() {}.type
            )
        //消息分发
        LiveEventBus.get<Any>(key).post(message)
    }

    /**
     * Live-room messages go to the liveIM key, apart from global ones.
     */
    fun handleLiveIM(dataJo: JSONObject) {
        handleIM(EventType.liveIM.toString(), dataJo)
    }
}
