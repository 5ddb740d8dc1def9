/*
 * Manages the greeting (打招呼) setup. It loads the list of greeting items, the on/off switch and the
 * status, and lets the UI add, remove and reorder items in the shared _sayHiConfig list. Saving
 * checks the list, then uploads any image or audio items that still hold local media through
 * MultiFileUploadVM. It writes the returned URLs into those items' content, renumbers them from 1
 * and posts the list to the server. User messages go out through _msgListData, and getSayHiConfig
 * fills the list that the editing methods work on.
 */
package os.imlive.main.ui.msg.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.luck.picture.lib.entity.LocalMedia

import os.imlive.framework.utils.CommonUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.SayHiService
import os.imlive.main.kt.getString
import os.imlive.main.mvvm.app.network.NetworkApi
import os.imlive.main.ui.dynamic.entity.SayHi
import os.imlive.main.ui.dynamic.entity.SayHiConfig
import os.imlive.main.ui.dynamic.entity.SayHiConfigReq
import os.imlive.main.ui.dynamic.entity.SayHiType
import os.imlive.main.ui.dynamic.vm.MultiFileUploadVM
import os.imlive.main.ui.dynamic.vm.file
import os.imlive.main.vm.BaseVM

/**
 * 打招呼
 */
class SayHiVM : BaseVM() {

    /**
     * Editing methods change this list in place and then reassign it, so observers are notified.
     */
    private val _sayHiConfig: MutableLiveData<List<SayHi>> = MutableLiveData() //打招呼列表
    val sayHiConfig: LiveData<List<SayHi>> = _sayHiConfig
    private val _sayHiSwitch: MutableLiveData<Boolean> = MutableLiveData() //打招呼开关
    val sayHiSwitch: LiveData<Boolean> = _sayHiSwitch
    /**
     * True only when the server status field is 0.
     */
    private val _sayHiStatus: MutableLiveData<Boolean> = MutableLiveData() //打招呼状态
    val sayHiStatus: LiveData<Boolean> = _sayHiStatus
    private val _saveConfigResult: MutableLiveData<BaseResponse<Any>> = MutableLiveData() //保存结果
    val saveConfigResult: LiveData<BaseResponse<Any>> = _saveConfigResult

    /**
     * Built on first use, against the base URL from RequestConfig.
     */
    private val apiService: SayHiService by lazy {
        NetworkApi.INSTANCE.getApi(
            SayHiService::class.java,
            RequestConfig.BASE_URL
        )
    }

    /**
     * On success, one response fills the list, the switch and the status together.
     */
    fun getSayHiConfig() {
        request({
            apiService.getSayHiConfig(BaseParam(Any()))
        }, isShowErrorToast = true, error = {
        }, resp = {
            _sayHiConfig.value = it.list
            _sayHiSwitch.value = it.enabled
            _sayHiStatus.value = it.status == 0
        })
    }

    fun saveAutoSayHiConfig(
        uploadVM: MultiFileUploadVM,
        noRepeatCheck: Boolean
    ) {
        // A null list becomes empty, which the check below rejects with the add-an-item tip.
        val albums = _sayHiConfig.value ?: mutableListOf()
        // Loose check: media items may pass with only local media and no content, because the
        // upload has not happened yet.
        if (!checkSayHiConfigList(albums, check = false)) {
            return
        }

        if (noRepeatCheck) {
            // Duplicate order numbers block the save: indices 1, 1, 2 give a set of size 2 against
            // 3 items.
            val albumsIndex = albums.map { it.index }
            if (albumsIndex.toSet().size != albums.size) {
                _msgListData.postValue(
                    FloatingApplication.getInstance().getString(R.string.tip_fillSayHi)
                )
                return
            }
        }

        // Only image and audio items that have local media are uploaded; text items and media that
        // already has a URL are sent as they are.
        val hasLocalAlbums = mutableListOf<SayHi>()
        for (album in albums) {
            if (album.type == SayHiType.IMG || album.type == SayHiType.AUDIO) {
                album.local?.let {
                    hasLocalAlbums.add(album)
                }
            }
        }

        val realTypedLocal = mutableListOf<Pair<String, LocalMedia>>()
        hasLocalAlbums.forEach {
            // Each upload is paired with its target path by type; the non-null assertion holds
            // because only items with local set were collected.
            realTypedLocal.add(Pair(getPath(it.type), it.local!!))
        }

        // 所有配置均无本地图片, 直接提交
        if (realTypedLocal.isEmpty()) {
            invokeApi(albums)
            return
        }

        // The loading state is set through showDialog and cleared through dismissDialog in the callback.
        loadingChange.showDialog.postValue(FloatingApplication.getInstance().getString(R.string.tip_picUploading))
        uploadVM.uploadFileStrict(realTypedLocal) { result ->
            loadingChange.dismissDialog.postValue(false)

            // An empty result counts as a failed upload, and nothing is saved.
            if (result.isEmpty()) {
                _msgListData.postValue(
                    FloatingApplication.getInstance().getString(R.string.tip_networkError)
                )
            } else {
                // uploaded urls come back in the order of the local media
                var i = 0
                // Uses the same order and filter that built the upload list, so the i-th URL lands
                // on the i-th local item. For items image, text, audio, result[0] goes to the
                // image and result[1] to the audio.
                albums.forEach {
                    if (it.type == SayHiType.IMG || it.type == SayHiType.AUDIO) {
                        it.local?.let { _ ->
                            it.content = result[i]
                            i++
                        }
                    }
                }
                invokeApi(albums)
            }
        }
    }

