/*
 * Event pairing a string type with an integer state, both of which are mutable.
 */
package os.imlive.main.data.model.event

class MoreWebLayoutJSInvokeEvent(var type: String, var state: Int)
