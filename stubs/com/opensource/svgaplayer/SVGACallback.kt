// Stand-in for SVGAPlayer (not served here): only the members this app calls.
package com.opensource.svgaplayer

/** Playback events of an SVGAImageView. */
interface SVGACallback {
    fun onPause() {}

    fun onFinished()

    fun onRepeat()

    fun onStep(frame: Int, percentage: Double)
}
