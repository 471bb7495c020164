/*
 * Collects a phone number for registration or a password reset and hands it on to the next screen.
 * Submitting builds a SendCodeRequestModel, validates it and checks the agreement tick. For a
 * reset, the number goes straight to the confirmation dialog. Otherwise requestVerifyCode asks
 * UserService on a background thread whether the number exists: a known number or a null reply
 * goes to handlePhoneExists, and a new number goes to confirmPhoneNumber. handleVerifyCodeResult
 * opens the reset screen or the verify-code screen, and a RESULT_OK from the latter (request code
 * 101) comes back through onVerifyResult.
 */
package com.quanonor.client.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.PhoneIsExistData;
import com.quanonor.client.api.result.VerifycodeResult;
import com.quanonor.client.constant.RequestCode;
import com.quanonor.client.model.SendCodeRequestModel;
import com.quanonor.client.sandbox.ProfilingAgent;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.quanonor.client.ui.common.dialog.BodyTextDialog;
import com.quanonor.client.ui.common.dialog.ConfirmDialog;
import com.quanonor.client.ui.common.dialog.SimpleChoiceDialog;
import com.quanonor.client.ui.common.dialog.TwoButtonPromptDialog;
import com.quanonor.client.ui.setting.ClausePrivacyUI_;
import com.quanonor.client.util.AndroidUtils;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_register_phone)
public class RegisterPhoneUI extends BaseFragmentActivity {

	/**
	 * Selects the reset path over the registration path; it is read from the intent extra and set
	 * back to false after each background existence check.
	 */
	@Extra
	boolean isResetPassword;

	/**
	 * Prefilled from the intent, then overwritten with the trimmed input on every submit and
	 * confirmation, and passed to whichever screen opens next.
	 */
	@Extra
	String phoneNumber;

	@ViewById(R.id.phone)
	TextView phoneEditText;

	@ViewById
	TextView agreeCheckBox;

	@ViewById
	LinearLayout hintContainer;

	@ViewById
	TextView agreementText;

	@ViewById
	TextView hintText;
	
	@ViewById
	 TextView nextButton;

	@Bean
	UserService userService;
	/**
	 * Both colours are loaded in updateViewState on each resume; handlePhoneExists applies the
	 * disabled one, so it depends on onResume having run first.
	 */
	ColorStateList disabledTextColor;
	ColorStateList enabledTextColor;
	

	/**
	 * Rebuilt on every submit; fetchVerifyCode sends this same instance, so it always carries the
	 * last submitted number and type.
	 */
	SendCodeRequestModel sendCodeRequest;
	/**
	 * Shown by submitPhone and dismissed by whichever step ends the flow: handlePhoneExists,
	 * handleVerifyCodeResult, confirmPhoneNumber or the error branch of requestVerifyCode.
	 */
	ProgressDialog progressDialog;
	/**
	 * Created once in initDialogs; each dialog gets a fresh listener just before it is shown.
	 */
	SimpleChoiceDialog registerDialog;
	ConfirmDialog loginDialog;
	BodyTextDialog codeSentDialog;
	TwoButtonPromptDialog exitConfirmDialog;

	@Click
	void onSubmitClick() {
		submitPhone();

	}

	/**
	 * Matches the b.start(101) call that opens the verify-code screen.
	 */
	@OnActivityResult(101)
	void onVerifyResult(int retCode, Intent data) {
		if (retCode == Activity.RESULT_OK)
			onBackPressed();
	}

	@Click(R.id.register_confirm)
	void onAgreeClick(View v) {
		// Flips the selected state that submitPhone reads as the agreement tick.
		if (agreeCheckBox.isSelected()) {
			agreeCheckBox.setSelected(false);
		} else
			agreeCheckBox.setSelected(true);
	}

	@UiThread
	void handlePhoneExists(PhoneIsExistData result) {
		AndroidUtils.dismissDialog(progressDialog);
		// The login dialog appears only for an existing user whose userType is 2; a null result or
		// any other user falls through to the register dialog. Both branches leave the next button
		// disabled until the next onResume.
		if (result != null && result.userExist && result.userType == 2) {
			loginDialog.setListener(new RegisterPhoneConfirmListener(this));
			loginDialog.show();
			nextButton.setClickable(false);
			nextButton.setTextColor(disabledTextColor);
			return;
		} else {
			registerDialog.setListener(new RegisterPhoneLoginListener(this));
			registerDialog.show();
			nextButton.setClickable(false);
			nextButton.setTextColor(disabledTextColor);
			return;
		}

	}

	@UiThread
	void handleVerifyCodeResult(VerifycodeResult result) {
		AndroidUtils.dismissDialog(progressDialog);
		// a failed request hands over null after its message was shown
		if (result == null) {
			return;
		}
		// A ret of 0 counts as success; any other value only shows the server message.
		if (result.getRet() == 0) {

			showToast(result.getMsg());
			if (isResetPassword == true) {
				ResetPasswordIntentBuilder builder = ResetPasswordUI_.builder(getActivityContext());
				// The server's code is forwarded only when present, so the next screen may receive
				// just the phone.
				if (result.getData() != null && result.getData().getVerifycode() != null) {
					builder.withCode(result.getData().getVerifycode());
				}
				builder.withPhone(phoneNumber);
				builder.start();
			} else {
				RegisterVerifyCodeIntentBuilder b = RegisterVerifyCodeUI_.newBuilder(getActivityContext());
				b.withPhone(phoneNumber);
				if (result.getData() != null && result.getData().getVerifycode() != null) {
					b.withVode(result.getData().getVerifycode());
				}

				// Started for result so that onVerifyResult sees the outcome.
				b.start(101);
			}

		} else {
			showToast(result.getMsg());
		}
	}

