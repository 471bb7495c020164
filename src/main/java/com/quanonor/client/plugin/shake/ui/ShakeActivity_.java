/*
 * Subclass that supplies the services and moves the annotated methods onto their threads:
 * saveHistory and loadShakeResult are queued on BackgroundExecutor, while showResult and
 * showMessage are posted to a Handler. Each queued runnable receives this instance, and the
 * mainThread methods reach the ShakeActivity bodies through super. Beans are injected before
 * super.onCreate, and every setContentView variant then runs onViewChanged, which calls
 * buildPropertyQuery and refresh on the two services.
 */
package com.quanonor.client.plugin.shake.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.api.result.BrokerOrHouseData;
import com.quanonor.client.domain.ShakeHistory;
import com.quanonor.client.service.AppPropertyService;
import com.quanonor.client.service.ClientServices;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class ShakeActivity_ extends ShakeActivity {

	/**
	 * Created with the activity on the main thread, so posted runnables run on the main looper
	 * after the current UI work finishes.
	 */
	private Handler handler = new Handler();

	public static ShakeActivityLauncher createBuilder(Context context) {
		return new ShakeActivityLauncher(context);
	}

	private void injectBeans(Bundle savedInstanceState) {
		propertyDao = AppPropertyService.getInstance(this);
		shakeHistoryDao = ClientServices.getInstance(this);
	}

	/**
	 * The casts assume injectBeans put AppPropertyService and ClientServices in the fields; since
	 * this runs from setContentView, injectBeans must come first.
	 */
	private void onViewChanged() {
		((AppPropertyService) propertyDao).buildPropertyQuery();
		((ClientServices) shakeHistoryDao).refresh();
	}

	@Override
	public void showResult(final BrokerOrHouseData shakeResult) {
		Runnable runnable = new BrokerDataRunnable(this, shakeResult);
		handler.post(runnable);
	}

	@Override
	public void saveHistory(final ShakeHistory history) {
		Runnable r = new HistoryLoadRunnable(this, history);
		BackgroundExecutor.execute(r);
	}

	@Override
	public void showMessage(final String msg) {
		Runnable runnable = new ShowMessageRunnable(this, msg);
		handler.post(runnable);
	}

	@Override
	public void loadShakeResult() {
		BackgroundExecutor.execute(new ActivityRefreshTask(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection precedes super.onCreate because ShakeActivity.onCreate calls setContentView,
		// which reaches onViewChanged.
		injectBeans(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int sdk = SdkVersionHelper.getSdkInt();
		// Below SDK level 5 a first back press (repeat count 0) is routed to onBackPressed here;
		// the event still passes on to super.
		if (sdk < 5 && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChanged();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChanged();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChanged();
	}

	/**
	 * The real ShakeActivity bodies, run by the posted runnables on their threads.
	 */
	void mainThreadShowResult(BrokerOrHouseData shakeResult) {
		super.showResult(shakeResult);
	}

	void mainThreadSaveHistory(ShakeHistory history) {
		super.saveHistory(history);
	}

	void mainThreadRefreshActivity() {
		super.loadShakeResult();
	}

	void mainThreadShowMessage(String msg) {
		super.showMessage(msg);
	}
}
