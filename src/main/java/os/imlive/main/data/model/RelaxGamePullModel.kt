/*
 * Pairs a user id with a pull flag, defaulting to 0 and false.
 */
package os.imlive.main.data.model

data class RelaxGamePullModel(
    /**
     * uid : 0
     * pull : false
     */

    var uid: Long = 0,
    var pull: Boolean = false
)
