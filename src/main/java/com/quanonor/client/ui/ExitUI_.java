/*
 * Concrete ExitUI used at runtime. onCreate reads the "msg" extra into message and assigns both
 * services before ExitUI.onCreate runs, then sets the exit layout. Each setContentView override
 * refreshes both services and then calls handleExitReason. logoutUser is rerouted to
 * BackgroundExecutor with an ExitUserRunnable, which reaches the real ExitUI.logoutUser off the UI
 * thread through invokeWithId.
 */
package com.quanonor.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.R;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.ContentServices;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class ExitUI_
    extends ExitUI
{

    private void init_(Bundle savedInstanceState) {
        readIntentExtras();
        // The services must be assigned before setContentView, because handleExitReason reads
        // userService straight after the layout is set.
        sessionService = ContentServices.getInstance(this);
        userService = ActivityServices.getInstance(this);
    }

    private void initContentViews() {
        ((ContentServices) sessionService).refresh();
        ((ActivityServices) userService).refresh();
        // Runs last so that handleExitReason sees the refreshed services and the extra that has
        // already been read.
        handleExitReason();
    }

    @SuppressWarnings("unchecked")
    private<T >T castExtra(Object value) {
        return ((T) value);
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        // The key is "msg". A missing key or a non-String value leaves message null, which leads
        // to the dialog path.
        if (extras_.containsKey("msg")) {
            try {
                message = castExtra(extras_.get("msg"));
            } catch (ClassCastException e) {
                Log.e("ExitUI_", "Could not cast extra to expected type, the field is left to its default value", e);
            }
        }
    }

    @Override
    public void logoutUser(final long accountId) {
        // Returns at once. The account id is captured in the runnable and used later on the
        // executor's thread.
        BackgroundExecutor.execute(new ExitUserRunnable(this, accountId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ comes before super.onCreate so the fields are set before any base-class code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first back press is turned into onBackPressed. The event still goes on to
        // ExitUI.onKeyDown, which consumes back.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initContentViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initContentViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initContentViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only updates message for the new intent. handleExitReason is not run again here.
        readIntentExtras();
    }

    /**
     * Bridge for ExitUserRunnable: runs the real logoutUser on the background thread.
     */
    static void invokeWithId(ExitUI_ ui, long accountId) {
        ui.callSuperLogoutUser(accountId);
    }

    private void callSuperLogoutUser(long accountId) {
        // Calls ExitUI's body directly. Calling the overridden logoutUser would just queue another
        // runnable.
        super.logoutUser(accountId);
    }
}
