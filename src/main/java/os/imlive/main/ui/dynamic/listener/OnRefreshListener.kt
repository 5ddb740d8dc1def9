/*
 * Refresh callbacks: a start notice, and a pre-refresh step that receives a done callback.
 */
package os.imlive.main.ui.dynamic.listener

/**
 * 自定义刷新监听
 */
interface OnRefreshListener {
  fun onStartRefresh()

  fun onPreRefresh(done: () -> Unit)

  /** Told when a load ends; implementations that report it override this (default: none kept). */
  var finishListener: OnRefreshFinishListener?
    get() = null
    set(value) {}
}
