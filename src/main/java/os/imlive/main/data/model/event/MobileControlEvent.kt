/*
 * Event carrying one MobileControl value, fixed when it is constructed.
 */
package os.imlive.main.data.model.event

import os.imlive.main.data.model.MobileControl

class MobileControlEvent(val mobileControl: MobileControl)
