/*
 * Groups nullable icon, name, popup URL and description strings for an activity module, plus a
 * nullable lastFirst flag.
 */
package os.imlive.main.data.im.payload.live

import java.io.Serializable

data class ActivityModuleInfo(
    var appLiveIcon: String?,
    var icon: String?,
    var actName: String?,
    var popUrl: String?,
    var hotAppLiveIcon: String?,
    var hotIcon: String?,
    var lastFirst: Boolean?,
    var desc: String?
) : Serializable
