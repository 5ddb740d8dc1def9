/*
 * Holds one fight participant's grade, follow flag, user, volume, mic and display flags and
 * module; every field has a default, volume being -1.
 */
package os.imlive.main.data.http.param

import os.imlive.main.data.model.FightGrade
import os.imlive.main.data.model.UserBase

data class FightAnchor(
    var fightGradeInfo: FightGrade? = null, var follow: Boolean? = false,
    val userInfo: UserBase? = null, var volume: Int? = -1, var isSelf: Boolean = false,
    var mini:Boolean=false,var micClose: Boolean=false,
    var module: String?="",var unModuleId: Long?=0
)
