/*
 * Glide bitmap transformation that rounds the corners, either all by one radius or each by its
 * own. Callers set the radius fields before Glide runs the transformation. Glide relies on equals
 * and hashCode for its memory cache and on updateDiskCacheKey for its disk cache.
 */
package os.imlive.framework.utils.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * 自定义圆角 bitmap转换
 */
class BaseRoundedCorners : BitmapTransformation() {
    private val cacheKey: String = "os.imlive.framework.utils.glide.BaseRoundedCorners"
    private val cacheKeyBytes: ByteArray = cacheKey.toByteArray()
    var radius = 0
    var topLeftRadius = 0
    var bottomLeftRadius = 0
    var topRightRadius = 0
    var bottomRightRadius = 0

    override fun equals(other: Any?): Boolean {
        return other is BaseRoundedCorners && radius == other.radius &&
                topLeftRadius == other.topLeftRadius &&
                bottomLeftRadius == other.bottomLeftRadius &&
                topRightRadius == other.topRightRadius &&
                bottomRightRadius == other.bottomRightRadius
    }

    override fun hashCode(): Int {
        // Mixing in the cache key's hash keeps this class apart from other transformations that
        // have the same radius.
        return Util.hashCode(cacheKey.hashCode(), Util.hashCode(radius))
    }

    override fun transform(
            pool: BitmapPool,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int
    ): Bitmap {
        return when {
            // A positive radius takes precedence; at 0 or below the four corner fields are used,
            // passed clockwise from top-left as Glide's overload expects.
            radius > 0 -> TransformationUtils.roundedCorners(pool, toTransform, radius)
            else -> {
                TransformationUtils.roundedCorners(
                        pool,
                        toTransform,
                        topLeftRadius.toFloat(),
                        topRightRadius.toFloat(),
                        bottomRightRadius.toFloat(),
                        bottomLeftRadius.toFloat()
                )
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKeyBytes)
        // The radius goes into the digest as four big-endian bytes, after the class key bytes.
        val radiusData = ByteBuffer.allocate(4).putInt(radius).array()
        messageDigest.update(radiusData)
        // The corners are used, and so keyed, only when radius is 0 or below.
        if (radius <= 0) {
            val cornerData = ByteBuffer.allocate(16).putInt(topLeftRadius).putInt(bottomLeftRadius)
                    .putInt(topRightRadius).putInt(bottomRightRadius).array()
            messageDigest.update(cornerData)
        }
    }
}
