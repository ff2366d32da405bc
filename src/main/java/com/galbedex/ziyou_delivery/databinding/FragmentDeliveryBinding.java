/*
 * Holds the twelve child views of R.layout.fragment_delivery under its RelativeLayout root: one
 * ImageView, three LinearLayouts, one SmoothCheckBox and seven TextViews. Callers get an instance
 * from inflate or bind, then read the public final fields directly. bind finds every view before
 * the private constructor runs, so a returned binding never carries a null field. A layout that
 * lacks any of the twelve ids makes bind throw, naming the first one missing in lookup order.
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
import androidx.viewbinding.ViewBinding;

import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.view.SmoothCheckBox;

public final class FragmentDeliveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAsk;

  @NonNull
  public final LinearLayout llDetailedFee;

  @NonNull
  public final LinearLayout llFee;

  @NonNull
  public final LinearLayout llPickupCode;

  /**
   * The type is the project's own view class, so the view with id sc_check in the layout must be
   * that class or a subclass of it.
   */
  @NonNull
  public final SmoothCheckBox scCheck;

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
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private FragmentDeliveryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAsk,
      @NonNull LinearLayout llDetailedFee, @NonNull LinearLayout llFee,
      @NonNull LinearLayout llPickupCode, @NonNull SmoothCheckBox scCheck,
      @NonNull TextView tvDeliveryAddress, @NonNull TextView tvDetailedFee,
      @NonNull TextView tvDistance, @NonNull TextView tvPickupAddress,
      @NonNull TextView tvPickupCode, @NonNull TextView tvPickupFee, @NonNull TextView tvTotalFee) {
    this.rootView = rootView;
    this.ivAsk = ivAsk;
    this.llDetailedFee = llDetailedFee;
    this.llFee = llFee;
    this.llPickupCode = llPickupCode;
    this.scCheck = scCheck;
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
  public static FragmentDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate always passes false to the inflater so that the returned view is the layout root, not
   * parent. Attaching is then done here, which requires parent to be non-null when attachToParent
   * is true.
   */
  @NonNull
  public static FragmentDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants, so the twelve views can sit at any
   * depth under the root. Checks run in the same order as the fields, and the first null ends the
   * search.
   */
  @NonNull
  public static FragmentDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_ask;
      ImageView ivAsk = rootView.findViewById(id);
      if (ivAsk == null) {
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

      id = R.id.sc_check;
      // findViewById is generic, so the cast happens on assignment. A view with this id of any
      // other class throws ClassCastException here, not a missing-view error.
      SmoothCheckBox scCheck = rootView.findViewById(id);
      if (scCheck == null) {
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

      id = R.id.tv_total_fee;
      TextView tvTotalFee = rootView.findViewById(id);
      if (tvTotalFee == null) {
        break missingId;
      }

      // Seven arguments share the TextView type, so swapping two of them still compiles but binds
      // the wrong field. The order must match the constructor's parameters exactly.
      return new FragmentDeliveryBinding((RelativeLayout) rootView, ivAsk, llDetailedFee, llFee,
          llPickupCode, scCheck, tvDeliveryAddress, tvDetailedFee, tvDistance, tvPickupAddress,
          tvPickupCode, tvPickupFee, tvTotalFee);
    }
    // For example, if only tv_pickup_fee were absent, the eleven views found earlier are discarded
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
