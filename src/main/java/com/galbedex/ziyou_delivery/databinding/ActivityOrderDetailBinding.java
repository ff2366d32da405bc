/*
 * Holds direct references to the views of the order detail layout: a root LinearLayout, three
 * buttons, a status image, a task-progress container and 21 text views. Both inflate overloads end
 * in bind. bind looks up each view by id and either builds an instance or throws, naming the first
 * id it could not find. Instances are created only through bind, and every view field is final and
 * set once in the private constructor.
 */
package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbedex.ziyou_delivery.R;

/**
 * View Binding for {@link com.galbedex.ziyou_delivery.R.layout#activity_order_detail}.
 *
 */
public final class ActivityOrderDetailBinding implements ViewBinding
{
	/**
	 * Holds the layout's top-level view, cast to LinearLayout in bind. It is kept private and
	 * exposed only through getRoot.
	 */
	private final LinearLayout rootView;
	/**
	 * None of the 26 public view fields below can be null in a returned binding, because bind
	 * throws before the constructor runs if any lookup comes back null.
	 */
	public final Button btn1;
	public final Button btn2;
	public final Button btn3;
	public final ImageView ivOrderStatus;
	public final LinearLayout llTaskProgress;
	public final TextView tvArrTime;
	public final TextView tvCopyNo;
	public final TextView tvCreateOrderTime;
	public final TextView tvDeliveryGoods;
	public final TextView tvDistance;
	public final TextView tvDivision;
	public final TextView tvOrderNo;
	public final TextView tvOrderRemark;
	public final TextView tvOrderType;
	public final TextView tvReciverAddress;
	public final TextView tvReciverPeople;
	public final TextView tvReciverPhone;
	public final TextView tvSendAddress;
	public final TextView tvSendPeople;
	public final TextView tvSendPhone;
	public final TextView tvTaskContent;
	public final TextView tvTaskLasttime;
	public final TextView tvTaskProgress;
	public final TextView tvTaskStatus;
	public final TextView tvTaskTime;
	public final TextView tvTotalFee;

	/**
	 * Private, so bind's null checks cannot be bypassed. It only stores each argument in its field
	 * of the same name.
	 */
	private ActivityOrderDetailBinding(LinearLayout rootView, Button btn1, Button btn2, Button btn3,
			ImageView ivOrderStatus, LinearLayout llTaskProgress, TextView tvArrTime, TextView tvCopyNo,
			TextView tvCreateOrderTime, TextView tvDeliveryGoods, TextView tvDistance, TextView tvDivision,
			TextView tvOrderNo, TextView tvOrderRemark, TextView tvOrderType, TextView tvReciverAddress,
			TextView tvReciverPeople, TextView tvReciverPhone, TextView tvSendAddress, TextView tvSendPeople,
			TextView tvSendPhone, TextView tvTaskContent, TextView tvTaskLasttime, TextView tvTaskProgress,
			TextView tvTaskStatus, TextView tvTaskTime, TextView tvTotalFee)
	{
		this.rootView = rootView;
		this.btn1 = btn1;
		this.btn2 = btn2;
		this.btn3 = btn3;
		this.ivOrderStatus = ivOrderStatus;
		this.llTaskProgress = llTaskProgress;
		this.tvArrTime = tvArrTime;
		this.tvCopyNo = tvCopyNo;
		this.tvCreateOrderTime = tvCreateOrderTime;
		this.tvDeliveryGoods = tvDeliveryGoods;
		this.tvDistance = tvDistance;
		this.tvDivision = tvDivision;
		this.tvOrderNo = tvOrderNo;
		this.tvOrderRemark = tvOrderRemark;
		this.tvOrderType = tvOrderType;
		this.tvReciverAddress = tvReciverAddress;
		this.tvReciverPeople = tvReciverPeople;
		this.tvReciverPhone = tvReciverPhone;
		this.tvSendAddress = tvSendAddress;
		this.tvSendPeople = tvSendPeople;
		this.tvSendPhone = tvSendPhone;
		this.tvTaskContent = tvTaskContent;
		this.tvTaskLasttime = tvTaskLasttime;
		this.tvTaskProgress = tvTaskProgress;
		this.tvTaskStatus = tvTaskStatus;
		this.tvTaskTime = tvTaskTime;
		this.tvTotalFee = tvTotalFee;
	}

	/**
	 * Returns the same root object that was passed to bind, so a caller can attach or display the
	 * whole layout.
	 */
	@NonNull
	@Override
	public LinearLayout getRoot()
	{
		return rootView;
	}

	/**
	 * Delegates with a null parent and attachToParent false. The view is therefore inflated
	 * without a parent to derive layout parameters from, and is not added anywhere.
	 */
	@NonNull
	public static ActivityOrderDetailBinding inflate(@NonNull final LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	/**
	 * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws
	 * a NullPointerException.
	 */
	@NonNull
	public static ActivityOrderDetailBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent, final boolean attachToParent)
	{
		// Passes false here even when attaching, so the parent is used only to supply layout
		// parameters. Attaching is done separately on the next lines.
		final View view = inflater.inflate(R.layout.activity_order_detail, parent, false);
		// When true, the view is added as the parent's last child before binding, so a missing-id
		// exception leaves it already attached.
		if (attachToParent)
		{ parent.addView(view); }
		return bind(view);
	}

