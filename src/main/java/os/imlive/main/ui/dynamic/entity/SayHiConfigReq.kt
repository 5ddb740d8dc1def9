/*
 * Wraps greeting items in the reduced SayHiRemote form, as a single list field.
 */
package os.imlive.main.ui.dynamic.entity

data class SayHiConfigReq(
    val list: List<SayHiRemote>
)
