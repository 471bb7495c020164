/*
 * Runs a password-reset screen that first sets a new password using an SMS code and then logs in
 * with it. initViews fills in the phone and code from the launching intent and starts a 60-second
 * countdown. A send-code click validates a request and fetches a code in the background, and
 * resetPassword validates the form before sending the reset. Each background step hands its result
 * to a UI-thread method, and a successful reset goes on to loginAfterReset and then onLoginResult,
 * which opens the main screen. The progressDialog field is shared between the step that shows it
 * and the step that dismisses it.
 */
package com.quanonor.client.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.LoginResult;
import com.quanonor.client.api.result.VerifycodeResult;
import com.quanonor.client.constant.RequestCode;
import com.quanonor.client.model.RegisterModel;
import com.quanonor.client.model.ResetPasswordRequestModel;
import com.quanonor.client.model.SendCodeRequestModel;
import com.quanonor.client.sandbox.ProfilingAgent;
import com.quanonor.client.service.SyncService;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.util.AndroidUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ui_reset_password)
public class ResetPasswordUI extends BaseFragmentActivity {

  @ViewById
  TextView phoneView;
  
  @ViewById
  EditText codeInput;

  @ViewById
  EditText passwordInput;
  
  @ViewById
  TextView sendCodeButton;

  @Extra
  String phone;
  
  @Extra
  String verifyCode;

  @Bean
  UserService accountService;

  SendCodeRequestModel sendCodeRequest;

  ProgressDialog progressDialog;
  
  ResetPasswordCountDownTimer countDownTimer;
  
  @Bean
  TitleBarView titleBar;
  
  @Bean
  SyncService configBean;
  
  @Click
  public void onSendCodeClick() {
	  String sendCodeName = sendCodeButton.getText().toString().trim();
	  // The button's label acts as its state: a code is requested only while the label reads
	  // exactly the default prompt, and any other text makes the click do nothing.
	  if(sendCodeName.equals("获取验证码")) {
		  
		  hideKeyboard();

		    sendCodeRequest = new SendCodeRequestModel();
		    String phone = phoneView.getText().toString().trim();
		    sendCodeRequest.cellphone = phone;
		    // 找回密码
		    sendCodeRequest.type = 22;

		    // validate() throws on bad input; its message is shown as a toast and no background
		    // request is started.
		    try {
		      sendCodeRequest.validate();
		      progressDialog = AndroidUtils.showProgressDialog(getContext(), "正在发送验证码...");
		      sendCodeInBackground();
		    } catch (Exception e) {
		      e.printStackTrace();
		      showToast(e.getMessage());
		    }
	  } 
	  
  }

  @Background
  void sendCodeInBackground() {
    // The dialog is dismissed as soon as the background task starts, before the request returns,
    // and onVerifycodeResult dismisses it again.
    AndroidUtils.dismissDialog(progressDialog);

    try {
    	
      VerifycodeResult result = accountService.getVerifycode(sendCodeRequest);
      
      // A null result shows nothing at all, while an exception shows only its message.
      if (result != null) {
    	  onVerifycodeResult(result);
      }
    } catch (Exception e) {
      showToast(e.getMessage());
    }
  }

  @AfterViews
  void initViews() {

    titleBar.setTitle("重设密码");
    titleBar.addTextButton("确定", new ResetPasswordClickListener(this));
    // The code field starts with the verifyCode extra. The countdown runs 60000 ms in 1000 ms
    // steps, which is 60 ticks.
    codeInput.setText(verifyCode);
    //倒计时开始  
    countDownTimer = new ResetPasswordCountDownTimer(this,60000, 1000);
    countDownTimer.start();
    phoneView.setText(phone);
    

  }

  public void resetPassword() {
    hideKeyboard();

    ResetPasswordRequestModel model = new ResetPasswordRequestModel();
    // The code is sent untrimmed, whereas the password is trimmed.
    model.code = codeInput.getText().toString();
    model.phone = phone;
    model.password = passwordInput.getText().toString().trim();

    try {
      model.validate();

      // 验证密码合法性
      if (!model.password.matches("^\\S{6,16}$")) {
        showToast("密码不合法");
      } else {
        progressDialog = AndroidUtils.showProgressDialog(getContext(), "正在重置密码...");
        resetPasswordInBackground(model);
      }
    } catch (Exception e) {
      e.printStackTrace();
      showToast(e.getMessage());
    }
  }

