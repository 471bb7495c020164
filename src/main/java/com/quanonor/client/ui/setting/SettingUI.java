/*
 * Settings screen that opens the password, feedback, about, share and black-list screens, clears
 * all message threads and logs out. Once the views are bound, loadUser sets the title and caches
 * the current user, and clearing reads that cached user's id. clearMessages runs on a background
 * thread and reports through showClearResult on the UI thread, which dismisses progressDialog and
 * toasts success or failure.
 */
package com.quanonor.client.ui.setting;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.quanonor.client.R;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.ThreadMessageService;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.MainUI;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.ui.common.dialog.TextButtonDialog;
import com.quanonor.client.util.AndroidUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.app_settingview)
public class SettingUI extends BaseActivity{

	@Bean
	TitleBarView titleBar;
	
	@Bean
	ThreadMessageService messageService;
	
	@Bean
	UserService accountService;
	
	@Pref
	public AppPreferences prefs;
	
	protected ProgressDialog progressDialog;

	@AfterViews
	void loadUser() {
		// 标题栏上的设置
		titleBar.setTitle("设置");
		// 获取当前用户
		currentUser = accountService.getCurrentUser();
	}
	
	@UiThread
	void showClearResult(boolean success) {
		AndroidUtils.dismissDialog(progressDialog);
		// success is false both when deleteAllThreads returned false and when it threw, so both
		// cases show the failure toast.
		if(success){
			showToast("清空消息成功");
		}else{
			showToast("清空消息失败");
		}
	}
	
	@Click
	void goBack(){ onBackPressed(); }

	// 打开修改密码Activity
	@Click(R.id.modifyPwdLayout)
	void openModifyPwd(){
		ModifyPwdUI_.newIntentBuilder(getContext()).start();
	}
	// 打开反馈意见Activity
	@Click(R.id.feedbackLayout)
	void openFeedback(){
		FeedBackUI_.intentBuilder(getContext()).start();
	}
	// 打开关于我们Activity
	@Click(R.id.aboutMeLayout)
	void openAboutMe(){
		AboutMeUI_.intentBuilder(getContext()).start();
	}
	// 打开分享给好友Activity
	@Click(R.id.shareToFriendLayout)
	void openShareToFriend(){
		ShareToFriend_.newIntentBuilder(getContext()).start();
	}
	// 打开黑名单Activity
	@Click(R.id.blackListLayout)
	void openBlackList(){
		BlackListBrokerUI_.intentBuilder(getContext()).start();
	}
	// 清空消息
	TextButtonDialog clearConfirmDialog;
	
	@Click(R.id.clearMessageLayout)
	void showClearMessageDialog(){
		// A fresh dialog is built on each click and replaces the earlier reference; its button
		// reactions come from SettingClearCallback.
		clearConfirmDialog = new TextButtonDialog(this);
		clearConfirmDialog.setListener(new SettingClearCallback(this));
		clearConfirmDialog.show();
	}
	private User currentUser;
	
	@Background
	void clearMessages() {
		// Starts false so any exception, such as currentUser still being null before loadUser has
		// run, ends in a failure report.
		boolean success = false;
		try{
			success = messageService.deleteAllThreads(currentUser.id);
		} catch (Exception e){
		} finally {
			// Runs in finally, so the result step happens once per call even after an exception.
			showClearResult(success);
		}
	}
	
	@Click(R.id.logoutLayout)
	void logout() {
		// Resets the stored current user id to -1 before the main screen and this one are closed.
		prefs.getCurrentUserId().put(-1L);
		// The static MainUI instance is finished only if set and is then cleared, so a later
		// logout does not finish it again.
		if (MainUI.instance != null) {
			MainUI.instance.finish();
			MainUI.instance = null;
		}
		MCApplication.getInstance().restartToLauncher();
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
