/*
 * Edits the current user's name, gender, signature and avatar. The first resume loads the user
 * into the views, and gender picks, photo results and avatar taps then feed back into the views
 * and the avatarFile field. On back, hasChanges compares the views against the loaded user, and if
 * anything differs a dialog is shown instead of leaving. saveProfile validates the name, copies
 * the view values into the user, shows a progress dialog and hands the user to
 * saveUserInBackground. Its outcome reaches onSaveResult, which on success refreshes HomeFragment2
 * if it exists and closes the screen.
 */
package com.quanonor.client.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.User;
import com.quanonor.client.model.ProfileModel;
import com.quanonor.client.sandbox.ProfilingAgent;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.AvatarPicker;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.quanonor.client.ui.base.BaseTakePictureHelper;
import com.quanonor.client.ui.base.CropPhotoBase;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.ui.common.dialog.ActionDialog;
import com.quanonor.client.ui.common.dialog.ThreeButtonDialog2;
import com.quanonor.client.ui.common.dialog.ThreeChoiceDialog;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.ImageLoader2;

import java.io.File;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_information)
public class ClientInformationUI extends BaseFragmentActivity {

	@Bean
	TitleBarView titleBar;
	@ViewById(R.id.avatar)
	ImageView avatarView;
	@ViewById
	TextView nameView;
	@ViewById
	TextView userNumView;
	@ViewById(R.id.gender)
	TextView genderView;
	@ViewById
	TextView signatureView;

	@Bean
	UserService userService;

	ThreeChoiceDialog loadingDialog;
	User user;
	/**
	 * Set true by hasChanges whenever a field differs; only refreshView clears it, so once true it
	 * stays true until the next load.
	 */
	boolean changed;

	ProfileModel profileModel;
	ActionDialog genderDialogHelper;

	@Bean
    AvatarPicker avatarPicker;
	@Bean
	CropPhotoBase imageCropHandler;
	
	@Bean
	BaseTakePictureHelper imagePickerResult;
    
    private File avatarFile;
    
	/**
	 * Resets the change flag and loads the current user on the first resume, so later resumes keep
	 * unsaved edits and a picked avatar.
	 */
	void refreshView() {
		changed = false;
		titleBar.setTitle("个人信息");
		user = userService.getCurrentUser();
		nameView.setText(user.name);
		// Only gender 2 writes a label; any other value leaves the layout's own text in
		// genderView.
		if (user.gender == 2) {
			genderView.setText("女士");
		}

		String temp = Integer.toString(user.userNum);
		userNumView.setText("蜜桔号：" + temp);

		signatureView.setText(user.signature);

		// Skips loading when picture is null or empty, keeping whatever the layout shows.
		if (user.picture != null && !user.picture.equals(""))
			ImageLoader2.displayImage(avatarView, user.picture, 96, 96,
					R.drawable.default_userpic);
	}
	
	/**
	 * Request codes 100, 101 and 102 are each handed to their own helper, which parses the result.
	 */
	@OnActivityResult(102)
    void onAvatarResult(int resultCode, Intent data) {
        avatarPicker.handleResult(resultCode, data);
    }
	
	@OnActivityResult(100)
    void onImageResult(int resultCode, Intent data) {
        imagePickerResult.handleResult(resultCode, data);
    }
    
    @OnActivityResult(101)
    void onCropResult(int resultCode, Intent data) {
        imageCropHandler.handleResult(resultCode, data);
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
		dialog.setListener(new ClientInfoPhotoListener(this,dialog));
		dialog.show();
    }
    
	@Background
	void saveUserInBackground(User user) {
		// Starts false so the exception path reports failure.
		boolean result = false;
		try {
			result = userService.updateUser(user);
		} catch (Exception e) {
			AndroidUtils.dismissDialog(progressDialog);
			showMessage(e.getMessage());
		} finally {
			// reports the outcome on every path, false unless the update succeeded
			onSaveResult(result);
		}
	}

	@UiThread void onSaveResult(boolean result) {
		AndroidUtils.dismissDialog(progressDialog);
		if(result){
			toast("保存成功");
			if(HomeFragment2.instance != null)
				HomeFragment2.instance.refreshData();
			finish();
		}
	}

	@AfterInject
	void initHelpers() {
		profileModel = new ProfileModel();
		genderDialogHelper = new ActionDialog(this);
		loadingDialog = new ThreeChoiceDialog(this);
	}

	boolean hasChanges() {
		if (!nameView.getText().toString().equals(user.name)) {
			changed = true;
		}
		// Gender is read back from the label: "女士" means 2 and anything else 1, so an unset label
		// compares as 1.
		int gender = 1;
		if (genderView.getText().toString().equals("女士"))
			gender = 2;
		if (gender != user.gender) {
			changed = true;
		}
		// A null signature counts as unchanged only while the view is empty, e.g. null against ""
		// is no change, null against "hi" is a change.
		if (user.signature == null) {
			if (!signatureView.getText().toString().equals("")) {
				changed = true;
			}
		} else if (!signatureView.getText().toString().equals(user.signature)) {
			changed = true;
		}

		// A picked avatar always counts as a change, even if every text field matches.
		if(avatarFile != null){
			changed = true;
		}
		return changed;
	}
	
	@UiThread
	public void showMessage(String message){
		toast(message);
	}
	
	void showAvatar(File file){
		// Storing the file on both the field and user.file makes hasChanges report a change and
		// makes the next updateUser carry the new picture.
		avatarFile = file;
		user.file = file;
		Bitmap compressedImage;
		compressedImage = ImageLoader2.decodeBitmap(file.getAbsolutePath());
		avatarView.setImageBitmap(compressedImage);
	}
	
	ProgressDialog progressDialog;
	void saveProfile() {
		loadingDialog.dismiss();

		String name = nameView.getText().toString().trim();
		if (name == null || name.equals("")) {
			loadingDialog.dismiss();
			showMessage("称呼不能为空");
			return;
		} else if (name.length() > 6) {
			showMessage("称呼不能超过6个字数");
			return;
		} else {
			user.name = name;
		}

		int gender = 1;
		// Only "先生" gives 1; any other label, including an empty one, gives 2.
		if (genderView.getText().toString().trim().equals("先生"))
			gender = 1;
		else
			gender = 2;
		user.gender = gender;

		user.cityId = 2;

		String signature = signatureView.getText().toString().trim();
		user.signature = signature;

		// Kept in a field so both the error path of saveUserInBackground and onSaveResult can
		// dismiss it.
		progressDialog = AndroidUtils.showProgressDialog(getActivity(), "正在保存...");
		saveUserInBackground(user);
	}

	@Click
	public void onGenderClick() {
		final CharSequence[] items = { "先生", "女士" };
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("选择性别");
		// No item starts selected (-1); the listener is built with this activity and the items
		// array.
		builder.setSingleChoiceItems(items, -1,
				new ClientInformationSequenceListener(this,items));
		builder.show();
	}
	@Override
	public void onBackPressed() {
		changed = hasChanges();
		// With changes, the ThreeChoiceDialog is shown with a ClientInformationCallback and back
		// goes no further; without them the normal back handling runs.
		if (changed) {
			loadingDialog.setListener(new ClientInformationCallback(this));
			loadingDialog.show();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    if (user == null)
	        refreshView();
	}
}
