/*
 * Groups module, pk and name fields; unModuleId and name stay fixed once the object is built.
 */
package os.imlive.main.data.model

data class MixScuffleContributionParam(var moduleType: String? = "",
        var pkId: String? = "",
        val unModuleId: Long = 0,
        val name: String? = "",
        var isSelf: Boolean = false
)
