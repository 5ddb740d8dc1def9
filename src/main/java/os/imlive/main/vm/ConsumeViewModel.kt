/*
 * Loads and saves a consumption limit setting and loads consumption amounts through
 * ConsumeService, wrapping every request body in BaseParam. Loaded results go into private
 * MutableLiveData that callers see only as read-only LiveData. The save stores nothing and instead
 * passes its response to a callback from the caller.
 */
package os.imlive.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlin.LazyThreadSafetyMode

import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.ConsumeService
import os.imlive.main.data.model.ConsumeAmount
import os.imlive.main.data.model.ConsumeLimitResp
import os.imlive.main.data.model.ConsumeLimitSaveReq
import os.imlive.main.mvvm.app.network.NetworkApi

class ConsumeViewModel : BaseVM(){

    /**
     * Built on first use, and SYNCHRONIZED makes concurrent first accesses still create only one
     * service instance.
     */
    private val apiService: ConsumeService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi.INSTANCE.getApi(ConsumeService::class.java, RequestConfig.BASE_URL) }

    private var _consumeLimitLiveData = MutableLiveData<ConsumeLimitResp>()
    val consumeLimit : LiveData<ConsumeLimitResp> = _consumeLimitLiveData

    private var _consumeAmountList = MutableLiveData<List<ConsumeAmount>>()
    val consumeAmountList : LiveData<List<ConsumeAmount>> = _consumeAmountList

    fun getConsumeInfo(){
        // The success value is assigned directly as a ConsumeLimitResp, so request hands success
        // the unwrapped payload rather than the BaseResponse.
        request(
            { apiService.getConsumeInfo(BaseParam(Any())) },
            resp = {
                _consumeLimitLiveData.value = it
            }
        )
    }


    fun saveConsumeInfo(onoff : Boolean = false, consumeId: Long = 0L, block : (BaseResponse<Any>)->Unit = {}){
        // With no arguments this sends ConsumeLimitSaveReq(0, false). block does nothing by
        // default and runs only from the success path, where it gets the full BaseResponse rather
        // than its payload.
        requestOnly(
            { apiService.saveConsumeInfo(BaseParam(ConsumeLimitSaveReq(consumeId,onoff))) },
            resp = {
                block(it)
            }
        )
    }

    fun getConsumeAmountList_2(){
        request(
            { apiService.getConsumeAmountList(BaseParam(Any())) },
            resp = {
                _consumeAmountList.value = it
            }
        )
    }

}
