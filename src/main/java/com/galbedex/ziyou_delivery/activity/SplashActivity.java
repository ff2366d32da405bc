/*
 * Shows a fullscreen launch screen with the app version and, on first launch, blocks entry behind
 * a privacy consent dialog whose acceptance is stored in MMKV under Constants.IS_SHOWPRIVACY.
 * Declining opens a second reminder dialog, which either exits the process or accepts consent the
 * same way. Once consent is stored, a three-second CountDownTimer calls toMain. toMain opens
 * Main3Activity if a token is stored, or LoginActivity for a result otherwise. onActivityResult
 * opens the main screen only after a successful login and closes the splash in every case, and
 * onDestroy cancels the timer.
 */
package com.galbedex.ziyou_delivery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.common.Constants;
import com.galbedex.ziyou_delivery.common.Utils;
import com.galbedex.ziyou_delivery.databinding.ActivitySplashBinding;
import com.galbedex.ziyou_delivery.view.CustomDialog;
import com.tencent.mmkv.MMKV;

public class SplashActivity extends BaseNetActivity {
    private ActivitySplashBinding binding;
    private CountDownTimer countDownTimer;
    private CustomDialog infoDialog;
    private CustomDialog infoDialog2;

    /**
     * Request code passed to startActivityForResult for the login screen and matched again in
     * onActivityResult.
     */
    public static final int REQUEST_LOGIN_CODE = 999;

