/*
 * Concrete activity for WelcomeUI that wires its fields and views by hand. onCreate injects the
 * two services, lets WelcomeUI.onCreate load the preferences, then sets the frame_welcome layout.
 * Every setContentView overload rebinds views, attaches the button listeners, refreshes both
 * services and runs initPager. onActivityResult routes request codes 0 and 1 to the login and
 * register handlers.
 */
package com.quanonor.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.R;
import com.quanonor.client.service.AppServices;
import com.quanonor.client.service.ContentServices;
import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.SdkVersionHelper;

public final class WelcomeUI_ extends WelcomeUI {


    public static WelcomeIntentBuilder newBuilder(Context context) {
        return new WelcomeIntentBuilder(context);
    }

    private void injectFields(Bundle instanceState) {
        // The fields receive ContentServices and AppServices instances, and the casts in bindViews
        // depend on exactly these types.
        this.appSettings = ContentServices.getInstance(this);
        this.accountStore = AppServices.getInstance(this);
    }

    private void bindViews() {
        this.viewPager = (ViewPager) findViewById(com.quanonor.client.R.id.viewPager);
        this.pageIndicator = (CirclePageIndicator) findViewById(com.quanonor.client.R.id.indicator);
        View view = findViewById(com.quanonor.client.R.id.registerButton);
        if (view != null) {
            view.setOnClickListener(new WelcomeRetryClickListener(this));
        }
        view = findViewById(com.quanonor.client.R.id.loginButton);
        if (view != null) {
            view.setOnClickListener(new WelcomeLoginClickListener(this));
        }
        {
            ((ContentServices) appSettings).refresh();
        }
        ((AppServices) accountStore).refresh();
        // Runs last so the pager setup sees bound views and refreshed services.
        initPager();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes get only the superclass handling.
        switch (requestCode) {
            case 0:
                handleLoginResult(resultCode, data);
                break;
            case 1:
                handleRegisterResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Services are injected before super.onCreate. setContentView comes after it, so session
        // is already set when initPager runs.
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_welcome);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a first back press also goes to onBackPressed before reaching
        // WelcomeUI.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Calling any setContentView overload again reruns bindViews, including the service refreshes
     * and initPager.
     */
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
}
