/*
 * Login screen. It validates the phone number and password, sends them to LoginViewModel.login,
 * and reacts to loginLiveData by opening the main screen or showing the response message. initData
 * turns the 《用户协议》 and 《隐私政策》 markers in the app_login_xieyi text into colored, tappable links
 * that open web page 0 or 1 through JumpUtils.goWeb.
 */
package com.sytaren.plack.ui.activity.login;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytaren.plack.R;
import com.sytaren.plack.base.BaseActivity;
import com.sytaren.plack.ui.viewmodel.LoginViewModel;
import com.sytaren.plack.utils.JumpUtils;
import com.sytaren.plack.utils.StatusBarUtil;
import com.sytaren.plack.utils.ToastUtils;

import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity<LoginViewModel> {

  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.et_password)
  EditText etPassword;
  @BindView(R.id.tv_login)
  TextView tvLogin;
  @BindView(R.id.tv_registered)
  TextView tvRegistered;
  @BindView(R.id.tv_read_protocol)
  TextView tvReadProtocol;
  @BindView(R.id.cb_protocol)
  CheckBox cbProtocol;

  @Override
  protected int layoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorTheme), 0);
    // Asks for dark status bar icons on the theme-colored bar. This flag takes effect only on API
    // 23 or later, and setSystemUiVisibility replaces any flags set before it.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
  }

  @Override
  protected void initData() {
    // Precondition: the string must contain both markers. If one is missing, indexOf returns -1
    // and setSpan throws IndexOutOfBoundsException.
    String text = getResources().getString(R.string.app_login_xieyi);
    tvReadProtocol.setText(text);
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
    // The end is exclusive. A marker starting at 5 with its 6 characters gives a span from 5 to
    // 11.
    int index2 = index1 + "《用户协议》".length();
    // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing when text is inserted at either edge.
    builder.setSpan(clickableSpan, index1, index2, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvReadProtocol.setText(builder);
    // The same range also gets a ForegroundColorSpan, so the link is both tappable and colored.
    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LoginActivity.this, R.color.color03D1B6)), index1, index2, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    // LinkMovementMethod routes taps on the text to the ClickableSpan's onClick; without it the
    // links do not respond.
    tvReadProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    tvReadProtocol.setText(builder);

    ClickableSpan clickableSpan2 = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        //点击文字后的动作
        JumpUtils.goWeb(1, false);
      }
    };
    // The second link goes onto the same builder, so the final setText shows both spans.
    int index3 = text.indexOf("《隐私政策》");
    int index4 = index3 + "《隐私政策》".length();
    builder.setSpan(clickableSpan2, index3, index4, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvReadProtocol.setText(builder);
    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LoginActivity.this, R.color.color03D1B6)), index3, index4, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvReadProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    tvReadProtocol.setText(builder);
  }

  @Override
  protected void initViewModel() {
    // On success the user goes to the main screen and this activity finishes, so Back does not
    // return here. On failure the response's message is shown.
    viewModel.loginLiveData.observe(this, apiResponse -> {
      if (apiResponse.isSuccess()) {
        JumpUtils.goMain();
        finish();
      } else {
        ToastUtils.showToast(apiResponse.getMessage());
      }
    });
  }

  @OnClick({R.id.tv_login, R.id.tv_registered})
  public void onViewClicked(View view) {
    // Both ids share this handler through @OnClick, and any other id does nothing.
    switch (view.getId()) {
      case R.id.tv_login:
        login();
        break;
      case R.id.tv_registered:
        JumpUtils.goRegistered();
        break;
    }
  }

  /**
   * 登陆
   */
  private void login() {
    String name = etName.getText().toString();
    String password = etPassword.getText().toString();

    // Checks run in this order and stop at the first failure: agreement box, non-empty phone,
    // non-empty password, phone format. An unchecked box is therefore reported even when the
    // fields are empty.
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
    // An empty name would also fail this format check, but it is caught earlier with the same
    // message.
    if(!isPhone(name)){
      ToastUtils.showToast("请输入正确的手机号");
      return;
    }
    viewModel.login(name, password);

  }

  /**
   * Accepts exactly 11 digits, the first 1 and the second 1 to 9. "13812345678" matches, while
   * "10812345678" and the 10-digit "1381234567" do not. The pattern is compiled once per activity
   * and reused by isPhone.
   */
  private final Pattern phone_pattern = Pattern.compile("^(11|12|13|14|15|16|17|18|19)\\d{9}$");  //验证手机号
  public boolean isPhone(String src) {
    return phone_pattern.matcher(src).matches();
  }
}
