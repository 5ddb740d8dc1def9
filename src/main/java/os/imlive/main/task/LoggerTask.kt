/*
 * Configures Logger with a pretty format strategy that is tagged "YoYo" and hides thread info,
 * then adds it as an Android log adapter; each run adds one more adapter.
 */
package os.imlive.main.task

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.umin.start.dispatcher.Task

class LoggerTask:Task() {

    override fun run() {
        val formatStrategy: FormatStrategy = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(false)
            .methodCount(0)
            .tag("YoYo")
            .build()

        Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))
    }
}
