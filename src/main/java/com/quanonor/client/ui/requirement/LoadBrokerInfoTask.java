/*
 * Fetches a weibo user profile in the background and, back on the main thread, fills the broker
 * screen's text views and avatar, or shows a toast on failure.
 */
package com.quanonor.client.ui.requirement;

import android.os.AsyncTask;

import com.quanonor.client.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

class LoadBrokerInfoTask extends AsyncTask<Void, Void, Boolean> {
	Exception error;

	final BrokerWeiboUI ui;

	LoadBrokerInfoTask(BrokerWeiboUI ui) {
		this.ui = ui;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			ui.userResult = ui.weiboService.getWeiBoUser(ui.accessToken, ui.weiboUid);
			
			return Boolean.TRUE;
		} catch (Exception e) {
			error = e;
			e.printStackTrace();
		}
		return Boolean.FALSE;
	}

	@Override
	protected void onPostExecute(Boolean success) {
		if (success) {
			// Counts are turned into text first; the friends count goes to companyText, followers
			// count to phoneText, statuses count to emailText and location to followersText.
			ui.nameText.setText(ui.userResult.name);
			String friendsBrokerCount = String.valueOf(ui.userResult.friends_count);
			ui.companyText.setText(friendsBrokerCount);
			String followersCount = String.valueOf(ui.userResult.followers_count);
			ui.phoneText.setText(followersCount);
			String statuses_count = String.valueOf(ui.userResult.statuses_count);
			ui.emailText.setText(statuses_count);
			ui.followersText.setText(ui.userResult.location);
			ui.descText.setText(ui.userResult.description);
			String avatar_large = ui.userResult.avatar_large;

			ImageLoader imageLoader = ImageLoader.getInstance();
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			// Avatar corners are rounded with radius 4, and an empty avatar URL shows the default
			// icon instead.
			builder.displayer(new RoundedBitmapDisplayer(4));
			builder.showImageForEmptyUri(R.drawable.icon_image_default);
			DisplayImageOptions options = builder.build();

			imageLoader.displayImage(avatar_large, ui.avatarView, options);
		} else {
			// Unlike a null message, an empty message also counts as missing here, so the fixed
			// failure text is shown.
			if (error != null && error.getMessage() != null && !error.getMessage().equals("")) {
				ui.showToast(error.getMessage());
			} else {
				ui.showToast("加载失败，请稍后再试！");
			}
		}
	}

}
