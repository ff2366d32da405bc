/*
 * Requests Alipay order info from the delivery backend for one order, opens the Alipay payment
 * flow with it, and reports the outcome through a PayCallback. pay runs getAliPayPar inside
 * ThreadUtils.runOnSubThread. A successful response stores the order string in mPayInfo and starts
 * a separate thread that calls PayTask.payV2. The result map is posted to PayHandler, which calls
 * onSuccess or onFailed once. Set the order ids and the callback before calling pay.
 */
package com.galbedex.ziyou_delivery.common.pay.ali;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.galbedex.ziyou_delivery.activity.LoginActivity;
import com.galbedex.ziyou_delivery.common.HttpHelper;
import com.galbedex.ziyou_delivery.common.ThreadUtils;
import com.galbedex.ziyou_delivery.common.ToastUtils;
import com.galbedex.ziyou_delivery.common.pay.PayCallback;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPayBuilder {
    private Activity mActivity;
    private String mOrderParams;
    private OrderType mOrderType = OrderType.MALL_ORDER;
    private List<String> mOrderId = new ArrayList();
    private String mPayInfo;
    private PayHandler mPayHandler;

    // 支付宝异步通知页面路径
    private String mCallbackUrl;

    public AliPayBuilder(Activity activity) {
        mActivity = new WeakReference<>(activity).get();
    }

    public AliPayBuilder setOrderParams(String orderParams) {
        mOrderParams = orderParams;
        return this;
    }

    public AliPayBuilder setOrderType(OrderType orderType) {
        mOrderType = orderType;
        return this;
    }

    /**
     * Copies the caller's ids into the builder's own list; a null list throws from addAll.
     */
    public AliPayBuilder setOrderId(List<String> orderId) {
        mOrderId.clear();
        mOrderId.addAll(orderId);
        return this;
    }

    /**
     * Handler's no-argument constructor binds to the calling thread's Looper, so this must be
     * called on a thread that has one, and the callback runs on that thread.
     */
    public AliPayBuilder setPayCallback(PayCallback callback) {
        mPayHandler = new PayHandler(callback);
        return this;
    }

    public void pay() {
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                getAliPayPar();

            }
        });
    }

    private static String getOutTradeNo() {
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    /**
     * Needs at least one order id and sends only the first, as {"orderSn": id}, to
     * "/delivery/user/alipay/app".
     */
    public void  getAliPayPar() {
        Map<String, Object> params_canshu = new HashMap<>();
        params_canshu.put("orderSn",mOrderId.get(0));
        Gson gson = new Gson();
        String post_canshu =gson.toJson(params_canshu);
        Log.e("debug","post_canshu："+post_canshu);
        String line = HttpHelper.sendJsonPost(post_canshu,"/delivery/user/alipay/app");
        try {
            JSONObject jsonObject = new JSONObject(line);
            // Success needs both code 0 and success true; "data" is then the order string handed
            // to payV2.
            if (jsonObject.optInt("code")==0
                    && jsonObject.optBoolean("success") == true) {
                mPayInfo = jsonObject.optString("data");
                Log.e("pay","支付宝订单信息----->"+mPayInfo);
                invokeAliPay();
            } else if (jsonObject.optInt("code")==401){
                Login();
            }else {
                // Any other reply only shows its "message" as a toast on the UI thread, with no
                // pay callback.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(mActivity, jsonObject.optString("message"));
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // No order info came back: the payment fails with no result status.
            if (mPayHandler != null) {
                mPayHandler.obtainMessage(0, new HashMap<String, String>()).sendToTarget();
            }
        }
    }
    /**
     * Starts LoginActivity from the stored activity; this runs on the thread that made the
     * request.
     */
    private void Login() {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on its own new thread, never on the
     * caller's; true asks the SDK to show its loading view.
     */
    private void invokeAliPay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(mActivity);
                Map<String, String> result = aliPay.payV2(mPayInfo,true);
                Log.e("pay","支付宝返回结果----->"+result);
                if (mPayHandler != null) {
                    Message message = Message.obtain();
                    // The result map goes through the handler so the callback runs on the
                    // handler's thread, not this worker thread.
                    message.obj = result;
                    mPayHandler.sendMessage(message);
                }
            }
        }).start();
    }

    public enum OrderType {
        /**
         * 端内商品订单
         */
        MALL_ORDER,
        /**
         * 充值
         */
        RECHARGE_ORDER;


        /**
         * Returns the constant's own name; any other case falls through to "MALL_ORDER".
         */
        public String getType() {
            String value = "";
            switch (this) {
                case RECHARGE_ORDER:
                    value = "RECHARGE_ORDER";
                    break;
                case MALL_ORDER:
                default:
                    value = "MALL_ORDER";
                    break;
            }
            return value;
        }
    }

    /**
     * Turns a payV2 result map into one callback, keyed on its "resultStatus" entry.
     */
    private static class PayHandler extends Handler {
        private PayCallback mPayCallback;

        public PayHandler(PayCallback payCallback) {
            mPayCallback = new WeakReference<>(payCallback).get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (mPayCallback != null) {

                Map<String, String> resultStatus = (Map<String, String>) msg.obj;
                // "9000" is Alipay's success status; any other value, including a missing one from
                // the empty map sent on a parse error, counts as failure.
                if (TextUtils.equals("9000", resultStatus.get("resultStatus"))) {
                    mPayCallback.onSuccess();
                } else {
                    mPayCallback.onFailed();
                }
            }
            // Cleared after the first message, so only one result is ever reported and later
            // messages do nothing.
            mPayCallback = null;
        }
    }
}
