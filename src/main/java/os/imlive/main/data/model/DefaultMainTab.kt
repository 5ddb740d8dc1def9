/*
 * Carries a tab identifier that is "1-1" when no argument is given.
 */
package os.imlive.main.data.model

data class DefaultMainTab(
    var tabId: String? = "1-1",
)