    private fun invokeApi(albums: List<SayHi>) {
        // Strict check: every media item must now have content, which after upload holds its URL.
        if (!checkSayHiConfigList(albums)) {
            return
        }
        var i = 0
        // Renumbers in list order from 1, so three items get indices 1, 2 and 3.
        albums.forEach {
            it.index = ++i
        }
        saveSayHiConfig(albums, resp = { result ->
            _saveConfigResult.value = result
            _msgListData.postValue(result.msg)
        })
    }

    /**
     * Upload path for each media type; any other type gets an empty path.
     */
    private fun getPath(type: SayHiType): String {
        return when (type) {
            SayHiType.IMG -> "chat"
            SayHiType.AUDIO -> "chat/audio"
            else -> ""
        }
    }

    /**
     * Passes true only when the response reports success, and false on a request error.
     */
    fun toggleAutoSayHi(resp: (Boolean) -> Unit = {}) {
        requestOnly({
            apiService.toggleAutoSayHi(BaseParam(Any()))
        }, isShowErrorToast = true, error = {
            resp(false)
        }, resp = {
            resp(it.succeed())
        })
    }


    fun saveSayHiConfig(
        list: List<SayHi>,
        resp: (BaseResponse<Any>) -> Unit = {}
    ) {
        requestOnly({
            apiService.saveSayHiConfig(
                BaseParam(
                    SayHiConfigReq(
                        list.map { it.toRemote() }
                    )
                )
            )
        }, isShowErrorToast = true, error = {
        }, resp = {
            resp(it)
        })
    }

    fun addSayHi(sayHi: SayHi) {
        // The list holds at most three items; further adds are dropped.
        if ((_sayHiConfig.value?.size ?: 0) < 3) {
            val configList = _sayHiConfig.value ?: mutableListOf()
            (configList as MutableList<SayHi>).add(sayHi)
            _sayHiConfig.value = configList
        }
    }

    fun removeSayHi(index: Int) {
        val configList = _sayHiConfig.value ?: mutableListOf()
        // Out-of-range indexes are ignored.
        if (index >= 0 && index < configList.size) {
            (configList as MutableList<SayHi>).removeAt(index)
            _sayHiConfig.value = configList
        }
    }

    fun toggleEditMode(editMode: Boolean, models: List<SayHi>) {
        // The order of models is applied only when leaving edit mode and every index is positive
        // and unique; otherwise the current list is kept. For example, indices 2, 1, 3 with
        // editMode false become 1, 2, 3.
        val emptyIndex = models.any { it.index <= 0 }
        val indices = models.map { it.index }
        val noRepeat = indices.toSet().size == models.size

        val items = if (editMode || emptyIndex || !noRepeat) {
            _sayHiConfig.value ?: mutableListOf()
        } else {
            models.sortedBy { it.index }.toMutableList()
        }
        items.forEach {
            it.editMode = editMode
        }
        _sayHiConfig.value = items
    }

    /**
     * Deletes the local file behind each audio item's media; image files are kept.
     */
    fun deleteAudioTempFile() {
        _sayHiConfig.value?.forEach {
            if (it.type == SayHiType.AUDIO) {
                CommonUtil.deleteFile(
                    it.local?.file
                )
            }
        }
    }

    /**
     * Posts a tip and returns false at the first problem: an empty list, a text item without
     * content, or a media item that fails the mode chosen by check.
     */
    private fun checkSayHiConfigList(albums: List<SayHi>, check: Boolean = true): Boolean {
        if (albums.isEmpty()) {
            _msgListData.postValue(
                FloatingApplication.getInstance().getString(R.string.tip_addSayHiReq)
            )
            return false
        }
        albums.forEach {
            when (it.type) {
                SayHiType.IMG, SayHiType.AUDIO -> {
                    if (check) {
                        // http must
                        if (it.content.isEmpty()) {
                            _msgListData.postValue(getString(R.string.tip_fillSayHi))
                            return false
                        }
                    } else {
                        // one of http or local
                        if (it.local == null && it.content.isEmpty()) {
                            _msgListData.postValue(getString(R.string.tip_fillSayHi))
                            return false
                        }
                    }
                }

                SayHiType.TEXT -> {
                    if (it.content.isEmpty()) {
                        _msgListData.postValue(getString(R.string.tip_fillSayHi))
                        return false
                    }
                }
            }
        }
        return true
    }
}
