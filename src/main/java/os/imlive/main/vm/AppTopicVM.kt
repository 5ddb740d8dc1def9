/*
 * Listens for IM topic events on the "IMConnect" LiveEventBus channel and routes each one by the
 * sub-event it carries. Connect results either start topic subscription or send the user back to
 * login. Connection-state changes update IMStateLiveData, publish results update the stored chat
 * message, and subscribe or unsubscribe results are logged as JSON. initVM must run before any
 * event is handled: it keeps a single observer in observersIM and starts IMClient when a user is
 * logged in. Every handler runs inside processIMNotice, which swallows all Throwables, so a
 * failing handler loses only that one event.
 */
package os.imlive.main.vm

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lorbevia.im.api.IMService
import com.lorbevia.im.api.events.BaseOpEvent
import com.lorbevia.im.api.events.connection.ConnStateEvent
import com.lorbevia.im.api.events.connection.ConnectEvent
import com.lorbevia.im.api.events.mqtt.PublishMessageEvent
import com.lorbevia.im.api.events.mqtt.SubscribeTopicEvent
import com.lorbevia.im.api.events.mqtt.UnsubscribeTopicEvent
import com.lorbevia.im.util.TopicEvent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.IMClient
import os.imlive.main.data.im.topic.TopicSubscriber
import os.imlive.main.data.model.IMState
import os.imlive.main.data.model.LogoutInfo
import os.imlive.main.data.model.YoYoChatMsg
import os.imlive.main.data.model.manager.IMStateLiveData
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.ui.login.activity.LoginActivity

class AppTopicVM : BaseViewModel() {

    private fun processIMNotice(event: TopicEvent) {
        // 捕获所有异常，防止崩溃
        try {
            // Only the first non-null sub-event is handled, in this order, so an event carrying
            // both a connectEvent and a connStateEvent reaches only onTopicEvent.
            when {
                event.connectEvent != null -> onTopicEvent(event.connectEvent)
                event.connStateEvent != null -> onIMConnState(event.connStateEvent)
                event.subscribeTopicEvent != null -> onSubscribeTopic(event.subscribeTopicEvent)
                event.unSubscribeTopicEvent != null -> onUnsubscribeTopic(event.unSubscribeTopicEvent)
                event.publishMessageEvent != null -> onPublishMessageEvent(event.publishMessageEvent)
            }
        } catch (throwable: Throwable) {
            // 异常忽略
        }
    }

    // 回调对象，用于后续移除
    private var observersIM: Observer<TopicEvent>? = null

    fun initVM() {
        // The null check keeps repeated initVM calls from passing a second observer to the bus,
        // and only the first call's observer is kept.
        if (observersIM == null) {
            val observer = Observer<TopicEvent> { processIMNotice(it) }
            LiveEventBus.get<TopicEvent>("IMConnect").observeForever(observer)
            observersIM = observer
        }
        // IMClient is initialised on every initVM call that finds a logged-in user, not only on
        // the first call; with no user, nothing connects until a later call.
        if (UserManager.getInstance().getUser() != null) {
            IMClient.init(FloatingApplication.getInstance())
        }
    }

    override fun onCleared() {
        // 移除 LiveEventBus 观察者
        observersIM?.let {
            // The same instance that initVM passed to `a` is passed here, and the field is then
            // cleared so a second onCleared does nothing.
            LiveEventBus.get<TopicEvent>("IMConnect").removeObserver(it)
            observersIM = null
        }
        super.onCleared()
    }

