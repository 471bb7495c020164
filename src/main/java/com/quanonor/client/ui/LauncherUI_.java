/*
 * Concrete LauncherUI. It reads the "splashed" extra and assigns the session service before
 * LauncherUI.onCreate runs. It refreshes that service whenever a content view is set. LauncherUI
 * sets no content view in onCreate, so startSession runs only if setContentView is called.
 */
package com.quanonor.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.service.ContentServices;

public final class LauncherUI_
    extends LauncherUI
{

    private void init_(Bundle savedInstanceState) {
        readIntentExtras();
        // Assigned before super.onCreate because launchNormal, reached from onResume, calls
        // sessionService.getSession().
        sessionService = ContentServices.getInstance(this);
    }

    private void startSession() {
        ((ContentServices) sessionService).refresh();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("splashed")) {
            try {
                // A non-Boolean value throws ClassCastException, which is caught here. That leaves
                // splashed false, so the launch goes through the splash path.
                splashed = (Boolean) extras_.get("splashed");
            } catch (ClassCastException e) {
                Log.e("LauncherUI_", "Could not cast extra to expected type, the field is left to its default value", e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        startSession();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        startSession();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        startSession();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads splashed so that a new intent can change the routing on the next onResume.
        readIntentExtras();
    }

}
