/*
 * Wires HouseTypeUI and sends its threaded methods to the right thread. onCreate reads the
 * "bedrooms" and "type" extras, gets the service and the title bar, then sets the house_type
 * layout. The setContentView overloads bind every option view, attach six click listeners, refresh
 * the service, bind the title bar and run setupViews. saveInBackground runs the parent's body on
 * BackgroundExecutor, while showToast and onSaveResult post the parent's bodies to a main-thread
 * Handler. A save therefore starts on the UI thread, runs in the background and returns to the UI
 * thread.
 */
package com.quanonor.client.ui.requirement;

import com.quanonor.client.R;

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

public final class HouseTypeUI_
    extends HouseTypeUI
{

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the activity, the
     * main thread, so posted work runs there.
     */
    private Handler handler = new Handler();

    public static HouseTypeUIBuilder create(Context context) {
        return new HouseTypeUIBuilder(context);
    }

    @Override
    public void saveInBackground(final Requirement requirement) {
        BackgroundExecutor.execute(
            new Runnable() {


                @Override
                public void run() {
                    // Calls the superclass body directly; calling saveInBackground on this would
                    // hand the work to the executor again instead of running it.
                    HouseTypeUI_.super.saveInBackground(requirement);
                }

            }
        );
    }

    @Override
    public void showToast(final String message) {
        handler.post(
            new Runnable() {


                @Override
                public void run() {
                    // Posts the parent's showToast, since saveInBackground calls it from the
                    // background thread.
                    HouseTypeUI_.super.showToast(message);
                }

            }
        );
    }

    @Override
    public void onSaveResult(final boolean saved) {
        handler.post(
            new Runnable() {


                @Override
                public void run() {
                    // The parent's saveInBackground calls onSaveResult from its finally block on
                    // the background thread; posting moves the dialog and finish work to the UI
                    // thread.
                    HouseTypeUI_.super.onSaveResult(saved);
                }

            }
        );
    }

    private void init_(Bundle savedInstanceState) {
        loadExtras();
        // The UserService field receives an ActivityServices instance, which bindViews casts back
        // to call refresh.
        requirementService = ActivityServices.getInstance(this);
        dialogs = ActivityTitleBar.create(this);
    }

    private <T> T cast(Object o) {
        return ((T) o);
    }

    private void bindViews() {
        // findViewById returns null for any id missing from the layout, which would leave that
        // field null.
        bedroom5Background = ((TextView) findViewById(R.id.bedroom5Background));
        bedroom2View = ((TextView) findViewById(R.id.bedroom2View));
        bedroom4View = ((TextView) findViewById(R.id.bedroom4View));
        bedroom5View = ((TextView) findViewById(R.id.bedroom5View));
        bedroom1View = ((TextView) findViewById(R.id.bedroom1View));
        unlimitedBackground = ((TextView) findViewById(R.id.unlimitedBackground));
        unlimitedView = ((TextView) findViewById(R.id.unlimitedView));
        bedroom4Background = ((TextView) findViewById(R.id.bedroom4Background));
        bedroom3Background = ((TextView) findViewById(R.id.bedroom3Background));
        bedroom1Background = ((TextView) findViewById(R.id.bedroom1Background));
        bedroom3View = ((TextView) findViewById(R.id.bedroom3View));
        bedroom2Background = ((TextView) findViewById(R.id.bedroom2Background));
        {
            // Each listener is attached only if its view exists in the layout.
            View view = findViewById(R.id.houseTypeSubmitListener);
            if (view!= null) {
                view.setOnClickListener(new HouseTypeSubmitListener(this));
            }
        }
        {
            View view = findViewById(R.id.houseTypeCityListener);
            if (view!= null) {
                view.setOnClickListener(new HouseTypeCityListener(this));
            }
        }
        {
            View view = findViewById(R.id.houseTypeCloseListener);
            if (view!= null) {
                view.setOnClickListener(new HouseTypeCloseListener(this));
            }
        }
        {
            View view = findViewById(R.id.houseTypeConfirmListener);
            if (view!= null) {
                view.setOnClickListener(new HouseTypeConfirmListener(this));
            }
        }
        {
            View view = findViewById(R.id.houseTypeOptionListener);
            if (view!= null) {
                view.setOnClickListener(new HouseTypeOptionListener(this));
            }
        }
        {
            View view = findViewById(R.id.houseTypeNextListener);
            if (view!= null) {
                view.setOnClickListener(new HouseTypeNextListener(this));
            }
        }
        ((ActivityServices) requirementService).refresh();
        ((ActivityTitleBar) dialogs).bindViews();
        // setupViews runs after every setContentView, once all fields are bound.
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
            if (extras_.containsKey("type")) {
                try {
                    // If the cast fails, houseType stays 0, which saveWithBedrooms treats as
                    // saleRentType 2.
                    houseType = ((Integer) extras_.get("type"));
                } catch (ClassCastException e) {
                    Log.e("HouseTypeUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate, so extras and beans exist before the base class's
        // onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_type);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the platform never calls onBackPressed for Back, so it is called here; the
        // key still goes on to super.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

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

    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads bedrooms and houseType, but setupViews does not run again, so the screen keeps
        // its current selection.
        loadExtras();
    }

}
