/*
 * Queues runnables per activity class and runs them when that activity calls runTask, or at once
 * if the application already holds an instance of the class. All queues share one map keyed by
 * class, so the target activity must call runTask after it starts.
 */
package os.imlive.main.ui.base.delay

import android.app.Activity
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication

/**
 * 延迟任务: 目标页面存在时立即执行，否则缓存到该页面调用 runTask 时执行
 */
object DelayTask {

    /**
     * Each value is an immutable list that is replaced on every add, so one class's tasks run in
     * the order they were added.
     */
    private val tasks = LinkedHashMap<Class<*>, List<Runnable>>()

    fun <T: Activity> addTask(clazz: Class<T>, runnable: Runnable) {
        // 若目标页面已存在，立马执行，不走延时加载
        FloatingApplication.getInstance().getActivity(clazz)?.run {
            LogUtil.logErrorTagged("DelayTask", "runTask: ${clazz.simpleName}")
            runnable.run()
            return
        }
        if (tasks.containsKey(clazz)) {
            val list = tasks[clazz]
            tasks[clazz] = list!! + runnable
        } else {
            tasks[clazz] = listOf(runnable)
        }
        LogUtil.logErrorTagged("DelayTask", "addTask: ${clazz.simpleName}")
    }

    fun runTask(clazz: Class<*>) {
        if (tasks.containsKey(clazz)) {
            tasks[clazz]?.forEach {
                LogUtil.logErrorTagged("DelayTask", "runTask: ${clazz.simpleName}")
                it.run()
            }
            // Removing the queue after the run makes a second runTask for the same class do
            // nothing.
            tasks.remove(clazz)
        }
    }
}