    fun onIMConnState(stateEvent: ConnStateEvent) {
        when (stateEvent.state) {
            ConnStateEvent.State.CONNECTED -> {
                // isReconnect decides which success state observers of IMStateLiveData see, so a
                // restored connection can be told apart from the first connect.
                if (stateEvent.isReconnect) {
                    IMStateLiveData.getInstance().setState(IMState.RECONNECT_SUCCESS)
                } else {
                    IMStateLiveData.getInstance().setState(IMState.CONNECT_SUCCESS)
                }
                LogUtil.logInfoTagged("IMService", "Connected to IM server, reconnect=" + stateEvent.isReconnect)
            }
            ConnStateEvent.State.CORRUPTED -> {
                LogUtil.logInfoTagged("IMService", "onIMConnState-CORRUPTED--isConnected:" + IMService.getInstance().isConnected)
                IMStateLiveData.getInstance().setState(IMState.CONNECT_FAIL)
            }
            // DISCONNECTED only logs, and the IM state keeps whatever value it last held.
            ConnStateEvent.State.DISCONNECTED -> {
                LogUtil.logInfoTagged("IMService", "onIMConnState-DISCONNECTED--IMClient.init")
            }
        }
    }

    fun onPublishMessageEvent(event: PublishMessageEvent) {
        // The trace id links this publish result back to the message stored in msgTraceIdMap; a
        // missing entry ends the call without touching any state.
        val msgTraceId = event.msgTraceId
        // 从全局映射中获取 YoYoChatMsg（可能为 null）
        val msg = FloatingApplication.getInstance().msgTraceIdMap[msgTraceId]
        if (msg == null) return

        // The entry is removed before the state update, so a duplicate result for the same trace
        // id finds nothing and is ignored.
        FloatingApplication.getInstance().msgTraceIdMap.remove(msgTraceId)
        val model = FloatingApplication.getInstance().appViewModelProvider.get(ChatViewModel::class.java)
        // Results other than SUCCESS and FAIL leave the message state untouched, although its map
        // entry is already gone.
        when (event.result) {
            BaseOpEvent.Result.SUCCESS -> {
                msg.state = 1
                model.updateMsgStateLocal(msg, 1)  // 1=SUCCESS
            }
            BaseOpEvent.Result.FAIL -> {
                msg.state = 2
                model.updateMsgStateLocal(msg, 2)  // 2=FAIL
            }
        }
    }

    fun onSubscribeTopic(event: SubscribeTopicEvent?) {
        val toJson = Gson().toJson(event)
        LogUtil.logInfoTagged("IMService", "subscribe topic:$toJson")
    }

    fun onTopicEvent(connectEvent: ConnectEvent) {
        // 检查异常信息，若被踢下线则执行 onKick()
        val exception = connectEvent.exception
        // A reason code of 4 or 5 from exception.g() sends the user to the login screen and skips
        // topic subscription entirely.
        if (exception != null && exception.orNull() != null) {
            val e = exception.orNull()!!
            val code = e.reasonCode
            if (code == 4 || code == 5) {
                onKick()
                return
            }
        }
        val result = connectEvent.result
        val logStatus = BaseOpEvent.Result.SUCCESS
        LogUtil.logInfoTagged("mainAc",
            "onTopicEvent--TopicEvent.isReconnect():${connectEvent.isReconnect},result=$result,status$logStatus")
        // Topics are subscribed only after a successful first connect; reconnects skip this step,
        // and a failed connect subscribes nothing.
        if (!connectEvent.isReconnect && result == logStatus) {
            TopicSubscriber.subAppTopic()
            TopicSubscriber.subChatTopic()
            LogUtil.logInfoTagged("mainAc", "onTopicEvent--subApp-subChat")
        }
    }

    private fun onKick() {
        // With no current activity, or one that is not an AppCompatActivity, the kick is dropped
        // without any navigation.
        val activity = FloatingApplication.getInstance().activity as? AppCompatActivity ?: return
        val info = LogoutInfo()
        info.type = "KICK"
        info.content = activity.getString(R.string.kick_off)
        // The login screen receives a LogoutInfo typed "KICK" with the kick_off text, and the
        // current activity is then finished so going back does not return to it.
        val intent = LoginActivity.newIntent(activity, info)
        activity.startActivity(intent)
        activity.finish()
    }

    fun onUnsubscribeTopic(event: UnsubscribeTopicEvent?) {
        val toJson = Gson().toJson(event)
        LogUtil.logInfoTagged("IMService", "unsubscribe topic:$toJson")
    }

    companion object {
        /**
         * The value matches the channel name that initVM and onCleared use as a literal.
         */
        const val TAG = "IMConnect"
    }
}
