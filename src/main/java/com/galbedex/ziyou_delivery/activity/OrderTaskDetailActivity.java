/*
 * Shows one ride-delivery order, identified by the order number passed in the `PASS_DATA` extra.
 * The order is fetched again on every `onResume`, so the screen refreshes after returning from the
 * payment screen. Responses arrive in `onSuccess`, keyed by endpoint path. A detail response is
 * drawn by `showUI`, and a cancel response triggers a new fetch. `showUI` picks the status icon,
 * the progress block and the text, style and action of three buttons from `data.flag`. Those
 * actions lead to phone calls, a clipboard copy, a cancel request or `OrderPayActivity`.
 */
package com.galbedex.ziyou_delivery.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.v3.MessageDialog;
import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.bean.OrderDetailBean;
import com.galbedex.ziyou_delivery.common.Constants;
import com.galbedex.ziyou_delivery.common.PhoneUtil;
import com.galbedex.ziyou_delivery.common.TimeUtils;
import com.galbedex.ziyou_delivery.common.ToastUtils;
import com.galbedex.ziyou_delivery.common.net.ApiManager;
import com.galbedex.ziyou_delivery.common.net.BaseNetModel;
import com.galbedex.ziyou_delivery.common.net.callback.IBaseHttpCallBack;
import com.galbedex.ziyou_delivery.common.pay.PayCallback;
import com.galbedex.ziyou_delivery.common.pay.PayPresenter;
import com.galbedex.ziyou_delivery.databinding.ActivityOrderDetailBinding;
import com.galbedex.ziyou_delivery.databinding.ViewToolbarRightBinding;

import java.util.HashMap;
import java.util.Map;

public class OrderTaskDetailActivity extends BaseNetActivity implements IBaseHttpCallBack {

