/*
 * Subclass that supplies what ResetPasswordUI's annotations declare. During onCreate, initBeans
 * reads the phone and code extras and creates the services and the title bar before super.onCreate
 * runs. The following setContentView triggers bindViews, which finds views by id, wires the
 * send-code click, refreshes the beans and only then calls initViews. Each background method is
 * overridden to hand a runnable to BackgroundExecutor, and each UI-thread method posts a runnable
 * to uiHandler; those runnables reach the parent bodies through the callSuper methods.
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
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.LoginResult;
import com.quanonor.client.api.result.VerifycodeResult;
import com.quanonor.client.model.RegisterModel;
import com.quanonor.client.model.ResetPasswordRequestModel;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.AppServices;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class ResetPasswordUI_
    extends ResetPasswordUI
{
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, which is
     * the main thread, so posted runnables run there.
     */
    private Handler uiHandler = new Handler();
    private static final String PHONE_EXTRA = "phone";
    /**
     * The verifyCode field is filled from the extra key "code", not from a key matching the field
     * name.
     */
    private static final String CODE_EXTRA = "code";

    public static ResetPasswordIntentBuilder builder(Context context) {
        return new ResetPasswordIntentBuilder(context);
    }

    @SuppressWarnings("unchecked")
    private<T >T castExtra(Object value) {
        return ((T) value);
    }

    /**
     * Extras are injected first so that phone and verifyCode are set before bindViews calls
     * initViews.
     */
    private void initBeans(Bundle savedInstanceState) {
        injectExtras();
        configBean = AppServices.getInstance(this);
        accountService = ActivityServices.getInstance(this);
        titleBar = ActivityTitleBar.create(this);
    }

    private void bindViews() {
        sendCodeButton = ((TextView) findViewById(R.id.btn_send_code));
        codeInput = ((EditText) findViewById(R.id.et_vcode));
        passwordInput = ((EditText) findViewById(R.id.et_password));
        phoneView = ((TextView) findViewById(R.id.ed_phone_number));
        // Only the send-code button gets a listener here; initViews adds the title-bar button.
        View view = findViewById(R.id.btn_send_code);
        if (view != null) {
            view.setOnClickListener(new ResetPasswordUIClickListener(this));
        }
        ((AppServices) configBean).refresh();
        ((ActivityServices) accountService).refresh();
        ((ActivityTitleBar) titleBar).bindViews();
        // initViews must run last because it writes to codeInput and phoneView and uses titleBar,
        // all of which are assigned above.
        initViews();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or with a key missing, the field keeps its default of null.
        if (extras_!= null) {
            if (extras_.containsKey(CODE_EXTRA)) {
                try {
                    verifyCode = (castExtra(extras_.get(CODE_EXTRA)));
                } catch (ClassCastException e) {
                    Log.e("ResetPasswordUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey(PHONE_EXTRA)) {
                try {
                    phone = (castExtra(extras_.get(PHONE_EXTRA)));
                } catch (ClassCastException e) {
                    Log.e("ResetPasswordUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void onLoginResult(final LoginResult result) {
        // Posting defers the parent body to the main thread, so a caller on a background thread
        // can use it.
        uiHandler.post(new ResetPasswordLoginResultRunnable(this, result));
    }

    @Override
    public void onVerifycodeResult(final VerifycodeResult result) {
        uiHandler.post(new ResetPasswordVerifyResultRunnable(this, result));
    }

    @Override
    public void loginInBackground(final RegisterModel model) {
        // The login runs on the executor's thread, so the caller returns at once.
        BackgroundExecutor.execute(new ResetPasswordRegisterRunnable(this, model));
    }

    @Override
    public void resetPasswordInBackground(final ResetPasswordRequestModel model) {
        BackgroundExecutor.execute(new ResetPasswordRequestRunnable(this, model));
    }

    @Override
    public void onResetPasswordResult(final Boolean result) {
        uiHandler.post(new ResetPasswordBooleanRunnable(this, result));
    }

    @Override
    public void showMessage(final String message) {
        uiHandler.post(new ResetPasswordStringRunnable(this, message));
    }

    @Override
    public void sendCodeInBackground() {
        BackgroundExecutor.execute(new ResetPasswordInitRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Beans are created before super.onCreate, and setContentView comes after it so that views
        // are found only once the activity exists.
        initBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_reset_password);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed by hand only below API 5 (Eclair); from that level on the
        // framework calls onBackPressed itself.
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) {
            if ((SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload rebinds the views and reruns initViews, so a second call
        // starts the countdown again.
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

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent re-reads the extras but does not rerun initViews, so the phone and code
        // already on screen stay as they were.
        super.setIntent(newIntent);
        injectExtras();
    }

    /**
     * The real ResetPasswordUI bodies, run by the posted runnables on their threads.
     */
    void callSuperOnLoginResult(LoginResult result) {
        super.onLoginResult(result);
    }

    void callSuperOnVerifycodeResult(VerifycodeResult result) {
        super.onVerifycodeResult(result);
    }

    /**
     * Called from the executor's runnable, so the parent's loginInBackground body runs off the
     * main thread.
     */
    void callSuperLoginInBackground(RegisterModel model) {
        super.loginInBackground(model);
    }

    void callSuperResetPasswordInBackground(ResetPasswordRequestModel model) {
        super.resetPasswordInBackground(model);
    }

    void callSuperOnResetPasswordResult(Boolean result) {
        super.onResetPasswordResult(result);
    }

    void callSuperShowMessage(String message) {
        super.showMessage(message);
    }

    void callSuperSendCodeInBackground() {
        super.sendCodeInBackground();
    }
}
