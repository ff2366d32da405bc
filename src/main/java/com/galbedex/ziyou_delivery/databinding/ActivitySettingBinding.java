package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbedex.ziyou_delivery.R;

/**
 * View Binding for {@link com.galbedex.ziyou_delivery.R.layout#activity_setting}.
 *
 */
public final class ActivitySettingBinding implements ViewBinding
{
	/**
	 * The layout's top-level LinearLayout. Both buttons and the four RelativeLayout rows are found
	 * beneath it and are all non-null after bind.
	 */
	private final LinearLayout rootView;
	public final Button btnLogoff;
	public final Button btnLogout;
	public final RelativeLayout rlAboutUs;
	public final RelativeLayout rlPrivateProtocol;
	public final RelativeLayout rlUserProtocol;
	public final RelativeLayout rlVersionUpdate;

	private ActivitySettingBinding(LinearLayout rootView, Button btnLogoff, Button btnLogout, RelativeLayout rlAboutUs,
			RelativeLayout rlPrivateProtocol, RelativeLayout rlUserProtocol, RelativeLayout rlVersionUpdate)
	{
		this.rootView = rootView;
		this.btnLogoff = btnLogoff;
		this.btnLogout = btnLogout;
		this.rlAboutUs = rlAboutUs;
		this.rlPrivateProtocol = rlPrivateProtocol;
		this.rlUserProtocol = rlUserProtocol;
		this.rlVersionUpdate = rlVersionUpdate;
	}

	@NonNull
	@Override
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static ActivitySettingBinding inflate(@NonNull final LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivitySettingBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent, final boolean attachToParent)
	{
		// The parent provides LayoutParams for the root but is only attached to explicitly below.
		// attachToParent true with a null parent fails at addView.
		final View view = inflater.inflate(R.layout.activity_setting, parent, false);
		if (attachToParent)
		{ parent.addView(view); }
		return bind(view);
	}

	@NonNull
	public static ActivitySettingBinding bind(@NonNull final View view)
	{
		// This code, and the code blocks like it for each View, has two main goals:
		// 1. Capture all missing ID optimistically.
		// 2. Cache the id value for later use.
		// When we fail to findViewById for a binding, we're going to throw an
		// exception naming the missing id by resolving the id to a name. In order
		// to do that, we need access to the id value later.
		int id;
		// The six lookups run in field order. The first null breaks out with its ID kept in id, so
		// a single missing view is reported even if more are absent.
		missingId: {
			id = R.id.btn_logoff;
			final Button btnLogoff = view.findViewById(id);
			if (btnLogoff == null)
			{ break missingId; }

			id = R.id.btn_logout;
			final Button btnLogout = view.findViewById(id);
			if (btnLogout == null)
			{ break missingId; }

			id = R.id.rl_about_us;
			// The row must really be a RelativeLayout. A view of another class under this ID
			// throws ClassCastException here rather than the missing-ID error.
			final RelativeLayout rlAboutUs = view.findViewById(id);
			if (rlAboutUs == null)
			{ break missingId; }

			id = R.id.rl_private_protocol;
			final RelativeLayout rlPrivateProtocol = view.findViewById(id);
			if (rlPrivateProtocol == null)
			{ break missingId; }

			id = R.id.rl_user_protocol;
			final RelativeLayout rlUserProtocol = view.findViewById(id);
			if (rlUserProtocol == null)
			{ break missingId; }

			id = R.id.rl_version_update;
			final RelativeLayout rlVersionUpdate = view.findViewById(id);
			if (rlVersionUpdate == null)
			{ break missingId; }

			// The bound view must be a LinearLayout, or this cast throws after all lookups pass.
			return new ActivitySettingBinding((LinearLayout) view, btnLogoff, btnLogout, rlAboutUs, rlPrivateProtocol,
					rlUserProtocol, rlVersionUpdate);
		}
		// Resolves the failing ID to a full name of the form package:type/entry for the exception
		// message.
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
