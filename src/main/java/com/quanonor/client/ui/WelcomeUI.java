/*
 * Welcome screen with an intro pager and login and register buttons. During view setup, a user
 * with a stored positive id is sent straight to MainUI_; otherwise the pager is shown with a
 * styled circle indicator. The buttons open the login or phone registration screens and finish
 * this one. The back key restarts the app instead of using normal back handling.
 */
package com.quanonor.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.quanonor.client.R;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.service.SyncManager;
import com.quanonor.client.service.SyncService;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.frame_welcome)
public class WelcomeUI extends BaseFragmentActivity {

    @Bean
    SyncService accountStore;
    @Bean
    SyncManager appSettings;
    @ViewById(R.id.viewPager)
    ViewPager viewPager;
    @ViewById(R.id.indicator)
    CirclePageIndicator pageIndicator;
    /**
     * Not injected; onCreate fills it from the application preferences, which must happen before
     * initPager reads it.
     */
    AppPreferences session;

    @AfterViews
    void initPager() {
        final long userId = session.getCurrentUserId().get();
        // Only an id above zero counts as signed in, so -1 and 0 both show the intro. finish()
        // does not stop this method, so the pager below is still set up.
        if (userId != -1 && userId > 0) {
            MainUI_.createBuilder(this).start();
            this.finish();
        }
        IntroPagerAdapter pagerAdapter = new IntroPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);

        final float density = getResources().getDisplayMetrics().density;

        pageIndicator.setBackgroundColor(0xCCCCCC);
        // The radius is given in pixels, so 4 is scaled by density; at density 2.0 the dots get an
        // 8-pixel radius.
        pageIndicator.setRadius(4 * density);
        pageIndicator.setPageColor(0xFFCACACA);
        pageIndicator.setFillColor(0xFFEF9F2B);
        // A transparent, zero-width stroke draws no outline around the dots.
        pageIndicator.setStrokeColor(0x00000000);
        pageIndicator.setStrokeWidth(0 * density);
    }

    @OnActivityResult(0)
    void handleLoginResult(int result, Intent data) {
        // For request code 0, only result 2 forwards the returned intent and closes this screen;
        // any other result leaves it open.
        if (result == 2) {
            startActivity(data);
            this.finish();
        }
    }

    @Click(R.id.loginButton)
    public void onLoginClicked() {
        // Prefills the login screen with the stored user name before closing the welcome screen.
        LoginUI_.createBuilder(this).withUserName(session.getCurrentUserName().get()).start();
        this.finish();
    }

    @OnActivityResult(1)
    void handleRegisterResult(int result, Intent data) {
        // For request code 1, results 2 and 1203 both forward the returned intent and close this
        // screen.
        if (result == 2) {
            startActivity(data);
            this.finish();
        }
        if (result == 1203) {
            startActivity(data);
            this.finish();
        }
    }

    @Click(R.id.registerButton)
    public void onRegisterClicked() {
        RegisterPhoneUI_.createIntentBuilder(getActivityContext()).start();
        this.finish();
    }

    public void exitApp() {
        MCApplication.getInstance().restartApp();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = MCApplication.getInstance().prefs;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyDown = false;
        // The back key restarts the app and returns false without calling the superclass, so
        // default back handling is skipped on this path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
        } else {
            keyDown = super.onKeyDown(keyCode, event);
        }
        return keyDown;
    }
}