	@Background
	void requestVerifyCode(SendCodeRequestModel request) {
		try {
			PhoneIsExistData result = userService.isPhoneExist(request.cellphone);
			// A null reply is treated like an existing number, which is why handlePhoneExists
			// checks for null.
			if (result == null || result.userExist) {
				handlePhoneExists(result);
			} else {
				confirmPhoneNumber();
			}
			isResetPassword =false;
		} catch (Exception e) {
			// Dismissed here because no UI handler runs when the check throws.
			AndroidUtils.dismissDialog(progressDialog);
			if (e.getMessage() == null || e.getMessage().equals("")) {
				showMessage("服务器维护中");
			}
			showMessage(e.getMessage());
		}
	}

	@UiThread
	public void showMessage(String msg) {
		showToast(msg);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from a dialog or another screen re-enables the next
		// button and ticks the agreement again.
		updateViewState();
	}

	void updateViewState() {
		Resources resources = getBaseContext().getResources();
		disabledTextColor = resources.getColorStateList(R.color.input_button_disabled_text);
		enabledTextColor = resources.getColorStateList(R.color.input_button_enabled_text);
		agreeCheckBox.setSelected(true);
		nextButton.setClickable(true);
		nextButton.setTextColor(enabledTextColor);
		// Reset mode hides the hint area and prefills the field only when a non-empty number was
		// passed in.
		if (isResetPassword == true) {
			hintContainer.setVisibility(View.GONE);
			if (phoneNumber != null && !phoneNumber.equals("")) {
				phoneEditText.setText(phoneNumber);
				phoneEditText.setHint("注册手机号");
			} else {
				phoneEditText.setHint("手机号");
			}

		}

	}

	/**
	 * The generated subclass calls this before onCreate, so the dialogs exist before any click can
	 * reach them.
	 */
	@AfterInject
	void initDialogs() {
		registerDialog = new SimpleChoiceDialog(this);
		codeSentDialog = new BodyTextDialog(this);
		loginDialog = new ConfirmDialog(this);
		exitConfirmDialog = new TwoButtonPromptDialog(this);
	}

	@Click
	public void onClausePrivacyClick() {
		ClausePrivacyUI_.intentBuilder(getActivityContext()).start();
	}

	@UiThread
	public void confirmPhoneNumber() {
		AndroidUtils.dismissDialog(progressDialog);
		// Re-reads the field so the dialog text shows exactly the number the code will be sent to.
		phoneNumber = phoneEditText.getText().toString().trim();
		codeSentDialog.setListener(new RegisterPhoneDialogListener(this));
		codeSentDialog.getBodyView().setText("我们将发送验证码短信到这个号码：" + phoneNumber);
		codeSentDialog.show();
	}

	public void submitPhone() {
		sendCodeRequest = new SendCodeRequestModel();
		phoneNumber = phoneEditText.getText().toString().trim();
		sendCodeRequest.cellphone = phoneNumber;

		// Type 22 is sent for a reset and 21 for registration.
		if (isResetPassword == true) {
			sendCodeRequest.type = 22;
		} else {
			sendCodeRequest.type = 21;
		}

		try {
			// validate throws on bad input; the catch shows its message before the agreement check
			// runs and before any spinner appears.
			sendCodeRequest.validate();
			if (!agreeCheckBox.isSelected()) {
				showMessage("必须同意用户服务协议");
				return;
			} else {
				progressDialog = AndroidUtils.showProgressDialog(getActivityContext(), "正在获取验证码...");

				// Reset mode skips the existence check and goes straight to confirmation.
				if (isResetPassword) {
					confirmPhoneNumber();
				} else {
					requestVerifyCode(sendCodeRequest);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			showToast(e.getMessage());
		}
	}

	@Background
	void fetchVerifyCode() {
		VerifycodeResult result = null;
		try {
			// Logs the send-code event before the network call.
			ProfilingAgent.onEvent(this, RequestCode.SEND_PHONE_VALID_CODE.key);
			result = userService.getVerifycode(sendCodeRequest);
		} catch (Exception e) {
			if (e.getMessage() == null || e.getMessage().equals("")) {
				showMessage("服务器维护中");
			}
			showMessage(e.getMessage());
		} finally {
			// In finally so the spinner is dismissed on success and on failure alike.
			handleVerifyCodeResult(result);
		}
	}

	@Click
	void onBackClick() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Registration asks before leaving; reset mode opens the login screen instead and does not
		// call finish here.
		if (isResetPassword == false) {
			exitConfirmDialog.setListener(new RegisterPhoneWelcomeListener(this));
			exitConfirmDialog.show();
		} else {
			LoginUI_.createBuilder(getActivityContext()).start();
		}
	}

}
