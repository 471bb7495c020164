/*
 * Entry activity that decides where a launch goes. On the first arrival without the splashed
 * extra, it takes the "splash_page_show" entry lock and opens the splash with request code 1. When
 * the splash returns, splashed is set, and the next onResume routes to the main screen if a
 * positive user id is stored and a session exists, otherwise to the welcome screen. If the
 * application is already marked initialized, onResume restarts the UI app and finishes instead.
 * onCreate also stores the display metrics in the application.
 */
package com.quanonor.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;

import com.quanonor.client.app.ActivityManager2;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.constant.RequestCode;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.sandbox.ProfilingAgent;
import com.quanonor.client.service.SyncManager;
import com.quanonor.client.util.EntryLock;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class LauncherUI extends Activity {
	@Extra
	protected boolean splashed;
	private boolean splashShown = false;
	private long startTime = System.currentTimeMillis();
	

	@Bean
	SyncManager sessionService;
	
	AppPreferences userIdStore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ClientLog.trace("LauncherUI", "LauncherUI.onCreate");
		// Registered before super.onCreate so the activity manager knows about this screen from
		// the start.
		ActivityManager2.getInstance().pushActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		userIdStore = MCApplication.getInstance().prefs;
		
		// The splash opens only when the extra is false and the entry lock is taken.
		// MainUI.clearSessionState releases that lock, which lets a later launch show the splash
		// again.
		if(!splashed && EntryLock.tryLock("splash_page_show")){
			splashShown = true;
			startActivityForResult(new Intent(this, SplashUI_.class), 1);
			
		}
		
		DisplayMetrics dm = new DisplayMetrics();  
		this.getWindowManager().getDefaultDisplay().getMetrics(dm); 		
		MCApplication.getInstance().setDisplayMetrics(dm);
	}
	
	public void launchNormal() {
		ClientLog.trace("LauncherUI", "launch normal");
		// Same test as in onCreate. If splashed is still false and the lock is not obtained,
		// neither branch runs and nothing is started until the splash result arrives.
		if (!splashed && EntryLock.tryLock("splash_page_show")) {
			splashShown = true;
			startActivityForResult(new Intent(this,
					SplashUI_.class), 1);
		} else if (splashed) {
			// The id must be greater than zero, since -1 marks that no user is logged in, and a
			// session must also exist. If either fails, the user is sent to the welcome screen.
			if(userIdStore.getCurrentUserId().get() > 0 && sessionService.getSession() != null){
				ProfilingAgent.onEvent(this,RequestCode.RESUME.key);
				Intent intent = new Intent(this, MainUI_.class);
				startActivity(intent);
			}else{
				ClientLog.trace("LauncherUI", "reset account info");
				ProfilingAgent.onEvent(this, RequestCode.WELCOME.key);
				Intent intent = new Intent(this, WelcomeUI_.class);
				startActivity(intent);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Code 1 is the splash request. Any result code marks the splash as done, so the following
		// onResume takes the splashed branch.
		if (requestCode == 1) {
			ClientLog
					.trace("LauncherUI",
							"onActivityResult, from WelcomeUI, resultCode = "
									+ resultCode);
			splashShown = false;
		splashed = true;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The initialized flag is cleared again in onDestroy. A relaunch after destruction
		// therefore goes through launchNormal.
		if(MCApplication.getInstance().initialized){
			ClientLog.error("LauncherUI", "Exit launcherUI");
			MCApplication.getInstance().restartUiApp();
			finish();
		}else{
			launchNormal();
		}
	}

	@Override
	protected void onDestroy() {
		ProfilingAgent.onEvent(this,RequestCode.STOP.key);
		MCApplication.getInstance().initialized = false;
		super.onDestroy();
	}
}
