/*
 * Pairs a module's type and id with its rank and a show-style number.
 */
package os.imlive.main.data.model

data class MixScuffleRankData(var moduleType: String? = "",
        var rank: Int = 0,
        var showStyle: Int = 0,
        var unModuleId: Long = 0
)
