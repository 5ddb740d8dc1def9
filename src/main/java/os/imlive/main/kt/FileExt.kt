/*
 * Provides File helpers for copying and renaming, plus a mapping from a picked LocalMedia to the
 * FileUploadType used for upload.
 */
package os.imlive.main.kt

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.IOException
import kotlin.io.FileAlreadyExistsException
import kotlin.io.NoSuchFileException
import os.imlive.framework.utils.LogUtil
import os.imlive.main.data.http.param.FileUploadType

///////////////////////////////////////////////////////////////////////////
// File 操作扩展
///////////////////////////////////////////////////////////////////////////

/**
 * 复制文件
 */
@JvmOverloads
fun File.cp(dst: File, rewrite: Boolean = true) {
    // Failures from copyTo, such as an existing dst when rewrite is false, are rethrown to the
    // caller unchanged.
    runCatching { this.copyTo(dst, rewrite) }.getOrThrow()
}

/**
 * 根据媒体类型判断上传文件类型
 */
fun fileType(media: LocalMedia?): FileUploadType {
    // Checks run in order and the first match wins; a null media and anything unmatched both fall
    // back to IMG, and the second field is consulted only when it is non-empty.
    if (media == null) {
        return FileUploadType.IMG
    }
    if (PictureMimeType.isHasVideo(media.getMimeType())) {
        return FileUploadType.VIDEO
    }
    if (PictureMimeType.isHasAudio(media.getMimeType())) {
        return FileUploadType.AUDIO
    }
    if (PictureMimeType.isHasImage(media.getMimeType())) {
        return FileUploadType.IMG
    }
    if (!media.getPath().isNullOrEmpty()) {
        if (PictureMimeType.isUrlHasAudio(media.getPath())) {
            return FileUploadType.AUDIO
        }
        if (PictureMimeType.isUrlHasVideo(media.getPath())) {
            return FileUploadType.VIDEO
        }
    }
    return FileUploadType.IMG
}

/**
 * 重命名文件
 */
@JvmOverloads
fun File.rename(dst: File, overwrite: Boolean = true): Boolean {
    // Each precondition failure is thrown as an IOException subtype and caught below, so the
    // caller sees false instead of an exception: if dst exists and overwrite is false, the result
    // is false and both files stay untouched.
    try {
        if (!this.exists())
            throw NoSuchFileException(this, null, "Source file doesn't exist")
        var backup: File? = null
        if (dst.exists()) {
            if (!overwrite)
                throw FileAlreadyExistsException(dst, null, "Destination file already exist")
            backup = File.createTempFile(dst.name + ".bak", null, dst.absoluteFile.parentFile)
            if (!backup.delete() || !dst.renameTo(backup))
                throw FileAlreadyExistsException(dst, null, "Destination file already exist but move failed")
        }
        val result = this.renameTo(dst)
        if (result) {
            backup?.delete()
            println("Renaming succeeded")
        } else {
            backup?.renameTo(dst)
        }
        return result
    } catch (e: IOException) {
        e.printStackTrace()
        LogUtil.logError(e.toString())
    }
    return false
}
