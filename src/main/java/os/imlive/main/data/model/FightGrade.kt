/*
 * Parcelable streak display data. Every field is nullable and has no default, so all four must be
 * passed.
 */
package os.imlive.main.data.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FightGrade(
    val steakAppText: String?,
    val steakPCText: String?,
    val streak: Int?,
    val streakIcon: String?
): Parcelable
