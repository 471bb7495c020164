/*
 * Screen for sharing the app to Weibo that shows the current user's name, user number and avatar
 * and adds a share button to the title bar. setupViews runs once the views are bound and fills
 * them from currentUser, or toasts a please-wait message when no user is loaded yet. The share
 * button's listener reads currentUser, and the activity itself is the upload callback, whose
 * results are toasted on the UI thread.
 */
package com.quanonor.client.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.miju.weibo.sdk.core.WeiboException;
import com.cyratra.miju.weibo.sdk.net.UploadCallback;
import com.quanonor.client.R;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.ImageLoader2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.account_share_to_friend)
public class ShareToFriend extends BaseActivity implements UploadCallback {

	@Bean
	TitleBarView titleBar;

	@Bean
	UserService accountService;

	@ViewById(R.id.avatarImage)
	ImageView avatarView;

	@ViewById(R.id.nameText)
	TextView nameView;

	@ViewById(R.id.userNumText)
	TextView userNumView;

	/**
	 * Null until loadUserInfo runs, and still null if the service has no current user; the share
	 * listener checks for that.
	 */
	User currentUser;

	@AfterViews
	void setupViews() {
		titleBar.setTitle("分享到新浪微博");
		titleBar.addTextButton("分享", shareClickListener);
		loadUserInfo();
	}

	// 分享按钮listener
	private View.OnClickListener shareClickListener = new ShareToFriendClickListener(
			this);

	void loadUserInfo() {
		currentUser = accountService.getCurrentUser();
		if (currentUser != null) {
			nameView.setText(currentUser.name);
			// Appending an empty string turns userNum into text before it is passed to setText.
			userNumView.setText(currentUser.userNum + "");
			loadAvatar();
		} else {
			showToast("正在同步数据,请稍后...");
		}
	}

	void loadAvatar() {
		// Only reached with a non-null currentUser; a null or empty picture sets the default
		// avatar as background instead of loading anything.
		if (currentUser.picture != null && !"".equals(currentUser.picture)) {
			// Both requested sizes are 72 dp converted to pixels, so the avatar is loaded as a
			// square.
			ImageLoader2.display(avatarView, currentUser.picture,
					AndroidUtils.dpToPx(72), AndroidUtils.dpToPx(72),
					R.drawable.avatar_default);
		} else {
			avatarView.setBackgroundResource(R.drawable.avatar_default);
		}
	}

	/**
	 * The upload's answer arrives on the upload thread; its toast is shown on the UI thread.
	 */
	@Override
	public void onFailure(WeiboException exception) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showToast("分享失败");
			}
		});
	}

	@Override
	public void onSuccess(String response) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showToast("分享成功");
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
