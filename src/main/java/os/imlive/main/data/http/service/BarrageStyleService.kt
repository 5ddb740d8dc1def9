package os.imlive.main.data.http.service

import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.BarrageStyleList
import os.imlive.main.data.model.DateChangeConfig
import os.imlive.main.data.model.StyleChange
import os.imlive.module_db.data.DazzlingConfig

import retrofit2.http.Body
import retrofit2.http.POST

/**
 *弹幕样式
 */
interface BarrageStyleService {

    /**
     * 查询弹幕样式列表
     */
    @POST("/pm/appStyles")
    suspend fun getBarrageStyleData(@Body params: BaseParam<Any>): BaseResponse<BarrageStyleList>?

    /**
     * 弹幕样式标识变化
     */
    @POST("/m/appStyles/get")
    suspend fun getBarrageStyleChange(@Body params: BaseParam<StyleChange>): BaseResponse<DateChangeConfig>?

    @POST("/dazzlingFont/config/list")
    suspend fun getDazzlingConfig(@Body params: BaseParam<Any>): BaseResponse<DazzlingConfig>?

}
