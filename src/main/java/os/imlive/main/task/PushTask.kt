/*
 * Registers for vendor push with a single registrar, chosen by a numeric type code.
 * OSKotlinUtil.getType() is checked first. Codes 0 to 5 map in order to MiPushRegistar,
 * HuaWeiRegister, OppoRegister, VivoRegister, MeizuRegister and HonorRegister. Any other code
 * falls back to OSUtil.getType(), which uses the same table. If that is also unknown, all six
 * registrars are called. Every call passes the application instance, plus app IDs, keys or secrets
 * from AppConfig where the registrar takes them.
 */
package os.imlive.main.task

import com.umin.start.dispatcher.Task
import org.android.agoo.honor.HonorRegister
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar
import os.imlive.main.FloatingApplication
import os.imlive.main.config.AppConfig
import os.imlive.main.util.OSKotlinUtil
import os.imlive.main.util.OSUtil

class PushTask : Task()  {
    override fun run() {
        // Each known code triggers exactly one registrar, so a device is never registered twice by
        // this branch.
        when(OSKotlinUtil.getType()){
            0->{
                MiPushRegistar.register(FloatingApplication.getInstance(), AppConfig.XIAOMI_APP_ID, AppConfig.XIAOMI_APP_KEY,false)
            }
            1->{
                HuaWeiRegister.register(FloatingApplication.getInstance())
            }
            2->{
                OppoRegister.register(FloatingApplication.getInstance(), AppConfig.OPPO_APP_KEY, AppConfig.OPPO_APP_SECRET)
            }
            3->{
                VivoRegister.register(FloatingApplication.getInstance())
            }
            4->{
                MeizuRegister.register(FloatingApplication.getInstance(), AppConfig.MEIZU_APP_ID, AppConfig.MEIZU_APP_KEY)
            }
            5->{
                HonorRegister.register(FloatingApplication.getInstance())
            }
            else -> {
                // This second lookup is reached only when the first returns a code outside 0 to 5;
                // for example, first -1 then 3 means only VivoRegister runs.
                when(OSUtil.getType()){
                    0->{
                        MiPushRegistar.register(FloatingApplication.getInstance(), AppConfig.XIAOMI_APP_ID, AppConfig.XIAOMI_APP_KEY,false)
                    }
                    1->{
                        HuaWeiRegister.register(FloatingApplication.getInstance())
                    }
                    2->{
                        OppoRegister.register(FloatingApplication.getInstance(), AppConfig.OPPO_APP_KEY, AppConfig.OPPO_APP_SECRET)
                    }
                    3->{
                        VivoRegister.register(FloatingApplication.getInstance())
                    }
                    4->{
                        MeizuRegister.register(FloatingApplication.getInstance(), AppConfig.MEIZU_APP_ID, AppConfig.MEIZU_APP_KEY)
                    }
                    5->{
                        HonorRegister.register(FloatingApplication.getInstance())
                    }
                    else -> {
                        // When neither lookup gives a known code, every registrar is called in
                        // turn, from MiPushRegistar to HonorRegister; nothing is caught, so one
                        // that throws stops the ones after it.
                        MiPushRegistar.register(FloatingApplication.getInstance(), AppConfig.XIAOMI_APP_ID, AppConfig.XIAOMI_APP_KEY,false)
                        HuaWeiRegister.register(FloatingApplication.getInstance())
                        OppoRegister.register(FloatingApplication.getInstance(), AppConfig.OPPO_APP_KEY, AppConfig.OPPO_APP_SECRET)
                        VivoRegister.register(FloatingApplication.getInstance())
                        MeizuRegister.register(FloatingApplication.getInstance(), AppConfig.MEIZU_APP_ID, AppConfig.MEIZU_APP_KEY)
                        HonorRegister.register(FloatingApplication.getInstance())
                    }
                }
            }
        }
    }
}
