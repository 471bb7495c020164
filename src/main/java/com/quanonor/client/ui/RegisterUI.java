/*
 * Collects a name, password, gender and optional avatar for a new account and submits them.
 * submitRegister builds a RegisterModel from the phone and verify code passed in as extras plus
 * the form fields, validates it and hands it to registerInBackground. On success that method syncs
 * the current user through SyncService and broadcasts a sync request. onRegisterResult then opens
 * the success screen with request code 103, and a RESULT_OK from it is passed on to this screen's
 * caller. Image results for codes 100, 101 and 102 go to the three picture helpers.
 */
package com.quanonor.client.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.constant.RequestCode;
import com.quanonor.client.model.RegisterModel;
import com.quanonor.client.sandbox.ProfilingAgent;
import com.quanonor.client.service.SyncService;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.AvatarPicker;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.quanonor.client.ui.base.BaseTakePictureHelper;
import com.quanonor.client.ui.base.CropPhotoBase;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.ui.common.dialog.ActionDialog;
import com.quanonor.client.ui.common.dialog.ThreeButtonDialog2;
import com.quanonor.client.ui.common.dialog.TwoButtonDialogListener;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.ImageLoader2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_register)
public class RegisterUI extends BaseFragmentActivity implements TwoButtonDialogListener {

	@Extra
	String phone;
	@Extra
	String inviteCode;
	@Extra
	String verifyCode;
	@Extra
	String realName;
	@Extra
	String avatarUrl;
	@Extra
	String nickname;
	@Extra
	String signature;
	@Extra
	String birthday;
	@Extra
	String address;
	@Extra
	String email;
	@Extra
	String provinceName;
	@Extra
	long cityId;
	@Extra
	String cityName;
	@Extra
	String districtName;
	@Bean
	TitleBarView titleBar;
	@ViewById(R.id.phone)
	TextView phoneText;
	@ViewById(R.id.gender_text)
	TextView genderText;
	@Bean
	SyncService accountSyncer;
	@Bean
	UserService registerService;
	ActionDialog genderDialog;
	@ViewById
	EditText nameEdit;
	@ViewById
	EditText passwordEdit;
	@ViewById
	TextView nameLabel;
	@ViewById
	TextView phoneLabel;
	@ViewById
	TextView passwordLabel;
	ProgressDialog registeringDialog;
	@Bean
	CropPhotoBase photoPicker;
	@Bean
	AvatarPicker imageResultHandler;
	@Bean
	BaseTakePictureHelper cameraHandler;
	@ViewById(R.id.btn_avatar)
	ImageView avatarView;
	private File avatarFile;
	@ViewById
	EditText extraEdit;
	@ViewById
	LinearLayout genderLayout;

	/**
	 * Needs telephony access; the value becomes the deviceId sent with the registration.
	 */
	private String getDeviceIdentifier() {

		TelephonyManager telephonyService = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String identifier = telephonyService.getDeviceId();
		return identifier;
	}

	/**
	 * Records the chosen picture source ("拍照" or "相册") as a usage event.
	 */
	void selectSource(String source) {
		ProfilingAgent.onEvent(this, source);
	}

	@Click
	public void onAvatarClick() {
		ThreeButtonDialog2 dialog = new ThreeButtonDialog2(this);
		// A new dialog and listener are made on each click, and the listener receives the dialog.
		dialog.setListener(new RegisterPhotoListener(this, dialog));
		dialog.show();
	}

	/**
	 * Code 102 goes to imageResultHandler.
	 */
	@OnActivityResult(102)
	void onImagePicked(int retCode, Intent data) {
		imageResultHandler.handleActivityResult(retCode, data);
	}

