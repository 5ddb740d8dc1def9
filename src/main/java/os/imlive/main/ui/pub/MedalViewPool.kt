/*
 * Keeps two last-in-first-out stacks of reusable MedalView and AppCompatImageView instances,
 * shared across the whole process through a singleton object. A caller obtains a view, uses it,
 * then hands it back through the matching recycle call. Obtaining first purges cached views whose
 * Activity is finishing or destroyed, then pops the most recently returned view or builds a new
 * one. Each stack holds at most MAX_POOL_SIZE views, and recycling refuses views tied to a dead
 * Activity.
 */
package os.imlive.main.ui.pub

import android.app.Activity
import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import os.imlive.main.util.span.MedalView

/**
 * MedalView 对象池，包含 ImageView 对象池实现
 * 用于复用 MedalView/AppCompatImageView 实例
 */
object MedalViewPool {
    // 每条消息最多可能包含的标签数
    private const val MAX_LABELS_PER_MESSAGE = 10
    // 最多缓存8条消息的标签数量
    private const val MAX_POOL_SIZE = MAX_LABELS_PER_MESSAGE * 8

    // MedalView 对象池
    private val medalViewPool = mutableListOf<MedalView>()

    // ImageView 对象池
    private val imageViewPool = mutableListOf<AppCompatImageView>()

    /**
     * 清理已销毁 Activity 关联的缓存视图
     */
    fun cleanDestroyedActivityViews() {
        // 清理已销毁 Activity 关联的 ImageView
        imageViewPool.removeAll { view ->
            (view.context as? Activity)?.let { activity ->
                activity.isFinishing || activity.isDestroyed
            } ?: false
        }
        
        // 清理已销毁 Activity 关联的 MedalView
        medalViewPool.removeAll { view ->
            (view.context as? Activity)?.let { activity ->
                activity.isFinishing || activity.isDestroyed
            } ?: false
        }
    }

    /**
     * 获取或创建 MedalView 实例
     */
    fun obtainMedalView(context: Context): MedalView {
        // Both pools are purged on every obtain, so a view whose Activity context is finishing or
        // destroyed is never handed out again.
        cleanDestroyedActivityViews()
        return if (medalViewPool.isNotEmpty()) {
            // Taking from the end avoids shifting elements, and the last recycled view is reused
            // first.
            medalViewPool.removeAt(medalViewPool.size - 1)
        } else {
            // Views created here use the application context, so the Activity checks in the purge
            // and recycle paths never reject them.
            MedalView(context.applicationContext)
        }
    }

    /**
     * 回收 MedalView 实例到对象池
     * @return 是否成功回收
     */
    fun recycleMedalView(view: MedalView): Boolean {
        // 不回收已销毁 Activity 关联的视图
        (view.context as? Activity)?.let {
            if (it.isFinishing || it.isDestroyed) return false
        }
        
        // With MAX_POOL_SIZE = 10 * 8 = 80, the 81st recycled view is refused and false is
        // returned, leaving that view with the caller.
        return if (medalViewPool.size < MAX_POOL_SIZE) {
            medalViewPool.add(view)
            true
        } else {
            false
        }
    }

    /**
     * 获取或创建 ImageView 实例
     */
    fun obtainImageView(context: Context): AppCompatImageView {
        cleanDestroyedActivityViews()
        return if (imageViewPool.isNotEmpty()) {
            imageViewPool.removeAt(imageViewPool.size - 1)
        } else {
            AppCompatImageView(context.applicationContext)
        }
    }

    /**
     * 回收 ImageView 实例到对象池
     * @return 是否成功回收
     */
    fun recycleImageView(view: AppCompatImageView): Boolean {
        // 不回收已销毁 Activity 关联的视图
        (view.context as? Activity)?.let {
            if (it.isFinishing || it.isDestroyed) return false
        }
        
        return if (imageViewPool.size < MAX_POOL_SIZE) {
            // The old image is dropped before caching so a pooled view keeps no drawable
            // reference; MedalView gets no such reset.
            view.setImageDrawable(null)
            imageViewPool.add(view)
            true
        } else {
            false
        }
    }

    /**
     * 清空对象池
     */
    fun clearPools() {
        // Views already handed out are not affected; only cached instances are dropped.
        imageViewPool.clear()
        medalViewPool.clear()
    }

    /**
     * 获取当前对象池大小
     */
    fun getPoolStats(): String {
        // For example, 3 cached image views and none of the other kind give "ImageViewPool: 3/80,
        // MedalViewPool: 0/80".
        return "ImageViewPool: ${imageViewPool.size}/$MAX_POOL_SIZE, " +
                "MedalViewPool: ${medalViewPool.size}/$MAX_POOL_SIZE"
    }
}
