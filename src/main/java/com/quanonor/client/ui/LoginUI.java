/*
 * Phone-and-password login screen. submitLogin trims both fields into a RegisterModel and
 * validates it on the UI thread. It then shows a progress dialog and passes the model to
 * loginInBackground, which calls the auth service off the UI thread and always hands the outcome
 * to onLoginResult on the UI thread. A return code of 0 opens the main screen and closes login.
 * Errors come back as toasts. The phone field is pre-filled from the userName extra, or else from
 * the last saved account name.
 */
package com.quanonor.client.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import com.quanonor.client.R;
import com.quanonor.client.api.result.LoginResult;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.constant.RequestCode;
import com.quanonor.client.model.RegisterModel;
import com.quanonor.client.sandbox.ProfilingAgent;
import com.quanonor.client.service.SyncManager;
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

@EActivity(R.layout.activity_login)
public class LoginUI extends BaseFragmentActivity {

	@Bean
	SyncManager sessionService;
	@Bean
	SyncService settingsService;
	@Bean
	UserService authService;
	@Bean
	TitleBarView titleBar;

	@ViewById(R.id.phone_area_input)
	EditText phoneInput;

	@ViewById(R.id.password)
	EditText passwordInput;

	@Extra
	String userName;

	AppPreferences userIdStore;
	ProgressDialog progressDialog;
	

	@Click
	public void onResetPasswordClicked() {
		// Opens the phone step in password-reset mode with the trimmed phone text and closes login.
		RegisterPhoneUI_.createIntentBuilder(getActivityContext()).withResetPwd(true)
				.withPhone(phoneInput.getText().toString().trim())
				.start();
		finish();
	}
	
	@UiThread
	void onLoginResult(LoginResult loginResult) {
		AndroidUtils.dismissDialog(progressDialog);
		// Runs for a null result, which is what a failed call produces, and for a non-zero ret. In
		// both cases the dialog is closed and the user stays on this screen.
		if(loginResult != null && loginResult.getRet().intValue() == 0){
			showToast("登录成功,正在载入数据...");	
			MainUI_.createBuilder(this).start();
			finish();
		}
	}

	@Background
	void loginInBackground(RegisterModel model) {
		LoginResult loginResult = null;
		try {
			loginResult = authService.login(model);
		} catch (Exception e) {
			// A missing or empty message, or any message containing "length", becomes the generic
			// retry text. Any other message is shown as it is.
			if (e.getMessage() == null || e.getMessage().equals("")) {
				showErrorMessage("登陆失败，请稍候再试");
			} else if (e.getMessage().indexOf("length") != -1) {
				showErrorMessage("登陆失败，请稍候再试");
			} else {
				showErrorMessage(e.getMessage());
			}
		} finally {
			// In finally so the progress dialog is always dismissed. After an exception,
			// loginResult is still null here.
			onLoginResult(loginResult);
		}
	}

	@UiThread
	void showErrorMessage(String message) {
		showToast(message);
	}

	public void submitLogin() {
		ProfilingAgent.onEvent(this, RequestCode.LOGIN.key);
		hideKeyboard();
		RegisterModel model = new RegisterModel();
		model.phone = phoneInput.getText().toString().trim();
		model.password = passwordInput.getText().toString().trim();
		try {
			// If validate throws, its message is shown as a toast. No progress dialog is shown and
			// no background call is made.
			model.validate();
			progressDialog = AndroidUtils.showProgressDialog(getActivityContext(), "登录中...");
			loginInBackground(model);
		} catch (Exception ex) {
			ex.printStackTrace();
			showToast(ex.getMessage());
		}
	}

	@AfterViews
	void initLoginFields() {
		titleBar.setTitle("登录");
		titleBar.addTextButton("登录", new LoginUIClickListener(this));

		// Pre-fills only when the field holds fewer than 10 characters. For example, an empty
		// field is filled, while an 11-digit number already typed is kept.
		if (phoneInput.getText() == null
				|| phoneInput.getText().toString().length() < 10) {
			// A non-empty extra wins over the saved name, and an empty extra counts as missing. If
			// neither gives a name, the field is left unchanged.
			if (userName == null || userName.equals("")) {
				userName = userIdStore.getSharedPreferences().getString(
						"last_account_username", null);
			}
			if (userName != null) {
				phoneInput.setText(userName);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The welcome screen is started before this one finishes, so back leads there rather than
		// to whatever was under login.
		WelcomeUI_.newBuilder(this).start();
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initLoginFields reads userIdStore, so this must be set before the layout is bound.
		// LoginUI_ sets the content view only after this onCreate returns.
		userIdStore = MCApplication.getInstance().prefs;
	}

}
