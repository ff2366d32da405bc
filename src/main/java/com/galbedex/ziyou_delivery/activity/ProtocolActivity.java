/*
 * Shows one of two fixed agreement pages in a `WebView`, chosen by the integer `PASS_FLAG` extra:
 * 0 opens the privacy agreement and 1 opens the user agreement. The toolbar title is set to match.
 * Any other value leaves the `WebView` unloaded and the title blank. `onSuccess` also handles a
 * protocol response by loading the page at the URL in its `dictValue`.
 */
package com.galbedex.ziyou_delivery.activity;

import android.os.Bundle;
import android.view.View;

import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.bean.ProtocolBean;
import com.galbedex.ziyou_delivery.common.Constants;
import com.galbedex.ziyou_delivery.common.net.ApiManager;
import com.galbedex.ziyou_delivery.common.net.BaseNetModel;
import com.galbedex.ziyou_delivery.common.net.callback.IBaseHttpCallBack;
import com.galbedex.ziyou_delivery.databinding.ActivityProtocolBinding;
import com.galbedex.ziyou_delivery.databinding.ViewToolbarBinding;

import java.util.HashMap;
import java.util.Map;

public class ProtocolActivity extends BaseNetActivity implements View.OnClickListener,IBaseHttpCallBack {

    private ActivityProtocolBinding activityProtocolBinding;
    private ViewToolbarBinding viewToolbarBinding;
    private int flag ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 0, so the privacy agreement is shown.
        flag = getIntent().getIntExtra(Constants.PASS_FLAG, 0);
        View inflate = View.inflate(this, R.layout.activity_protocol, null);
        setContentView(inflate);
        activityProtocolBinding = ActivityProtocolBinding.bind(inflate);
        viewToolbarBinding = ViewToolbarBinding.bind(inflate.findViewById(R.id.rl_toolbar));
        viewToolbarBinding.ivBack.setOnClickListener(this);
        // The title is cleared first so that a flag other than 0 or 1 shows an empty title instead
        // of the layout's text.
        viewToolbarBinding.tvTitle.setText("");
        if(flag == 0){
            activityProtocolBinding.webview.loadUrl("https://h5.shop.example/protocol/deliveryAgreement.html");
            viewToolbarBinding.tvTitle.setText("隐私协议");
        }else if(flag==1){
            activityProtocolBinding.webview.loadUrl("https://h5.shop.example/protocol/deliveryUser.html");
            viewToolbarBinding.tvTitle.setText("用户协议");
        }
    }

    private void getProtocol() {
        Map<String, Object> param = new HashMap<>();
        param.put("dictCode","");
        addDisposable(ApiManager.getInstance().get(ProtocolBean.class, "delivery/user/dict/protocol", this));
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener.
        if(v.getId() == R.id.iv_back){
            finish();
        }
    }


    @Override
    public void onSuccess(String method, BaseNetModel netData) {
        if("delivery/user/dict/protocol".equals(method)) {
            ProtocolBean data = (ProtocolBean) netData.getData();
            // `dictValue` is used directly as the URL to load.
            activityProtocolBinding.webview.loadUrl(data.dictValue);
        }


    }

    @Override
    public void onFinish() {

    }
}
