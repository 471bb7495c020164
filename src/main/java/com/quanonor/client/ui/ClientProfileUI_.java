package com.quanonor.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.service.ActivityServices;

import org.androidannotations.api.SdkVersionHelper;

public final class ClientProfileUI_
    extends ClientProfileUI
{

    public static ClientProfileIntentBuilder builder(Context context) {
        return new ClientProfileIntentBuilder(context);
    }

    /**
     * Extras are read before the service bean so the register flag is set before onCreate
     * continues.
     */
    private void initBeans(Bundle savedInstanceState) {
        readExtras();
        userService = ActivityServices.getInstance(this);
    }

    private void bindViews() {
        userNumView = ((TextView) findViewById(2131099854));
        banner = ((TextView) findViewById(2131099851));
        syncText = ((TextView) findViewById(2131099818));
        signatureView = ((TextView) findViewById(2131099741));
        buyHouseText = ((TextView) findViewById(2131099863));
        avatarView = ((ImageView) findViewById(2131099850));
        rentStatusView = ((TextView) findViewById(2131099768));
        nameView = ((TextView) findViewById(2131099739));
        rentIntegrityText = ((TextView) findViewById(2131099862));
        genderIcon = ((ImageView) findViewById(2131099853));
        buyIntegrityView = ((TextView) findViewById(2131099858));
        rentIntegrityView = ((TextView) findViewById(2131099861));
        buyStatusView = ((TextView) findViewById(2131099759));
        rentHouseText = ((TextView) findViewById(2131099865));
        buyIntegrityText = ((TextView) findViewById(2131099859));
        View view_setting = findViewById(2131099855);
        if (view_setting!= null) {
            view_setting.setOnClickListener(new ClientProfileEditListener(this));
        }
        View view_back = findViewById(2131099852);
        if (view_back!= null) {
            view_back.setOnClickListener(new ClientProfileBackListener(this));
        }
        View view_buy = findViewById(2131099757);
        if (view_buy!= null) {
            view_buy.setOnClickListener(new ClientProfileSaveListener(this));
        }
        View view_rent = findViewById(2131099857);
        if (view_rent!= null) {
            view_rent.setOnClickListener(new ClientProfileCancelListener(this));
        }
        View view_synPhone = findViewById(2131099864);
        if (view_synPhone!= null) {
            view_synPhone.setOnClickListener(new ClientProfileDeleteListener(this));
        }
        View view_buyHouse = findViewById(2131099860);
        if (view_buyHouse!= null) {
            view_buyHouse.setOnClickListener(new ClientProfilePhoneListener(this));
        }
        View view_rentHouse = findViewById(2131099866);
        if (view_rentHouse!= null) {
            view_rentHouse.setOnClickListener(new ClientProfileAddressListener(this));
        }
        View view_cloaking = findViewById(2131099856);
        if (view_cloaking!= null) {
            view_cloaking.setOnClickListener(new ClientProfileAvatarListener(this));
        }
        ((ActivityServices) userService).refresh();
    }

    /**
     * A missing extra or one of the wrong type leaves register at its default of false; the extra
     * key is "isRegister".
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("isRegister")) {
                try {
                    register = ((Boolean) extras_.get("isRegister"));
                } catch (ClassCastException e) {
                    Log.e("ClientProfileUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                onSynchroResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Beans and extras come before super.onCreate, and the view binding happens inside
        // setContentView.
        initBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(2130903082);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK level 5, the back key is sent to onBackPressed by hand, once per press.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case 4:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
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
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindViews();
    }

    /**
     * Re-reads extras so a replacing intent updates the register flag.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

}
