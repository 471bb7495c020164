/*
 * Base activity that hides the title bar and soft keyboard at creation, registers itself with the
 * shared ActivityManager2 instance, and logs and reports each pause and resume to ProfilingAgent.
 */
package com.quanonor.client.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.quanonor.client.app.ActivityManager2;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.sandbox.ProfilingAgent;

public class BaseFragmentUI extends FragmentActivity{
	/**
	 * Tagged with the runtime subclass's simple name, so each subclass logs under its own name.
	 */
	public ClientLog logger = new ClientLog(getClass().getSimpleName());

	public Activity getActivity() {
    	return this;
    }
	
	protected void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//关闭软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Each activity built on this base is pushed here once per onCreate.
		ActivityManager2.getInstance().pushActivity(this);
	}
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
	
    @Override
    protected void onPause() {
    	// Logs before super.onPause and notifies ProfilingAgent after it; onResume below follows
    	// the same order.
    	logger.log(getClass().getSimpleName() + " - onPause");
    	super.onPause();
    	ProfilingAgent.onPause(this);
    }
    
    @Override
    protected void onResume() {
    	logger.log(getClass().getSimpleName() + " - onResume");
    	super.onResume();
    	ProfilingAgent.onResume(this);
    }
}
