/*
 * Fetches barrage style lists, style-change results and a dazzling config through one lazily built
 * service. It hands the first two to caller callbacks and saves the third locally.
 */
package os.imlive.main.vm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.service.BarrageStyleService
import os.imlive.main.data.model.BarrageStyleList
import os.imlive.main.data.model.DateChangeConfig
import os.imlive.main.data.model.StyleChange
import os.imlive.main.mvvm.app.network.NetworkApi
import os.imlive.module_db.data.DazzlingConfig

class BarrageStyleViewModel : BaseVM() {
    /**
     * The service is built once on first use; SYNCHRONIZED makes concurrent first calls share that
     * one instance.
     */
    private val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetworkApi.INSTANCE.getApi(BarrageStyleService::class.java, RequestConfig.BASE_URL)
    }

    /**
     * This callback's type accepts null, unlike the one in getBarrageStyleChange.
     */
    fun getBarrageStyleData(block: (BarrageStyleList?) -> Unit) {
        request(
            { apiService.getBarrageStyleData(BaseParam(Any())) },
            false
        ) { list: BarrageStyleList? ->
            block(list)
        }
    }

    fun getBarrageStyleChange(keyword: String, type: Int, block: (DateChangeConfig) -> Unit) {
        request({
            val param = BaseParam(StyleChange(keyword, type))
            apiService.getBarrageStyleChange(param)
        }, false) {
            block(it)
        }
    }

    fun getDazzlingConfig() {
        request({
            apiService.getDazzlingConfig(BaseParam(Any()))
        }, false) { config: DazzlingConfig? ->
            // Persist the fetched config locally
            viewModelScope.launch {
                config?.save()
            }
        }
    }
}
