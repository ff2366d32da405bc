/*
 * Inflates or binds the activity_address_edit layout and keeps its two buttons, four text fields
 * and one image view as final typed fields, so callers need no repeated findViewById calls or
 * casts. Both inflate overloads pass the new root to bind. bind looks up each child by ID under
 * that root, casts the root to LinearLayout and throws if any child is absent. A binding object is
 * only built after every lookup succeeds, so each public field is non-null for the object's whole
 * life.
 */
package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbedex.ziyou_delivery.R;

public final class ActivityAddressEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelAddress;

  @NonNull
  public final Button btnSaveAddress;

  @NonNull
  public final EditText etAddressDetail;

  @NonNull
  public final EditText etBasicAddress;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final EditText etUserPhone;

  @NonNull
  public final ImageView ivToPosition;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument in the order they appear here.
   */
  private ActivityAddressEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDelAddress, @NonNull Button btnSaveAddress,
      @NonNull EditText etAddressDetail, @NonNull EditText etBasicAddress,
      @NonNull EditText etUserName, @NonNull EditText etUserPhone,
      @NonNull ImageView ivToPosition) {
    this.rootView = rootView;
    this.btnDelAddress = btnDelAddress;
    this.btnSaveAddress = btnSaveAddress;
    this.etAddressDetail = etAddressDetail;
    this.etBasicAddress = etBasicAddress;
    this.etUserName = etUserName;
    this.etUserPhone = etUserPhone;
    this.ivToPosition = ivToPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // and the caller must place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true, so that inflate returns the
    // layout root rather than the parent; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_address_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressEditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in field order. For example, if both et_user_name and iv_to_position are
      // absent, id still holds R.id.et_user_name when the break runs, so only that name is
      // reported and later views are never searched.
      id = R.id.btn_del_address;
      Button btnDelAddress = rootView.findViewById(id);
      if (btnDelAddress == null) {
        break missingId;
      }

      id = R.id.btn_save_address;
      Button btnSaveAddress = rootView.findViewById(id);
      if (btnSaveAddress == null) {
        break missingId;
      }

      id = R.id.et_address_detail;
      EditText etAddressDetail = rootView.findViewById(id);
      if (etAddressDetail == null) {
        break missingId;
      }

      id = R.id.et_basic_address;
      EditText etBasicAddress = rootView.findViewById(id);
      if (etBasicAddress == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.et_user_phone;
      EditText etUserPhone = rootView.findViewById(id);
      if (etUserPhone == null) {
        break missingId;
      }

      id = R.id.iv_to_position;
      ImageView ivToPosition = rootView.findViewById(id);
      if (ivToPosition == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all seven
      // child lookups have succeeded.
      return new ActivityAddressEditBinding((LinearLayout) rootView, btnDelAddress, btnSaveAddress,
          etAddressDetail, etBasicAddress, etUserName, etUserPhone, ivToPosition);
    }
    // id holds the ID of the failed lookup; getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
