/*
 * Subclass that wires ClientProfileUI: onCreate reads the intent extras and gets the UserService
 * instance before the parent onCreate, then sets the layout, and each setContentView overload
 * finds all profile views and attaches click listeners. The register field is filled from the
 * "isRegister" extra both at creation and whenever setIntent replaces the intent. Activity results
 * with code 1001 go to onSynchroResult, and on platforms below API level 5 the back key is turned
 * into onBackPressed.
 */
package com.quanonor.client.ui;

import com.quanonor.client.R;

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

    private void initBeans(Bundle savedInstanceState) {
        // Extras are read before the parent onCreate, so register is set before any later
        // lifecycle step reads it.
        readExtras();
        userService = ActivityServices.getInstance(this);
    }

    private void bindViews() {
        userNumView = ((TextView) findViewById(R.id.userNumView));
        banner = ((TextView) findViewById(R.id.banner));
        syncText = ((TextView) findViewById(R.id.syncText));
        signatureView = ((TextView) findViewById(R.id.signatureView));
        buyHouseText = ((TextView) findViewById(R.id.buyHouseText));
        avatarView = ((ImageView) findViewById(R.id.avatarView));
        rentStatusView = ((TextView) findViewById(R.id.rentStatusView));
        nameView = ((TextView) findViewById(R.id.nameView));
        rentIntegrityText = ((TextView) findViewById(R.id.rentIntegrityText));
        genderIcon = ((ImageView) findViewById(R.id.genderIcon));
        buyIntegrityView = ((TextView) findViewById(R.id.buyIntegrityView));
        rentIntegrityView = ((TextView) findViewById(R.id.rentIntegrityView));
        buyStatusView = ((TextView) findViewById(R.id.buyStatusView));
        rentHouseText = ((TextView) findViewById(R.id.rentHouseText));
        buyIntegrityText = ((TextView) findViewById(R.id.buyIntegrityText));
        View view_setting = findViewById(R.id.setting);
        if (view_setting!= null) {
            // Each listener is built with this activity; a view absent from the layout simply gets
            // none.
            view_setting.setOnClickListener(new ClientProfileEditListener(this));
        }
        View view_back = findViewById(R.id.back);
        if (view_back!= null) {
            view_back.setOnClickListener(new ClientProfileBackListener(this));
        }
        View view_buy = findViewById(R.id.buy);
        if (view_buy!= null) {
            view_buy.setOnClickListener(new ClientProfileSaveListener(this));
        }
        View view_rent = findViewById(R.id.rent);
        if (view_rent!= null) {
            view_rent.setOnClickListener(new ClientProfileCancelListener(this));
        }
        View view_synPhone = findViewById(R.id.synPhone);
        if (view_synPhone!= null) {
            view_synPhone.setOnClickListener(new ClientProfileDeleteListener(this));
        }
        View view_buyHouse = findViewById(R.id.buyHouse);
        if (view_buyHouse!= null) {
            view_buyHouse.setOnClickListener(new ClientProfilePhoneListener(this));
        }
        View view_rentHouse = findViewById(R.id.rentHouse);
        if (view_rentHouse!= null) {
            view_rentHouse.setOnClickListener(new ClientProfileAddressListener(this));
        }
        View view_cloaking = findViewById(R.id.cloaking);
        if (view_cloaking!= null) {
            view_cloaking.setOnClickListener(new ClientProfileAvatarListener(this));
        }
        ((ActivityServices) userService).refresh();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Absent extras or a missing key leave register at its default false.
            if (extras_.containsKey("isRegister")) {
                try {
                    // A value of another type throws ClassCastException here, which is logged and
                    // leaves register unchanged.
                    register = ((Boolean) extras_.get("isRegister"));
                } catch (ClassCastException e) {
                    Log.e("ClientProfileUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super gets every result first; only code 1001 is then handled.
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
        initBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_detail_activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is code 4; only the first press, with repeat count 0, calls onBackPressed,
        // and the event still goes to super afterwards.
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
        // Rebinding after every setContentView form keeps the view fields matched to the current
        // content.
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

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading after the intent changes keeps register in step with the new intent's extras.
        super.setIntent(newIntent);
        readExtras();
    }

}