    /**
     * Order number from the launching intent; it is sent to the server as `orderSn`.
     */
    private String sn;
    private ActivityOrderDetailBinding binding;
    private PayPresenter mPayPresenter;
    private ViewToolbarRightBinding viewToolbarRightBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sn = getIntent().getStringExtra(Constants.PASS_DATA);
        View inflate = View.inflate(this, R.layout.activity_order_detail, null);
        // The toolbar is bound on the detached view tree before `setContentView`, which binding
        // allows because it only looks views up by id.
        viewToolbarRightBinding = ViewToolbarRightBinding.bind(inflate.findViewById(R.id.rl_toolbar_right));
        viewToolbarRightBinding.tvTitle.setText("");
        viewToolbarRightBinding.ivBack.setOnClickListener(v->{finish();});
        setContentView(inflate);
        binding = ActivityOrderDetailBinding.bind(inflate);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in `onCreate` reloads the detail each time the screen returns
        // to the foreground, for example after `OrderPayActivity` finishes.
        getOrderDetail();
    }

    private void getOrderDetail() {
        Map<String, Object> param = new HashMap<>();
        param.put("orderSn", sn);
        // The response comes back through `onSuccess` with this same path string as `method`.
        addDisposable(ApiManager.getInstance().get(OrderDetailBean.class, "delivery/user/order/ride/info", param, this));
    }

    @Override
    public void onSuccess(String method, BaseNetModel netData) {
        // These literals must stay identical to the paths used in `getOrderDetail` and
        // `cancelOrder`, or the response is silently ignored.
        if ("delivery/user/order/ride/info".equals(method)) {
            OrderDetailBean data = (OrderDetailBean) netData.getData();
            showUI(data);
        } else if ("delivery/user/order/ride/cancel".equals(method)) {
            // After a cancel the order is reloaded from the server, so the new status and buttons
            // come from fresh data rather than local edits.
            getOrderDetail();
        }
    }

    /**
     * Called on every load. `setOnClickListener` keeps only the latest listener, so each call
     * replaces the handlers from the previous load.
     */
    private void showUI(OrderDetailBean data) {
        binding.tvCopyNo.setOnClickListener(v -> copyNo(data));

        binding.tvTaskStatus.setText(data.flagName);
        binding.tvDeliveryGoods.setText(data.productInfo);
        binding.tvSendAddress.setText(data.pickupAddress);
        binding.tvSendPeople.setText(data.pickupName);
        binding.tvSendPhone.setText(data.pickupPhone);
        binding.tvReciverAddress.setText(data.arriveAddress);
        binding.tvReciverPeople.setText(data.arriveName);
        binding.tvReciverPhone.setText(data.arrivePhone);


        // The price is appended as-is after the yuan sign; a price of 12.5 shows as "￥12.5".
        binding.tvTotalFee.setText("￥" + data.price);
        binding.tvDistance.setText(data.distance + "公里");
        binding.tvArrTime.setText(data.estimateTime);
        binding.tvOrderNo.setText(data.orderSn);
        binding.tvCreateOrderTime.setText(data.createTime);
        binding.tvOrderRemark.setText(data.remark);

        // `btn1` is made visible again on each load because flags 3 and 4 hide it. Without this, a
        // refresh that moves the order to another status would leave it hidden.
        binding.btn1.setVisibility(View.VISIBLE);

        // Flag 0 shows a payment deadline and hides the progress block and `btn3`. It turns `btn2`
        // into a blue pay button that opens `OrderPayActivity`.
        if (data.flag == 0) {
            Glide.with(this).load(R.mipmap.icon_order_refunding).into(binding.ivOrderStatus);
            binding.tvTaskLasttime.setVisibility(View.VISIBLE);
            // `timeout` is formatted as epoch milliseconds without seconds.
            binding.tvTaskLasttime.setText("支付截止时间：" + TimeUtils.millis2String(data.timeout, TimeUtils.DEFAULT_NOSECOND_FORMAT));
            binding.llTaskProgress.setVisibility(View.GONE);
            binding.btn3.setVisibility(View.GONE);

            binding.btn1.setText("联系客服");
            binding.btn1.setOnClickListener(v -> contactCustomerService(data));

            binding.btn2.setOnClickListener(v -> payOrder(data));
            binding.btn2.setText("立即支付￥" + data.price);
            binding.btn2.setTextColor(getResources().getColor(R.color.white));
            binding.btn2.setBackground(getResources().getDrawable(R.drawable.bg_normal_blue_4));

        } else {


            binding.llTaskProgress.setVisibility(View.VISIBLE);
            // For any flag other than 0, `history` must hold at least one entry, because `get(0)`
            // is read unconditionally; only the first entry is shown.
            binding.tvTaskProgress.setText(data.history.get(0).remark);
            binding.tvTaskTime.setText(data.history.get(0).createTime);
            binding.tvTaskContent.setText(data.history.get(0).reason);

            // Restyles `btn2` and `btn3` to the outlined look, undoing the blue pay style in case
            // an earlier load showed flag 0.
            binding.btn2.setTextColor(getResources().getColor(R.color.black_333));
            binding.btn2.setBackground(getResources().getDrawable(R.drawable.bg_raduis_4_stroke_1));
            binding.btn3.setTextColor(getResources().getColor(R.color.black_333));
            binding.btn3.setBackground(getResources().getDrawable(R.drawable.bg_raduis_4_stroke_1));


            // The branches below cover flags 1, 2, 3, 4 and 99. Any other value keeps whatever
            // button text and listeners the layout or an earlier load set.
            if (data.flag == 1) {
                Glide.with(this).load(R.mipmap.icon_wait_delivery).into(binding.ivOrderStatus);
                binding.tvTaskLasttime.setVisibility(View.GONE);
                // The text is set even though the view is hidden on this path.
                binding.tvTaskLasttime.setText(TimeUtils.millis2String(data.timeout, TimeUtils.DEFAULT_NOSECOND_FORMAT));

                binding.btn1.setText("取消订单");
                // Flag 1 asks for confirmation before cancelling.
                binding.btn1.setOnClickListener(v -> alertCancel(data)); //用户取消订单

                binding.btn2.setText("联系客服");
                binding.btn2.setOnClickListener(v -> contactCustomerService(data));
                binding.btn3.setVisibility(View.GONE);
            } else if (data.flag == 2) {
                binding.btn1.setText("取消订单");
                // Flag 2 sends the cancel request immediately, without a dialog.
                binding.btn1.setOnClickListener(v -> cancelOrder(data));
                binding.btn2.setText("联系客服");
                binding.btn2.setOnClickListener(v -> contactCustomerService(data));
                binding.btn3.setVisibility(View.GONE);

                Glide.with(this).load(R.mipmap.icon_wait_delivery).into(binding.ivOrderStatus);
                binding.tvTaskLasttime.setVisibility(View.GONE);
            } else if (data.flag == 3) {
                binding.btn1.setText("申请售后");
                binding.btn1.setOnClickListener(v -> applyAfterSales(data));
                // For flag 3, `btn1` is configured but hidden, leaving `btn2` (customer service)
                // and `btn3` (rider).
                binding.btn1.setVisibility(View.GONE);
                binding.btn2.setText("联系客服");
                binding.btn2.setOnClickListener(v -> contactCustomerService(data));
                binding.btn3.setVisibility(View.VISIBLE);
                binding.btn3.setText("联系骑手");
                binding.btn3.setOnClickListener(v -> call(data.riderPhone));
                // This replaces the listener set on the line above. `contactRider` just calls
                // `call(data.riderPhone)`, so the effect is the same.
                binding.btn3.setOnClickListener(v -> contactRider(data));

                Glide.with(this).load(R.mipmap.icon_wait_delivery).into(binding.ivOrderStatus);
                binding.tvTaskLasttime.setVisibility(View.GONE);

            } else if (data.flag == 4) {
                // Flag 4 uses the same buttons as flag 3 but a different status icon.
                binding.btn1.setText("申请售后");
                binding.btn1.setVisibility(View.GONE);
                binding.btn1.setOnClickListener(v -> applyAfterSales(data));
                binding.btn2.setText("联系客服");
                binding.btn2.setOnClickListener(v -> contactCustomerService(data));
                binding.btn3.setVisibility(View.VISIBLE);
                binding.btn3.setText("联系骑手");
                binding.btn3.setOnClickListener(v -> call(data.riderPhone));

                Glide.with(this).load(R.mipmap.icon_refund_success).into(binding.ivOrderStatus);
                binding.tvTaskLasttime.setVisibility(View.GONE);
            } else if(data.flag == 99){
                binding.btn1.setText("联系客服");
                binding.btn1.setOnClickListener(v -> contactCustomerService(data));
                binding.btn2.setText("联系骑手");
                binding.btn2.setOnClickListener(v -> call(data.riderPhone));
                binding.btn3.setVisibility(View.GONE);
                Glide.with(this).load(R.mipmap.icon_refund_close).into(binding.ivOrderStatus);
                binding.tvTaskLasttime.setVisibility(View.GONE);
            }

        }

    }

    private void alertCancel(OrderDetailBean data) {
        // Confirming runs `cancelOrder`, whose success reloads the detail; the cancel button
        // dismisses the dialog explicitly.
        MessageDialog.show(this, "取消订单", "确认取消订单吗？取消订单后需要重新下单", "确定取消", "再想想")
                .setOkButton((v, e) -> {
                    cancelOrder(data);
                    return false;
                }).setCancelButton((v, e) -> {
                    v.doDismiss();
                    return false;
                });
    }

    private void applyAfterSales(OrderDetailBean data) {
    }

    private void call(String riderPhone) {
        // A null or empty number skips the call entirely.
        if (!TextUtils.isEmpty(riderPhone)) {
            PhoneUtil.callPhone(riderPhone);
        }
    }

    private void copyNo(OrderDetailBean data) {
        copyContentToClipboard(data.orderSn, this);
    }

    @Override
    public void onFinish() {

    }


    /**
     * 复制内容到剪切板
     *
     * @param content
     * @param context
     */
    public void copyContentToClipboard(String content, Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip gets an empty label and carries only the order number as plain text.
        ClipData clipData = ClipData.newPlainText("", content);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.show(this, "复制成功！");
    }

    private void payOrder(OrderDetailBean data) {
        payOrder(data.orderSn);
    }


    private void contactRider(OrderDetailBean data) {
        call(data.riderPhone);
    }

    private void contactCustomerService(OrderDetailBean data) {
        // Dials the same fixed number whatever order is shown; the data argument is not read.
        PhoneUtil.callPhone("000-0000000");
    }

    private void cancelOrder(OrderDetailBean data) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderSn", data.orderSn);
        // The response body is typed as `Object` because only the success path matters;
        // `onSuccess` reacts by reloading.
        addDisposable(ApiManager.getInstance().get(Object.class, "delivery/user/order/ride/cancel", param, this));
    }


    private void payOrder(String sn) {
        Intent intent = new Intent(this, OrderPayActivity.class);
        // Passes the order number under the same `PASS_DATA` key this screen reads. On return,
        // `onResume` reloads the order.
        intent.putExtra(Constants.PASS_DATA, sn);
        startActivity(intent);
    }

    private void initPayStatus() {
        mPayPresenter = new PayPresenter(this);
        mPayPresenter.setPayCallback(new PayCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(OrderTaskDetailActivity.this, "支付宝支付成功");
                getOrderDetail();
                //刷新任務
            }

            @Override
            public void onFailed() {
                ToastUtils.show(OrderTaskDetailActivity.this, "支付宝支付失败");
            }
        });
    }
}
