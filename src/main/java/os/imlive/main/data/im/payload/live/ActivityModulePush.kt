/*
 * Pairs integer location and type values with an optional ActivityModuleInfo, which defaults to
 * null.
 */
package os.imlive.main.data.im.payload.live

import java.io.Serializable

data class ActivityModulePush(var location: Int, var type: Int, var info: ActivityModuleInfo? = null):Serializable
