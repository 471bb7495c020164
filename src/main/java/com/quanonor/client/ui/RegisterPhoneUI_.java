/*
 * Wires RegisterPhoneUI into the Android lifecycle. Before onCreate it reads the intent extras,
 * assigns the user service and builds the dialogs, and each setContentView binds the views and
 * click listeners. Methods that must run on the UI thread are posted to a Handler, and background
 * methods go to BackgroundExecutor. The static invokeSuper bridges reach the parent bodies through
 * super, so the posted work runs the real logic rather than re-entering these overrides.
 * onActivityResult forwards request code 101 to onVerifyResult.
 */
package com.quanonor.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.PhoneIsExistData;
import com.quanonor.client.api.result.VerifycodeResult;
import com.quanonor.client.model.SendCodeRequestModel;
import com.quanonor.client.service.ActivityServices;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class RegisterPhoneUI_
		extends RegisterPhoneUI {

	/**
	 * Created along with the activity, so posted runnables run on the thread that constructed it,
	 * which for an activity is the main thread.
	 */
	private Handler handler = new Handler();

	public static RegisterPhoneIntentBuilder createIntentBuilder(
			Context context) {
		return new RegisterPhoneIntentBuilder(context);
	}

	/**
	 * Unchecked cast; a wrong type shows up as a ClassCastException at the caller's assignment,
	 * which readExtras catches.
	 */
	private <T> T castExtra(Object object) {
		return (T) object;
	}

	/**
	 * Runs before super.onCreate, so extras, the service and the dialogs are ready before the
	 * layout is set and the views are bound; the bundle itself is not read.
	 */
	private void initFromBundle(Bundle bundle_) {
		readExtras();
		// Assigned by hand rather than injected; bindViews casts it back to ActivityServices, so
		// it must stay that type.
		userService = ActivityServices.getInstance(this);
		initDialogs();
	}

	@Override
	public void handlePhoneExists(final PhoneIsExistData result) {
		// Moves the handling onto the main thread; the result travels inside the runnable.
		handler.post(new RegisterPhoneExistRunnable(this, result));
	}

	@Override
	public void handleVerifyCodeResult(final VerifycodeResult result) {

		handler.post(new RegisterPhoneVerifyRunnable(this, result));
	}

	@Override
	public void requestVerifyCode(final SendCodeRequestModel request) {

		// Keeps the existence check off the main thread.
		BackgroundExecutor.execute(new RegisterPhoneSendCodeRunnable(this, request));
	}

	@Override
	public void showMessage(final String msg) {

		handler.post(new RegisterPhoneStringRunnable(this, msg));
	}

	@Override
	public void confirmPhoneNumber() {

		handler.post(new RegisterPhoneRetryRunnable(this));
	}

	@Override
	public void fetchVerifyCode() {

		BackgroundExecutor.execute(new RegisterPhoneRefreshRunnable(this));
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Super runs first; only code 101 is dispatched, and any other code is left to the base
		// class.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:
			onVerifyResult(resultCode, data);
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters: the fields must be set before setContentView triggers bindViews.
		initFromBundle(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_phone);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK 5 the framework does not route the back key to onBackPressed, so the first
		// press is forwarded by hand and key repeats are ignored.
		if ((SdkVersionHelper.getSdkInt() < 5)
				&& (keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		bindViews();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		bindViews();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		bindViews();
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// A new intent re-reads the extras, which can change the reset flag and the phone.
		readExtras();
	}

	private void bindViews() {
		phoneEditText = ((TextView) findViewById(R.id.phone));
		hintText = ((TextView) findViewById(R.id.hint_text));
		// hintContainer and the agreement click target are the same register_confirm view.
		hintContainer = ((LinearLayout) findViewById(R.id.register_confirm));
		agreementText = ((TextView) findViewById(R.id.agreement));
		nextButton = ((TextView) findViewById(R.id.btn_submit));
		agreeCheckBox = ((TextView) findViewById(R.id.agree_cb));
		{
			View view = findViewById(R.id.register_confirm);
			// A listener is attached only if the layout has that view, so a missing id is skipped
			// without an error.
			if (view != null) {
				view.setOnClickListener(new RegisterPhoneClickListener(this));
			}
		}
		{
			View view = findViewById(R.id.btn_submit);
			if (view != null) {
				view.setOnClickListener(new RegisterPhoneSubmitListener(this));
			}
		}
		{
			View view = findViewById(R.id.resend_code_view);
			if (view != null) {
				view.setOnClickListener(new RegisterPhoneResendListener(this));
			}
		}
		{
			View view = findViewById(R.id.hint_text);
			if (view != null) {
				view.setOnClickListener(new RegisterPhoneBackListener(this));
			}
		}
		((ActivityServices) userService).refresh();

	}

	private void readExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			{
				// When a key is absent the field keeps its current value, and when the value has
				// the wrong type the error is logged and the value skipped.
				String key_ = "isResetPwd";
				if (extras_.containsKey(key_)) {
					try {
						isResetPassword = ((Boolean) extras_.get(key_));
					} catch (ClassCastException e) {
						Log.e("RegisterPhoneUI_", "Could not cast extra to expected type, the field is left to its default value", e);
					}
				}
			}
			{
				String key_ = "phone";
				if (extras_.containsKey(key_)) {
					try {
						phoneNumber = this.<String>castExtra(extras_.get(key_));
					} catch (ClassCastException e) {
						Log.e("RegisterPhoneUI_", "Could not cast extra to expected type, the field is left to its default value", e);
					}
				}
			}
		}
	}

	/**
	 * Bridges for the posted runnables: each runs the real RegisterPhoneUI method on its thread.
	 */
	static void invokeSuperConfirmPhoneNumber(RegisterPhoneUI_ ui) {
		ui.callSuperConfirmPhoneNumber();
	}

	private void callSuperConfirmPhoneNumber() {
		super.confirmPhoneNumber();
	}

	static void invokeSuperHandlePhoneExists(RegisterPhoneUI_ ui, PhoneIsExistData result) {
		ui.callSuperHandlePhoneExists(result);
	}

	private void callSuperHandlePhoneExists(PhoneIsExistData result) {
		super.handlePhoneExists(result);
	}

	static void invokeSuperHandleVerifyCodeResult(RegisterPhoneUI_ ui, VerifycodeResult result) {
		ui.callSuperHandleVerifyCodeResult(result);
	}

	private void callSuperHandleVerifyCodeResult(VerifycodeResult result) {
		super.handleVerifyCodeResult(result);
	}

	static void invokeSuperRequestVerifyCode(RegisterPhoneUI_ ui, SendCodeRequestModel request) {
		ui.callSuperRequestVerifyCode(request);
	}

	private void callSuperRequestVerifyCode(SendCodeRequestModel request) {
		super.requestVerifyCode(request);
	}

	static void invokeSuperShowMessage(RegisterPhoneUI_ ui, String msg) {
		ui.callSuperShowMessage(msg);
	}

	private void callSuperShowMessage(String msg) {
		super.showMessage(msg);
	}

	static void invokeSuperFetchVerifyCode(RegisterPhoneUI_ ui) {
		ui.callSuperFetchVerifyCode();
	}

	private void callSuperFetchVerifyCode() {
		super.fetchVerifyCode();
	}
}
