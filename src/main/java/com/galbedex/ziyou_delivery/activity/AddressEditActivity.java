/*
 * Edits one delivery address, or creates one, and posts it to the server. onCreate fills the form
 * from the AddressBean in the starting intent and reads the flag. A flag of 0 means a new address,
 * so the delete button is hidden and save uses the create endpoint; any other value saves through
 * update and allows delete. The location pin opens MapActivity, and its OK result swaps in a new
 * bean. Each of the three endpoints, on success, returns RESULT_OK to the caller and closes the
 * screen.
 */
package com.galbedex.ziyou_delivery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.bean.AddressBean;
import com.galbedex.ziyou_delivery.bean.RequestAddressVo;
import com.galbedex.ziyou_delivery.common.Constants;
import com.galbedex.ziyou_delivery.common.ToastUtils;
import com.galbedex.ziyou_delivery.common.net.ApiManager;
import com.galbedex.ziyou_delivery.common.net.BaseNetModel;
import com.galbedex.ziyou_delivery.common.net.callback.IBaseHttpCallBack;
import com.galbedex.ziyou_delivery.databinding.ActivityAddressEditBinding;
import com.galbedex.ziyou_delivery.databinding.ViewToolbarBinding;
import com.galbedex.ziyou_delivery.fragment.DeliveryFragment;

import io.reactivex.disposables.Disposable;

public class AddressEditActivity extends BaseNetActivity implements View.OnClickListener, IBaseHttpCallBack {

    private ViewToolbarBinding viewToolbarBinding;
    private ActivityAddressEditBinding binding;
    /**
     * Holds the values the form does not show (province, city, district, coordinates and code),
     * which saveAddress copies into the request; it is replaced when a map result comes back.
     */
    private AddressBean addressBean;
    private RequestAddressVo requestAddressVo;
    /**
     * 0 for a new address, any other value for an existing one; it decides the endpoint
     * saveAddress posts to and whether delete is shown.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(this, R.layout.activity_address_edit, null);
        setContentView(contentView);
        Intent intent = getIntent();
        // addressBean is read below without a null check, so the caller has to pass one under
        // PASS_DATA, even for a new address.
        addressBean = (AddressBean) intent.getSerializableExtra(Constants.PASS_DATA);
        flag = intent.getIntExtra(Constants.PASS_FLAG, 0);
        binding = ActivityAddressEditBinding.bind(contentView);
        viewToolbarBinding = ViewToolbarBinding.bind(contentView.findViewById(R.id.rl_toolbar));
        viewToolbarBinding.tvTitle.setText("编辑地址");
        viewToolbarBinding.ivBack.setOnClickListener(this);
        binding.btnSaveAddress.setOnClickListener(this);
        binding.btnDelAddress.setOnClickListener(this);
        binding.ivToPosition.setOnClickListener(this);

        // Only non-empty values are copied, so a null or empty field leaves the EditText as the
        // layout set it.
        if (!TextUtils.isEmpty(addressBean.address)) {
            binding.etBasicAddress.setText(addressBean.address);
        }
        if (!TextUtils.isEmpty(addressBean.addressDetail)) {
            binding.etAddressDetail.setText(addressBean.addressDetail);
        }
        if (!TextUtils.isEmpty(addressBean.userName)) {
            binding.etUserName.setText(addressBean.userName);
        }
        if (!TextUtils.isEmpty(addressBean.userPhone)) {
            binding.etUserPhone.setText(addressBean.userPhone);
        }
        if (flag == 0) {
            binding.btnDelAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.btn_save_address) {
            saveAddress();
        } else if (view.getId() == R.id.btn_del_address) {
            delAddress();
        } else if (view.getId() == R.id.iv_to_position) {
            Intent intent = new Intent(this, MapActivity.class);
            // Empty coordinates are sent as 0.0; any other text has to parse as a double.
            intent.putExtra("lon",
                    TextUtils.isEmpty(addressBean.longitude) ? 0.0d : Double.parseDouble(addressBean.longitude));
            intent.putExtra("lat",
                    TextUtils.isEmpty(addressBean.latitude) ? 0.0d : Double.parseDouble(addressBean.latitude));
            intent.putExtra(Constants.PASS_FLAG, 1);
            startActivityForResult(intent, DeliveryFragment.REQUEST_POSITION_FOR_ADDRESS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // An OK result replaces the bean but keeps its code, so saving updates this address.
            // Province, city, district and coordinates saved later come from the picked location.
            String addressCode = addressBean.addressCode;
            addressBean = (AddressBean) data.getSerializableExtra(Constants.PASS_DATA);
            addressBean.addressCode = addressCode;
            binding.etBasicAddress.setText(addressBean.address);
            // The house number field is emptied, so saveAddress refuses to post until a new one is
            // typed.
            binding.etAddressDetail.setText("");
        }
    }

    private void delAddress() {
        // The address code alone is the request body, and the post goes out on the first tap with
        // no confirmation step.
        Disposable d = ApiManager.getInstance().post(Object.class,
                "/delivery/user/address/delete", addressBean.addressCode, this);
        addDisposable(d);
    }

    private void saveAddress() {
        // Each field is trimmed and checked in turn; the first empty one shows its toast and stops
        // the save, so one tap shows at most one message.
        String basicAddress = binding.etBasicAddress.getText().toString().trim();
        if (TextUtils.isEmpty(basicAddress)) {
            ToastUtils.show(this, "请先输入地址");
            return;
        }
        String addressDetail = binding.etAddressDetail.getText().toString().trim();
        if (TextUtils.isEmpty(addressDetail)) {
            ToastUtils.show(this, "请先输入门牌号");
            return;
        }
        String userName = binding.etUserName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.show(this, "请先输入姓名");
            return;
        }
        String userPhone = binding.etUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtils.show(this, "请先输入电话号码");
            return;
        }
        // Typed fields come from the form, while province, city, district, code and coordinates
        // come from addressBean, that is from the starting intent or the last map result.
        requestAddressVo = new RequestAddressVo();
        requestAddressVo.address = basicAddress;
        requestAddressVo.addressDetail = addressDetail;
        requestAddressVo.province = addressBean.province;
        requestAddressVo.city = addressBean.city;
        requestAddressVo.district = addressBean.district;
        requestAddressVo.addressCode = addressBean.addressCode;
        requestAddressVo.latitude = addressBean.latitude;
        requestAddressVo.longitude = addressBean.longitude;
        requestAddressVo.userName = userName;
        requestAddressVo.userPhone = userPhone;

        //添加地址
        if (flag == 0) {
            Disposable d = ApiManager.getInstance().post(Object.class,
                    "/delivery/user/address/create", requestAddressVo, this);
            addDisposable(d);
        } else {
            //修改地址
            Disposable d = ApiManager.getInstance().post(Object.class,
                    "/delivery/user/address/update", requestAddressVo, this);
            addDisposable(d);
        }
    }

    @Override
    public void onSuccess(String url, BaseNetModel model) {
        // The three endpoints end the same way, so the caller learns only that something changed,
        // not which action ran or the new data. Other urls are ignored.
        if ("/delivery/user/address/create".equals(url)) {
            setResult(RESULT_OK);
            finish();
        } else if ("/delivery/user/address/update".equals(url)) {
            setResult(RESULT_OK);
            finish();
        } else if ("/delivery/user/address/delete".equals(url)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Nothing runs when a request ends, and this screen shows no loading view of its own.
     */
    @Override
    public void onFinish() {
    }
}