	@Background
	void registerInBackground(RegisterModel request) {
		// Starts false, so a thrown exception still reports failure through the finally block.
		boolean result = false;
		try {
			result = registerService.register(request);
			if (result) {
				// The sync and the broadcast happen only after a successful register, and both run
				// on the background thread.
				accountSyncer.syncCurrentUser();
				getActivityContext().sendBroadcast(new Intent("com.quanonor.client.action_req_sync_working"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (e.getMessage() == null || e.getMessage().equals("")) {
				showMessage("服务器维护中");
			}
			showMessage(e.getMessage());
		} finally {
			// Always runs, so the registering dialog is dismissed after success, failure or an
			// exception.
			onRegisterResult(result);

		}

	}

	void showAvatar(File file) {
		// Kept so that submitRegister can attach the file to the model.
		avatarFile = file;
		Bitmap bitmap = ImageLoader2.loadBitmap(file.getAbsolutePath());
		avatarView.setImageBitmap(bitmap);
	}

	@UiThread
	public void showMessage(String result) {
		showToast(result);
	}

	@UiThread
	void onRegisterResult(boolean result) {

		AndroidUtils.dismissDialog(registeringDialog);
		if (result) {
			// Started for result 103 so that onRegisterSuccess can pass RESULT_OK up.
			RegisterSuccessUI_.createIntentBuilder(this).startForResult(
					103);
		}

	}

	@Click
	public void onLimitedAreaClick(){
		RegisterUI.this.showToast("目前仅开通深圳");
	}
	/**
	 * Code 100 goes to cameraHandler.
	 */
	@OnActivityResult(100)
	void onGalleryResult(int retCode, Intent data) {
		cameraHandler.handleActivityResult(retCode, data);
	}

	@AfterInject
	void initDialogs() {
		genderDialog = new ActionDialog(this);
		// This activity is the gender listener: onCancel and onConfirm set the two gender texts.
		genderDialog.setListener(this);
	}

	/**
	 * Code 101 goes to photoPicker.
	 */
	@OnActivityResult(101)
	void onCameraResult(int retCode, Intent data) {
		photoPicker.handleActivityResult(retCode, data);
	}

	@AfterViews
	void initViews() {
		titleBar.setTitle("填写个人信息");
		titleBar.addTextButton("注册", new RegisterClickListener(this));

		List<TextView> labels = new ArrayList<TextView>();
		labels.add(nameLabel);
		labels.add(phoneLabel);
		labels.add(passwordLabel);

		int n = labels.size();
		for (int i = 0; i < n; i++) {
			TextView textView = labels.get(i);
			CharSequence label = textView.getText();
			Spannable spannable = new SpannableString(label);
			// Colours characters 1 and 2 of each label red, since the end index 3 is exclusive; a
			// label shorter than three characters makes setSpan throw.
			spannable.setSpan(new ForegroundColorSpan(0xFFFF0000), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(spannable);
		}

		passwordEdit.setKeyListener(new SaveTask(this));
	}

	@OnActivityResult(103)
	void onRegisterSuccess(int retCode, Intent data) {
		// Only RESULT_OK is passed up; any other code leaves this screen open.
		if (retCode == RESULT_OK) {
			setResult(RESULT_OK);
			onBackPressed();

		}
	}

	public void submitRegister() {
		hideSoftKeyboard();
		String genderString = genderText.getText().toString().trim();

		// Only the text 女 maps to 2; anything else, including an unset label, maps to 1.
		int gender = 1;
		if (genderString.equals("女")) {
			gender = 2;
		}

		String deviceId = getDeviceIdentifier();

		RegisterModel model = new RegisterModel();

		model.phone = phone;
		model.name = nameEdit.getText().toString().trim();
		model.password = passwordEdit.getText().toString().trim();
		model.gender = gender;
		model.cityId = 2;
		model.verifyCode = verifyCode;
		model.deviceId = deviceId;
		// The avatar is optional; the model's file stays unset when no picture was chosen.
		if (avatarFile != null) {
			model.file = avatarFile;
		}

		try {
			// validate may throw; the catch shows its message and nothing is sent.
			model.validate();

			// An empty name is rejected after validate, before the event is logged or the dialog
			// is shown.
			if (model.name == null || (model.name != null && model.name.equals(""))) {

				showMessage("称呼不能为空");
				return;
			}

			ProfilingAgent.onEvent(this, RequestCode.REGISTER.key);
			// The dialog is created before the background call, so onRegisterResult always has one
			// to dismiss.
			registeringDialog = AndroidUtils.showProgressDialog(getActivityContext(), "正在注册,请稍等");
			registerInBackground(model);
		} catch (Exception e) {
			e.printStackTrace();
			showMessage(e.getMessage());
		}

	}

	@Click
	public void onGenderClick() {
		genderDialog.show();
	}

	@Override
	public void onCancel() {
		genderText.setText("男");
		genderDialog.dismiss();
	}

	@Override
	public void onConfirm() {
		genderText.setText("女");
		genderDialog.dismiss();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
