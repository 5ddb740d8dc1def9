/*
 * Extension helpers that unwrap a BaseResponse. ifSuccess sends successful data to block and
 * failures to error, which toasts msg when showToast is set. The LiveData request variants observe
 * with that toast turned on.
 */
package os.imlive.main.data.http.response

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import os.imlive.main.kt.toast

/**
 * showToast: 失败时默认提示msg
 * notNull: 仅在data非空时回调block
 */
fun <T> BaseResponse<T>?.ifSuccess(
    showToast: Boolean = false,
    notNull: Boolean = true,
    error: (BaseResponse<T>) -> Unit = { if (showToast) it.msg.toast() },
    block: (T) -> Unit
) {
    // A null response is ignored, and neither callback runs.
    if (null != this) {
        if (this.isSucces()) {
            if (notNull) {
                // With a successful response and null data, neither block nor error runs.
                this.data?.let(block)
            } else {
                block(this.data)
            }
        } else {
            error(this)
        }
    }
}

fun <T> LiveData<BaseResponse<T>>.request(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner, Observer {
        it.ifSuccess(true, block = block)
    })
}

fun <T> LiveData<BaseResponse<T>>.request1(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner, Observer {
        // This is like request, but block also runs when data is null.
        it.ifSuccess(true, false, block = block)
    })
}