    /**
     * The text is built as privacyGuideText, then the agreement link, then "和", then the privacy
     * link, then privacyGuideEnd, so its last item ends mid-sentence before the links.
     */
    String privacyGuideText = "1、为给您提供发布服务，我们可能会申请手机存储权限、摄像头权限、麦克风权限；\n" +
            "2、为了基于您所在的位置向您推荐内容，我们可能会申请您的位置权限；\n" +
            "3、为了信息推送和账号安全，我们会申请系统设备权限收集设备信息、日志信息；\n" +
            "4、我们会努力采取各种安全技术保护您的个人信息，未经您同意，我们不会从第三方获取、共享或对外提供您的信息；\n" +
            "5、您还可以访问、更正、删除您的个人信息，我们也将提供注销、投诉方式；\n" +
            "6、您可以查看完整版";
    String privacyGuideEnd = "以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施;";
    /**
     * The trailing spaces separate this text from the clickable link that is appended after it.
     */
    String reminderText = "你需要同意个人信息保护指引后才能继续使用子斿配送。\n如不同意该指引，很遗憾，我们将无法为你提供服务。\n点击可查看完整版  ";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = View.inflate(this, R.layout.activity_splash, null);
        setContentView(view);
        binding = ActivitySplashBinding.bind(view);
        String versionName = Utils.getAppVersionName(this);
        binding.tvDeliveryVersion.setText(versionName);
        // The flag is true only after one of the two dialogs has been accepted, so on a first
        // launch the consent dialog appears and the timer does not start until the user accepts.
        boolean showPrivacy = MMKV.defaultMMKV().decodeBool(Constants.IS_SHOWPRIVACY);
        if (showPrivacy) {
            countdown();
        } else {
            showUserPrivacyDialog();
        }
    }


    public void showUserPrivacyDialog() {
        SpannableString userAgreementText = new SpannableString("《用户协议》");
        // Tapping the agreement link opens ProtocolActivity with PASS_FLAG 1, while the privacy
        // links below pass 0, so that activity can tell which document to show.
        userAgreementText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SplashActivity.this, ProtocolActivity.class);
                intent.putExtra(Constants.PASS_FLAG, 1);
                startActivity(intent);
            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is called first so the default link styling is kept, and only the colour
                // is replaced.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.normal_blue));
            }
        }, 0, userAgreementText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString privacyText = new SpannableString("《隐私政策》");
        privacyText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SplashActivity.this, ProtocolActivity.class);
                intent.putExtra(Constants.PASS_FLAG, 0);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.normal_blue));
            }
        }, 0, privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        infoDialog = new CustomDialog.Builder(this)
                .style(R.style.Dialog) //样式
                .heightDimenRes(R.dimen.dp_300) //高度
                .widthDimenRes(R.dimen.dp_250) //宽度
                .cancelTouchout(false) //点击外部取消
                .view(R.layout.dialog_info_user_privacy)//显示的布局
                .addViewOnclick(R.id.tv_cancel, viewCancel -> {
                    // Declining does not exit straight away: the reminder dialog is shown first,
                    // and then this dialog is closed.
                    showUserSubmitDialog();
                    infoDialog.cancel();
                }) //添加视图点击事件
                .addViewOnclick(R.id.tv_submit, viewCancel -> {
                    infoDialog.dismiss();
                    // Storing the flag before the timer starts means the next launch goes straight
                    // to the countdown.
                    MMKV.defaultMMKV().encode(Constants.IS_SHOWPRIVACY, true);
                    initView();
                })  //添加视图点击事件
                .build();
        // Back presses are blocked as well as outside touches, so the user can only leave through
        // one of the two buttons.
        infoDialog.setCancelable(false);
        infoDialog.show();

        // The views are looked up and filled in only after show(), on the dialog that is now
        // displayed.
        TextView textView_title = infoDialog.findViewById(R.id.tv_title);
        textView_title.setText("个人信息保护指引");
        TextView textView_content = infoDialog.findViewById(R.id.tv_content);
        textView_content.setText(privacyGuideText);
        textView_content.append(userAgreementText);
        textView_content.append("和");
        textView_content.append(privacyText);
        textView_content.append(privacyGuideEnd);
        // Without LinkMovementMethod, the ClickableSpans would be drawn but would not respond to
        // taps.
        textView_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void showUserSubmitDialog() {
        SpannableString privacyText = new SpannableString("隐私政策");
        privacyText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SplashActivity.this, ProtocolActivity.class);
                intent.putExtra(Constants.PASS_FLAG, 0);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.normal_blue));
            }
        }, 0, privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        infoDialog2 = new CustomDialog.Builder(this)
                .style(R.style.Dialog) //样式
                .heightDimenRes(R.dimen.dp_200) //高度
                .widthDimenRes(R.dimen.dp_250) //宽度
                .cancelTouchout(false) //点击外部取消
                .view(R.layout.dialog_info_user_privacy)//显示的布局
                .addViewOnclick(R.id.tv_cancel, viewCancel -> {
                    infoDialog2.dismiss();
                    // Refusing a second time ends the whole process rather than just finishing
                    // this activity.
                    System.exit(0);
                }) //添加视图点击事件
                .addViewOnclick(R.id.tv_submit, viewCancel -> {
                    infoDialog2.dismiss();
                    MMKV.defaultMMKV().encode(Constants.IS_SHOWPRIVACY, true);
                    // Accepting here has the same effect as accepting in the first dialog: the
                    // flag is stored and the countdown starts.
                    initView();
                })  //添加视图点击事件
                .build();
        infoDialog2.setCancelable(false);
        infoDialog2.show();

        TextView textView_title = infoDialog2.findViewById(R.id.tv_title);
        textView_title.setText("温馨提示");
        TextView textView_content = infoDialog2.findViewById(R.id.tv_content);
        textView_content.setText(reminderText);
        textView_content.append(privacyText);
        textView_content.setMovementMethod(LinkMovementMethod.getInstance());
    }


    private void initView() {

        countdown();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the login request opens the main screen. Any other result,
        // such as the user backing out of login, falls through to finish() and closes the app's
        // entry screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN_CODE:
                    startActivity(new Intent(this, Main3Activity.class));
                    break;
            }
        }

        finish();


    }

    private void toMain() {
        String token = MMKV.defaultMMKV().decodeString(Constants.TOKEN);
        // A missing or empty token counts as logged out. The splash stays open while login runs,
        // and it is closed later in onActivityResult.
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, REQUEST_LOGIN_CODE);
        } else {
            Intent intent = new Intent(this, Main3Activity.class);
            startActivity(intent);
            // The splash is finished so that pressing back from the main screen does not return
            // here.
            finish();
        }

    }

    private void countdown() {
        int COUNTDOWN = 3000;
        // The timer runs for 3000 ms with a 1000 ms tick interval. onTick is empty, so the only
        // effect is a call to toMain about three seconds after start.
        countDownTimer = new CountDownTimer(COUNTDOWN, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                toMain();
            }
        };

        countDownTimer.start();
    }


    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling here stops onFinish from calling toMain after the activity has already
            // been destroyed.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
