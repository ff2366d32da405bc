/*
 * Holds the views of R.layout.holder_order_item: a LinearLayout root and nine TextViews found by
 * id. inflate creates the tree and calls bind. bind checks every id in turn and either builds a
 * complete binding or throws with the name of the first absent view. Holding the views in final
 * fields means repeated updates to the nine texts need no further tree searches.
 */
package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbedex.ziyou_delivery.R;

public final class HolderOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeliveryGoods;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvReciverAddress;

  @NonNull
  public final TextView tvReciverPeople;

  @NonNull
  public final TextView tvReciverPhone;

  @NonNull
  public final TextView tvSendAddress;

  @NonNull
  public final TextView tvSendPeople;

  @NonNull
  public final TextView tvSendPhone;

  /**
   * All nine view parameters have the same type, so the compiler cannot catch arguments given in
   * the wrong order. Only bind calls this, with views already checked for null.
   */
  private HolderOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeliveryGoods, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOrderTime, @NonNull TextView tvReciverAddress,
      @NonNull TextView tvReciverPeople, @NonNull TextView tvReciverPhone,
      @NonNull TextView tvSendAddress, @NonNull TextView tvSendPeople,
      @NonNull TextView tvSendPhone) {
    this.rootView = rootView;
    this.tvDeliveryGoods = tvDeliveryGoods;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
    this.tvReciverAddress = tvReciverAddress;
    this.tvReciverPeople = tvReciverPeople;
    this.tvReciverPhone = tvReciverPhone;
    this.tvSendAddress = tvSendAddress;
    this.tvSendPeople = tvSendPeople;
    this.tvSendPhone = tvSendPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater returns the new root only because attachment is off here. Attachment is done by
   * hand afterwards and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static HolderOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in field order over rootView and its descendants. The labeled block lets one
   * shared error path handle every lookup.
   */
  @NonNull
  public static HolderOrderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_delivery_goods;
      TextView tvDeliveryGoods = rootView.findViewById(id);
      if (tvDeliveryGoods == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_reciver_address;
      // For example, if tv_reciver_address were missing, the three views found before it are
      // dropped, and id still holds R.id.tv_reciver_address when control leaves the block.
      TextView tvReciverAddress = rootView.findViewById(id);
      if (tvReciverAddress == null) {
        break missingId;
      }

      id = R.id.tv_reciver_people;
      TextView tvReciverPeople = rootView.findViewById(id);
      if (tvReciverPeople == null) {
        break missingId;
      }

      id = R.id.tv_reciver_phone;
      TextView tvReciverPhone = rootView.findViewById(id);
      if (tvReciverPhone == null) {
        break missingId;
      }

      id = R.id.tv_send_address;
      TextView tvSendAddress = rootView.findViewById(id);
      if (tvSendAddress == null) {
        break missingId;
      }

      id = R.id.tv_send_people;
      TextView tvSendPeople = rootView.findViewById(id);
      if (tvSendPeople == null) {
        break missingId;
      }

      id = R.id.tv_send_phone;
      TextView tvSendPhone = rootView.findViewById(id);
      if (tvSendPhone == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Any reordering would silently put
      // a view in the wrong field.
      return new HolderOrderItemBinding((LinearLayout) rootView, tvDeliveryGoods, tvOrderStatus,
          tvOrderTime, tvReciverAddress, tvReciverPeople, tvReciverPhone, tvSendAddress,
          tvSendPeople, tvSendPhone);
    }
    // getResourceName gives the full resource name of the missing id, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
