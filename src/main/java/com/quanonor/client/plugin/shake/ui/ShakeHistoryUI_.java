/*
 * Subclass that injects ShakeHistoryManager before super.onCreate, binds the views after every
 * setContentView variant, and routes the annotated methods: loadHistory and clearHistory run on
 * BackgroundExecutor, while onClearFinished, showMessage and refreshList are posted to a
 * main-thread Handler. The anonymous runnables call the superclass bodies and log any
 * RuntimeException instead of letting it escape. bindViews ends with initViews, which starts the
 * history load.
 */
package com.quanonor.client.plugin.shake.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.service.ClientServices;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class ShakeHistoryUI_ extends ShakeHistoryUI {

	private Handler handler = new Handler();

	public static ShakeHistoryIntentBuilder createBuilder(Context context) {
		return new ShakeHistoryIntentBuilder(context);
	}

	private void injectBeans(Bundle savedInstanceState) {
		shakeHistoryDao = ClientServices.getInstance(this);
	}

	/**
	 * Order matters: the views and the injected manager must be ready before initViews opens the
	 * dialog and queues loadHistory, and the refresh cast needs injectBeans to have already put a
	 * ClientServices in shakeHistoryDao.
	 */
	private void bindViews() {
		emptyText = ((TextView) findViewById(R.id.empty_text));
		clearButton = ((TextView) findViewById(R.id.clear_button));
		View view = findViewById(R.id.clear_button);
		if (view != null) {
			// The clear button's click runs showClearDialog through BackPressListener.
			view.setOnClickListener(new BackPressListener(this));
		}
		((ClientServices) shakeHistoryDao).refresh();
		initViews();
	}

	@Override
	public void onClearFinished(final boolean isSuccess) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				try {
					ShakeHistoryUI_.super.onClearFinished(isSuccess);
				} catch (final RuntimeException e) {
					Log.e("ShakeHistoryUI_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public void showMessage(final String msg) {
		Runnable runnable = new HistoryMessageTask(this, msg);
		handler.post(runnable);
	}

	@Override
	public void clearHistory() {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				try {
					ShakeHistoryUI_.super.clearHistory();
				} catch (final RuntimeException e) {
					Log.e("ShakeHistoryUI_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		};
		BackgroundExecutor.execute(runnable);
	}

	@Override
	public void loadHistory() {
		Runnable r = new Runnable() {

			@Override
			public void run() {
				try {
					ShakeHistoryUI_.super.loadHistory();
				} catch (final RuntimeException e) {
					Log.e("ShakeHistoryUI_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		};
		BackgroundExecutor.execute(r);
	}

	@Override
	public void refreshList() {
		handler.post(new HistoryRefreshTask(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injected first because super.onCreate calls setContentView, which reaches bindViews and
		// casts shakeHistoryDao.
		injectBeans(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int sdk = SdkVersionHelper.getSdkInt();
		// Only SDK levels under 5 with a non-repeated back key are redirected; super.onKeyDown
		// still runs afterward.
		if (sdk < 5 && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		bindViews();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		bindViews();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		bindViews();
	}

	/**
	 * The real ShakeHistoryUI bodies, run by the posted runnables on the main thread.
	 */
	void mainThreadRefreshActivity() {
		super.refreshList();
	}

	void mainThreadShowMessage(String msg) {
		super.showMessage(msg);
	}
}
