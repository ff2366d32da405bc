package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbedex.ziyou_delivery.R;

/**
 * View Binding for {@link com.galbedex.ziyou_delivery.R.layout#activity_protocol}.
 *
 */
public final class ActivityProtocolBinding implements ViewBinding
{
	/**
	 * The layout's top-level LinearLayout. The WebView is found beneath it and is non-null once
	 * bind returns.
	 */
	private final LinearLayout rootView;
	public final WebView webview;

	private ActivityProtocolBinding(LinearLayout rootView, WebView webview)
	{
		this.rootView = rootView;
		this.webview = webview;
	}

	@NonNull
	@Override
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static ActivityProtocolBinding inflate(@NonNull final LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityProtocolBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent, final boolean attachToParent)
	{
		// Passing parent with false gives the root its LayoutParams without attaching it. A true
		// attachToParent requires a non-null parent.
		final View view = inflater.inflate(R.layout.activity_protocol, parent, false);
		if (attachToParent)
		{ parent.addView(view); }
		return bind(view);
	}

	@NonNull
	public static ActivityProtocolBinding bind(@NonNull final View view)
	{
		// This code, and the code blocks like it for each View, has two main goals:
		// 1. Capture all missing ID optimistically.
		// 2. Cache the id value for later use.
		// When we fail to findViewById for a binding, we're going to throw an
		// exception naming the missing id by resolving the id to a name. In order
		// to do that, we need access to the id value later.
		final int id;
		// id can be final here because it is assigned exactly once. Adding a second lookup would
		// require dropping final, as the other bindings do.
		missingId: {
			id = R.id.webview;
			final WebView webview = view.findViewById(id);
			if (webview == null)
			{ break missingId; }

			// Throws ClassCastException if the bound view is not a LinearLayout.
			return new ActivityProtocolBinding((LinearLayout) view, webview);
		}
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
