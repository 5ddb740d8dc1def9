/*
 * Process-wide framework configuration. Framework.init stores the application context and returns
 * the Configurator the app fills with its settings; getConfig reads an entry back (null when it
 * was never set). The context falls back to utilcode's Utils.getApp() before init has run, so
 * helpers such as ToastUtils work from the first moment of the process.
 */
package os.imlive.framework.config

import android.content.Context
import com.blankj.utilcode.util.Utils
import java.util.concurrent.ConcurrentHashMap

object Framework {

    private val configs: MutableMap<ConfigKeys, Any> = ConcurrentHashMap()

    @JvmStatic
    val configurator: Configurator = Configurator(configs)

    @JvmStatic
    fun init(context: Context): Configurator {
        configs[ConfigKeys.APPLICATION_CONTEXT] = context.applicationContext ?: context
        return configurator
    }

    @JvmStatic
    fun getConfig(key: ConfigKeys): Any? = configs[key]

    @JvmStatic
    fun getContext(): Context =
        configs[ConfigKeys.APPLICATION_CONTEXT] as? Context ?: Utils.getApp()

    /** Property form of getContext for Kotlin callers. */
    val context: Context
        @JvmName("contextValue") get() = getContext()
}
