/*
 * Pairs one user with that user's cooperation award list; neither field has a default.
 */
package os.imlive.main.data.model

data class CooperateWarriorVos(
  val cooperateAwardVos: List<CooperateAwardVo>,
  val userInfo: UserBase
)
