/*
 * Prepares RegisterSuccessUI before it runs. Before onCreate it reads the realName extra and
 * assigns the account service. Each setContentView overload then binds the back and enter-home
 * listeners, refreshes the service and calls loadProfile. onActivityResult forwards request code
 * 104 to onLoginResult.
 */
package com.quanonor.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.R;
import com.quanonor.client.service.ContentServices;

import org.androidannotations.api.SdkVersionHelper;

public final class RegisterSuccessUI_
        extends RegisterSuccessUI
{


    public static RegisterSuccessIntentBuilder createIntentBuilder(Context context) {
        return new RegisterSuccessIntentBuilder(context);
    }

    private <T> T castExtra(Object object) {
        return ((T) object);
    }

    /**
     * Runs before super.onCreate, so the service is assigned before bindViews uses it; the bundle
     * is not read.
     */
    private void initFromBundle(Bundle bundle_) {
        readExtras();
        // Assigned by hand; bindViews casts it to ContentServices, so it must stay that type.
        accountService = ContentServices.getInstance(this);
    }

    private void bindViews() {
        {
            View view = findViewById(R.id.back);
            if (view!= null) {
                view.setOnClickListener(new RegisterSuccessBackListener(this));
            }
        }
        {
            View view = findViewById(R.id.enter_home);
            if (view!= null) {
                view.setOnClickListener(new RegisterSuccessNextListener(this));
            }
        }
        ((ContentServices) accountService).refresh();
        // Called from bindViews, so every setContentView call starts another SyncTask.
        loadProfile();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Only realName is read; an absent key leaves the field unchanged, and a value of the
            // wrong type is logged and skipped.
            String key_ = "realName";
            if (extras_.containsKey(key_)) {
                try {
                    realName = this.<String>castExtra(extras_.get(key_));
                } catch (ClassCastException e) {
                    Log.e("RegisterSuccessUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 104 is dispatched; any other code gets just the base handling.
        switch (requestCode) {
            case 104:
                onLoginResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras and the service are set before setContentView triggers bindViews.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key does not reach onBackPressed, so the first press is forwarded
        // by hand.
        if ((((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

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

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads realName whenever the intent is replaced.
        super.setIntent(newIntent);
        readExtras();
    }

}
