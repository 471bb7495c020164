/*
 * Fetches newer weibo posts in the background into ui.latestList and appends them to the screen on
 * success.
 */
package com.quanonor.client.ui.requirement;

import android.os.AsyncTask;

class ReloadBrokerTask extends AsyncTask<Void, Void, Boolean> {
	Exception error;

	final BrokerWeiboUI ui;

	ReloadBrokerTask(BrokerWeiboUI ui) {
		this.ui = ui;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			ui.latestList = ui.fetchWeibos();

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
			ui.appendWeibos(ui.latestList);
		} else {
			// With no recorded exception a failure passes silently; otherwise its message is
			// toasted.
			if (error != null) {
				ui.showToast(error.getMessage());
			}
		}
	}
}
