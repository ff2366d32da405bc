/*
 * Binds the view_toolbar_right layout: a RelativeLayout root holding a back image, a title text
 * and a right-side action offered as both an image and a text. inflate builds the tree and passes
 * its root to bind, which checks four IDs in a fixed order and either returns a binding with every
 * field set or throws a NullPointerException naming the first missing one. rlToolbarRight and
 * getRoot() return the same RelativeLayout.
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

public final class ViewToolbarRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRightBtn;

  @NonNull
  public final RelativeLayout rlToolbarRight;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvTitle;

  private ViewToolbarRightBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRightBtn, @NonNull RelativeLayout rlToolbarRight,
      @NonNull TextView tvRightBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRightBtn = ivRightBtn;
    this.rlToolbarRight = rlToolbarRight;
    this.tvRightBtn = tvRightBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, which bind needs; the parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.view_toolbar_right, parent, false);
    if (attachToParent) {
      // Attaching by hand means attachToParent true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarRightBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_back, iv_right_btn, tv_right_btn, tv_title, with id set before
    // each; if iv_right_btn and tv_title were both absent, the break happens at iv_right_btn and
    // that name is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right_btn;
      ImageView ivRightBtn = rootView.findViewById(id);
      if (ivRightBtn == null) {
        break missingId;
      }

      // The root is used directly as rlToolbarRight, so no break can happen here; a root that is
      // not a RelativeLayout throws ClassCastException.
      RelativeLayout rlToolbarRight = (RelativeLayout) rootView;

      id = R.id.tv_right_btn;
      TextView tvRightBtn = rootView.findViewById(id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewToolbarRightBinding((RelativeLayout) rootView, ivBack, ivRightBtn,
          rlToolbarRight, tvRightBtn, tvTitle);
    }
    // Only a break reaches this point; getResourceName turns the failing ID into a resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
