/*
 * Forwards the user's item requests for avatar decorations, mounts, headwear, props and medals to
 * MyPropsService and returns each response as LiveData. Every method creates the service through
 * ServiceFactory at call time and wraps its arguments in BaseParam. The list getters send
 * BaseParam(Any()) as their body. The view model keeps no results, so the caller must observe the
 * returned LiveData to receive anything.
 */
package os.imlive.main.vm

import androidx.lifecycle.LiveData
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.CarDateParam
import os.imlive.main.data.http.param.CarUpdateParam
import os.imlive.main.data.http.param.DecorateDateParam
import os.imlive.main.data.http.param.DecorateUpdateParam
import os.imlive.main.data.http.param.HeadwearRecordInfo
import os.imlive.main.data.http.param.MedalDateParam
import os.imlive.main.data.http.param.MedalUpdateParam
import os.imlive.main.data.http.param.PropDateParam
import os.imlive.main.data.http.param.PropUseParam
import os.imlive.main.data.http.param.PropsDateParam
import os.imlive.main.data.http.param.PropsUpdateParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.MyPropsService

/**
 * Holds no state of its own. updateHeadWear is the only update whose response carries data, a
 * HeadwearRecordInfo; the other updates return BaseResponse<Any>. updateMedal sends the whole
 * labelBoxIds list in a single MedalUpdateParam. useProp sends the room id and module type along
 * with the prop id and type.
 */
class MyPropsViewModel : BaseVM() {
    //实时获取头像(背景)装饰列表
     fun getDecorateList(): LiveData<BaseResponse<DecorateDateParam>> = ServiceFactory.create(MyPropsService::class.java).getDecorateList(
        BaseParam(Any())
    )

    //实时更新头像装饰 使用或者取下
     fun updateDecorate(decorateId: Long): LiveData<BaseResponse<Any>> = ServiceFactory.create(MyPropsService::class.java).updateDecorate(
        BaseParam(DecorateUpdateParam(decorateId))
    )

    //实时获取坐骑列表
     fun getCarDate(): LiveData<BaseResponse<CarDateParam>> = ServiceFactory.create(MyPropsService::class.java).getCarDate(
        BaseParam(Any())
    )

    //实时更新坐骑使用状态
     fun updateCar(carId: Int, status: Int): LiveData<BaseResponse<Any>> = ServiceFactory.create(MyPropsService::class.java).updateCar(
        BaseParam(CarUpdateParam(carId, status))
    )

    //实时获取座驾 头饰 列表
     fun getHeadWearResp(): LiveData<BaseResponse<PropsDateParam>> = ServiceFactory.create(MyPropsService::class.java).getHeadWearResp(
        BaseParam(Any())
    )

    //实时更新座驾/头饰 使用状态
     fun updateHeadWear(propId: Long, status: Int): LiveData<BaseResponse<HeadwearRecordInfo>> = ServiceFactory.create(MyPropsService::class.java).updateHeadWear(
        BaseParam(PropsUpdateParam(propId, status))
    )

    //获取道具列表
    fun getPropList(): LiveData<BaseResponse<PropDateParam>> = ServiceFactory.create(MyPropsService::class.java).getPropList(
        BaseParam(Any())
    )

    //使用/取消使用道具
     fun useProp(propId: Long, type: Int, roomId: Long,moduleType: String): LiveData<BaseResponse<Any>> = ServiceFactory.create(MyPropsService::class.java).useProp(
        BaseParam(PropUseParam(propId, type, roomId,moduleType))
    )

    //获取勋章列表
    fun getMedalList(): LiveData<BaseResponse<MedalDateParam>> = ServiceFactory.create(MyPropsService::class.java).getMedalList(BaseParam(Any()))

    //保存勋章
    fun updateMedal(labelBoxIds: List<Int>): LiveData<BaseResponse<Any>> = ServiceFactory.create(MyPropsService::class.java).updateMedal(
        BaseParam(MedalUpdateParam(labelBoxIds))
    )
}
