/*
 * Two rank switches, cooperateRank and pkRank, both off unless set.
 */
package os.imlive.main.data.model

data class LiveRollingSwitch(
    var cooperateRank: Boolean = false,
    var pkRank: Boolean = false
)
