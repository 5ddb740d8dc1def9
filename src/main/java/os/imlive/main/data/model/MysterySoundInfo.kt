/*
 * Holds one mystery sound entry; every field except soundId may be null.
 */
package os.imlive.main.data.model

data class MysterySoundInfo (
    val selected:Boolean? = false,
    val soundIcon:String? = "",
    val soundId:Int = 0,
    val soundKey:String? = "",
    val soundName:String? = "",
    val soundUrl:String? = ""
)
