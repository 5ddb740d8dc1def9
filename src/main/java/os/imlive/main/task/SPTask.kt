/*
 * Moves data from several SharedPreferences files into MMKV instances with the same IDs, then
 * empties each file. run takes the names from six preference holders. importFromSP does the copy
 * for one name. MMKV must already be initialized, as MmkvTask does, before mmkvWithID is called.
 */
package os.imlive.main.task

import android.content.Context
import android.content.SharedPreferences
import com.tencent.mmkv.MMKV
import com.umin.start.dispatcher.Task
import os.imlive.main.FloatingApplication
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.ClearCacheSharedPreferences
import os.imlive.main.data.repository.CustomerInfoSharedPreferences
import os.imlive.main.data.repository.UserAppConfigSharedPreferences
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.data.repository.VoiceSettingSharedPreferences

class SPTask: Task() {

    fun importFromSP(context: Context, name: String?) {
        // Opening the file by name gives back whatever keys it still holds; a file that does not
        // exist yet reads as empty.
        val sp: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        val mmkv = MMKV.mmkvWithID(name)
        mmkv.importFromSharedPreferences(sp)
        // Clearing happens only after the import, so no key is lost. A later run finds the file
        // empty and imports no keys, leaving the MMKV values as they are. apply writes the cleared
        // file asynchronously.
        sp.edit().clear().apply()
    }

    override fun run() {
        val context = FloatingApplication.getInstance()
        // If the application instance is null, no file is migrated.
        context?.let { c ->
            importFromSP(c, AppConfigSharedPreferences.sharedPreference)
            importFromSP(c, ClearCacheSharedPreferences.sharedPreference)
            importFromSP(c, CustomerInfoSharedPreferences.sharedPreference)
            importFromSP(c, UserAppConfigSharedPreferences.sharedPreference())
            importFromSP(c, UserInfoSharedPreferences.sharedPreference)
            importFromSP(c, VoiceSettingSharedPreferences.sharedPreference)
        }
    }
}
