/*
 * Shows one order's price and payment deadline and pays it through Alipay. onCreate wires the pay
 * button and the PayPresenter callback, then requests the order's details from
 * "delivery/user/order/ride/info"; the reply comes back through the IBaseHttpCallBack onSuccess,
 * matched by that path. Pressing pay sends the order number to PayPresenter, and a successful
 * payment opens OrderTaskDetailActivity for the same order on top of this screen.
 */
package com.galbedex.ziyou_delivery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.bean.OrderDetailBean;
import com.galbedex.ziyou_delivery.common.Constants;
import com.galbedex.ziyou_delivery.common.TimeUtils;
import com.galbedex.ziyou_delivery.common.ToastUtils;
import com.galbedex.ziyou_delivery.common.net.ApiManager;
import com.galbedex.ziyou_delivery.common.net.BaseNetModel;
import com.galbedex.ziyou_delivery.common.net.callback.IBaseHttpCallBack;
import com.galbedex.ziyou_delivery.common.pay.PayCallback;
import com.galbedex.ziyou_delivery.common.pay.PayPresenter;
import com.galbedex.ziyou_delivery.common.pay.ali.AliPayBuilder;
import com.galbedex.ziyou_delivery.databinding.ActivityPayBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Pays one order, identified by the "DATA_TAG" extra, through Alipay.
 */
public class OrderPayActivity extends BaseNetActivity implements IBaseHttpCallBack {

    /**
     * Order number from the DATA_TAG extra; it is null if the extra is missing and is sent as it
     * is in both requests.
     */
    private String sn;
    private ActivityPayBinding binding;
    private PayPresenter mPayPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sn = getIntent().getStringExtra(Constants.PASS_DATA);
        View inflate = View.inflate(this, R.layout.activity_pay, null);
        setContentView(inflate);
        binding = ActivityPayBinding.bind(inflate);
        binding.btnPay.setOnClickListener(v -> payOrder());
        // The presenter is created here, before the user can press pay, so payOrder always finds
        // mPayPresenter set.
        initPayStatus();
        getOrderDetail();
    }

    private void getOrderDetail() {
        Map<String, Object> param = new HashMap<>();
        param.put("orderSn", sn);
        // The request path doubles as the method key that onSuccess compares against;
        // addDisposable is BaseNetActivity's hook for the request's subscription.
        addDisposable(ApiManager.getInstance().get(OrderDetailBean.class, "delivery/user/order/ride/info", param, this));
    }

    @Override
    public void onSuccess(String method, BaseNetModel netData) {
        // Only this path's reply is handled; the cast relies on the request having asked for
        // OrderDetailBean.
        if ("delivery/user/order/ride/info".equals(method)) {
            OrderDetailBean data = (OrderDetailBean) netData.getData();
            // The price is printed exactly as the server sent it, after the yuan sign.
            binding.tvPayPrice.setText("￥" + data.price);
            // timeout is the pay deadline in epoch milliseconds.
            binding.tvLastPayTime.setText("支付截止时间：" + TimeUtils.millis2String(data.timeout, TimeUtils.DEFAULT_NOSECOND_FORMAT));
        }
    }

    @Override
    public void onFinish() {

    }

    /**
     * The order number is sent as a one-element list on the "ali" channel.
     */
    private void payOrder() {
        ArrayList<String> orderNos = new ArrayList<>();
        orderNos.add(sn);
        // MALL_ORDER is the order type passed to AliPayBuilder for this payment.
        mPayPresenter.pay(Constants.PAY_TYPE_ALI, orderNos, AliPayBuilder.OrderType.MALL_ORDER);
    }

    /**
     * On payment success the order's detail screen opens.
     */
    private void initPayStatus() {
        mPayPresenter = new PayPresenter(this);
        mPayPresenter.setPayCallback(new PayCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(OrderPayActivity.this, "支付宝支付成功");
                Intent intent = new Intent(OrderPayActivity.this, OrderTaskDetailActivity.class);
                intent.putExtra(Constants.PASS_DATA, sn);
                // This screen is not finished, so going back from the detail screen returns here.
                startActivity(intent);
            }

            @Override
            public void onFailed() {
                ToastUtils.show(OrderPayActivity.this, "支付宝支付失败");
            }
        });
    }
}
