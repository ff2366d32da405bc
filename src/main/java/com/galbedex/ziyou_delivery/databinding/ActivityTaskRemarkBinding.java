package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbedex.ziyou_delivery.R;

/**
 * View Binding for {@link com.galbedex.ziyou_delivery.R.layout#activity_task_remark}.
 *
 */
public final class ActivityTaskRemarkBinding implements ViewBinding
{
	/**
	 * The layout's top-level LinearLayout. The finish button, remark input and counter are found
	 * beneath it and are non-null after bind.
	 */
	private final LinearLayout rootView;
	public final Button btnFinish;
	public final EditText etInputRemark;
	public final TextView tvInputNum;

	private ActivityTaskRemarkBinding(LinearLayout rootView, Button btnFinish, EditText etInputRemark,
			TextView tvInputNum)
	{
		this.rootView = rootView;
		this.btnFinish = btnFinish;
		this.etInputRemark = etInputRemark;
		this.tvInputNum = tvInputNum;
	}

	@NonNull
	@Override
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static ActivityTaskRemarkBinding inflate(@NonNull final LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityTaskRemarkBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent, final boolean attachToParent)
	{
		// The parent is given only so the root gets LayoutParams, and the return value stays the
		// inflated root. A true attachToParent requires a non-null parent.
		final View view = inflater.inflate(R.layout.activity_task_remark, parent, false);
		if (attachToParent)
		{ parent.addView(view); }
		return bind(view);
	}

	@NonNull
	public static ActivityTaskRemarkBinding bind(@NonNull final View view)
	{
		// This code, and the code blocks like it for each View, has two main goals:
		// 1. Capture all missing ID optimistically.
		// 2. Cache the id value for later use.
		// When we fail to findViewById for a binding, we're going to throw an
		// exception naming the missing id by resolving the id to a name. In order
		// to do that, we need access to the id value later.
		int id;
		// Lookups stop at the first null and leave its ID in id. If several views are missing,
		// only btn_finish, then et_input_remark, then tv_input_num is reported, in that order.
		missingId: {
			id = R.id.btn_finish;
			final Button btnFinish = view.findViewById(id);
			if (btnFinish == null)
			{ break missingId; }

			id = R.id.et_input_remark;
			// The view under this ID must be an EditText; another class throws ClassCastException
			// here.
			final EditText etInputRemark = view.findViewById(id);
			if (etInputRemark == null)
			{ break missingId; }

			id = R.id.tv_input_num;
			final TextView tvInputNum = view.findViewById(id);
			if (tvInputNum == null)
			{ break missingId; }

			// The bound view must be a LinearLayout, or this cast throws after all lookups pass.
			return new ActivityTaskRemarkBinding((LinearLayout) view, btnFinish, etInputRemark, tvInputNum);
		}
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
