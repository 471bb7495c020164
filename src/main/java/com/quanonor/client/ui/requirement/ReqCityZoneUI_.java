/*
 * Hosts the city-zone selection screen on top of ReqCityZoneUI: it fills fields from intent
 * extras, creates the data service, title bar and zone adapter, and binds the list and confirm
 * views. onCreate sets up extras and collaborators before super.onCreate, and setting the layout
 * then triggers view binding and the base initViews. The save call runs on a background executor.
 * The result and toast calls are posted to the main-thread handler, and each posted task reaches
 * the base implementation through the static callSuper entry points.
 */
package com.quanonor.client.ui.requirement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.common.ActivityTitleBar;
import com.quanonor.client.ui.common.CityzoneAdapterImpl;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class ReqCityZoneUI_
    extends ReqCityZoneUI
{

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs it,
     * which for an activity is the main thread, so anything posted here runs where views may be
     * touched.
     */
    private Handler uiHandler_ = new Handler();

    public static ReqCityZoneUIBuilder newIntentBuilder(Context context) {
        return new ReqCityZoneUIBuilder(context);
    }

    /**
     * The unchecked generic cast lets one helper assign an extra to a field of any declared type,
     * with the target type inferred from the assignment.
     */
    private <T >T castExtra_(Object extra) {
        return ((T)extra);
    }

    /**
     * Called before super.onCreate, so extras and collaborators are already in place when the base
     * onCreate and the layout binding run.
     */
    private void initInjected(Bundle savedInstanceState) {
        readExtras_();
        dataService = ActivityServices.getInstance(this);
        titleBar = ActivityTitleBar.create(this);
        adapter = CityzoneAdapterImpl.create(this);
    }

    /**
     * Runs after every setContentView overload. The confirm view is both stored as headerText and
     * given the click listener. The collaborators are refreshed and initViews is called last, so
     * it sees bound views and ready services.
     */
    private void findViews() {
        listView = ((ListView) findViewById(R.id.list));
        headerText = ((TextView) findViewById(R.id.confirmSelect));
        {
            View view = findViewById(R.id.confirmSelect);
            if (view!= null) {
                view.setOnClickListener(new ReqCityZoneClickListener(this));
            }
        }
        {
            AdapterView adapterView = ((AdapterView) findViewById(R.id.list));
            if (adapterView!= null) {
                adapterView.setOnItemClickListener(new ReqCityZoneItemClickListener(this));
            }
        }
        ((ActivityServices) dataService).refresh();
        ((ActivityTitleBar) titleBar).bindViews();
        ((CityzoneAdapterImpl) adapter).refresh();
        initViews();
    }

    /**
     * Each key is read only if present. A value of the wrong type is logged and leaves the field
     * at its default, so a missing "type" extra keeps listingType unchanged.
     */
    private void readExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("cityzoneIds")) {
                try {
                    initialZoneIds = castExtra_(extras_.get("cityzoneIds"));
                } catch (ClassCastException e) {
                    Log.e("ReqCityZoneUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("propertyDistrictIds")) {
                try {
                    initialDistrictIds = castExtra_(extras_.get("propertyDistrictIds"));
                } catch (ClassCastException e) {
                    Log.e("ReqCityZoneUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("type")) {
                try {
                    listingType = ((Integer) extras_.get("type"));
                } catch (ClassCastException e) {
                    Log.e("ReqCityZoneUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void saveRequirement(final Requirement requirement) {
        // Hands the save to the background executor, so the caller returns at once and the base
        // saveRequirement body runs off the main thread.
        BackgroundExecutor.execute(new ReqCityZoneRequirementTask(this, requirement));
    }

    @Override
    public void onSaveResult(final boolean result) {
        // Posting moves the base result handling onto the main thread, even when the background
        // save calls it.
        uiHandler_.post(new ReqCityZoneFlagTask(this, result));
    }

    @Override
    public void showToast(final String text) {
        // Toasts must be shown from the main thread, so the text is posted instead of shown
        // directly.
        uiHandler_.post(new ReqCityZoneStringTask(this, text));
    }

    // Entry points for the posted tasks to reach the annotated implementations in ReqCityZoneUI
    static void callSuperSaveRequirement(ReqCityZoneUI_ ui, Requirement requirement) {
        ui.superSaveRequirement(requirement);
    }

    static void callSuperOnSaveResult(ReqCityZoneUI_ ui, boolean result) {
        ui.superOnSaveResult(result);
    }

    static void callSuperShowToast(ReqCityZoneUI_ ui, String text) {
        ui.superShowToast(text);
    }

    private void superSaveRequirement(Requirement requirement) {
        super.saveRequirement(requirement);
    }

    private void superOnSaveResult(boolean result) {
        super.onSaveResult(result);
    }

    private void superShowToast(String text) {
        super.showToast(text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1003 is routed, to onDistrictResult. Other codes get just the super
        // call above.
        switch (requestCode) {
            case  1003 :
                onDistrictResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initInjected(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_req_district);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK 5 the platform does not turn the back key into onBackPressed, so the first
        // non-repeated press calls it here. The event still goes on to super.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be set before findViews, or the findViewById lookups would return null.
        super.setContentView(layoutResID);
        findViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        findViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        findViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so the fields match the replacing intent.
        super.setIntent(newIntent);
        readExtras_();
    }

}
