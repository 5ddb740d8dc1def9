/*
 * Completion callback for createPAGImage: puts the loaded image into the editable image slot of
 * one layer of a PAG file.
 */
package os.imlive.main.kt

import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGLayer

class ReplaceResourceListener(
    private val pagFile: PAGFile?,
    private val layer: PAGLayer?
) : (PAGImage) -> Unit {

    override fun invoke(image: PAGImage) {
        val file = pagFile ?: return
        val target = layer ?: return
        file.replaceImage(target.editableIndex(), image)
    }
}
