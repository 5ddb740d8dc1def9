/*
 * Exposes hot search and keyword search as LiveData. Each call gets a SearchService from
 * ServiceFactory and returns its response LiveData, which the caller must observe to get the
 * result.
 */
package os.imlive.main.vm

import androidx.lifecycle.LiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.SearchUserRoomParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.SearchService
import os.imlive.main.data.model.SearchHotModel
import os.imlive.main.data.model.SearchUserRoom

class SearchVM : BaseViewModel() {
    fun hotSearch(): LiveData<BaseResponse<List<SearchHotModel>>> {
        return ServiceFactory.create(SearchService::class.java).hotSearch(BaseParam(Any()))
    }

    fun search(keyword: String): LiveData<BaseResponse<SearchUserRoom>> {
        // The keyword is sent as given, with no trimming or empty check here.
        return ServiceFactory.create(SearchService::class.java).search(BaseParam(SearchUserRoomParam(keyword)))
    }
}
