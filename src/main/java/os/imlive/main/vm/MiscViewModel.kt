/*
 * Wraps the app's miscellaneous server calls for screens, and decides how a mini-game web page is
 * opened. Most methods build a MiscService through ServiceFactory, wrap their arguments in a
 * BaseParam and return the service's LiveData. checkUpdate compares the local and fetched offline
 * packages for a resource key, then either opens the local package, falls back to the given URL,
 * or shows a download dialog driven by a state flow. The world-notice part registers one event-bus
 * observer, refetches the notice list on each event and posts the filtered list to noticeList;
 * onCleared removes that observer.
 */
package os.imlive.main.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.rdelivery.reshub.api.IRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import os.imlive.framework.manager.dialog.CustomDialog
import os.imlive.framework.manager.reshub.JsPreloadManager
import os.imlive.framework.manager.reshub.LoadingResHubCallback
import os.imlive.framework.manager.reshub.getIndexFileUri
import os.imlive.framework.utils.LogUtil
import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.ActivitySubEventParam
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.FeedbackParam
import os.imlive.main.data.http.param.GameDialogResParam
import os.imlive.main.data.http.param.GetShareInfoParam
import os.imlive.main.data.http.param.PropertyInfo
import os.imlive.main.data.http.param.RecallEventCollectParam
import os.imlive.main.data.http.param.ReportParam
import os.imlive.main.data.http.param.YouthModeCheckParam
import os.imlive.main.data.http.param.YouthModeParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.MiscService
import os.imlive.main.data.im.WorldNoticeInChatEvent
import os.imlive.main.data.im.payload.live.AppCountdown
import os.imlive.main.data.im.payload.live.WorldNotice
import os.imlive.main.data.model.ActRankNoticeUrl
import os.imlive.main.data.model.BottomIconInfo
import os.imlive.main.data.model.ConfigUrl
import os.imlive.main.data.model.DefaultMainTab
import os.imlive.main.data.model.DialogRes
import os.imlive.main.data.model.EventTrigger
import os.imlive.main.data.model.InviteShareLinkInfo
import os.imlive.main.data.model.IpToCountry
import os.imlive.main.data.model.LaunchPageInfo
import os.imlive.main.data.model.MobileControls
import os.imlive.main.data.model.RankConfigBean
import os.imlive.main.data.model.ReportType
import os.imlive.main.data.model.SkinConfigBean
import os.imlive.main.data.model.SwitchConfig
import os.imlive.main.data.model.VersionInfo
import os.imlive.main.data.model.WindowInfo
import os.imlive.main.kt.appendRoomInfo
import os.imlive.main.mvvm.app.network.NetworkApi

/**
 * Holds the notice observer and the list it fills; every other member is a request helper with no
 * shared state.
 */
class MiscViewModel : BaseVM() {
    /**
     * Kept so onCleared can remove the observer from the event bus; null means it is not
     * registered.
     */
    private var observersNotice: Observer<WorldNoticeInChatEvent>? = null
    /**
     * Created on first read by the getter, so callers get the same instance afterwards; the
     * private setter means only this getter ever assigns it.
     */
    var noticeList: MutableLiveData<List<WorldNotice>>? = null
        get() {
            if (field == null) {
                field = MutableLiveData()
            }
            return field
        }
        private set

    fun ipToCountry(): LiveData<BaseResponse<IpToCountry>> {
        return ServiceFactory.create(MiscService::class.java).ipToCountry(BaseParam())
    }

    /**
     * A null id list is sent as an empty list, so the request always carries a list.
     */
    fun activitySubEvent(eventType: Int, ids: List<Long>?): LiveData<BaseResponse<Boolean>> {
        return ServiceFactory.create(MiscService::class.java).activitySubEvent(
            BaseParam(
                ActivitySubEventParam(eventType, ids ?: emptyList())
            )
        )
    }

    // region 举报
    fun report(
        userId: Long,
        type: ReportType,
        reason: String,
        text: String,
        contentId: String
    ): LiveData<BaseResponse<Any>> {
        return ServiceFactory.create(MiscService::class.java).report(
            BaseParam(
                ReportParam(
                    userId, type, reason, text, contentId
                )
            )
        )
    }
    // endregion

