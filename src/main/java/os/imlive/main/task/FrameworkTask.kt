/*
 * Initializes the framework on the main thread. Framework.init returns a configurator, which is
 * given the log service credentials with the topic id and the app type from BaseParam. The
 * generated SDK nickname is then set as the log uid, and markReady is called last, once every
 * setting is applied.
 */
package os.imlive.main.task

import com.umin.start.dispatcher.Task
import os.imlive.framework.config.Framework
import os.imlive.framework.utils.log.LogEntity
import os.imlive.main.FloatingApplication
import os.imlive.main.config.AppConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.kt.generateSDKUserNick

class FrameworkTask : Task() {

    override fun run() {
        val configurator = Framework.init(FloatingApplication.getInstance())
        val topicId = AppConfig.getTopicId()
        val clsConfigurator = configurator
            .setTencentClsInfo(
                LogEntity(
                    "YOUR_TENCENT_CLS_SECRET_ID",
                    "YOUR_TENCENT_CLS_SECRET_KEY",
                    "",
                    topicId
                )
            )
            .setAppype(BaseParam.ParamHolder.HOLDER.getApp())
        val nickName = generateSDKUserNick()

        // Prints the nickname to standard output, apart from LogUtil.
        println("tlog nickname is $nickName")
        clsConfigurator
            .setTencentClsInfoUid(nickName)
            .markReady()
    }

    override fun runOnMainThread() = true
}
