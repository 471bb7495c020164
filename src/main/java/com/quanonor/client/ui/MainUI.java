/*
 * Main screen that hosts fragments in R.id.imContainer under a sliding menu. onCreate clears the
 * fragment back stack, publishes itself in the static instance, sets the layout and starts
 * syncData. changeFrame and showFrame swap the visible fragment by tag: the fragment under
 * currentTag is hidden, the target is shown if it is already added and hidden or added otherwise,
 * and then currentTag moves to the target. The back key opens the menu, or sends the app to the
 * home screen if the menu is already open.
 */
package com.quanonor.client.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.Window;

import com.actionbarsherlock.view.MenuItem;
import com.quanonor.client.R;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.sandbox.ProfilingAgent;
import com.quanonor.client.service.SyncManager;
import com.quanonor.client.service.SyncService;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseSlidingFragmentActivity;
import com.quanonor.client.ui.location.LocationHelper;
import com.quanonor.client.util.EntryLock;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class MainUI extends BaseSlidingFragmentActivity {
	@Bean
	SyncManager sessionService;
	@Bean
	SyncService settingsService;
	@Bean
	UserService userService;

	AppPreferences userIdStore;
	/**
	 * ExitUI finishes this screen through this reference and sets it back to null.
	 */
	public static MainUI instance = null;

	/**
	 * Null until the first showFrame. That first switch therefore hides nothing.
	 */
	String currentTag = null;
	public boolean menuEnabled = true;

	int touchSlop = 0;
	boolean contentReady = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ClientLog.trace("MainUI", "MainUI 创建，初始化数据.");
		setTheme(R.style.Theme_Miju);

		super.onCreate(savedInstanceState);
		
		 // Drops any back-stack entries before the new layout is set up.
		 clearBackStack();

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		instance = this;
		userIdStore = MCApplication.getInstance().prefs;
		setContentView(R.layout.activity_main);

		// customize the SlidingMenu
		setSlidingActionBarEnabled(true);// 支持侧滑手势

		touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
		// In MainUI_ this queues the sync on a background executor and returns right away.
		syncData();
	}
	
	private void clearSessionState() {
		EntryLock.unlock("splash_page_show");
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences settings = getApplicationContext()
				.getSharedPreferences("cyratra", 0);
		// Records a full exit in the "cyratra" preferences and releases the splash lock so the
		// next launch can show the splash again.
		settings.edit().putBoolean("settings_fully_exit", true).commit();
		
		UiHelper.reset();
	}
	
	
	@AfterViews
	public void loadMainData() {
		// If the core service is already running, only the message service is ensured. Otherwise
		// the session is started, location updates begin and client data is posted.
		MCApplication.getInstance().loggedIn = true;
		if (MCApplication.getInstance().serviceRunning) {
			MCApplication.getInstance().coreService.ensureMessageService();
		} else {
			MCApplication.getInstance().startSession();
			initSlidingData();
			ProfilingAgent.postClientData(getApplicationContext());
		}
	}

	protected void switchFragment(int resId, android.support.v4.app.Fragment fragment, String addName,
                           String removeName, boolean keepState) {
		android.support.v4.app.FragmentManager fmr = getSupportFragmentManager();
		android.support.v4.app.FragmentTransaction transaction = fmr.beginTransaction();

		if (removeName != null) {
			android.support.v4.app.Fragment f = fmr.findFragmentByTag(removeName);
			// A fragment is hidden if it is visible or not yet hidden, so one that was added but
			// is not on screen is also hidden.
			if (f != null && (f.isVisible() || !f.isHidden())) {
				transaction.hide(f);
			}
		}

		// Reuses a hidden fragment instead of adding it twice. For example, after switching A,
		// then B, then back to A, A is still added and hidden, so it is shown rather than added
		// again.
		if ((fragment.isResumed() || fragment.isAdded()) && fragment.isHidden()
				&& !fragment.isVisible() && !fragment.isDetached()) {
			transaction.show(fragment);
		} else {
			transaction.add(resId, fragment, addName).setBreadCrumbShortTitle(
					addName);
		}

		// When keepState is true, the switch goes on the back stack under the target's tag.
		if (keepState)
			transaction.addToBackStack(addName);

		// Unlike commit(), this does not throw if state has already been saved, but the change can
		// be lost when the activity is restored.
		transaction.commitAllowingStateLoss();
	}

	@UiThread
	public void changeFrame(BaseFragment frag) {
		ClientLog.trace("MainUI",
				"***IMPORTANT*** MainUI toChangeFrame. selected tag:"
						+ frag.getFrameTag() + " VS old tag:" + currentTag);
		// Reselecting the current tag skips the switch but still closes the menu below.
		if (frag != null && !frag.getFrameTag().equals(currentTag)) {
			showFrame(frag, true);
		}
		getSlidingMenu().showContent();
	}

	public void showFrame(BaseFragment targetFragment,
                          boolean foreHistory) {
		String name = targetFragment.getFrameTag();

		switchFragment(R.id.imContainer, targetFragment, name,
			getCurrentTag(), foreHistory);
		setCurrentTag(name);
	}

	void setCurrentTag(String fragmentId) {
		this.currentTag = fragmentId;
	}
	
private void clearBackStack(){
		
	  android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
	        int backStackCount = fm.getBackStackEntryCount();
	        // Each entry counted at the start is popped inclusively by its id. popBackStack is
	        // queued rather than immediate, so the indices read in this loop still refer to the
	        // original stack.
	        for (int i = 0; i < backStackCount; i++) {
	        	int backStackId = fm.getBackStackEntryAt(i).getId();
	        	fm.popBackStack(backStackId, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
	        	ClientLog.debug("TRACING...-1.", "clearBackStack - backStackId/" + i);
	        }
	}
		

	String getCurrentTag() {
		return currentTag;
	}

	@Background
	public void syncData() {
		sessionService.syncAll();
	}

	public void initSlidingData() {
		LocationHelper.getInstance(MCApplication.getInstance()).start();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request code 1 goes to UiHelper. For any other request, a result other than -1
		// (RESULT_OK) records a full exit and releases the splash lock.
		if (requestCode == 1) {
			UiHelper.runOn(this, null);
		} else {
			if (resultCode != -1) {
				clearSessionState();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		ClientLog.trace("MainUI", "onDestroy");
		super.onDestroy();
		// Stops the location updates that initSlidingData started.
		LocationHelper.getInstance(MCApplication.getInstance()).stop();
	}

	/**
	 * Back key shows the sliding menu, or sends the app to the home screen
	 * when the menu is already showing.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getSlidingMenu().isMenuShowing()) {
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
			} else {
				showMenu();
			}
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The home item is consumed and does nothing.
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
