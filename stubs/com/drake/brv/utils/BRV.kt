// Stand-in for BRV (com.drake.brv, not served here): only the members this app calls.
// Global settings. The app calls BRV.a.c(4) from Java, i.e. sets modelId (the data-binding
// variable id every row binding receives its model under) to 4.
package com.drake.brv.utils

class BRV private constructor() {

    @Suppress("ClassName")
    companion object a {
        /** Data-binding variable id the model is set to on each row; -1 = do not set. */
        @JvmStatic
        var modelId: Int = -1

        /** Minimum time in ms between two handled onClick events on one view. */
        @JvmStatic
        var clickThrottle: Long = 500

        fun c(modelId: Int) {
            this.modelId = modelId
        }
    }
}
