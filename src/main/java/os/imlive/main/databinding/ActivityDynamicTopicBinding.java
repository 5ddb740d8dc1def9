/*
 * Holds typed references to the topic list screen's views: a back image, a refresh container, a
 * RecyclerView, a state layout and a title view. Static factories create it from the
 * activity_dynamic_topic layout. Each inflate overload funnels into
 * ViewDataBinding.inflateInternal and each bind overload into the inherited bind, with the shorter
 * forms supplying DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityDynamicTopicBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatImageView acivBack;

	@NonNull
	public final SmartRefreshLayout refresh;

	@NonNull
	public final RecyclerView rvTopic;

	@NonNull
	public final StateLayout state;

	@NonNull
	public final View viewTitle;

	public ActivityDynamicTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatImageView acivBack, SmartRefreshLayout refresh, RecyclerView rvTopic, StateLayout state,
			View viewTitle) {
		// Views are assigned after the superclass is set up, and every field is final, so each
		// reference stays fixed for the life of the binding.
		super(_bindingComponent, _root, _localFieldCount);
		this.acivBack = acivBack;
		this.refresh = refresh;
		this.rvTopic = rvTopic;
		this.state = state;
		this.viewTitle = viewTitle;
	}

	@NonNull
	public static ActivityDynamicTopicBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityDynamicTopicBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityDynamicTopicBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
		// All inflation paths use this one layout id, so the view fields always correspond to
		// activity_dynamic_topic.
		return ViewDataBinding.<ActivityDynamicTopicBinding>inflateInternal(inflater, os.imlive.main.R.layout.activity_dynamic_topic, parent, attachToParent, component);
	}

	@NonNull
	@Deprecated
	public static ActivityDynamicTopicBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Inflates with no parent and no attachment; the caller must add the returned root to a
		// container.
		return ViewDataBinding.<ActivityDynamicTopicBinding>inflateInternal(inflater, os.imlive.main.R.layout.activity_dynamic_topic, null, false, component);
	}

	public static ActivityDynamicTopicBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityDynamicTopicBinding bind(@NonNull View view, @Nullable Object component) {
		// The result is cast to this type, so the view passed in is expected to be the root of an
		// activity_dynamic_topic layout.
		return (ActivityDynamicTopicBinding)bind(component, view, os.imlive.main.R.layout.activity_dynamic_topic);
	}
}
