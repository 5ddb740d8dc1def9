/*
 * Holds a user's float effect and souvenir card together; either may be null.
 */
package os.imlive.main.data.model

data class UserHomeEffect(
    var floatEffect: UserFloatEffect?,
    var souvenirCard: UserSouvenirCard?
)
