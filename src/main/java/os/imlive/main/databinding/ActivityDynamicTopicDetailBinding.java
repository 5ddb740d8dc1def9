/*
 * Declares the view references and two bindable variables for the topic detail screen built from
 * activity_dynamic_topic_detail. The variables are a DynamicTopic model, mM, and a
 * DynamicTopicDetailActivity.DynamicTopicClick handler, mClick. Their setters are abstract, so a
 * subclass decides how a new value is stored and whether it marks the binding for rebind, while
 * the getters here just return the fields. The static inflate and bind overloads produce an
 * instance of this type for that layout, and the shorter forms use DataBindingUtil's default
 * component.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.ui.dynamic.activity.DynamicTopicDetailActivity;
import os.imlive.main.ui.dynamic.entity.DynamicTopic;
import os.imlive.main.ui.widget.EmptyView;

public abstract class ActivityDynamicTopicDetailBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatImageView acivBack;

	@NonNull
	public final AppCompatImageView acivBackAppbar;

	@NonNull
	public final AppCompatImageView acivJoinTopic;

	@NonNull
	public final AppCompatImageView acivTopicBg;

	@NonNull
	public final AppCompatImageView acivTopicLabel;

	@NonNull
	public final AppCompatTextView actvTopicName;

	@NonNull
	public final AppBarLayout appBarLayout;

	@NonNull
	public final ConstraintLayout clTitleBar;

	@NonNull
	public final CollapsingToolbarLayout collapsingToolbar;

	@NonNull
	public final EmptyView emptyView;

	@NonNull
	public final FrameLayout flMoment;

	@NonNull
	public final SmartRefreshLayout refresh;

	@NonNull
	public final RecyclerView rvMoment;

	/**
	 * Marked bindable so that changes can be announced by property id. The field is protected so
	 * the implementing subclass can store into it.
	 */
	@Bindable
	protected DynamicTopic mM;

	/**
	 * Null until a subclass assigns it; only the subclass can write this field.
	 */
	@Bindable
	protected DynamicTopicDetailActivity.DynamicTopicClick mClick;

	public ActivityDynamicTopicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatImageView acivBack, AppCompatImageView acivBackAppbar, AppCompatImageView acivJoinTopic,
			AppCompatImageView acivTopicBg, AppCompatImageView acivTopicLabel,
			AppCompatTextView actvTopicName, AppBarLayout appBarLayout, ConstraintLayout clTitleBar,
			CollapsingToolbarLayout collapsingToolbar, EmptyView emptyView, FrameLayout flMoment,
			SmartRefreshLayout refresh, RecyclerView rvMoment) {
		// Thirteen view references follow, each final and set exactly once here.
		super(_bindingComponent, _root, _localFieldCount);
		this.acivBack = acivBack;
		this.acivBackAppbar = acivBackAppbar;
		this.acivJoinTopic = acivJoinTopic;
		this.acivTopicBg = acivTopicBg;
		this.acivTopicLabel = acivTopicLabel;
		this.actvTopicName = actvTopicName;
		this.appBarLayout = appBarLayout;
		this.clTitleBar = clTitleBar;
		this.collapsingToolbar = collapsingToolbar;
		this.emptyView = emptyView;
		this.flMoment = flMoment;
		this.refresh = refresh;
		this.rvMoment = rvMoment;
	}

	/**
	 * Implemented by a subclass; getM only reads mM, so a value shows up there only if the
	 * subclass stores it.
	 */
	public abstract void setM(@Nullable DynamicTopic m);

	@Nullable
	public DynamicTopic getM() {
		// Returns whatever the subclass last stored, or null before any value is stored.
		return mM;
	}

	public abstract void setClick(@Nullable DynamicTopicDetailActivity.DynamicTopicClick click);

	@Nullable
	public DynamicTopicDetailActivity.DynamicTopicClick getClick() {
		return mClick;
	}

	@NonNull
	public static ActivityDynamicTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityDynamicTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityDynamicTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
		// The parent supplies layout parameters, and when attachToParent is true it also receives
		// the inflated root.
		return ViewDataBinding.<ActivityDynamicTopicDetailBinding>inflateInternal(inflater, os.imlive.main.R.layout.activity_dynamic_topic_detail, parent, attachToParent, component);
	}

	@NonNull
	@Deprecated
	public static ActivityDynamicTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<ActivityDynamicTopicDetailBinding>inflateInternal(inflater, os.imlive.main.R.layout.activity_dynamic_topic_detail, null, false, component);
	}

	/**
	 * Binds an existing view tree instead of inflating a new one, using the default component.
	 */
	public static ActivityDynamicTopicDetailBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityDynamicTopicDetailBinding bind(@NonNull View view, @Nullable Object component) {
		// The result is cast to this type, so the view is expected to be the root of
		// activity_dynamic_topic_detail.
		return (ActivityDynamicTopicDetailBinding)bind(component, view, os.imlive.main.R.layout.activity_dynamic_topic_detail);
	}
}
