// Stand-in for SVGAPlayer (not served here): only the members this app calls.
package com.opensource.svgaplayer

/**
 * A decoded SVGA animation. This build has no SVGA decoder, so SVGAParser never produces one and
 * reports onError instead; the type exists for the callers' signatures.
 */
class SVGAVideoEntity internal constructor()
