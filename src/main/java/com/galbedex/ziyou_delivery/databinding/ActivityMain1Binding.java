/*
 * Inflates or binds the activity_main_1 layout, a RelativeLayout screen holding an AMap MapView, a
 * toolbar, a SmoothCheckBox, three image views, four LinearLayout rows and seven text views. Each
 * inflate overload passes the root to bind. bind runs seventeen lookups in a fixed order and casts
 * the root to RelativeLayout. On the first missing view it stops and throws a NullPointerException
 * naming that ID. Only after all seventeen succeed is the binding built, so every field is
 * non-null. The binding only holds references and does no setup on any view.
 */
package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.view.SmoothCheckBox;

public final class ActivityMain1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAsk;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final LinearLayout llDetailedFee;

  @NonNull
  public final LinearLayout llFee;

  @NonNull
  public final LinearLayout llPickupCode;

  @NonNull
  public final LinearLayout llTask;

  /**
   * Holds the AMap MapView reference only; the binding forwards no lifecycle calls to it, so any
   * such calls must come from the code that owns this binding.
   */
  @NonNull
  public final MapView mapview;

  @NonNull
  public final SmoothCheckBox scCheck;

  /**
   * androidx Toolbar, not android.widget.Toolbar; a platform Toolbar with this ID would fail the
   * cast in bind.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvDetailedFee;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPickupAddress;

  @NonNull
  public final TextView tvPickupCode;

  @NonNull
  public final TextView tvPickupFee;

  @NonNull
  public final TextView tvTotalFee;

  /**
   * Eighteen positional parameters, seven of them TextViews in a row, so a reordered argument in
   * bind's call would still compile and silently swap fields. Keep the call and this list in step.
   */
  private ActivityMain1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAsk,
      @NonNull ImageView ivMine, @NonNull ImageView ivOrder, @NonNull LinearLayout llDetailedFee,
      @NonNull LinearLayout llFee, @NonNull LinearLayout llPickupCode,
      @NonNull LinearLayout llTask, @NonNull MapView mapview, @NonNull SmoothCheckBox scCheck,
      @NonNull Toolbar toolBar, @NonNull TextView tvDeliveryAddress, @NonNull TextView tvDetailedFee,
      @NonNull TextView tvDistance, @NonNull TextView tvPickupAddress,
      @NonNull TextView tvPickupCode, @NonNull TextView tvPickupFee, @NonNull TextView tvTotalFee) {
    this.rootView = rootView;
    this.ivAsk = ivAsk;
    this.ivMine = ivMine;
    this.ivOrder = ivOrder;
    this.llDetailedFee = llDetailedFee;
    this.llFee = llFee;
    this.llPickupCode = llPickupCode;
    this.llTask = llTask;
    this.mapview = mapview;
    this.scCheck = scCheck;
    this.toolBar = toolBar;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvDetailedFee = tvDetailedFee;
    this.tvDistance = tvDistance;
    this.tvPickupAddress = tvPickupAddress;
    this.tvPickupCode = tvPickupCode;
    this.tvPickupFee = tvPickupFee;
    this.tvTotalFee = tvTotalFee;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RelativeLayout root itself comes back and can be cast in bind.
    View root = inflater.inflate(R.layout.activity_main_1, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain1Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // Each step sets id before searching, so the break always leaves id naming the view that was
      // missing. For example, if tv_distance and tv_total_fee are both absent, the eleven lookups
      // before tv_distance succeed, then the break leaves id = R.id.tv_distance and tv_total_fee
      // is never checked.
      id = R.id.iv_ask;
      ImageView ivAsk = rootView.findViewById(id);
      if (ivAsk == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      ImageView ivMine = rootView.findViewById(id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.iv_order;
      ImageView ivOrder = rootView.findViewById(id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.ll_detailed_fee;
      LinearLayout llDetailedFee = rootView.findViewById(id);
      if (llDetailedFee == null) {
        break missingId;
      }

      id = R.id.ll_fee;
      LinearLayout llFee = rootView.findViewById(id);
      if (llFee == null) {
        break missingId;
      }

      id = R.id.ll_pickup_code;
      LinearLayout llPickupCode = rootView.findViewById(id);
      if (llPickupCode == null) {
        break missingId;
      }

      id = R.id.ll_task;
      LinearLayout llTask = rootView.findViewById(id);
      if (llTask == null) {
        break missingId;
      }

      id = R.id.mapview;
      MapView mapview = rootView.findViewById(id);
      if (mapview == null) {
        break missingId;
      }

      // The login layout uses the same sc_check ID, but findViewById only searches below this
      // rootView, so the two layouts do not clash.
      id = R.id.sc_check;
      SmoothCheckBox scCheck = rootView.findViewById(id);
      if (scCheck == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address;
      TextView tvDeliveryAddress = rootView.findViewById(id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_detailed_fee;
      TextView tvDetailedFee = rootView.findViewById(id);
      if (tvDetailedFee == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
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

      id = R.id.tv_pickup_fee;
      TextView tvPickupFee = rootView.findViewById(id);
      if (tvPickupFee == null) {
        break missingId;
      }

      // Last of the seventeen lookups; reaching the return below means every child was found.
      id = R.id.tv_total_fee;
      TextView tvTotalFee = rootView.findViewById(id);
      if (tvTotalFee == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if activity_main_1's top view is not a
      // RelativeLayout.
      return new ActivityMain1Binding((RelativeLayout) rootView, ivAsk, ivMine, ivOrder,
          llDetailedFee, llFee, llPickupCode, llTask, mapview, scCheck, toolBar, tvDeliveryAddress,
          tvDetailedFee, tvDistance, tvPickupAddress, tvPickupCode, tvPickupFee, tvTotalFee);
    }
    // Only reached through a break; id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
