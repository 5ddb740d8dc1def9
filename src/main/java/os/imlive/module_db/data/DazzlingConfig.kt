/*
 * Saves the name and screen style lists of a dazzling configuration into dazzling_table in one
 * batch.
 */
package os.imlive.module_db.data

import android.util.Log
import os.imlive.module_db.PoPoDB

data class DazzlingConfig(
    val nameDazzlings: List<DazzlingStyle>? = null,
    val screenDazzlings: List<DazzlingStyle>? = null
)
{
    suspend fun save() {
        // Null lists count as empty, and name styles go first, so a screen style with the same
        // meta_key overwrites it.
        val list = if (nameDazzlings != null) {
            nameDazzlings.toList() + if (screenDazzlings != null) {
                screenDazzlings.toList()
            } else {
                mutableListOf()
            }
        } else {
            screenDazzlings?.toList() ?: mutableListOf()
        }
        Log.i("Dazzling", "insert: ${PoPoDB.getDatabase().getDazzlingDao().insertAllWithRowIds(list)}")
    }
}
