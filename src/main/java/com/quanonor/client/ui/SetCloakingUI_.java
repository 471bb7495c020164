/*
 * Subclass that supplies what SetCloakingUI's annotations declare. onCreate creates the title bar
 * and the account service before super.onCreate, and the following setContentView triggers
 * bindViews. bindViews finds the four text views and attaches click listeners to the save, back
 * and ok views when the layout has them, then refreshes the beans and calls initViews.
 * saveInBackground is moved onto BackgroundExecutor, and showMessage and finishWithResult are
 * posted to the main thread through uiHandler.
 */
package com.quanonor.client.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class SetCloakingUI_
    extends SetCloakingUI
{
    /**
     * Bound to the creating thread's looper, so posted runnables run on the main thread.
     */
    private Handler uiHandler = new Handler();

    public static SetCloakingIntentBuilder builder(Context context) {
        return new SetCloakingIntentBuilder(context);
    }

    /**
     * settings is not set here; SetCloakingUI.onCreate assigns it after this method has run.
     */
    private void initBeans(Bundle savedInstanceState) {
        titleBar = ActivityTitleBar.create(this);
        accountService = ActivityServices.getInstance(this);
    }

    private void bindViews() {
        synchroOnValue = ((TextView) findViewById(R.id.synchroOnValue));
        cloakingOffOption = ((TextView) findViewById(R.id.cloakingOffOption));
        synchroOffValue = ((TextView) findViewById(R.id.synchroOffValue));
        cloakingOnOption = ((TextView) findViewById(R.id.cloakingOnOption));
        // A listener is attached only to those of the three views that exist in the layout.
        View saveView = findViewById(R.id.saveView);
        if (saveView != null) {
            saveView.setOnClickListener(new SetCloakingSaveClickListener(this));
        }
        View backView = findViewById(R.id.back);
        if (backView != null) {
            backView.setOnClickListener(new SetCloakingBackClickListener(this));
        }
        View okView = findViewById(R.id.okView);
        if (okView != null) {
            okView.setOnClickListener(new SetCloakingOkClickListener(this));
        }
        ((ActivityTitleBar) titleBar).bindViews();
        ((ActivityServices) accountService).refresh();
        // initViews runs last because it reads the option views and settings, which are set by
        // this point.
        initViews();
    }

    @Override
    public void showMessage(final String message) {
        uiHandler.post(new SetCloakingStringRunnable(this, message));
    }

    @Override
    void finishWithResult(final boolean result) {
        // The anonymous runnable reaches the parent body directly through SetCloakingUI_.super, so
        // no callSuper helper is needed for this method.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                SetCloakingUI_.super.finishWithResult(result);
            }
        });
    }

    @Override
    public void saveInBackground() {
        // The save runs on the executor's thread, and the click handler returns straight away.
        BackgroundExecutor.execute(new SetCloakingInitRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Beans come before super.onCreate so the parent onCreate can run, then setContentView
        // binds the views.
        initBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_set_cloaking);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed by hand only below API 5; newer platforms call onBackPressed
        // themselves.
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) {
            if ((SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload rebinds the views and reruns initViews after the content is set.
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
     * The real SetCloakingUI bodies, run by the posted runnables on their threads.
     */
    void callSuperSaveInBackground() {
        super.saveInBackground();
    }

    void callSuperShowMessage(String message) {
        super.showMessage(message);
    }
}
