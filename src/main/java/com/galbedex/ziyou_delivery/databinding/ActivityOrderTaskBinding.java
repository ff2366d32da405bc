package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galbedex.ziyou_delivery.R;

/**
 * View Binding for {@link com.galbedex.ziyou_delivery.R.layout#activity_order_task}.
 *
 */
public final class ActivityOrderTaskBinding implements ViewBinding
{
	/**
	 * The layout's top-level LinearLayout. The tab strip and the pager are both found beneath it,
	 * and both are non-null once bind returns.
	 */
	private final LinearLayout rootView;
	public final TabLayout tablayout;
	public final ViewPager2 viewPager;

	private ActivityOrderTaskBinding(LinearLayout rootView, TabLayout tablayout, ViewPager2 viewPager)
	{
		this.rootView = rootView;
		this.tablayout = tablayout;
		this.viewPager = viewPager;
	}

	@NonNull
	@Override
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static ActivityOrderTaskBinding inflate(@NonNull final LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityOrderTaskBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent, final boolean attachToParent)
	{
		// The parent supplies the root's LayoutParams, while false keeps the inflated root as the
		// return value. If attachToParent is true, parent must be non-null.
		final View view = inflater.inflate(R.layout.activity_order_task, parent, false);
		if (attachToParent)
		{ parent.addView(view); }
		return bind(view);
	}

	@NonNull
	public static ActivityOrderTaskBinding bind(@NonNull final View view)
	{
		// This code, and the code blocks like it for each View, has two main goals:
		// 1. Capture all missing ID optimistically.
		// 2. Cache the id value for later use.
		// When we fail to findViewById for a binding, we're going to throw an
		// exception naming the missing id by resolving the id to a name. In order
		// to do that, we need access to the id value later.
		int id;
		// A break leaves id holding the failing ID. If both views are absent, only tablayout is
		// reported because it is checked first.
		missingId: {
			id = R.id.tablayout;
			final TabLayout tablayout = view.findViewById(id);
			if (tablayout == null)
			{ break missingId; }

			id = R.id.viewPager;
			final ViewPager2 viewPager = view.findViewById(id);
			if (viewPager == null)
			{ break missingId; }

			// The view must be a LinearLayout, or this cast throws after both lookups succeed.
			return new ActivityOrderTaskBinding((LinearLayout) view, tablayout, viewPager);
		}
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
