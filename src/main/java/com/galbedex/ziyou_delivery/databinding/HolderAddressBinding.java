/*
 * Holds the views of R.layout.holder_address. The RelativeLayout root is exposed both through
 * getRoot and as rlAddress, next to an ImageView, three TextViews and a plain View found by id.
 * bind looks up five children and takes rlAddress from the root itself, so only those five lookups
 * can fail. inflate builds the tree and passes it to bind.
 */
package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbedex.ziyou_delivery.R;

public final class HolderAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  /**
   * The same object that getRoot returns, not a separate child, so changes made through either
   * reference affect the one root view.
   */
  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final View viewLine;

  private HolderAddressBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEdit,
      @NonNull RelativeLayout rlAddress, @NonNull TextView tvAddress,
      @NonNull TextView tvUserName, @NonNull TextView tvUserPhone, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.rlAddress = rlAddress;
    this.tvAddress = tvAddress;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With no attachment the inflater returns the new root, which bind needs. The optional addView
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.holder_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      // No id is recorded here because nothing is searched. This step can fail only through the
      // cast, when the root is not a RelativeLayout.
      RelativeLayout rlAddress = (RelativeLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = rootView.findViewById(id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Declared as a plain View, so any view class carrying this id is accepted.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new HolderAddressBinding((RelativeLayout) rootView, ivEdit, rlAddress, tvAddress,
          tvUserName, tvUserPhone, viewLine);
    }
    // id holds the last id assigned before the break. Because rlAddress has no lookup, it can
    // never be the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
