@file:JvmName("NumberExtKt")

/*
 * Small helpers for index and sign checks, membership, medal image sizing and finding an anchor's
 * position in a slide list.
 */
package os.imlive.main.kt

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.AnchorSlide
import os.imlive.main.ui.pub.PubViewHolderCommon

/**
 * Zero counts as positive here, since the test is >= 0.
 */
fun Int.ifPositive(): Boolean {
    return this >= 0
}

inline fun Int.ifPositive(block: (Int) -> Unit) {
    if (this >= 0) {
        block.invoke(this)
    }
}

infix fun <T> T.notIn(list: Collection<T>) = list.run {
        !contains(this@notIn)
    }

/**
 * Scales the image to the fixed MAX_HEIGHT and keeps its aspect ratio. For example, 60x30 gives
 * scale MAX_HEIGHT/30 and width 2*MAX_HEIGHT. A non-positive dimension gives WRAP_CONTENT width
 * and 14dp height.
 */
fun calculateMedalSize(width: Int, height: Int): Pair<Int, Int> {
    return if (width > 0 && height > 0) {
        val fixedHeight = PubViewHolderCommon.MAX_HEIGHT
        val scale = fixedHeight.toFloat() / height
        val imageWidth = (width * scale).toInt()
        imageWidth to fixedHeight
    } else {
        WRAP_CONTENT to 14.dp
    }
}

/**
 * True only for a non-null collection with 0 <= index < size.
 */
fun <T> Collection<T>?.sizeIn(index: Int): Boolean {
    return this != null && this.size > index && index >= 0
}

/**
 * Returns the first matching index, or -1. Type 2 slides must match both the live id and the uid,
 * type 1 slides only the uid, and null entries are skipped.
 */
inline fun List<AnchorSlide>?.slidePosition(anchor:Anchor?): Int {
    if (this == null || anchor == null || anchor.live == null) {
        return -1
    }
    for (index in indices) {
        val slide = this[index]
        if (slide == null) {
            continue
        }
        if (slide.type == 2
            && anchor.live?.liveId == slide.lid
            && anchor.userBase?.uid == slide.uid
        ) {
            return index
        }
        if (slide.type == 1
            && anchor.userBase?.uid == slide.uid) {
            return index
        }
    }
    return -1
}
