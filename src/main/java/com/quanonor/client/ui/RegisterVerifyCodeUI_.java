/*
 * Extends the verify-code screen by filling its injected fields and moving its annotated methods
 * onto the right threads. onCreate runs initComponents, which reads extras, assigns the service
 * and title-bar objects and creates the retry dialog, all before super.onCreate. It then sets the
 * register_code layout, and each setContentView override binds views and calls initViews.
 * verifyCode and sendCode go to the background executor, while handleVerifyResult,
 * handleSendCodeResult, showError and showRetryDialog are posted to a main-thread handler.
 */
package com.quanonor.client.ui;

import com.quanonor.client.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.api.result.BaseResult;
import com.quanonor.client.api.result.VerifycodeResult;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class RegisterVerifyCodeUI_
    extends RegisterVerifyCodeUI
{

    /**
     * Constructed on the main thread along with the activity, so its posts run on the main looper.
     * The background methods reach the UI only through it.
     */
    private Handler handler = new Handler();

    public RegisterVerifyCodeUI_() {
    }

    /**
     * Returns an intent builder for starting this screen from the given context.
     */
    public static RegisterVerifyCodeIntentBuilder newBuilder(Context context) {
        return new RegisterVerifyCodeIntentBuilder(context);
    }

    /**
     * Unchecked cast typed by the field being assigned. The runtime check happens at the
     * assignment in injectExtras_, where a ClassCastException is caught and logged.
     */
    private<T >T cast_(Object object) {
        return ((T) object);
    }

    /**
     * initDialog runs here, before any layout exists, so retryDialog is ready before sendCode can
     * post showRetryDialog.
     */
    private void initComponents(Bundle savedInstanceState) {
        injectExtras_();
        serviceBean = (ActivityServices.getInstance(this));
        commonBean = (ActivityTitleBar.create(this));
        initDialog();
    }

    /**
     * codeEdit is bound to the extraEdit id, and the resend view gets its click listener only when
     * the layout contains it. serviceBean and commonBean are refreshed and bound after the
     * lookups. initViews runs last, so the countdown starts only once the views exist.
     */
    private void initViews2() {
        phoneView = ((TextView) findViewById(R.id.phoneView_218));
        titleView = ((TextView) findViewById(R.id.titleView_217));
        nextButton = ((Button) findViewById(R.id.nextButton));
        codeEdit = ((TextView) findViewById(R.id.extraEdit));
        timeView = ((TextView) findViewById(R.id.timeView));
        codeLayout = ((LinearLayout) findViewById(R.id.codeLayout));
        resendView = ((TextView) findViewById(R.id.resendView));
        View moble = (View)findViewById(R.id.resendView);
        if (moble!= null) {
            moble.setOnClickListener(new VerifyCodeUIClickListener(this));
        }
        ((ActivityServices) serviceBean).refresh();
        ((ActivityTitleBar) commonBean).bindViews();
        initViews();
    }

    /**
     * Reads phone, isResetPwd and the code under key 'vode'. A missing key keeps the field's
     * current value, and a wrongly typed value is logged and skipped.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("phone")) {
                try {
                    phone = cast_(extras_.get("phone"));
                } catch (ClassCastException e) {
                    Log.e("RegisterVerifyCodeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("isResetPwd")) {
                try {
                    // Unboxed into the primitive field; a non-Boolean value throws
                    // ClassCastException and leaves isResetPwd unchanged.
                    isResetPwd = ((Boolean) extras_.get("isResetPwd"));
                } catch (ClassCastException e) {
                    Log.e("RegisterVerifyCodeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("vode")) {
                try {
                    verifyCode = cast_(extras_.get("vode"));
                } catch (ClassCastException e) {
                    Log.e("RegisterVerifyCodeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    /**
     * Called from the background verifyCode. The result is captured, and the parent's handling
     * runs later on the main thread so it can update views and start the register screen.
     */
    @Override
    public void handleVerifyResult(final BaseResult result) {
        handler.post(new Runnable() {


            @Override
            public void run() {
                RegisterVerifyCodeUI_.super.handleVerifyResult(result);
            }

        }
        );
    }

    @Override
    public void handleSendCodeResult(final VerifycodeResult result) {
        handler.post(new Runnable() {


            @Override
            public void run() {
                RegisterVerifyCodeUI_.super.handleSendCodeResult(result);
            }

        }
        );
    }

    @Override
    public void showError(final String message) {
        handler.post(new Runnable() {


            @Override
            public void run() {
                RegisterVerifyCodeUI_.super.showError(message);
            }

        }
        );
    }

    /**
     * Returns immediately while the parent's network check runs on the executor with the captured
     * phone and code. Its finally step reports back through handleVerifyResult.
     */
    @Override
    public void verifyCode(final String phone, final String code) {
        BackgroundExecutor.execute(new Runnable() {


            @Override
            public void run() {
                RegisterVerifyCodeUI_.super.verifyCode(phone, code);
            }

        }
        );
    }

    /**
     * Runs the parent's send on the executor; it reads requestModel, which onResendClick sets
     * before calling this.
     */
    @Override
    public void sendCode() {
        BackgroundExecutor.execute(new Runnable() {


            @Override
            public void run() {
                RegisterVerifyCodeUI_.super.sendCode();
            }

        }
        );
    }

    /**
     * Posted so the dialog is shown on the main thread even when sendCode's background thread asks
     * for it.
     */
    @Override
    public void showRetryDialog() {
        handler.post(new Runnable() {


            @Override
            public void run() {
                RegisterVerifyCodeUI_.super.showRetryDialog();
            }

        }
        );
    }

    /**
     * The parent handles the result first; only request code 102, from the register screen, is
     * dispatched further.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  102 :
                handleActivityResult(resultCode, data);
                break;
            default:
        }
    }

    /**
     * Extras, services and the dialog are prepared before super.onCreate. The layout is set last
     * because setContentView triggers view binding and initViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_code);
    }

    /**
     * Before API level 5 the back key did not trigger onBackPressed, so it is called here on the
     * first press only, and super still receives the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews2();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews2();
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initViews2();
    }

    /**
     * Re-reads extras from the replacement intent, so phone, isResetPwd and the code follow it.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

}
