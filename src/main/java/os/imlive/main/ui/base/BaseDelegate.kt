/*
 * Holds a view container plus the context, resources and inflater taken from it, for UI helper
 * objects that follow a lifecycle. The lifecycle constructor registers the delegate as an
 * observer, so onDestroy later drops every reference. The view-only constructor registers nothing,
 * so those fields stay set until something else clears them. An optional fragment is attached
 * through setFragmentAndReturn, which returns the delegate for chaining.
 */
package os.imlive.main.ui.base

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

open class BaseDelegate : DefaultLifecycleObserver {
    var mContainer: View? = null
    var mContext: Context? = null
    var mResources: Resources? = null
    var mInflater: LayoutInflater? = null
    var fragment: Fragment? = null

    constructor(lifecycle: Lifecycle, container: View) {
        // Registering first means onDestroy will clear the fields below once the lifecycle ends.
        lifecycle.addObserver(this)
        this.mContainer = container
        mContext = container.context
        mResources = mContext?.resources
        mInflater = LayoutInflater.from(mContext)
    }

    constructor(contentView: View?) {
        // A null view leaves every field null, so subclasses must cope with a delegate that has no
        // container.
        contentView ?: return
        this.mContainer = contentView
        this.mContext = contentView.context
        this.mResources = mContext?.resources
        this.mInflater = LayoutInflater.from(mContext)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clearing these releases the view and context when the lifecycle ends; any use afterwards
        // sees null.
        mContainer = null
        mContext = null
        mInflater = null
        mResources = null
        fragment = null
    }

    /**
     * 设置fragment
     */
    fun setFragmentAndReturn(fragment: Fragment?): BaseDelegate {
        this.fragment = fragment
        return this
    }

}
