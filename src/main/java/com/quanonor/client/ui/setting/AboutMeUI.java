/*
 * Shows the app's about screen with its installed version name and entries for the feature page,
 * the privacy terms and an update check. setupViews stores the version name in currentVersion,
 * which handleUpdateResult later compares with the latest version from the check. The check runs
 * as a CheckUpdateTask, one at a time, and that task is handed to AndroidUtils.cancelTask when the
 * activity is destroyed.
 */
package com.quanonor.client.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.CheckUpdateData;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.constant.RequestCode;
import com.quanonor.client.sandbox.ProfilingAgent;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.ui.common.dialog.MessageDialog2;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.NetworkUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about_me)
public class AboutMeUI extends BaseActivity {

	/**
	 * Result of the latest update check; handleUpdateResult treats null as no update.
	 */
	CheckUpdateData latestUpdate;

	String currentVersion;

	@Bean
	TitleBarView titleBar;
	
	@ViewById(R.id.about_me_version_name)
	TextView versionText;

	@Bean
	UserService clientService;

	private CheckUpdateTask checkUpdateTask;

	/**
	 * Opens the given URL with whatever app handles ACTION_VIEW for it.
	 */
	final void openUrl(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/**
	 * Falls back to an empty PackageInfo when the package lookup fails, and String.valueOf turns a
	 * null versionName into the text "null".
	 */
	String getVersionName() {
		PackageManager mPackageManager = getPackageManager();
		PackageInfo mPackageInfo = new PackageInfo();
		try {
			mPackageInfo = mPackageManager.getPackageInfo(
					getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return String.valueOf(mPackageInfo.versionName);
	}

	final void handleUpdateResult() {
		// A dialog appears only when a result with a download link exists and its version name
		// differs from currentVersion; every other case shows the up-to-date toast, and the
		// profiling event is logged in all cases.
		if (latestUpdate != null && latestUpdate.downloadLink != null) {
			if (!latestUpdate.versionName.equals(currentVersion)) {
				MessageDialog2 messageDialog = new MessageDialog2(this);

				messageDialog.setMessage(latestUpdate.versionDesc);
				AboutMeDialogListener mDialogListener = new AboutMeDialogListener(
						this, messageDialog);
				messageDialog.setListener(mDialogListener);

				messageDialog.show();
			} else {
				showToast("您已经是最新版本");
			}
		} else {
			showToast("您已经是最新版本");
		}
		ProfilingAgent.onEvent(this, RequestCode.CHECK_UPDATE.key);
	}

	@AfterViews
	void setupViews() {
		titleBar.setTitle("关于青柠");
		currentVersion = getVersionName();
		versionText.setText(currentVersion);
	}

	@Click
	void goBack() {
		onBackPressed();
	}

	@Click(R.id.about_me_feature)
	void openFeature() {
		FeatureUI_.intentBuilder(getContext()).start();
	}

	@Click(R.id.about_me_update)
	void onUpdateClicked() {
		Context context = MCApplication.getInstance().getApplicationContext();
		if (!NetworkUtils.isNetworkAvailable(context)) {
			showToast(getString(R.string.network_err_msg));
		} else {
			// A new CheckUpdateTask starts only when AndroidUtils reports the previous one
			// finished, so repeated taps do not run checks side by side.
			boolean isFinished = AndroidUtils.isTaskFinished(checkUpdateTask);
			if (isFinished) {
				checkUpdateTask = new CheckUpdateTask(this, this);
				checkUpdateTask.execute(new Void[0]);
			}
		}
	}

	@Click(R.id.about_me_privacy)
	void openPrivacyClause() {
		ClausePrivacyUI_.intentBuilder(getContext()).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Passes the update task to AndroidUtils.cancelTask before the activity is torn down.
		AndroidUtils.cancelTask(checkUpdateTask);
		super.onDestroy();
	}

}
