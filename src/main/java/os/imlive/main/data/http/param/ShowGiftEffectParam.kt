/*
 * Wraps a single integer flag whose default value is zero.
 */
package os.imlive.main.data.http.param

class ShowGiftEffectParam(
    var showGiftEffect: Int = 0 //礼物特效开关
)
