/*
 * Describes one change to a payload list: add a wrapper at the end, or insert it at a given
 * position.
 */
package os.imlive.main.ui.pub

import os.imlive.main.data.im.payload.PayloadWrapper

/**
 * Data Operation
 * 数据操作
 */
sealed class DataOperation {
    data class Append(val wrapper: PayloadWrapper<Any>) : DataOperation()
    data class Insert(val position: Int, val wrapper: PayloadWrapper<Any>) : DataOperation()
}
