package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbedex.ziyou_delivery.R;

/**
 * View Binding for {@link com.galbedex.ziyou_delivery.R.layout#activity_splash}.
 *
 */
public final class ActivitySplashBinding implements ViewBinding
{
	/**
	 * The layout's top-level LinearLayout. The logo, version and title views are found beneath it
	 * and are non-null once bind succeeds.
	 */
	private final LinearLayout rootView;
	public final ImageView ivZiyouDeliveryLogo;
	public final TextView tvDeliveryVersion;
	public final TextView tvZiyouDeliveryTitle;

	private ActivitySplashBinding(LinearLayout rootView, ImageView ivZiyouDeliveryLogo, TextView tvDeliveryVersion,
			TextView tvZiyouDeliveryTitle)
	{
		this.rootView = rootView;
		this.ivZiyouDeliveryLogo = ivZiyouDeliveryLogo;
		this.tvDeliveryVersion = tvDeliveryVersion;
		this.tvZiyouDeliveryTitle = tvZiyouDeliveryTitle;
	}

	@NonNull
	@Override
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static ActivitySplashBinding inflate(@NonNull final LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivitySplashBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent, final boolean attachToParent)
	{
		// Inflating against parent without attaching gives the root correct LayoutParams and still
		// returns the root itself. When attachToParent is true, parent must not be null.
		final View view = inflater.inflate(R.layout.activity_splash, parent, false);
		if (attachToParent)
		{ parent.addView(view); }
		return bind(view);
	}

	@NonNull
	public static ActivitySplashBinding bind(@NonNull final View view)
	{
		// This code, and the code blocks like it for each View, has two main goals:
		// 1. Capture all missing ID optimistically.
		// 2. Cache the id value for later use.
		// When we fail to findViewById for a binding, we're going to throw an
		// exception naming the missing id by resolving the id to a name. In order
		// to do that, we need access to the id value later.
		int id;
		// Any null lookup jumps past the return with id naming the view that was missing. Only the
		// earliest missing view of the three is reported.
		missingId: {
			id = R.id.iv_ziyou_delivery_logo;
			// The logo must be an ImageView. A different class under this ID throws
			// ClassCastException rather than the missing-ID error.
			final ImageView ivZiyouDeliveryLogo = view.findViewById(id);
			if (ivZiyouDeliveryLogo == null)
			{ break missingId; }

			id = R.id.tv_delivery_version;
			final TextView tvDeliveryVersion = view.findViewById(id);
			if (tvDeliveryVersion == null)
			{ break missingId; }

			id = R.id.tv_ziyou_delivery_title;
			final TextView tvZiyouDeliveryTitle = view.findViewById(id);
			if (tvZiyouDeliveryTitle == null)
			{ break missingId; }

			// The view passed to bind must be a LinearLayout, otherwise this cast throws.
			return new ActivitySplashBinding((LinearLayout) view, ivZiyouDeliveryLogo, tvDeliveryVersion,
					tvZiyouDeliveryTitle);
		}
		// Reached only after a break, so id always holds the ID whose lookup returned null.
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