    fun getPropertyList(): LiveData<BaseResponse<PropertyInfo>> {
        // Sends a bare Any() as the payload, unlike the no-argument BaseParam() most other calls
        // here use.
        return ServiceFactory.create(MiscService::class.java).getPropertyList(BaseParam(Any()))
    }

    fun getWindowList(): LiveData<BaseResponse<List<WindowInfo>>> {
        return ServiceFactory.create(MiscService::class.java).getWindowList(BaseParam())
    }

    /**
     * Built once per ViewModel on first use, with synchronized initialisation; processNotice uses
     * it, while getResByKey builds its own instance.
     */
    private val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetworkApi.INSTANCE.getApi(
            MiscService::class.java,
            RequestConfig.BASE_URL
        )
    }

    // region 版本检查
    fun fetchVersionInfo(): LiveData<BaseResponse<VersionInfo>> {
        return ServiceFactory.create(MiscService::class.java).fetchVersionInfo(BaseParam())
    }

    fun fetchConfigUrl(): LiveData<BaseResponse<ConfigUrl>> {
        return ServiceFactory.create(MiscService::class.java).fetchConfigUrl(BaseParam())
    }

    fun fetchWebpRes(): LiveData<BaseResponse<List<String>>> {
        return ServiceFactory.create(MiscService::class.java).fetchWebpRes(BaseParam())
    }
    // endregion

    // region 启动页
    fun getLaunchPage(): LiveData<BaseResponse<List<LaunchPageInfo>>> {
        return ServiceFactory.create(MiscService::class.java).getLaunchPage(BaseParam())
    }
    // endregion

    fun getActivityNormalLuckBag(): LiveData<BaseResponse<AppCountdown>> {
        return ServiceFactory.create(MiscService::class.java).getActivityNormalLuckBag(
            BaseParam()
        )
    }

    fun getSwitchConfig(): LiveData<BaseResponse<SwitchConfig>> {
        return ServiceFactory.create(MiscService::class.java).getSwitchConfig(BaseParam())
    }

    fun getMobileControls(): LiveData<BaseResponse<MobileControls>> {
        return ServiceFactory.create(MiscService::class.java).getMobileControls(BaseParam())
    }

    private val mobileControlsData = MediatorLiveData<BaseResponse<MobileControls>>()

    /**
     * One shared LiveData for the floating views: each read starts a new getMobileControls request
     * whose answer is posted into it once observed, so an observer that stays attached sees every
     * refresh and a new observer first gets the last answer.
     */
    val mobileControls: LiveData<BaseResponse<MobileControls>>
        @JvmName("getSharedMobileControls") get() {
            val source = getMobileControls()
            mobileControlsData.addSource(source) {
                mobileControlsData.removeSource(source)
                mobileControlsData.value = it
            }
            return mobileControlsData
        }

    fun recallEventCollect(eventId: String): LiveData<BaseResponse<Any>> {
        return ServiceFactory.create(MiscService::class.java).recallEventCollect(
            BaseParam(RecallEventCollectParam(eventId)),
        )
    }

    // region 其他呼叫
    fun logout(): LiveData<BaseResponse<Any>> {
        return ServiceFactory.create(MiscService::class.java).logout(BaseParam())
    }

    fun addFeedback(
        text: String,
        imageList: String,
        contact: String
    ): LiveData<BaseResponse<Any>> {
        return ServiceFactory.create(MiscService::class.java).addFeedback(
            BaseParam(
                FeedbackParam(text, imageList, contact)
            )
        )
    }
    // endregion

    // region 分享
    fun createDeviceCode(): LiveData<BaseResponse<String>> {
        return ServiceFactory.create(MiscService::class.java).createDeviceCode(BaseParam())
    }

    fun eventTrigger(): LiveData<BaseResponse<EventTrigger>> {
        return ServiceFactory.create(MiscService::class.java).eventTrigger(BaseParam())
    }

    /**
     * GetShareInfoParam takes targetId first and shareType second, the reverse of this method's
     * parameter order.
     */
    fun getShareInfo(shareType: String, targetId: Long): LiveData<BaseResponse<InviteShareLinkInfo>> {
        return ServiceFactory.create(MiscService::class.java).getShareInfo(
            BaseParam(
                GetShareInfoParam(targetId, shareType)
            )
        )
    }
    // endregion

    // region 排行榜
    fun getActRankNoticeUrl(): LiveData<BaseResponse<ActRankNoticeUrl>> {
        return ServiceFactory.create(MiscService::class.java).getActRankNoticeUrl(BaseParam())
    }

    fun getRankConfig(): LiveData<BaseResponse<RankConfigBean>> {
        return ServiceFactory.create(MiscService::class.java).getRankConfig(BaseParam())
    }
    // endregion

    // region 首页TAB
    fun defaultMainTab(): LiveData<BaseResponse<DefaultMainTab>> {
        // The method name differs from the service call; like getPropertyList, it sends a bare
        // Any() payload.
        return ServiceFactory.create(MiscService::class.java).defaultTab(BaseParam(Any()))
    }
    // endregion

    // region 小游戏H5
    fun checkUpdate(context: FragmentActivity, url: String?, resKey: String?, callback: (String) -> Unit) {
        // Runs the callback at once, on the caller's thread, with the URL or an empty string when
        // there is no key or the offline switch is 0; no dialog is shown then.
        if (resKey.isNullOrBlank() || SwitchConfig.get().offlineOpen == 0) {
            return callback(url.orEmpty())
        }
        LogUtil.logInfoTagged("JsPreloadManager", "checkUpdate start: ${System.currentTimeMillis()}")
        // Resource lookups run on the IO dispatcher, and every path below switches to Main before
        // it calls the callback or touches the dialog.
        viewModelScope.launch(Dispatchers.IO) {
            if (resKey.isEmpty()) {
                withContext(Dispatchers.Main) {
                    callback.invoke(url.orEmpty())
                }
                return@launch
            }
            // localRes is the newest package on the device and onlineRes the fetched config;
            // currentRes is only logged.
            val localRes: IRes? = JsPreloadManager.getOrCreate().getLatestRes(resKey)
            val onlineRes: IRes? = JsPreloadManager.getOrCreate().getFetchedRes(resKey)
            val localVersion = localRes?.version
            val onlineVersion = onlineRes?.version
            val currentRes: IRes? = localRes ?: onlineRes
            LogUtil.logErrorTagged(
                "JsPreloadManager",
                "getFetchedResConfig resKey: $resKey, localVersion:$localVersion, latestVersion: $onlineVersion, res: $currentRes"
            )

            // When neither side knows the key, the game opens from the plain URL.
            if (localRes == null && onlineRes == null) {
                withContext(Dispatchers.Main) {
                    callback.invoke(url.orEmpty())
                }
                return@launch
            }

            // Matching versions mean the local package is current, so its index file opens
            // directly; a null URI becomes an empty string before room info is appended.
            if (localRes != null && onlineRes != null && localRes.version == onlineRes.version) {
                withContext(Dispatchers.Main) {
                    val localUri = context.getIndexFileUri(localRes, "os.imlive.miyu")?.toString().orEmpty()
                    val jumpUrl = context.appendRoomInfo(localUri)
                    callback.invoke(jumpUrl)
                }
                return@launch
            }

            // 字节换算为 MB
            val newSize = (onlineRes?.size ?: 0L) / 1024 / 1024
            // Reached when versions differ or only one side exists; the size is in whole MB by
            // integer division, e.g. 15,728,640 bytes gives 15, and anything under 1 MB gives 0.
            LogUtil.logErrorTagged(
                "JsPreloadManager",
                "checkUpdate newFileSize: $newSize"
            )
            // Any failure fetching the dialog resource is treated like having none, so the dialog
            // still shows with the built-in text and no image.
            val gameDialogRes = try {
                getResByKey(resKey)
            } catch (e: Throwable) {
                null
            }
            val imageUrl = gameDialogRes?.iconUrl.orEmpty()
            // The built-in message is used when the server returns no content.
            val message = gameDialogRes?.content ?: "\u4f53\u9a8c\u8be5\u73a9\u6cd5\u9700\u5148\u5347\u7ea7\u672c\u5730\u8d44\u6e90\n\u8bf7\u8010\u5fc3\u7b49\u5f85"
            // The dialog renders this state, and the primary button branches on it; it starts as
            // Initial.
            val stateFlow = MutableStateFlow<CustomDialog.DialogState>(CustomDialog.DialogState.Initial)
            // Starts as the given URL and is replaced only by a successful download, so the launch
            // branch below falls back to the URL otherwise.
            var localResPath: String? = url
            withContext(Dispatchers.Main) {
                // The dialog is created on the main thread; both button handlers read the shared
                // stateFlow and localResPath.
                CustomDialog.createAndShow(
                    context,
                    title = "",
                    content = message,
                    imageUrl = imageUrl,
                    dialogStateFlow = stateFlow,
                    primaryClick = { dialog ->
                        when (stateFlow.value) {
                            is CustomDialog.DialogState.Initial -> {
                                // The first primary press moves the dialog to Loading and starts
                                // the download for this key; the callback below updates Loading
                                // and ends in Completed or Error.
                                stateFlow.value = CustomDialog.DialogState.Loading(
                                    message = "\u4e0b\u8f7d\u4e2d...",
                                    progress = 0
                                )
                                JsPreloadManager.getOrCreate().preload(
                                    resKey,
                                    object : LoadingResHubCallback(
                                        context,
                                        "os.imlive.miyu"
                                    ) {
                                        override fun progress(progress: Float) {
                                            // With newSize 0, progress updates are skipped and the
                                            // dialog keeps its current state until completion.
                                            if (newSize > 0) {
                                                // Progress is treated as a fraction, e.g. newSize 20
                                                // and progress 0.35 give 7MB of 20MB and a progress
                                                // value of 35.
                                                val downloadedSize = (newSize * progress).toInt()
                                                stateFlow.value = CustomDialog.DialogState.Loading(
                                                    message = "\u4e0b\u8f7d\u4e2d...${downloadedSize}MB/${newSize}MB",
                                                    progress = (progress * 100).toInt()
                                                )
                                            }
                                        }

                                        override fun complete(success: Boolean, localFilePath: String) {
                                            // On success, the next primary press closes every
                                            // dialog and reaches the launch branch with the
                                            // downloaded path.
                                            if (success) {
                                                localResPath = localFilePath
                                                dialog.updateConfig()
                                                    .setDismissBehavior(CustomDialog.DismissBehavior.DismissAll)
                                                stateFlow.value =
                                                    CustomDialog.DialogState.Completed("\u672c\u5730\u8d44\u6e90\u5347\u7ea7\u5b8c\u6bd5\uff0c\u7acb\u5373\u5f00\u542f\u4f53\u9a8c\u4e4b\u65c5\u5427\uff5e")
                                            } else {
                                                // On failure, the dialog stays open on primary press
                                                // and shows an error with two button labels: the
                                                // primary retries and the secondary falls back.
                                                dialog.updateConfig()
                                                    .setDismissBehavior(CustomDialog.DismissBehavior.KeepOnPrimary)
                                                stateFlow.value =
                                                    CustomDialog.DialogState.Error(
                                                        "\u8fde\u63a5\u9519\u8bef\uff0c\u8bf7\u786e\u4fdd\u60a8\u5df2\u8fde\u63a5\u5230\u7a33\u5b9a\u7684\u7f51\u7edc\u6216\u8005\u7a0d\u540e\u518d\u8bd5",
                                                        "\u91cd\u8bd5", "\u4f53\u9a8cH5\u7248\u672c"
                                                    )
                                            }
                                        }
                                    })
                            }

                            is CustomDialog.DialogState.Error -> {
                                // Retry resets to Initial and then calls the dialog's own primary
                                // handler again, which now takes the Initial branch and restarts
                                // the download.
                                stateFlow.value = CustomDialog.DialogState.Initial
                                dialog.configFlow.value.onPrimaryClick?.invoke(dialog)
                            }

                            else -> {
                                // Any state other than Initial and Error lands here, including
                                // Loading, where localResPath still holds the original URL.
                                LogUtil.logErrorTagged(
                                    "JsPreloadManager",
                                    "complete url = $localResPath"
                                )
                                // Opens the downloaded path after Completed, with room info
                                // appended as in the matching-version case.
                                val jumpUrl = context.appendRoomInfo(localResPath)
                                callback.invoke(jumpUrl)
                            }
                        }
                    },
                    secondaryClick = { dialog ->
                        if (stateFlow.value is CustomDialog.DialogState.Error) {
                            // The secondary button acts only in the Error state, opening the
                            // original URL; in other states this handler does nothing.
                            callback.invoke(url.orEmpty())
                        }
                    }) {
                    // The dialog starts by staying open on primary press, so the download progress
                    // stays visible; only a successful download switches this to DismissAll.
                    it.setDismissBehavior(CustomDialog.DismissBehavior.KeepOnPrimary)
                }
            }
        }
    }

    /**
     * Returns null when the response is not a success; exceptions from the call propagate to the
     * caller, and checkUpdate catches them.
     */
    suspend fun getResByKey(key: String): DialogRes? {
        val param = GameDialogResParam(packageKey = key)
        val baseParam = BaseParam(param)
        val response = NetworkApi.INSTANCE.getApi(
            MiscService::class.java,
            RequestConfig.BASE_URL
        ).getResByKey(baseParam)
        if (!response.succeed()) {
            return null
        }
        return response.data
    }
    // endregion

    // region 青少年模式
    fun getYouthPwd(): LiveData<BaseResponse<YouthModeCheckParam>> {
        return ServiceFactory.create(MiscService::class.java).getYouthPwd(BaseParam())
    }

    /**
     * Wraps the password alone in YouthModeCheckParam for the check request.
     */
    fun youthModeCheck(pwd: String): LiveData<BaseResponse<Any>> {
        val youthPwdCheckParam = YouthModeCheckParam(
            pwd
        )
        return ServiceFactory.create(MiscService::class.java).youthModeCheck(BaseParam(youthPwdCheckParam))
    }

    fun setYouthMode(pwd: String, openYouthMode: Int): LiveData<BaseResponse<Any>> {
        // YouthModeParam takes the mode flag first and the password second, the reverse of this
        // method's parameter order.
        val youthModeParam = YouthModeParam(
            openYouthMode,
            pwd
        )
        return ServiceFactory.create(MiscService::class.java).setYouthMode(BaseParam(youthModeParam))
    }
    // endregion

    // region app皮肤
    fun getAppSkin(): LiveData<BaseResponse<SkinConfigBean>> {
        return ServiceFactory.create(MiscService::class.java).getAppSkin(BaseParam())
    }
    // endregion

    // region 底部导航栏图标
    fun getBottomIcon(): LiveData<BaseResponse<BottomIconInfo>> {
        return ServiceFactory.create(MiscService::class.java).getBottomIcon(BaseParam())
    }
    // endregion

    // region 消息-世界公告
    fun initNoticeObserver() {
        // The null check makes repeated calls register only one observer.
        if (observersNotice == null) {
            // Every notice event triggers a full refetch; the event's contents are not used.
            val observer = Observer<WorldNoticeInChatEvent> { this.processNotice(it) }
            // observeForever is not tied to a lifecycle, so the observer stays registered until
            // onCleared removes it.
            LiveEventBus.get<WorldNoticeInChatEvent>("EVENT_WORLD_NOTICE_SHOW")
                .observeForever(observer)
            observersNotice = observer
        }
    }

    override fun onCleared() {
        // Copied to a local value so the null check smart-casts for removeObserver.
        val observer = observersNotice
        if (observer != null) {
            LiveEventBus.get<WorldNoticeInChatEvent>("EVENT_WORLD_NOTICE_SHOW")
                .removeObserver(observer)
        }
        // Cleared so the next initNoticeObserver call would register again.
        observersNotice = null
        super.onCleared()
    }

    @JvmOverloads
    fun processNotice(event: WorldNoticeInChatEvent? = null) {
        request({
            // Uses the lazily built apiService inside BaseVM's request helper.
            apiService.getNoticeList(BaseParam())
        }) {
            // Drops notices whose text is null, empty or only whitespace; a null result is posted
            // as null, and postValue allows posting from a background thread.
            noticeList?.postValue(it?.filter { !it.text.isNullOrBlank() })
        }
    }
    // endregion
}
