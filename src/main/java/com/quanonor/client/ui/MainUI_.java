/*
 * Concrete MainUI. onCreate assigns the three services before MainUI.onCreate runs, and the
 * setContentView call made there refreshes all three and then runs loadMainData. syncData is moved
 * to BackgroundExecutor and changeFrame to a main-thread Handler. The runnables reach the MainUI
 * bodies through the static invoke methods.
 */
package com.quanonor.client.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.AppServices;
import com.quanonor.client.service.ContentServices;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class MainUI_
    extends MainUI
{

    private Handler mainHandler = new Handler();

    public static MainUIIntentBuilder createBuilder(Context context) {
        return new MainUIIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        // Assigned before super.onCreate, since MainUI.onCreate calls setContentView and syncData,
        // and both use these services.
        settingsService = AppServices.getInstance(this);
        userService = ActivityServices.getInstance(this);
        sessionService = ContentServices.getInstance(this);
    }

    private void afterSetContentView() {
        ((AppServices) settingsService).refresh();
        ((ActivityServices) userService).refresh();
        ((ContentServices) sessionService).refresh();
        loadMainData();
    }

    @Override
    public void changeFrame(final BaseFragment frag) {
        // Always posted, even when called on the main thread, so the fragment switch happens on a
        // later pass of the looper.
        mainHandler.post(new MainUIDataRunnable(this, frag));
    }

    // Entry points for the posted runnables to reach the annotated implementations
    static void invokeSuperSyncData(MainUI_ ui) {
        ui.superSyncData();
    }

    static void invokeSuperChangeFrame(MainUI_ ui, BaseFragment frag) {
        ui.superChangeFrame(frag);
    }

    private void superSyncData() {
        // Calls MainUI's body directly. The override would only queue another runnable.
        super.syncData();
    }

    private void superChangeFrame(BaseFragment frag) {
        super.changeFrame(frag);
    }

    @Override
    public void syncData() {
        // Returns at once. sessionService.syncAll runs on the executor thread.
        BackgroundExecutor.execute(new MainUIRefreshRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView();
    }


}
