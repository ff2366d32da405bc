package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbedex.ziyou_delivery.R;

/**
 * View Binding for {@link com.galbedex.ziyou_delivery.R.layout#activity_pay}.
 *
 */
public final class ActivityPayBinding implements ViewBinding
{
	/**
	 * The layout's top-level LinearLayout. All three public views are found beneath it and are
	 * non-null once bind succeeds.
	 */
	private final LinearLayout rootView;
	public final Button btnPay;
	public final TextView tvLastPayTime;
	public final TextView tvPayPrice;

	private ActivityPayBinding(LinearLayout rootView, Button btnPay, TextView tvLastPayTime, TextView tvPayPrice)
	{
		this.rootView = rootView;
		this.btnPay = btnPay;
		this.tvLastPayTime = tvLastPayTime;
		this.tvPayPrice = tvPayPrice;
	}

	@NonNull
	@Override
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static ActivityPayBinding inflate(@NonNull final LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityPayBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent, final boolean attachToParent)
	{
		// The parent is used only to build the root's LayoutParams. Attaching is done separately
		// so that bind receives the inflated root, and a true attachToParent needs a non-null
		// parent.
		final View view = inflater.inflate(R.layout.activity_pay, parent, false);
		if (attachToParent)
		{ parent.addView(view); }
		return bind(view);
	}

	@NonNull
	public static ActivityPayBinding bind(@NonNull final View view)
	{
		// This code, and the code blocks like it for each View, has two main goals:
		// 1. Capture all missing ID optimistically.
		// 2. Cache the id value for later use.
		// When we fail to findViewById for a binding, we're going to throw an
		// exception naming the missing id by resolving the id to a name. In order
		// to do that, we need access to the id value later.
		int id;
		// Lookups stop at the first miss, leaving that ID in id for the error message. Later views
		// are not checked.
		missingId: {
			id = R.id.btn_pay;
			final Button btnPay = view.findViewById(id);
			if (btnPay == null)
			{ break missingId; }

			id = R.id.tv_last_pay_time;
			final TextView tvLastPayTime = view.findViewById(id);
			if (tvLastPayTime == null)
			{ break missingId; }

			id = R.id.tv_pay_price;
			final TextView tvPayPrice = view.findViewById(id);
			if (tvPayPrice == null)
			{ break missingId; }

			// The bound view must be the LinearLayout root of activity_pay, otherwise this cast
			// fails.
			return new ActivityPayBinding((LinearLayout) view, btnPay, tvLastPayTime, tvPayPrice);
		}
		// Only reached after a break; the message names the first missing view by its full
		// resource name.
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
