/*
 * Red packets, the share-red-packet campaign and the daily sign-in, through RedPacketService.
 * Calls about a red packet in a room go with the room the user is in: when the caller only names
 * the red packet, the module (LIVE, ROOM, ULIVE or CHAT) and its id come from createModuleInfo().
 */
package os.imlive.main.vm

import androidx.lifecycle.LiveData
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.EntryLiveParam
import os.imlive.main.data.http.param.LiveRedPacketTurningList
import os.imlive.main.data.http.param.RedPacketDetailParam
import os.imlive.main.data.http.param.RedPacketDoTaskParam
import os.imlive.main.data.http.param.RedPacketPrizeUserInfo
import os.imlive.main.data.http.param.RedPacketResultInfo
import os.imlive.main.data.http.param.RedPacketResultParam
import os.imlive.main.data.http.param.RedPacketThankParam
import os.imlive.main.data.http.param.RedpacDetailResp
import os.imlive.main.data.http.param.RedpackTaskResp
import os.imlive.main.data.http.param.RedpackVerifyVo
import os.imlive.main.data.http.param.ShareRedPacketParam
import os.imlive.main.data.http.param.UserParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.LuckyRedpackShareInfo
import os.imlive.main.data.model.SignListInfo
import os.imlive.main.data.model.UserRedPacketInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.service.RedPacketService
import os.imlive.main.data.model.createModuleInfo
import os.imlive.main.data.model.manager.UserManager

class RedPacketViewModel : BaseViewModel() {

    private val service: RedPacketService
        get() = ServiceFactory.create(RedPacketService::class.java)

    /** Red packets of the current room shown in turn on its entrance; each read asks again. */
    val redPacketTurningList: LiveData<BaseResponse<List<LiveRedPacketTurningList>>>
        get() = service.getRedPacketTurningList(BaseParam<Any>())

    /** Share-campaign info of the given type (poster, QR code and links). */
    fun infos(type: Int): LiveData<BaseResponse<LuckyRedpackShareInfo>> =
        service.infos(BaseParam(ShareRedPacketParam(type)))

    /** Whether the signed-in user has a red packet waiting. */
    fun isReceive(): LiveData<BaseResponse<UserRedPacketInfo>> =
        service.isReceive(BaseParam(UserParam(UserManager.getInstance().myUid)))

    fun getPrizeUserLists(module: String?, redPackId: Long, unModuleId: Long): LiveData<BaseResponse<List<RedPacketPrizeUserInfo>>> =
        service.getPrizeUserLists(BaseParam(RedPacketResultParam(module, redPackId, unModuleId)))

    /** Opens red packet redPackId of the current room. */
    fun obtainedRedPacket(redPackId: Long): LiveData<BaseResponse<RedPacketResultInfo>> {
        val (module, unModuleId) = createModuleInfo()
        return service.obtainedRedPacket(BaseParam(RedPacketResultParam(module, redPackId, unModuleId)))
    }

    fun thankBoss(redPackId: Long): LiveData<BaseResponse<Any>> {
        val (module, unModuleId) = createModuleInfo()
        return service.thankBoss(BaseParam(RedPacketThankParam(module, unModuleId, redPackId)))
    }

    /** Marks the task of red packet redPackId as done (it unlocks the packet). */
    fun redPacketDoTask(redPackId: Long): LiveData<BaseResponse<RedpackTaskResp>> {
        val (module, unModuleId) = createModuleInfo()
        return service.redPacketDoTask(BaseParam(RedPacketDoTaskParam(module, unModuleId, redPackId)))
    }

    /** The red packet state of the given room. */
    fun redPacketVerify(module: String?, unModuleId: Long): LiveData<BaseResponse<RedpackVerifyVo>> =
        service.redPacketVerify(BaseParam(RedPacketDetailParam(module, unModuleId)))

    /** Details of the red packet running in the current room. */
    fun redPacketDetail(): LiveData<BaseResponse<RedpacDetailResp>> {
        val (module, unModuleId) = createModuleInfo()
        return service.redPacketDetail(BaseParam(RedPacketDetailParam(module, unModuleId)))
    }

    fun getSignList(): LiveData<BaseResponse<SignListInfo>> = service.getSignList(BaseParam<Any>())

    /** Signs in for today; tenantId is the sign-in activity the window offered. */
    fun doSign(tenantId: Int): LiveData<BaseResponse<SignListInfo.SignResultInfo>> =
        service.doSign(BaseParam(EntryLiveParam(tenantId.toLong())))
}
