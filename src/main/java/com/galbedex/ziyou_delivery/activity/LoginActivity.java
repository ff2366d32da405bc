/*
 * Signs the user in with a phone number and an SMS code. Typing in either field enables the login
 * button only when both hold text, and a press checks both again plus the agreement switch. The
 * send request starts a 60 second countdown only after the server accepts it, and the timer field
 * blocks another send until it ends. A successful login stores the token and user info in the
 * default MMKV store. It then either returns RESULT_OK or, when started with a PASS_FLAG other
 * than 0, opens Main3Activity.
 */
package com.galbedex.ziyou_delivery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.bean.LoginVo;
import com.galbedex.ziyou_delivery.bean.RequestCodeVo;
import com.galbedex.ziyou_delivery.bean.RequestLoginVo;
import com.galbedex.ziyou_delivery.common.Constants;
import com.galbedex.ziyou_delivery.common.ToastUtils;
import com.galbedex.ziyou_delivery.common.net.ApiManager;
import com.galbedex.ziyou_delivery.common.net.BaseNetModel;
import com.galbedex.ziyou_delivery.common.net.callback.IBaseHttpCallBack;
import com.galbedex.ziyou_delivery.databinding.ActivityLoginBinding;
import com.galbedex.ziyou_delivery.databinding.ViewToolbarBinding;
import com.tencent.mmkv.MMKV;

import io.reactivex.disposables.Disposable;

public class LoginActivity extends BaseNetActivity implements TextWatcher, View.OnClickListener, IBaseHttpCallBack {

    private ActivityLoginBinding activityLoginBinding;
    private ViewToolbarBinding viewToolbarBinding;
    /**
     * Read from PASS_FLAG: 0 returns a result to the caller after login; any other value, such as
     * the 1 sent by the 401 handling in AddressManagerActivity, opens Main3Activity instead.
     */
    private int flag = 0;
    /**
     * Non-null from a successful send until the countdown ends; getCode uses it to refuse another
     * send.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flag = getIntent().getIntExtra(Constants.PASS_FLAG, 0);
        View contentView = View.inflate(this, R.layout.activity_login, null);
        setContentView(contentView);
        activityLoginBinding = ActivityLoginBinding.bind(contentView);
        viewToolbarBinding = ViewToolbarBinding.bind(contentView.findViewById(R.id.rl_toolbar));
        viewToolbarBinding.ivBack.setVisibility(View.GONE);
        viewToolbarBinding.tvTitle.setText("子斿跑腿");

        activityLoginBinding.tvPrivateProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
                intent.putExtra(Constants.PASS_FLAG, 0);
                startActivity(intent);
            }
        });

        activityLoginBinding.tvUserProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
                intent.putExtra(Constants.PASS_FLAG, 1);
                startActivity(intent);
            }
        });

        // Focus moves to the code field at once, even when sending is refused because the phone
        // field is empty or the countdown is still running.
        activityLoginBinding.tvGetCode.setOnClickListener(v -> {
            getCode();
            activityLoginBinding.etInputCode.requestFocus();
        });

        activityLoginBinding.etInputMobile.addTextChangedListener(this);
        activityLoginBinding.etInputCode.addTextChangedListener(this);
        activityLoginBinding.btnLogin.setOnClickListener(this);
    }

    private void getCode() {
        String mobile = activityLoginBinding.etInputMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(this, "请先输入手机号！");
            return;
        }
        // No second code while the countdown of the first one is running.
        if (countDownTimer != null) {
            return;
        }
        RequestCodeVo requestCodeVo = new RequestCodeVo();
        // The same "LOGIN" type is sent again with the login request.
        requestCodeVo.type = "LOGIN";
        requestCodeVo.phone = mobile;
        // The countdown starts in onSuccess, not here, so a failed send leaves the button ready
        // for another try.
        Disposable d = ApiManager.getInstance().post(Object.class,
                "/delivery/user/sms/send", requestCodeVo, this);
        addDisposable(d);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One watcher serves both fields, so both are re-read on every change, whichever field was
        // edited.
        String mobile = activityLoginBinding.etInputMobile.getText().toString().trim();
        String code = activityLoginBinding.etInputCode.getText().toString().trim();
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(mobile)) {
            activityLoginBinding.btnLogin.setEnabled(true);
        } else {
            activityLoginBinding.btnLogin.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_login) {
            String mobile = activityLoginBinding.etInputMobile.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.show(this, "请先输入手机号");
                return;
            }
            String code = activityLoginBinding.etInputCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(this, "请先输入验证码");
                return;
            }
            // The agreement switch has no effect on whether the button is enabled; it is checked
            // only at press time.
            boolean checked = activityLoginBinding.scCheck.isChecked();
            if (!checked) {
                ToastUtils.show(this, "请先同意用户协议与隐私协议");
                return;
            }
            toLogin(mobile, code);
        }
    }

    private void toLogin(String mobile, String code) {
        RequestLoginVo requestLoginVo = new RequestLoginVo();
        requestLoginVo.code = code;
        requestLoginVo.phone = mobile;
        requestLoginVo.type = "LOGIN";
        Disposable d = ApiManager.getInstance().post(LoginVo.class,
                "/delivery/user/sms/login", requestLoginVo, this);
        addDisposable(d);
    }

    private void countdown() {
        // 60000 ms with 1000 ms ticks; each tick shows whole seconds left, for example 59400 ms /
        // 1000 = 59, so the label counts down from about 59 until onFinish restores the text.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String value = String.valueOf(millisUntilFinished / 1000);
                activityLoginBinding.tvGetCode.setText(value);
            }

            @Override
            public void onFinish() {
                activityLoginBinding.tvGetCode.setText("获取验证码");
                // Clearing the field is what lets getCode send a new code.
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops later ticks from writing to the views of a destroyed
        // screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(String url, BaseNetModel model) {
        if ("/delivery/user/sms/send".equals(url)) {
            countdown();
        } else if ("/delivery/user/sms/login".equals(url)) {
            LoginVo loginVo = (LoginVo) model.getData();
            // The satoken goes under TOKEN and the whole LoginVo under USERINFO;
            // AddressManagerActivity blanks both keys on a 401.
            MMKV.defaultMMKV().encode(Constants.TOKEN, loginVo.satoken);
            MMKV.defaultMMKV().encode(Constants.USERINFO, loginVo);
            if (flag == 0) {
                setResult(RESULT_OK);
                finish();
            } else {
                // The new screen starts before this one finishes; unlike the 401 path, no task
                // flags are added here.
                startActivity(new Intent(this, Main3Activity.class));
                finish();
            }
        }
    }

    /**
     * Nothing runs when a request ends.
     */
    @Override
    public void onFinish() {

    }
}
