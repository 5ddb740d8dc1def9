/*
 * A shared zero-argument lambda that does nothing, for use as a callback parameter.
 */
package os.imlive.framework.ext

val LoadNoOp: () -> Unit = {}
