/*
 * Inflates or binds the activity_login layout and keeps its login button, two input fields,
 * SmoothCheckBox and three text views as final fields. inflate hands the inflated root to bind.
 * bind looks up the seven children by ID in a fixed order and casts the root to LinearLayout. If a
 * child is absent it stops and throws a NullPointerException naming that ID, so a returned binding
 * never holds a null field.
 */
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
import com.galbedex.ziyou_delivery.view.SmoothCheckBox;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final EditText etInputMobile;

  @NonNull
  public final SmoothCheckBox scCheck;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPrivateProtocol;

  @NonNull
  public final TextView tvUserProtocol;

  /**
   * Private; bind is the only caller and passes views in this parameter order. Three TextView
   * parameters are adjacent, so swapping them in the call would still compile but mix up the
   * fields.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etInputCode, @NonNull EditText etInputMobile,
      @NonNull SmoothCheckBox scCheck, @NonNull TextView tvGetCode,
      @NonNull TextView tvPrivateProtocol, @NonNull TextView tvUserProtocol) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etInputCode = etInputCode;
    this.etInputMobile = etInputMobile;
    this.scCheck = scCheck;
    this.tvGetCode = tvGetCode;
    this.tvPrivateProtocol = tvPrivateProtocol;
    this.tvUserProtocol = tvUserProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind requires.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_input_code;
      EditText etInputCode = rootView.findViewById(id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.et_input_mobile;
      EditText etInputMobile = rootView.findViewById(id);
      if (etInputMobile == null) {
        break missingId;
      }

      // SmoothCheckBox is a project view class; a view with this ID but another class fails with
      // ClassCastException, not the missing-view error.
      id = R.id.sc_check;
      SmoothCheckBox scCheck = rootView.findViewById(id);
      if (scCheck == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_private_protocol;
      TextView tvPrivateProtocol = rootView.findViewById(id);
      if (tvPrivateProtocol == null) {
        break missingId;
      }

      // Last lookup. For example, when only tv_user_protocol is absent, the six earlier lookups
      // succeed and the message names tv_user_protocol.
      id = R.id.tv_user_protocol;
      TextView tvUserProtocol = rootView.findViewById(id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if activity_login's top view is not a
      // LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, etInputCode, etInputMobile,
          scCheck, tvGetCode, tvPrivateProtocol, tvUserProtocol);
    }
    // id still holds the value set just before the failed lookup, so the name matches the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
