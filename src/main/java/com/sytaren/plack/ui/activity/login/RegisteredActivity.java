/*
 * Registration screen. It checks the phone number, password and agreement box, plus a verification
 * code when APPConfig.isShowVerification() is true, then calls LoginViewModel.registered or
 * registeredByVerification. Tapping tv_verification asks the view model to send a code. When
 * verificationLiveData reports success, a 60-second MyCountDownTimer relabels and disables that
 * button until it can be pressed again. A successful registeredLiveData result closes the screen,
 * and onDestroy cancels the timer.
 */
package com.sytaren.plack.ui.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytaren.plack.APPConfig;
import com.sytaren.plack.R;
import com.sytaren.plack.base.BaseActivity;
import com.sytaren.plack.ui.viewmodel.LoginViewModel;
import com.sytaren.plack.utils.JumpUtils;
import com.sytaren.plack.utils.StatusBarUtil;
import com.sytaren.plack.utils.ToastUtils;

import java.util.regex.Pattern;

/**
 * describe ：注册
 */
public class RegisteredActivity extends BaseActivity<LoginViewModel> {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_registered)
    TextView tvRegistered;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_verification)
    TextView tvVerification;
    @BindView(R.id.ll_verification)
    LinearLayout llVerification;


    /**
     * 定义一个倒计时的内部类
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * millisInFuture is the total duration and countDownInterval the gap between onTick calls,
         * both in milliseconds.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvVerification.setClickable(false);//这时候是不能被点击的
            // Integer division truncates, so 45300 ms left shows "45秒". Setting clickable to false
            // on every tick keeps the button disabled for the whole countdown.
            tvVerification.setText(millisUntilFinished / 1000 + "秒");//设置倒计时时间

        }

        @Override
        public void onFinish() {
            // When time runs out, the button shows a retry label and can be tapped again.
            tvVerification.setText("重新获取");
            tvVerification.setClickable(true);//重新获得点击
        }
    }

    /**
     * The timer is created once in initView, started after each successful code request and
     * cancelled in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;

    /**
     * Read once in initView. It both shows or hides the code row and decides which registration
     * call registered makes.
     */
    private boolean isShowVerification;

    @Override
    protected int layoutId() {
        return R.layout.activity_registered;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorTheme), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 60 seconds in total, with one tick per second.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        isShowVerification = APPConfig.isShowVerification();
        // GONE removes the code row from the layout entirely when no code is required.
        llVerification.setVisibility(isShowVerification ? View.VISIBLE : View.GONE);

        // Same precondition as on the login screen: the text must hold both 《用户协议》 and 《隐私政策》, or
        // setSpan receives -1 and throws.
        String text = getResources().getString(R.string.app_login_xieyi);
        tvProtocol.setText(text);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击文字后的动作
                JumpUtils.goWeb(0, false);
            }
        };
        int index1 = text.indexOf("《用户协议》");
        int index2 = index1 + "《用户协议》".length();
        // Each marker range gets a ClickableSpan and a ForegroundColorSpan; the exclusive end is
        // the start plus the marker's length of 6.
        builder.setSpan(clickableSpan, index1, index2, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(builder);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(RegisteredActivity.this, R.color.color03D1B6)), index1, index2, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Needed so that taps on the ClickableSpan ranges reach onClick.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(builder);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击文字后的动作
                JumpUtils.goWeb(1, false);
            }
        };
        int index3 = text.indexOf("《隐私政策》");
        int index4 = index3 + "《隐私政策》".length();
        builder.setSpan(clickableSpan2, index3, index4, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(builder);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(RegisteredActivity.this, R.color.color03D1B6)), index3, index4, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(builder);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {
        // Success only closes this screen, and failure shows the response message.
        viewModel.registeredLiveData.observe(this, apiResponse -> {
            if (apiResponse.isSuccess())
                finish();
            else
                ToastUtils.showToast(apiResponse.getMessage());
        });

        viewModel.verificationLiveData.observe(this, apiResponse -> {
            if (apiResponse.isSuccess()) {
                ToastUtils.showToast("验证码已经发送到您的手机，请注意查收");
                // The countdown starts only once the send succeeds, so after a failed request the
                // button stays usable for another try.
                myCountDownTimer.start();
            } else ToastUtils.showToast(apiResponse.getMessage());
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops pending ticks from changing tvVerification after
        // the activity is gone.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.tv_registered, R.id.tv_login, R.id.tv_verification})
    public void onViewClicked(View view) {
        // tv_login only closes this screen, tv_verification requests a code, and tv_registered
        // runs the full validation.
        switch (view.getId()) {
            case R.id.tv_login:
                finish();
                break;
            case R.id.tv_registered:
                registered();
                break;
            case R.id.tv_verification:
                getVerification();
                break;
        }
    }

    /**
     * 获得验证码
     */
    private void getVerification() {
        String name = etName.getText().toString();
        // Only the phone format is checked before requesting a code; an empty field fails here
        // too.
        if (!isPhone(name)){
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        viewModel.getVerification(name);
    }

    /**
     * 注册
     */
    private void registered() {
        String name = etName.getText().toString();
        String password = etPassword.getText().toString();
        // Same order as on the login screen: agreement box, non-empty phone, non-empty password,
        // phone format. The code is checked last, and only when it is required.
        if (!cbProtocol.isChecked()) {
            ToastUtils.showToast("请先勾选《用户协议》和《隐私政策》");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入密码");
            return;
        }
        if (!isPhone(name)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        //需要验证码
        if (isShowVerification) {
            // The code is read only when the code row is shown; otherwise the hidden field is
            // ignored.
            String verification = etVerification.getText().toString();
            if (TextUtils.isEmpty(verification)) {
                ToastUtils.showToast("请输入验证码");
                return;
            }
            // With codes enabled, the code is sent along with the phone and password; otherwise
            // registered gets only those two.
            viewModel.registeredByVerification(name, password, verification);
        } else {
            viewModel.registered(name, password);
        }
    }

    /**
     * Accepts 11 digits, the first 1 and the second 1 to 9. "15912345678" passes, while
     * "10912345678" and the 12-digit "159123456789" fail.
     */
    private final Pattern phone_pattern = Pattern.compile("^(11|12|13|14|15|16|17|18|19)\\d{9}$");  //验证手机号

    public boolean isPhone(String src) {
        return phone_pattern.matcher(src).matches();
    }

    private void hideKeyboard() {
        // isActive gates the call on an input method being active. toggleSoftInput flips the
        // keyboard's state, and HIDE_NOT_ALWAYS limits hiding to a keyboard that was not forced
        // open.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
