/*
 * Groups three integer switches, each 0 by default, with an optional UserCarEntity that is null by
 * default.
 */
package os.imlive.main.data.model

data class EffectConfig(
    var showCar: Int = 0,
    var showGiftEffect: Int = 0,
    var showMobileInWatch: Int = 0,
    var userCar: UserCarEntity? = null
)
