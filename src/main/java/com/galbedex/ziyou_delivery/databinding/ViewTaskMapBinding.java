/*
 * Binds the view_task_map layout, a LinearLayout root holding a goods text field, pickup and
 * delivery address texts, a time selector text, a remark text, a pickup-code row with its switch
 * and text, a SmoothCheckBox and an image view. inflate produces the view tree and always hands
 * its root to bind. bind walks the required IDs one by one and builds the binding only when every
 * one resolves; the first failure ends the walk and becomes a NullPointerException naming that ID.
 * The root is exposed both through getRoot() and through the public llTask field.
 */
package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.view.SmoothCheckBox;

public final class ViewTaskMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSelectGood;

  @NonNull
  public final ImageView ivAsk;

  @NonNull
  public final LinearLayout llPickupCode;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final SmoothCheckBox scCheck;

  @NonNull
  public final Switch switchCode;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvFillRemark;

  @NonNull
  public final TextView tvPickupAddress;

  @NonNull
  public final TextView tvPickupCode;

  @NonNull
  public final TextView tvSelectTime;

  /**
   * Every argument comes from bind after its null check, and llTask is the same object as
   * rootView.
   */
  private ViewTaskMapBinding(@NonNull LinearLayout rootView, @NonNull EditText etSelectGood,
      @NonNull ImageView ivAsk, @NonNull LinearLayout llPickupCode, @NonNull LinearLayout llTask,
      @NonNull SmoothCheckBox scCheck, @NonNull Switch switchCode,
      @NonNull TextView tvDeliveryAddress, @NonNull TextView tvFillRemark,
      @NonNull TextView tvPickupAddress, @NonNull TextView tvPickupCode,
      @NonNull TextView tvSelectTime) {
    this.rootView = rootView;
    this.etSelectGood = etSelectGood;
    this.ivAsk = ivAsk;
    this.llPickupCode = llPickupCode;
    this.llTask = llTask;
    this.scCheck = scCheck;
    this.switchCode = switchCode;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvFillRemark = tvFillRemark;
    this.tvPickupAddress = tvPickupAddress;
    this.tvPickupCode = tvPickupCode;
    this.tvSelectTime = tvSelectTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaskMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind needs; the parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.view_task_map, parent, false);
    if (attachToParent) {
      // The manual attach needs a non-null parent whenever attachToParent is true; otherwise it
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaskMapBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break carries the failing ID to the error path;
    // with et_select_good found but iv_ask absent, id equals R.id.iv_ask and the message names
    // iv_ask, while later IDs are never checked.
    missingId: {
      id = R.id.et_select_good;
      EditText etSelectGood = rootView.findViewById(id);
      if (etSelectGood == null) {
        break missingId;
      }

      id = R.id.iv_ask;
      ImageView ivAsk = rootView.findViewById(id);
      if (ivAsk == null) {
        break missingId;
      }

      id = R.id.ll_pickup_code;
      LinearLayout llPickupCode = rootView.findViewById(id);
      if (llPickupCode == null) {
        break missingId;
      }

      // llTask is the root itself, so no lookup and no break occur here; a root that is not a
      // LinearLayout throws ClassCastException instead.
      LinearLayout llTask = (LinearLayout) rootView;

      id = R.id.sc_check;
      SmoothCheckBox scCheck = rootView.findViewById(id);
      if (scCheck == null) {
        break missingId;
      }

      id = R.id.switch_code;
      // The result is typed as the platform Switch widget, so the view under switch_code must be a
      // Switch or a subclass of it, otherwise the assignment throws ClassCastException.
      Switch switchCode = rootView.findViewById(id);
      if (switchCode == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address;
      TextView tvDeliveryAddress = rootView.findViewById(id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_fill_remark;
      TextView tvFillRemark = rootView.findViewById(id);
      if (tvFillRemark == null) {
        break missingId;
      }

      id = R.id.tv_pickup_address;
      TextView tvPickupAddress = rootView.findViewById(id);
      if (tvPickupAddress == null) {
        break missingId;
      }

      id = R.id.tv_pickup_code;
      TextView tvPickupCode = rootView.findViewById(id);
      if (tvPickupCode == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView tvSelectTime = rootView.findViewById(id);
      if (tvSelectTime == null) {
        break missingId;
      }

      // The private root and llTask receive the same LinearLayout; the other ten fields come from
      // the lookups above.
      return new ViewTaskMapBinding((LinearLayout) rootView, etSelectGood, ivAsk, llPickupCode,
          llTask, scCheck, switchCode, tvDeliveryAddress, tvFillRemark, tvPickupAddress,
          tvPickupCode, tvSelectTime);
    }
    // Only the break path reaches here; getResourceName converts the failing ID into its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
