/*
 * Groups hashing, file and settings helpers. Hashes are MD5 in lowercase hex. md5OfFile reads a
 * file's bytes and passes them to md5ToHex, which uses bytesToHex. md5String and the file-name
 * extensions go through EncryptUtils instead. Absent input or a failed digest yields an empty
 * string rather than an exception.
 */
package os.imlive.framework.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import java.io.File
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object CommonUtil {

    /**
     * Bytes to Hex.
     *
     * Converts each byte to two lowercase hexadecimal digits, in array order.
     */
    fun ByteArray.bytesToHex(): String =
        this.joinToString(separator = "") { "%02x".format(it) }

    /**
     * Generates an MD5 hash from a string (UTF-8 bytes) via [EncryptUtils].
     *
     * Returns an empty string if the input is null or empty.
     */
    fun md5String(string: String?): String {
        if (string.isNullOrEmpty()) return ""
        return EncryptUtils.encryptMD5ToString(string.toByteArray())
    }

    /**
     * Computes the MD5 digest of [byteArray] and returns it as a lowercase hexadecimal string,
     * or an empty string if the digest could not be computed.
     */
    fun md5ToHex(byteArray: ByteArray): String{
        val digest: ByteArray? = try {
            val md: MessageDigest = MessageDigest.getInstance("md5")
            md.digest(byteArray)
        } catch (e: NoSuchAlgorithmException) {
            LogUtil.logError(e.toString())
            null
        } catch (e: UnsupportedEncodingException) {
            LogUtil.logError(e.toString())
            null
        }
        // An MD5 digest is 16 bytes, so a successful result is 32 characters long.
        return if ((digest == null) || (digest.isEmpty())) "" else digest.bytesToHex()

    }

    fun String.md5FileName(includeExtension: Boolean = true): String {
        val extension = runCatching { substringAfterLast('/').substringAfterLast('.', "") }.getOrDefault("")
        // The hash covers the whole string, extension included; for "a/b.png" the result is that
        // hash followed by ".png".
        val basename = md5String(this)
        return if (includeExtension && extension.isNotEmpty()) {
            "$basename.$extension"
        } else {
            basename
        }
    }

    fun String.md5FileNameWithExtension(): String = md5FileName()

    // Call forms for callers that pass the url as an argument.
    @JvmName("md5FileNameOf") fun md5FileName(url: String?, includeExtension: Boolean = true) = url.orEmpty().md5FileName(includeExtension)
    fun getUrlFileName(url: String) = url.md5FileName()

    /**
     * Generate an MD5 hash of a file's contents.
     *
     * ### Edge Cases Handled
     *
     * - **No Regular File**: If the input file is null or not a regular file, an empty string is returned.
     *
     */
    fun md5OfFile(filePath: File?): String {
        return if (filePath?.isFile == true) {
            // The entire file is loaded into memory before hashing.
            val byteArray = filePath.readBytes()
            md5ToHex(byteArray)
        } else {
            ""
        }
    }

    // Delete file
    fun deleteFile(file: File?) {
        if (file?.exists() == true) {
            try {
                file.delete()
            } catch (e: Exception) {
                LogUtil.logError(e.message)
            }
        }
    }

    /**
     * Retrieves the file name from this file path.
     *
     * It handles two specific cases:
     * 1. If the file path contains a specific content provider scheme, it extracts the file name from the path using a fixed offset.
     * 2. For all other cases, it finds the last occurrence of the URL path separator ("/") and extracts everything after it.
     *
     * @return The name of the file.
     *
     */
    fun String.getFileName(): String {
        return if (contains("content://os.imlive.main.fileprovider")) {
            substring(37) // Remove the prefix "content://os.imlive.main.fileprovider"
        } else {
            substring(lastIndexOf("/") + 1)
        }
    }

    /**
     * Opens the app settings screen.
     */
    fun openAppSettings(context: Context) {
        val intent = Intent()
        // The new-task flag lets this start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI tells the details screen which app to show.
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }
}
