/*
 * Forwards a click on the back image to the Weibo share screen's onBackClick, which performs
 * onBackPressed.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

class ShareWeiboBackClickListener implements View.OnClickListener {
	final ShareWeiboUI_ shareWeiboUi;

	ShareWeiboBackClickListener(ShareWeiboUI_ shareWeiboUi) {
		this.shareWeiboUi = shareWeiboUi;
	}

	@Override
	public void onClick(View view) {
		shareWeiboUi.onBackClick();
	}
}
