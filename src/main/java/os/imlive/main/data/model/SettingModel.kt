/*
 * A plain class, not a data class, so equality compares identity, not fields.
 */
package os.imlive.main.data.model

class SettingModel (var title:String, var content: String?, var state:Boolean) {
}
