/*
 * A shared lambda that accepts a parsed SVGAVideoEntity and ignores it.
 */
package os.imlive.framework.ext

import com.opensource.svgaplayer.SVGAVideoEntity

val LoadConsume: (SVGAVideoEntity) -> Unit = { }
