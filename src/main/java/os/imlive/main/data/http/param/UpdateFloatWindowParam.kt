/*
 * Holds a single close flag, which is false unless set.
 */
package os.imlive.main.data.http.param

class UpdateFloatWindowParam(var close: Boolean = false) //是否关闭悬浮
