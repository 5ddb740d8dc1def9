/*
 * Wraps an optional SignSkinX, with a factory for a default instance.
 */
package os.imlive.main.data.model

data class SignSkin(
    val signSkin: SignSkinX?
){
    companion object{
        /**
         * Always builds a non-null signSkin from SignSkinX.default().
         */
        fun default():SignSkin  = SignSkin(SignSkinX.default())
    }
}
