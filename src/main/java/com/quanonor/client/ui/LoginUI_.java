/*
 * Concrete LoginUI. onCreate reads the "userName" extra and assigns the services and the title
 * bar, runs LoginUI.onCreate, which sets the preferences store, and then sets the login layout.
 * The setContentView overrides find both inputs, wire the register button, refresh the services,
 * bind the title bar and finally call initLoginFields. onLoginResult and showErrorMessage are
 * posted to a main-thread Handler, and loginInBackground goes to BackgroundExecutor. Each runnable
 * reaches the real LoginUI body through a static invoke method.
 */
package com.quanonor.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quanonor.client.R;
import com.quanonor.client.api.result.LoginResult;
import com.quanonor.client.model.RegisterModel;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.AppServices;
import com.quanonor.client.service.ContentServices;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class LoginUI_
    extends LoginUI
{

    /**
     * Created along with the activity on the main thread. Posts therefore run on the main looper,
     * which lets the background login hand results back to the UI.
     */
    private Handler mainHandler = new Handler();

    public static LoginUIIntentBuilder createBuilder(Context context) {
        return new LoginUIIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        readIntentExtras();
        sessionService = ContentServices.getInstance(this);
        settingsService = AppServices.getInstance(this);
        titleBar = ActivityTitleBar.create(this);
        authService = ActivityServices.getInstance(this);
    }

    private void initViewsAndServices() {
        phoneInput = ((EditText) findViewById(R.id.phone_area_input));
        passwordInput = ((EditText) findViewById(R.id.password));
        {
            // The register button is optional. If the layout lacks it, no listener is attached.
            View view = findViewById(R.id.register_button);
            if (view!= null) {
                view.setOnClickListener(new LoginUIButtonListener(this));
            }
        }
        ((ContentServices) sessionService).refresh();
        ((AppServices) settingsService).refresh();
        ((ActivityTitleBar) titleBar).bindViews();
        ((ActivityServices) authService).refresh();
        // Called last because it needs phoneInput, the bound title bar and the preferences store
        // set earlier.
        initLoginFields();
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
        if (extras_.containsKey("userName")) {
            try {
                userName = castExtra(extras_.get("userName"));
            } catch (ClassCastException e) {
                Log.e("LoginUI_", "Could not cast extra to expected type, the field is left to its default value", e);
            }
        }
    }

    @Override
    public void onLoginResult(final LoginResult loginResult) {
        mainHandler.post(new LoginResultRunnable(this, loginResult));
    }

    @Override
    public void loginInBackground(final RegisterModel model) {
        // Returns immediately. The progress dialog stays up until the posted onLoginResult
        // dismisses it.
        BackgroundExecutor.execute(new LoginRegisterModelRunnable(this, model));
    }

    @Override
    public void showErrorMessage(final String message) {
        mainHandler.post(new LoginUIMessageRunnable(this, message));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so that userIdStore exists when initLoginFields runs.
        setContentView(R.layout.activity_login);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first back press is turned into onBackPressed, which goes to the welcome
        // screen.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViewsAndServices();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initViewsAndServices();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViewsAndServices();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only refreshes userName. The phone field is not filled again here.
        readIntentExtras();
    }

    /**
     * Bridges for the posted runnables: each runs the real LoginUI method on its thread.
     */
    static void invokeSuperOnLoginResult(LoginUI_ ui, LoginResult loginResult) {
        ui.callSuperOnLoginResult(loginResult);
    }

    private void callSuperOnLoginResult(LoginResult loginResult) {
        // Calls LoginUI's body directly. Going through the override would post another runnable
        // and never run it.
        super.onLoginResult(loginResult);
    }

    static void invokeSuperLoginInBackground(LoginUI_ ui, RegisterModel model) {
        ui.callSuperLoginInBackground(model);
    }

    private void callSuperLoginInBackground(RegisterModel model) {
        // Runs the real login on the executor's thread. Its finally block then posts onLoginResult
        // back to the main thread.
        super.loginInBackground(model);
    }

    static void invokeSuperShowErrorMessage(LoginUI_ ui, String message) {
        ui.callSuperShowErrorMessage(message);
    }

    private void callSuperShowErrorMessage(String message) {
        // Shows the toast on the main thread once the posted runnable runs.
        super.showErrorMessage(message);
    }
}