	/**
	 * Works for any view whose subtree holds all 26 ids, not only freshly inflated ones.
	 * findViewById searches the view and its descendants, and the root itself must be a
	 * LinearLayout or the cast in the return throws ClassCastException.
	 */
	@NonNull
	public static ActivityOrderDetailBinding bind(@NonNull final View view)
	{
		// This code, and the code blocks like it for each View, has two main goals:
		// 1. Capture all missing ID optimistically.
		// 2. Cache the id value for later use.
		// When we fail to findViewById for a binding, we're going to throw an
		// exception naming the missing id by resolving the id to a name. In order
		// to do that, we need access to the id value later.
		int id;
		// The labeled block lets any failed lookup jump straight past the constructor call to the
		// throw. Lookups run in field order and stop at the first miss, so only one missing id is
		// ever reported even if several are absent.
		missingId: {
			id = R.id.btn_1;
			// The result is cast to Button on assignment. A view with this id but a different
			// class throws ClassCastException here rather than reaching the null check.
			final Button btn1 = view.findViewById(id);
			if (btn1 == null)
			{ break missingId; }

			id = R.id.btn_2;
			final Button btn2 = view.findViewById(id);
			if (btn2 == null)
			{ break missingId; }

			id = R.id.btn_3;
			final Button btn3 = view.findViewById(id);
			if (btn3 == null)
			{ break missingId; }

			id = R.id.iv_order_status;
			final ImageView ivOrderStatus = view.findViewById(id);
			if (ivOrderStatus == null)
			{ break missingId; }

			id = R.id.ll_task_progress;
			final LinearLayout llTaskProgress = view.findViewById(id);
			if (llTaskProgress == null)
			{ break missingId; }

			id = R.id.tv_arr_time;
			final TextView tvArrTime = view.findViewById(id);
			if (tvArrTime == null)
			{ break missingId; }

			id = R.id.tv_copy_no;
			final TextView tvCopyNo = view.findViewById(id);
			if (tvCopyNo == null)
			{ break missingId; }

			id = R.id.tv_create_order_time;
			final TextView tvCreateOrderTime = view.findViewById(id);
			if (tvCreateOrderTime == null)
			{ break missingId; }

			id = R.id.tv_delivery_goods;
			final TextView tvDeliveryGoods = view.findViewById(id);
			if (tvDeliveryGoods == null)
			{ break missingId; }

			id = R.id.tv_distance;
			final TextView tvDistance = view.findViewById(id);
			if (tvDistance == null)
			{ break missingId; }

			id = R.id.tv_division;
			final TextView tvDivision = view.findViewById(id);
			if (tvDivision == null)
			{ break missingId; }

			id = R.id.tv_order_no;
			final TextView tvOrderNo = view.findViewById(id);
			if (tvOrderNo == null)
			{ break missingId; }

			id = R.id.tv_order_remark;
			final TextView tvOrderRemark = view.findViewById(id);
			if (tvOrderRemark == null)
			{ break missingId; }

			id = R.id.tv_order_type;
			final TextView tvOrderType = view.findViewById(id);
			if (tvOrderType == null)
			{ break missingId; }

			id = R.id.tv_reciver_address;
			final TextView tvReciverAddress = view.findViewById(id);
			if (tvReciverAddress == null)
			{ break missingId; }

			id = R.id.tv_reciver_people;
			final TextView tvReciverPeople = view.findViewById(id);
			if (tvReciverPeople == null)
			{ break missingId; }

			id = R.id.tv_reciver_phone;
			final TextView tvReciverPhone = view.findViewById(id);
			if (tvReciverPhone == null)
			{ break missingId; }

			id = R.id.tv_send_address;
			final TextView tvSendAddress = view.findViewById(id);
			if (tvSendAddress == null)
			{ break missingId; }

			id = R.id.tv_send_people;
			final TextView tvSendPeople = view.findViewById(id);
			if (tvSendPeople == null)
			{ break missingId; }

			id = R.id.tv_send_phone;
			final TextView tvSendPhone = view.findViewById(id);
			if (tvSendPhone == null)
			{ break missingId; }

			id = R.id.tv_task_content;
			final TextView tvTaskContent = view.findViewById(id);
			if (tvTaskContent == null)
			{ break missingId; }

			id = R.id.tv_task_lasttime;
			final TextView tvTaskLasttime = view.findViewById(id);
			if (tvTaskLasttime == null)
			{ break missingId; }

			id = R.id.tv_task_progress;
			final TextView tvTaskProgress = view.findViewById(id);
			if (tvTaskProgress == null)
			{ break missingId; }

			id = R.id.tv_task_status;
			final TextView tvTaskStatus = view.findViewById(id);
			if (tvTaskStatus == null)
			{ break missingId; }

			id = R.id.tv_task_time;
			final TextView tvTaskTime = view.findViewById(id);
			if (tvTaskTime == null)
			{ break missingId; }

			id = R.id.tv_total_fee;
			final TextView tvTotalFee = view.findViewById(id);
			if (tvTotalFee == null)
			{ break missingId; }

			// Reached only when all 26 lookups succeed. For example, if tv_order_no were absent,
			// control would break out at that check with id still holding R.id.tv_order_no.
			return new ActivityOrderDetailBinding((LinearLayout) view, btn1, btn2, btn3, ivOrderStatus, llTaskProgress,
					tvArrTime, tvCopyNo, tvCreateOrderTime, tvDeliveryGoods, tvDistance, tvDivision, tvOrderNo,
					tvOrderRemark, tvOrderType, tvReciverAddress, tvReciverPeople, tvReciverPhone, tvSendAddress,
					tvSendPeople, tvSendPhone, tvTaskContent, tvTaskLasttime, tvTaskProgress, tvTaskStatus, tvTaskTime,
					tvTotalFee);
		}
		// getResourceName turns the saved id into its full "package:type/entry" name. In the
		// tv_order_no example that name ends in "id/tv_order_no".
		final String missingId = view.getResources().getResourceName(id);
		// The failure is reported as a NullPointerException carrying that name. A caller catching
		// a different exception type will not intercept it.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
