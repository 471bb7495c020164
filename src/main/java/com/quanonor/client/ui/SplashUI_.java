/*
 * Subclass that fills SplashUI's appService with a ContentServices instance before super.onCreate
 * runs. After any setContentView it refreshes that service through canNavigate. checkVersionUpdate
 * and initProfiling are overridden to hand runnables to BackgroundExecutor, so callers return at
 * once and the work runs off the main thread.
 */
package com.quanonor.client.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.service.ContentServices;

import org.androidannotations.api.BackgroundExecutor;

public final class SplashUI_
    extends SplashUI
{

    private void initBeans(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the service exists by the time SplashUI.onCreate sets
        // the content view.
        appService = ContentServices.getInstance(this);
    }

    /**
     * Only refreshes the service; it is called after every setContentView overload.
     */
    private void canNavigate() {
        ((ContentServices) appService).refresh();
    }

    /**
     * The real bodies in SplashUI, run on the background thread by the runnables below.
     */
    void superCheckVersionUpdate() {
        super.checkVersionUpdate();
    }

    void superInitProfiling() {
        super.initProfiling();
    }

    @Override
    public void checkVersionUpdate() {
        BackgroundExecutor.execute(new SplashUIInitRunnable(this));
    }

    @Override
    public void initProfiling() {
        BackgroundExecutor.execute(new SplashUIFinishRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        canNavigate();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        canNavigate();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        canNavigate();
    }
}
