/*
 * Fetches the list of recommendations shown on quit from the network. getQuitRecommendList wraps
 * createModuleInfo() in a BaseParam and makes the service call inside withIO.
 */
package os.imlive.main.data.repository

import os.imlive.framework.base.BaseRepository
import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.ModuleService
import os.imlive.main.data.model.LiveHotMixData
import os.imlive.main.data.model.createModuleInfo
import os.imlive.main.mvvm.app.network.NetworkApi

class ModuleRepository : BaseRepository() {
    /**
     * lazy builds the service from NetworkApi against BASE_URL only on first use, then reuses it
     * for this repository instance.
     */
    private val moduleService by lazy {
        NetworkApi.INSTANCE.getApi(ModuleService::class.java, RequestConfig.BASE_URL)
    }


    // 退出推荐列表
    suspend fun getQuitRecommendList(): BaseResponse<LiveHotMixData> {
        return withIO {
            moduleService.getQuitRecommendList(BaseParam(createModuleInfo()))
        }
    }
}
