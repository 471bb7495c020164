/*
 * On a share click nothing happens without a loaded user; with a stored Weibo access token it
 * uploads a fixed status through WeiboShareClient with the share screen as callback, and otherwise
 * it opens the ShareWeiboUI screen.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

import com.cyratra.miju.weibo.sdk.api.WeiboShareClient;
import com.cyratra.miju.weibo.sdk.auth.WeiboAuthToken;

class ShareToFriendClickListener implements View.OnClickListener {
	final ShareToFriend shareToFriend;

	ShareToFriendClickListener(ShareToFriend shareToFriend) {
		this.shareToFriend = shareToFriend;
	}

	@Override
	public void onClick(View view) {
		if (shareToFriend.currentUser != null) {
			String authToken = shareToFriend.currentUser.sinaWeiboAccessToken;
			// An empty token is treated the same as a missing one.
			if (authToken != null && !authToken.equals("")) {
				WeiboAuthToken authToken2 = new WeiboAuthToken(authToken,
						"YOUR_WEIBO_APP_KEY");
				WeiboShareClient client = new WeiboShareClient(authToken2);
				client.upload(
						"我是客户 我在青柚 下载地址: http://www.qingyou.example", "", "",
						shareToFriend);
			} else {
				ShareWeiboUI_.newIntentBuilder(shareToFriend).start();
			}
		}

	}
}
