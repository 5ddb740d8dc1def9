/*
 * Starts the mini-game SDK for an activity and then preloads its games. initCFGameSDK gets init
 * info from the activity's RelaxGameVM, initializes CFGameSDK with its appId, runs CFGameTask, and
 * calls preloadCFGame. preloadCFGame logs the user in with uid and code. Only after login succeeds
 * does it ask the same view model for the games to preload and pass their ids to the SDK. Each
 * stage stops first if the activity is null, destroyed or finishing, and failures and token
 * refreshes are only logged.
 */
package os.imlive.main.task

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.misalia.gamelibrary.CFGameSDK
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.data.model.RelaxGameInitModel
import os.imlive.main.vm.RelaxGameVM

const val cfGameLogTAG = "agoraCFGameSDK"

fun initCFGameSDK(activity: AppCompatActivity?) {
    activity?.let { ac ->
        if (ac.isDestroyed || ac.isFinishing) return
        // The viewModels delegate is scoped to this activity's store, so the lookup made again in
        // onLoginSuccess returns this same instance while the activity lives.
        val vm: RelaxGameVM by ac.viewModels()
        vm.initInfo {
            LogUtil.logInfoTagged(cfGameLogTAG, "init: $it")
            CFGameSDK.initSDK(
                FloatingApplication.getInstance(),
                it.appId,
                "zh_CN",
                "cn",
                true
            )
            CFGameTask().run()
            ac.preloadCFGame(it)
        }
    }
}

fun AppCompatActivity?.preloadCFGame(initInfo: RelaxGameInitModel) {
    this?.let {
        if (it.isDestroyed || it.isFinishing) return
        CFGameSDK.setUserInfo(
            initInfo.uid,
            initInfo.code,
            object : CFGameSDK.ICFLoginCallback {
                override fun onLoginFail(code: Int, msg: String?) {
                    LogUtil.logInfoTagged(cfGameLogTAG, "onLoginFail code: $code, msg: $msg")
                }

                override fun onLoginSuccess() {
                    LogUtil.logInfoTagged(cfGameLogTAG, "onLoginSuccess")
                    // The login callback can run after the earlier check, so the activity state is
                    // tested again; this return leaves only onLoginSuccess.
                    if (it.isDestroyed || it.isFinishing) return
                    val vm: RelaxGameVM by it.viewModels()
                    vm.gamePreload { gamePreload ->
                        LogUtil.logInfoTagged(cfGameLogTAG, "gamePreload: $gamePreload")
                        // Game ids are widened to Long in the order received: ids 3 and 7 give
                        // [3L, 7L], and an empty reply passes an empty list to preloadGameList.
                        val list = mutableListOf<Long>()
                        gamePreload.forEach { model ->
                            list.add(model.gameId.toLong())
                        }
                        CFGameSDK.preloadGameList(
                            list,
                            object : CFGameSDK.ICFPreloadGameCallback {
                                override fun onPreLoadGameSuccess(data: String?, gameId: Int) {
                                    LogUtil.logInfoTagged(cfGameLogTAG, "onPreLoadGameSuccess p0=$data gameId=$gameId")
                                }
                            }
                        )
                    }
                }

                override fun onRefreshToken(token: String?) {
                    LogUtil.logInfoTagged(cfGameLogTAG, "onRefreshToken token: $token")
                }
            }
        )
    }
}
