/*
 * Carries one integer, taskSkip, the count noted beside the field.
 */
package os.imlive.main.data.model.event

data class DialogRedPacketResumeEvent(val taskSkip: Int)//次数
