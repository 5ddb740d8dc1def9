/*
 * Pairs an action name with its payload wrapper as one immutable value.
 */
package os.imlive.main.util

import os.imlive.main.data.im.payload.PayloadWrapper

class PayloadJSON(val action: String, val data: PayloadWrapper<Any>)
