/*
 * Holds typed references to the views of the activity_dynamic_notify layout: a back image, a tab
 * strip, a pager and a title view. Static factories create such a holder. The inflate overloads
 * all end in ViewDataBinding.inflateInternal with that layout id, the bind overloads wrap a view
 * that is already inflated, and the shorter forms fill in DataBindingUtil's default component.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;

public abstract class ActivityDynamicNotifyBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatImageView acivBack;

	@NonNull
	public final ViewPager pagerDynamicNotify;

	@NonNull
	public final SlidingScaleTabLayout tabDynamicNotify;

	@NonNull
	public final View viewTitle;

	public ActivityDynamicNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatImageView acivBack, ViewPager pagerDynamicNotify, SlidingScaleTabLayout tabDynamicNotify,
			View viewTitle) {
		// The local field count is passed through unchanged; the implementing subclass passes 0
		// because nothing observable is bound.
		super(_bindingComponent, _root, _localFieldCount);
		this.acivBack = acivBack;
		this.pagerDynamicNotify = pagerDynamicNotify;
		this.tabDynamicNotify = tabDynamicNotify;
		this.viewTitle = viewTitle;
	}

	@NonNull
	public static ActivityDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
		// When attachToParent is true the inflated root is added to parent; otherwise parent only
		// supplies layout parameters.
		return ViewDataBinding.<ActivityDynamicNotifyBinding>inflateInternal(inflater, os.imlive.main.R.layout.activity_dynamic_notify, parent, attachToParent, component);
	}

	@NonNull
	@Deprecated
	public static ActivityDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Inflates with a null parent and no attachment, so the caller must add the returned root
		// to a container or window.
		return ViewDataBinding.<ActivityDynamicNotifyBinding>inflateInternal(inflater, os.imlive.main.R.layout.activity_dynamic_notify, null, false, component);
	}

	public static ActivityDynamicNotifyBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityDynamicNotifyBinding bind(@NonNull View view, @Nullable Object component) {
		// The result is cast to this type, so the view is expected to be the root of an
		// activity_dynamic_notify layout.
		return (ActivityDynamicNotifyBinding)bind(component, view, os.imlive.main.R.layout.activity_dynamic_notify);
	}
}
