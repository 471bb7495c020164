package com.quanonor.client.ui.requirement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanonor.client.domain.Requirement;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

/**
 * Wiring subclass: fields, extras, beans and listeners are set here before the parent logic runs.
 */
public final class HouseTypeUI_
    extends HouseTypeUI
{

    /**
     * Created on the thread that builds the activity, so posts run on the main thread.
     */
    private Handler handler = new Handler();

    public static HouseTypeUIBuilder create(Context context) {
        return new HouseTypeUIBuilder(context);
    }

    /**
     * Moves the save off the caller's thread; the parent body then runs on the background
     * executor.
     */
    @Override
    public void saveInBackground(final Requirement requirement) {
        BackgroundExecutor.execute(
            new Runnable() {


                @Override
                public void run() {
                    HouseTypeUI_.super.saveInBackground(requirement);
                }

            }
        );
    }

    @Override
    public void showToast(final String message) {
        // Posted to the main thread because the toast is called from the background save.
        handler.post(
            new Runnable() {


                @Override
                public void run() {
                    HouseTypeUI_.super.showToast(message);
                }

            }
        );
    }

    @Override
    public void onSaveResult(final boolean saved) {
        // Posted so the dialog and finish() run on the main thread even when the save runs in the
        // background.
        handler.post(
            new Runnable() {


                @Override
                public void run() {
                    HouseTypeUI_.super.onSaveResult(saved);
                }

            }
        );
    }

    private void init_(Bundle savedInstanceState) {
        loadExtras();
        // Bean set before super.onCreate; setupViews later relies on it being present.
        requirementService = ActivityServices.getInstance(this);
        dialogs = ActivityTitleBar.create(this);
    }

    private <T> T cast(Object o) {
        return ((T) o);
    }

    /**
     * Every field is assigned before setupViews, which reads them all.
     */
    private void bindViews() {
        bedroom5Background = ((TextView) findViewById(0x7f06018e));
        bedroom2View = ((TextView) findViewById(0x7f060184));
        bedroom4View = ((TextView) findViewById(0x7f06018a));
        bedroom5View = ((TextView) findViewById(0x7f06018d));
        bedroom1View = ((TextView) findViewById(0x7f060181));
        unlimitedBackground = ((TextView) findViewById(0x7f06017f));
        unlimitedView = ((TextView) findViewById(0x7f06017e));
        bedroom4Background = ((TextView) findViewById(0x7f06018b));
        bedroom3Background = ((TextView) findViewById(0x7f060188));
        bedroom1Background = ((TextView) findViewById(0x7f060182));
        bedroom3View = ((TextView) findViewById(0x7f060187));
        bedroom2Background = ((TextView) findViewById(0x7f060185));
        {
            View view = findViewById(0x7f06018c);
            if (view!= null) {
                view.setOnClickListener(new HouseTypeSubmitListener(this));
            }
        }
        {
            View view = findViewById(0x7f06017d);
            if (view!= null) {
                view.setOnClickListener(new HouseTypeCityListener(this));
            }
        }
        {
            View view = findViewById(0x7f060180);
            if (view!= null) {
                view.setOnClickListener(new HouseTypeCloseListener(this));
            }
        }
        {
            View view = findViewById(0x7f060189);
            if (view!= null) {
                view.setOnClickListener(new HouseTypeConfirmListener(this));
            }
        }
        {
            View view = findViewById(0x7f060183);
            if (view!= null) {
                view.setOnClickListener(new HouseTypeOptionListener(this));
            }
        }
        {
            View view = findViewById(0x7f060186);
            if (view!= null) {
                view.setOnClickListener(new HouseTypeNextListener(this));
            }
        }
        ((ActivityServices) requirementService).refresh();
        ((ActivityTitleBar) dialogs).bindViews();
        // Must come last: it needs the bound views, the refreshed service and the bound title bar.
        setupViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("bedrooms")) {
                try {
                    bedrooms = cast(extras_.get("bedrooms"));
                } catch (ClassCastException e) {
                    Log.e("HouseTypeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            // houseType is read from the extra key "type", not "houseType". A missing key leaves
            // it 0.
            if (extras_.containsKey("type")) {
                try {
                    // A null or non-Integer value throws here, and only ClassCastException is
                    // caught.
                    houseType = ((Integer) extras_.get("type"));
                } catch (ClassCastException e) {
                    Log.e("HouseTypeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(0x7f03004c);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key fallback for SDK below 5, where onBackPressed is not called.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each setContentView overload rebinds views, so setupViews runs again on every call.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindViews();
    }

    /**
     * Reloads bedrooms and houseType but does not rerun setupViews.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

}
