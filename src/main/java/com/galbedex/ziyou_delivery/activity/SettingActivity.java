/*
 * Settings screen offering logout, account deletion behind a confirmation dialog, the two
 * agreement pages and back. Server results arrive through `IBaseAllStatusHttpCallBack`. A
 * successful logout clears the stored token and user info. A successful deletion, or any 401
 * error, wipes the whole default MMKV store. In all three cases the app restarts `LoginActivity`
 * as the root of a fresh task.
 */
package com.galbedex.ziyou_delivery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.common.Constants;
import com.galbedex.ziyou_delivery.common.ToastUtils;
import com.galbedex.ziyou_delivery.common.net.ApiManager;
import com.galbedex.ziyou_delivery.common.net.BaseNetModel;
import com.galbedex.ziyou_delivery.common.net.callback.IBaseAllStatusHttpCallBack;
import com.galbedex.ziyou_delivery.databinding.ActivitySettingBinding;
import com.galbedex.ziyou_delivery.databinding.ViewToolbarBinding;
import com.tencent.mmkv.MMKV;

public class SettingActivity extends BaseNetActivity implements View.OnClickListener, IBaseAllStatusHttpCallBack {

    private ActivitySettingBinding binding;
    private ViewToolbarBinding toolbarBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // `DialogSettings.style` is a static field, so this sets the look of dialogs shown
        // afterwards anywhere in the app, not only on this screen.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        super.onCreate(savedInstanceState);
        View inflate = View.inflate(this, R.layout.activity_setting, null);
        setContentView(inflate);
        binding = ActivitySettingBinding.bind(inflate);
        toolbarBinding = ViewToolbarBinding.bind(inflate.findViewById(R.id.rl_toolbar));
        // The title is blanked rather than taken from the layout.
        toolbarBinding.tvTitle.setText("");

        toolbarBinding.ivBack.setOnClickListener(this);
        binding.btnLogout.setOnClickListener(this);
        binding.btnLogoff.setOnClickListener(this);
        binding.rlPrivateProtocol.setOnClickListener(this);
        binding.rlUserProtocol.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // `PASS_FLAG` 0 and 1 must match the branches in `ProtocolActivity`: 0 opens the privacy
        // page and 1 opens the user agreement.
        if (v.getId() == R.id.btn_logout) {
            loginOut();
        } else if (v.getId() == R.id.rl_private_protocol) {
            Intent intent = new Intent(this, ProtocolActivity.class);
            intent.putExtra(Constants.PASS_FLAG, 0);
            startActivity(intent);
        } else if (v.getId() == R.id.rl_user_protocol) {
            Intent intent = new Intent(this, ProtocolActivity.class);
            intent.putExtra(Constants.PASS_FLAG, 1);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_logoff) {
            alertLoginOff();
        } else if(v.getId() == R.id.iv_back){
            finish();
        }
    }


    private void alertLoginOff() {
        // Confirming sends the deletion request; the cancel button dismisses the dialog
        // explicitly.
        MessageDialog.show(this, "注销账号", "注销账号后，当前账号数据将会永久清除", "确定注销", "再想想")
                .setOkButton((v, e) -> {
                    loginOff();
                    return false;
                }).setCancelButton((v, e) -> {
                    v.doDismiss();
                    return false;
                });

    }

    private void loginOff() {
        // The path has a leading slash, and `onSuccess` matches on this exact string, so the two
        // must change together.
        addDisposable(ApiManager.getInstance().get(Object.class, "/delivery/user/logoff", this));
    }

    private void loginOut() {
        addDisposable(ApiManager.getInstance().get(Object.class, "/delivery/user/logout", this));
    }

    @Override
    public void onSuccess(String method, BaseNetModel netData) {
        if ("/delivery/user/logout".equals(method)) {
            // Logout writes empty strings only to the token and user info keys; every other MMKV
            // entry stays.
            MMKV.defaultMMKV().encode(Constants.TOKEN, "");
            MMKV.defaultMMKV().encode(Constants.USERINFO, "");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra(Constants.PASS_FLAG, 1);
            // `CLEAR_TASK` only takes effect together with `NEW_TASK`. Together they remove every
            // activity in the task, so pressing back from login cannot reach signed-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if ("/delivery/user/logoff".equals(method)) {
            MMKV.defaultMMKV().encode(Constants.TOKEN, "");
            MMKV.defaultMMKV().encode(Constants.USERINFO, "");
            // `clearAll` removes every key from the default MMKV store, so after deletion nothing
            // from the account remains there.
            MMKV.defaultMMKV().clearAll();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra(Constants.PASS_FLAG, 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(String method, String parseMessage, int code) {
        // A 401 wipes the store and returns to login the same way deletion does; other error codes
        // show the server's message.
        if(code == 401){
            MMKV.defaultMMKV().encode(Constants.TOKEN, "");
            MMKV.defaultMMKV().encode(Constants.USERINFO, "");
            MMKV.defaultMMKV().clearAll();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra(Constants.PASS_FLAG, 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            // For codes other than 401, the parsed server message is shown and the screen stays
            // open.
            ToastUtils.show(this, parseMessage);
        }
    }
}
