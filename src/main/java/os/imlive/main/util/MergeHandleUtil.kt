/*
 * Posts each payload in the list as its own instant message through IMService, serialized with
 * Gson together with the action type's name; an empty list sends nothing.
 */
package os.imlive.main.util

import com.google.gson.Gson
import com.lorbevia.im.api.IMService
import os.imlive.main.data.im.parser.ActionType
import os.imlive.main.data.im.payload.PayloadWrapper

class MergeHandleUtil {

    companion object {
        fun handle(type: ActionType, list: List<PayloadWrapper<Any>>) {
            for (item in list) {
                val payloadJSON = PayloadJSON(type.name, item)
                IMService.getInstance().postInstantMessage(Gson().toJson(payloadJSON))
            }
        }
    }

}
