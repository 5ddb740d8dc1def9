/*
 * Pairs the selected sound id with the available mystery sounds, defaulting to 0 and an empty
 * list.
 */
package os.imlive.main.data.model

data class MysterySoundGetResp(
    var selectSoundId: Int = 0,
    var soundInfos: MutableList<MysterySoundInfo>? =  arrayListOf()
)
