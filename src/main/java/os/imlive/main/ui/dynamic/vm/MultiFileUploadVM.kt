/*
 * Resolves a picked LocalMedia to one path, preferring the cut path, then compressed, then
 * androidQToPath, then path.
 */
package os.imlive.main.ui.dynamic.vm

import com.luck.picture.lib.entity.LocalMedia
import java.io.File

val LocalMedia.file: File
  get() = File(finalPath)


val LocalMedia.finalPath: String
  get() = when {
    isCut -> cutPath!!
    isCompressed -> compressPath!!
    else -> (if (androidQToPath == null) path else androidQToPath)!!
  }
