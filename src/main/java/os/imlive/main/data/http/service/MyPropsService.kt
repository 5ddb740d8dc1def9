/*
 * Declares LiveData Retrofit POSTs that pair a list call with an update call for each kind of
 * owned item: props, cars, headwear, name cards and label boxes. Each list call sends an untyped
 * BaseParam and decodes its own DateParam model. Each update call sends a typed param, and all but
 * one get an untyped body back.
 */
package os.imlive.main.data.http.service

import androidx.lifecycle.LiveData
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
import retrofit2.http.Body
import retrofit2.http.POST

interface MyPropsService {

    @POST("/platform/prop/list")
    fun getPropList(@Body body: BaseParam<Any>): LiveData<BaseResponse<PropDateParam>>

    @POST("/platform/prop/use")
    fun useProp(@Body body: BaseParam<PropUseParam>): LiveData<BaseResponse<Any>>

    @POST("/userCar/list")
    fun getCarDate(@Body body: BaseParam<Any>): LiveData<BaseResponse<CarDateParam>>

    @POST("/userCar/update")
    fun updateCar(@Body body: BaseParam<CarUpdateParam>): LiveData<BaseResponse<Any>>

    /**
     * Decodes PropsDateParam rather than a headwear-specific type, and pairs with updateHeadWear,
     * which sends PropsUpdateParam.
     */
    @POST("/headwearRecord/getHeadWearResp")
    fun getHeadWearResp(@Body body: BaseParam<Any>): LiveData<BaseResponse<PropsDateParam>>

    /**
     * The only update call here whose response is decoded into a model, HeadwearRecordInfo; the
     * other updates return Any.
     */
    @POST("/headwearRecord/update")
    fun updateHeadWear(@Body body: BaseParam<PropsUpdateParam>): LiveData<BaseResponse<HeadwearRecordInfo>>

    @POST("/namecard/list")
    fun getDecorateList(@Body body: BaseParam<Any>): LiveData<BaseResponse<DecorateDateParam>>

    @POST("/namecard/select")
    fun updateDecorate(@Body bodyModel: BaseParam<DecorateUpdateParam>): LiveData<BaseResponse<Any>>

    @POST("/labelBox/list")
    fun getMedalList(@Body body: BaseParam<Any>): LiveData<BaseResponse<MedalDateParam>>

    @POST("/labelBox/update")
    fun updateMedal(@Body body: BaseParam<MedalUpdateParam>): LiveData<BaseResponse<Any>>

}
