/*
 * Holds state for preparing a room and wraps the room-related requests it needs. The
 * MutableLiveData fields keep the current selection and the defaults, with the default name and
 * cover taken from the signed-in user. Most request methods build a service from ServiceFactory
 * and return its LiveData for the caller to observe. fetchIdentityInfo instead observes for itself
 * and stores only successful data in identityInfo.
 */
package os.imlive.main.ui.live.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.LimitOffsetTimestampParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.AuthService
import os.imlive.main.data.http.service.LiveService
import os.imlive.main.data.http.service.RoomService
import os.imlive.main.data.model.IdentityInfo
import os.imlive.main.data.model.LivePrepare
import os.imlive.main.data.model.MyRoom
import os.imlive.main.data.model.MyRoomList
import os.imlive.main.data.model.RoomListModel
import os.imlive.main.data.model.manager.UserManager

class LiveVoicePrepareVM : BaseViewModel() {
    var roomCurrent =
        MutableLiveData<MyRoom?>(null)
    var tabPosition =
        MutableLiveData(
            0
        )
    var defaultRoomName =
        MutableLiveData(UserManager.getInstance().user?.name + "的房间")
    var defaultRoomCover =
        MutableLiveData(UserManager.getInstance().user?.avatar)
    var defaultRoomTagName = MutableLiveData("交友")
    var defaultUnRoomId =
        MutableLiveData<Long>(
            0
        )
    var defaultRoomBg =
        MutableLiveData("")
    var identityInfo =
        MutableLiveData<IdentityInfo?>(null)

    //创建直播间
    fun livePrepare(): LiveData<BaseResponse<LivePrepare>> =
        ServiceFactory.create(
            LiveService::class.java
        ).prepare(BaseParam<Any>())

    fun roomConfigAdminList(
        limit: Int,
        offset: Int
    ): LiveData<BaseResponse<RoomListModel>> = ServiceFactory.create(
        RoomService::class.java
    ).roomConfigAdminList(
        BaseParam(
            LimitOffsetTimestampParam(
                limit = limit,
                offset = offset
            )
        )
    )

    fun fetchIdentityInfo(
        owner: LifecycleOwner
    ) {
        ServiceFactory.create(
            AuthService::class.java
        ).fetchIdentityInfo(
            BaseParam<Any>()
        ).observe(
            owner
        ) {
            // Failed responses are ignored, so identityInfo keeps its previous value. postValue
            // allows the update to come from any thread.
            if (it.succeed()) {
                identityInfo.postValue(
                    it.data
                )
            }
        }
    }

    fun roomConfigCollectList(
        limit: Int,
        offset: Int
    ): LiveData<BaseResponse<RoomListModel>> = ServiceFactory.create(
        RoomService::class.java
    ).roomConfigCollectList(
        BaseParam(
            LimitOffsetTimestampParam(
                limit = limit,
                offset = offset
            )
        )
    )

    /**
     * Unlike the two paged list calls, this one sends a BaseParam built with no arguments.
     */
    fun roomConfigList(): LiveData<BaseResponse<MyRoomList>> = ServiceFactory.create(
        RoomService::class.java
    ).getMyRoom(BaseParam())
}
