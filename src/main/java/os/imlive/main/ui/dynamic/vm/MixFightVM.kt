/*
 * Fetches fight data from MixFightService: tokens, anchor follow lists, the fight board,
 * contribution lists and paged fight user lists. Each method builds its parameter object inside
 * the request lambda and wraps it in BaseParam. It then hands the call to BaseVM.request,
 * forwarding a result to resp and a failure message to error. The service is the only state,
 * created lazily and shared by all calls.
 */
package os.imlive.main.ui.dynamic.vm

import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.CrossFightModule
import os.imlive.main.data.http.param.CrossFightToken
import os.imlive.main.data.http.param.MixFightBoard
import os.imlive.main.data.http.param.MixScuffleModuleParam
import os.imlive.main.data.http.param.ModuleLimitParam
import os.imlive.main.data.http.param.ModuleParam
import os.imlive.main.data.http.service.MixFightService
import os.imlive.main.data.model.PKContribution
import os.imlive.main.data.model.UnionAnchorFollowBean
import os.imlive.main.mvvm.app.network.NetworkApi
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.vm.BaseVM

class MixFightVM : BaseVM() {
  /**
   * The service is built on first access only, and SYNCHRONIZED makes concurrent first calls share
   * one instance.
   */
  private val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(MixFightService::class.java, RequestConfig.BASE_URL)
  }


  fun getCrossFightToken(
    crossFightModule: CrossFightModule,
    error: (String) -> Unit,
    resp: (CrossFightToken) -> Unit = {},
  ) {
    request({
      apiService.getCrossFightToken(BaseParam(crossFightModule))
    }, false, error = { error(it) }, resp = {
      resp(it)
    })
  }


  fun getAnchorFollow(
    unModuleId: Long,
    module: RoomModule,
    error: (String) -> Unit,
    resp: (List<UnionAnchorFollowBean>) -> Unit = {},
  ) {
    request({
      // The RoomModule enum name is passed as both the second and third ModuleParam argument.
      val data = ModuleParam(unModuleId, module.name, module.name)
      apiService.getAnchorFollow(BaseParam(data))
    }, false, error = { error(it) }, resp = {
      resp(it)
    })
  }


  fun getFightBoard(
    unModuleId: Long,
    moduleType: RoomModule,
    error: (String) -> Unit,
    resp: (MixFightBoard) -> Unit = {},
  ) {
    request({
      val data = ModuleParam(unModuleId, moduleType.name, moduleType.name)
      apiService.getFightBoard(BaseParam(data))
    }, false, error = { error(it) }, resp = {
      resp(it)
    })
  }

  /**
   * Omitted arguments send empty strings and id 0, and both strings also accept null.
   */
  fun getMixScuffleContribution(
    moduleType: String? = "",
    pkId: String? = "",
    unModuleId: Long = 0,
    error: (String) -> Unit,
    resp: (List<PKContribution>) -> Unit = {},
  ) {
    request({
      val data = MixScuffleModuleParam(moduleType, pkId, unModuleId)
      apiService.getMixScuffleContribution(BaseParam(data))
    }, false, error = { error(it) }, resp = {
      resp(it)
    })
  }

  fun getFightUserList(
    unModuleId: Long,
    module: String,
    offset: Int = 0,
    limit: Int = 3,
    error: (String) -> Unit,
    resp: (List<PKContribution>) -> Unit = {},
  ) {
    request({
      // The module string fills two arguments after the id; with the defaults, offset 0 and limit
      // 3 are sent.
      val data = ModuleLimitParam(offset, limit, unModuleId, module, module)
      apiService.getFightUserList(BaseParam(data))
    }, false, error = { error(it) }, resp = {
      resp(it)
    })
  }
}
