/*
 * Holds whether a preview subscribes to video (default true) and audio (default false).
 * PreviewBuilder's private fields have no setters, so build returns these defaults.
 */
package os.imlive.main.ui.live.widget.dynamiccover

data class PreviewParam(
    var subscribeVideo: Boolean = true,
    var subscribeAudio: Boolean = false,
) {
    class PreviewBuilder {

        private var subscribeVideo: Boolean = true
        private var subscribeAudio: Boolean = false

        fun build(): PreviewParam {
            return PreviewParam(
                subscribeVideo,
                subscribeAudio,
            )
        }
    }
}