  @Background
  void resetPasswordInBackground(ResetPasswordRequestModel model) {
    // result starts as false, so an exception from the service is reported as a failed reset
    // through the finally block.
    boolean result = false;

    try {
      result = accountService.resetPassword(model.phone, model.code, model.password);
    } catch (Exception e) {
      e.printStackTrace();
      showMessage(e.getMessage());
    } finally {
      // The outcome is always posted, so the dialog is dismissed even after an exception; in that
      // case both the error message and the failure toast appear.
      onResetPasswordResult(result);
    }
  }

  @UiThread
  void onResetPasswordResult(Boolean result) {
    AndroidUtils.dismissDialog(progressDialog);

    // Only a true result goes on to log in automatically with the new password.
    if (result) {
      loginAfterReset();
    } else {
      showToast("重置密码失败，请重新再试！");
    }
  }
  
  @UiThread
  void onVerifycodeResult(VerifycodeResult result) {
	  AndroidUtils.dismissDialog(progressDialog);
	  
	  // A ret of 0 means success; the server message is toasted in both branches.
	  if (result.getRet().intValue() == 0) {

	    showToast(result.getMsg());

	    if (result.getData() != null && result.getData().getVerifycode() != null) {
	    	codeInput.setText(result.getData().getVerifycode());
	    }
	    // Each successful send starts a new 60-second timer and stores it in countDownTimer.
	    countDownTimer = new ResetPasswordCountDownTimer(this,60000, 1000);
	    countDownTimer.start();
	    
	    // The focus listener is attached only after a code has been sent successfully.
	    codeInput.setOnFocusChangeListener(
				new ResetPasswordFocusListener(this));
	  } else {
		  showToast(result.getMsg());
	  }
  }

  public void loginAfterReset() {
    ProfilingAgent.onEvent(this, RequestCode.LOGIN.key);

    hideKeyboard();

    RegisterModel model = new RegisterModel();
    model.phone = phone;
    // The login uses the password typed for the reset, trimmed the same way as in resetPassword.
    model.password = passwordInput.getText().toString().trim();

    try {
      model.validate();
      loginInBackground(model);
    } catch (Exception e) {
      e.printStackTrace();
      showToast(e.getMessage());
    }
  }

  @Background
  void loginInBackground(RegisterModel model) {
    LoginResult result = null;

    try {
      result = accountService.login(model);
      if (result != null) {
        // A non-zero ret returns early, but the finally block still calls onLoginResult, which
        // then only dismisses the dialog.
        if (result.getRet() != 0) {
          return;
        }
      }
    } catch (Exception e) {
      // A null or empty message, or one containing "length", is replaced by a generic
      // login-failure text. result stays null, so onLoginResult opens nothing.
      if (e.getMessage() != null && !e.getMessage().equals("")) {
    	  if (e.getMessage().indexOf("length") != -1) {
    		  showMessage("登陆失败，请稍候再试");
    	  } else {
    		  showMessage(e.getMessage());
    	  }
    	  
      } else {
    	  showMessage("登陆失败，请稍候再试");
      }
      return;
    } finally {
      onLoginResult(result);
    }

  }

  @UiThread
  void onLoginResult(LoginResult result) {
    AndroidUtils.dismissDialog(progressDialog);

    // Only a non-null result with ret 0 opens the main screen and closes this one.
    if (result != null && result.getRet().intValue() == 0) {
      showToast("正在载入数据...");

      MainUI_.createBuilder(this).start();

      finish();
    }
  }

  @UiThread
  public void showMessage(String message) {
    showToast(message);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  
  @Override  
  public void onBackPressed() { 
      // Back opens the login screen and finishes this one, and the default back handling then runs
      // as well.
      LoginUI_.createBuilder(this).start();  
      finish();
  
      super.onBackPressed();  
  }

}
