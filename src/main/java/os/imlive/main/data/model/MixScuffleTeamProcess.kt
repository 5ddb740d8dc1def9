/*
 * Pairs a team number with nullable text, both defaulted so no-argument construction works.
 */
package os.imlive.main.data.model

data class MixScuffleTeamProcess(
    var teamNum: Int = 0,
    var text: String? = ""
)
