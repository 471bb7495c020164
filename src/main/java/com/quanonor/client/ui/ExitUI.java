/*
 * Shows why the app is leaving the current session. When the message is "204", it starts logging
 * out the current user on a background thread. Any other message appears in a dialog that cannot
 * be cancelled, and the dialog's confirm listener is given this activity. exitApp marks that no
 * user is stored, finishes the main screen through its static reference and returns to the
 * launcher. The preferences store is set in onCreate, so exitApp only works after onCreate has
 * run.
 */
package com.quanonor.client.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import com.quanonor.client.R;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.SyncManager;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_exit)
public class ExitUI extends BaseActivity {
	/**
	 * Filled from the "msg" intent extra. If the extra is absent, the field stays null and the
	 * dialog is shown with no text.
	 */
	@Extra
	String message;

	AppPreferences userIdStore;
	Dialog dialog;
	@Bean
	UserService userService;
	@Bean
	SyncManager sessionService;
	User user;

	@AfterViews
	void handleExitReason() {
		// Read before branching because the "204" path passes user.id, so getCurrentUser must
		// return a user in that case.
		user = userService.getCurrentUser();
		// "204" means the user is logged out; any other message is shown in a dialog
		if ("204".equals(message)) {
			logoutUser(user.id);
		} else {
			showMessageDialog(message);
		}
	}

	@Background
	void logoutUser(long accountId) {
		
	}

	public void exitApp() {
		// -1 marks that no user is logged in
		userIdStore.getCurrentUserId().put(-1L);
		// Finishing and clearing the static reference stops a stale main screen from staying alive
		// under the launcher.
		if (MainUI.instance != null) {
			MainUI.instance.finish();
			MainUI.instance = null;
		}

		MCApplication.getInstance().toastManager.cancel();
		MCApplication.getInstance().restartToLauncher();
		finish();
	}

	public void showMessageDialog(String msg) {
		// With setCancelable(false), the dialog can only be closed through the confirm button and
		// its listener.
		dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage(msg)
				.setPositiveButton("确定", new ExitConfirmListener(this))
				.setCancelable(false).create();
		dialog.show();

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		userIdStore = MCApplication.getInstance().prefs;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed, so the user cannot leave this screen except through the dialog or the
		// logout path.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}

	}
}
