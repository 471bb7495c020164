/*
 * Concrete activity that wires up the annotated BuyOrRentHouseUI at run time. onCreate first
 * injects intent extras and creates the title bar and service, then setContentView inflates the
 * layout. bindViews then looks up the views, attaches click listeners, binds the title bar,
 * refreshes the service and calls init. The @Background and @UiThread methods are overridden to
 * queue task objects on BackgroundExecutor or post them to a main-thread Handler. The static
 * invokeSuper helpers let those tasks reach the base implementations, and onActivityResult routes
 * request codes 140 to 146 to the matching result handler.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class BuyOrRentHouseUI_
    extends BuyOrRentHouseUI
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras and beans are set before super.onCreate and setContentView. That way init, which
        // runs from bindViews, finds requirementType, requirement, titleBar and requirementService
        // ready.
        onInit_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requirement_common);
    }

    private void onInit_(Bundle savedInstanceState) {
        injectExtras_();
        titleBar = ((ActivityTitleBar.create(this)));
        requirementService = ((ActivityServices.getInstance(this)));
    }

    /**
     * Every setContentView variant rebinds the views, which also reruns init.
     */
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

    /**
     * Views are looked up by id and may be null if the layout lacks them. Click listeners are
     * attached only to the layouts that are found.
     */
    private void bindViews() {
        cityzoneView = ((TextView) findViewById(R.id.buyOrRentHouseCityzoneView));
        tagsView = ((TextView) findViewById(R.id.buyOrRentHouseTagsView));
        areaView = ((TextView) findViewById(R.id.buyOrRentHouseAreaView));
        paymentTypeView = ((TextView) findViewById(R.id.buyOrRentHousePaymentTypeView));
        followingPropertiesView = ((TextView) findViewById(R.id.buyOrRentHouseFollowingPropertiesView));
        bedroomsView = ((TextView) findViewById(R.id.buyOrRentHouseBedroomsView));
        priceView = ((TextView) findViewById(R.id.buyOrRentHousePriceView));
        priceLabel = ((TextView) findViewById(R.id.buyOrRentHousePriceLabel));
        extraLayout = ((LinearLayout) findViewById(R.id.buyOrRentHouseExtraLayout));
        remarkView = ((TextView) findViewById(R.id.buyOrRentHouseRemarkView));
        extraIcon = ((ImageView) findViewById(R.id.buyOrRentHouseExtraIcon));
        {
            View view = findViewById(R.id.buyOrRentHouseCityzoneLayout);
            if (view!= null) {
                view.setOnClickListener(new BuyOrRentHouseCityzoneClickListener(this));
            }
        }
        {
            View view = findViewById(R.id.buyOrRentHouseTagsLayout);
            if (view!= null) {
                view.setOnClickListener(new BuyOrRentHouseTagsClickListener(this));
            }
        }
        {
            View view = findViewById(R.id.buyOrRentHouseAreaLayout);
            if (view!= null) {
                view.setOnClickListener(new BuyOrRentHouseUIClickListener(this));
            }
        }
        {
            View view = findViewById(R.id.buyOrRentHousePaymentLayout);
            if (view!= null) {
                view.setOnClickListener(new BuyOrRentHouseBedroomsClickListener(this));
            }
        }
        {
            View view = findViewById(R.id.buyOrRentHousePriceLayout);
            if (view!= null) {
                view.setOnClickListener(new BuyOrRentHousePriceClickListener(this));
            }
        }
        {
            View view = findViewById(R.id.btnFollwingProperties);
            if (view!= null) {
                view.setOnClickListener(new BuyOrRentHousePropertyClickListener(this));
            }
        }
        {
            View view = findViewById(R.id.buyOrRentHouseExtraLayout);
            if (view!= null) {
                view.setOnClickListener(new BuyOrRentHousePaymentClickListener(this));
            }
        }
        {
            View view = findViewById(R.id.buyOrRentHouseRemarkLayout);
            if (view!= null) {
                view.setOnClickListener(new BuyOrRentHouseRemarkClickListener(this));
            }
        }
        ((ActivityTitleBar) titleBar).bindViews();
        ((ActivityServices) requirementService).refresh();
        // init runs last, once every view field, the title bar and the service are ready.
        init();
    }

    /**
     * Reads "saleReq" into requirement and "type" into requirementType. A value of the wrong type
     * is logged, and the field keeps its default of null or 0.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("saleReq")) {
                try {
                    requirement = (Requirement) castExtra_(extras_.get("saleReq"));
                } catch (ClassCastException e) {
                    Log.e("BuyOrRentHouseUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("type")) {
                try {
                    requirementType = (Integer) extras_.get("type");
                } catch (ClassCastException e) {
                    Log.e("BuyOrRentHouseUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    /**
     * An unchecked cast. The real type check happens at the caller's cast, which is where the
     * ClassCastException is caught.
     */
    private<T> T castExtra_(Object value) {
        return ((T) value);
    }

    public static BuyOrRentHouseIntentBuilder builder(Context context) {
        return new BuyOrRentHouseIntentBuilder(context);
    }

    /**
     * Created along with the activity object, so it posts to the constructing thread's looper,
     * which is the main thread for activities.
     */
    private Handler handler = new Handler();

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras into the fields; views and rows are not rebound here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the framework has no onBackPressed dispatch, so a first Back press is mapped
        // to it by hand. Later SDKs go straight to the base handler.
        if ((SdkVersionHelper.getSdkInt() <5)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    return super.onKeyDown(keyCode, event);
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void saveRequirement(final Requirement r) {
        // Queues the work on BackgroundExecutor instead of running it on the caller's thread.
        BackgroundExecutor.execute(new BuyOrRentHouseSaveRequirementTask(this, r));
    }

    @Override
    public void showToast(final String msg) {
        // Posting through handler runs the toast on the main thread, even when it is called from a
        // background method.
        handler.post(new BuyOrRentHouseToastTask(this, msg));
    }

    @Override
    public void deleteRequirement(final boolean silence) {
        // Queued on BackgroundExecutor like the save.
        BackgroundExecutor.execute(new BuyOrRentHouseUpdateTask(this, silence));
    }

    @Override
    public void onDeleteResult(final boolean rs) {
        // Posted to the main-thread handler rather than run on the caller's thread.
        handler.post(new BuyOrRentHouseSaveResultTask(this, rs));
    }

    @Override
    public void onSaveResult(final boolean rs) {
        // Posted to the main-thread handler, so the background save can call it directly.
        handler.post(new BuyOrRentHouseSaveTabsResultTask(this, rs));
    }

    // Used by the task classes to run the base implementations.
    static void invokeSuperSaveRequirement(BuyOrRentHouseUI_ ui, Requirement requirement) {
        // Each helper forwards to a private super* method, because code outside the class cannot
        // call super directly.
        ui.superSaveRequirement(requirement);
    }

    static void invokeSuperShowToast(BuyOrRentHouseUI_ ui, String msg) {
        ui.superShowToast(msg);
    }

    static void invokeSuperOnDeleteResult(BuyOrRentHouseUI_ ui, boolean rs) {
        ui.superOnDeleteResult(rs);
    }

    static void invokeSuperOnSaveResult(BuyOrRentHouseUI_ ui, boolean rs) {
        ui.superOnSaveResult(rs);
    }

    static void invokeSuperDeleteRequirement(BuyOrRentHouseUI_ ui, boolean silence) {
        ui.superDeleteRequirement(silence);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls the base class first, then dispatches by request code. Each handler checks
        // resultCode itself, and unknown codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 140:
                onPriceResult(resultCode, data);
                break;
            case 141:
                onAreaResult(resultCode, data);
                break;
            case 142:
                onBedroomsResult(resultCode, data);
                break;
            case 143:
                onTagsResult(resultCode, data);
                break;
            case 144:
                onPropertyResult(resultCode, data);
                break;
            case 145:
                onCityzoneResult(resultCode, data);
                break;
            case 146:
                onRemarkResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Calls the base implementation directly. Calling saveRequirement on this would hit the
     * override and queue another task instead of doing the work.
     */
    private void superSaveRequirement(Requirement requirement) {
        super.saveRequirement(requirement);
    }

    private void superShowToast(String msg) {
        super.showToast(msg);
    }

    private void superOnDeleteResult(boolean rs) {
        super.onDeleteResult(rs);
    }

    private void superOnSaveResult(boolean rs) {
        super.onSaveResult(rs);
    }

    /**
     * Runs the base delete logic rather than the override, which would queue it again.
     */
    private void superDeleteRequirement(boolean silence) {
        super.deleteRequirement(silence);
    }

}
