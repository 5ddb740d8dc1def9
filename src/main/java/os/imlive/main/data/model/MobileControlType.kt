/*
 * Declares two fixed control kinds as enum constants.
 */
package os.imlive.main.data.model

enum class MobileControlType {
    RICH_RATIO,
    REGRESS_GIFT_ACTIVE
}
