/*
 * Chooses a payment channel by its type string and hands the order to it. Only the Alipay type is
 * handled: it checks that the Alipay app is installed, then sets up an AliPayBuilder with the
 * order ids, the type and the stored callback, and starts it. release drops the activity and
 * callback so later calls have nothing to report to.
 */
package com.galbedex.ziyou_delivery.common.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.galbedex.ziyou_delivery.common.CommonAppConfig;
import com.galbedex.ziyou_delivery.common.Constants;
import com.galbedex.ziyou_delivery.common.ToastUtils;
import com.galbedex.ziyou_delivery.common.pay.ali.AliPayBuilder;

import java.lang.ref.WeakReference;
import java.util.List;

public class PayPresenter {
    private Activity mActivity;
    //服务器异步通知页面路径
    private String mAliCallbackUrl;
    private PayCallback mPayCallback;

    public PayPresenter(Activity context) {
        mActivity = new WeakReference<>(context).get();
    }

    public void setPayCallback(PayCallback payCallback) {
        mPayCallback = payCallback;
    }

    /**
     * An empty type shows a toast and returns; any type other than PAY_TYPE_ALI is ignored with no
     * callback.
     */
    public void pay(String pay_type, List<String> orderId, AliPayBuilder.OrderType orderType) {
        if (TextUtils.isEmpty(pay_type)) {
            ToastUtils.show(mActivity, "未选中支付方式");
            return;
        }
        switch (pay_type) {
            case Constants.PAY_TYPE_ALI:
                aliPay(orderId, orderType);
                break;
            default:
                break;
        }
    }




    private void aliPay(List<String> orderId, AliPayBuilder.OrderType orderType) {
        // Checked before any network call, so a missing Alipay app never reaches the order
        // request.
        if (!CommonAppConfig.isAppExist(Constants.PACKAGE_NAME_ALI)) {
            ToastUtils.show(mActivity, "未安装支付宝");
            return;
        }
        AliPayBuilder aliPayBuilder = new AliPayBuilder(mActivity);
        aliPayBuilder.setOrderType(orderType);
        aliPayBuilder.setOrderId(orderId);
        // Set the callback before calling pay, because it is captured at this point and later
        // changes are not seen.
        aliPayBuilder.setPayCallback(mPayCallback);
        aliPayBuilder.pay();
    }

    /**
     * 释放资源
     */
    public void release() {
        mActivity = null;
        mPayCallback = null;
    }

    public void checkPayResult() {
    }
}
