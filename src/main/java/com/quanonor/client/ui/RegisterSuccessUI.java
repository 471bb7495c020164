/*
 * Shows the registration-complete screen and starts a SyncTask with the injected SyncManager once
 * the views exist. The back button and the finish button open the main screen and finish this one.
 * The enter-home button instead opens the profile screen in register mode.
 */
package com.quanonor.client.ui;

import android.content.Intent;

import com.quanonor.client.R;
import com.quanonor.client.service.SyncManager;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.quanonor.client.ui.task.SyncTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;

@EActivity(R.layout.activity_register_success)
public class RegisterSuccessUI extends BaseFragmentActivity {
	@Extra
	String realName;
	@Bean
	SyncManager accountService;
	
	@Click
	public void onEnterHomeClick(){
		ClientProfileUI_.builder(getActivityContext()).register(true).start();
		RegisterSuccessUI.this.finish();
	}
	/**
	 * On RESULT_OK this passes RESULT_OK to its own caller; the back handling then opens the main
	 * screen.
	 */
	@OnActivityResult(104)
	void onLoginResult(int retCode, Intent data) {
		if (retCode == RESULT_OK) {
			setResult(RESULT_OK);
			onBackPressed();
		}
	}

	@AfterViews
	void loadProfile(){
		SyncTask syncTask = new SyncTask(getActivityContext(),accountService);
		syncTask.execute(new Void[0]);
	}
	@Click
	public void onFinishClick() {
		MainUI_.createBuilder(this).start();
		finish();

	}

	@Override
	public void onBackPressed() {
		MainUI_.createBuilder(this).start();
		finish();
	}
}
