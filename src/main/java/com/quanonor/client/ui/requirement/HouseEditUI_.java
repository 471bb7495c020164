/*
 * Wires HouseEditUI into the Android lifecycle as its annotations declare. Before the base
 * onCreate it reads four extras into dealType, requirement, initialCount and editMode, creates the
 * title bar and data service, and calls initDialog. setContentView then triggers bindViews, which
 * fills the view fields, attaches eleven click listeners, binds the title bar, refreshes the data
 * service and calls setupViews. showMessage is posted to the main thread, and activity results are
 * routed by request code: 1000 to onPropertyResult and 10010 to onSupportResult.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.constant.DealType;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.service.ContentServices;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.SdkVersionHelper;

public final class HouseEditUI_
    extends HouseEditUI
{

    /**
     * Created on the main thread during construction, so posted runnables run on the UI thread.
     */
    private Handler handler_ = new Handler();

    /**
     * Returns an intent builder bound to the given context for starting this screen.
     */
    public static HouseEditIntentBuilder createBuilder(Context context) {
        return new HouseEditIntentBuilder(context);
    }

    /**
     * Unchecked cast; a mismatch appears as a ClassCastException at the caller's cast and is
     * caught in loadExtras.
     */
    private<T >T castExtra_(Object extra_) {
        return ((T) extra_);
    }

    /**
     * Runs before super.onCreate, so extras, the title bar, the data service and initData are
     * ready before the layout and setupViews.
     */
    private void initFromBundle_(Bundle savedInstanceState_) {
        loadExtras();
        // The title bar exists from here on, but its views are bound only later in bindViews.
        titleBar = ActivityTitleBar.create(this);
        dataService = ContentServices.getInstance(this);
        // initDialog runs before any view is bound, so it must not touch view fields.
        initDialog();
    }

    // Lets the posted task run the annotated base implementation.
    static void callSuperShowMessage(HouseEditUI_ activity, String msg) {
        activity.superShowMessage(msg);
    }

    /**
     * Fields are looked up by id in the current layout; an id absent from it leaves that field
     * null. Listeners are attached only where the view exists.
     */
    private void bindViews() {
        labelHall = ((TextView) findViewById(R.id.labelHall));
        floorInput = ((EditText) findViewById(R.id.textviewFloor));
        floorClearImage = ((ImageView) findViewById(R.id.imageViewFloorClear));
        labelArea = ((TextView) findViewById(R.id.labelArea));
        orientationView = ((TextView) findViewById(R.id.labelOrientation));
        ageInput = ((EditText) findViewById(R.id.textviewAge));
        roomCountView = ((TextView) findViewById(R.id.labelRoom));
        lifeView = ((TextView) findViewById(R.id.labelLife));
        rentPayMethodLayout = ((LinearLayout) findViewById(R.id.layoutRentPayMethod));
        priceInput = ((EditText) findViewById(R.id.textviewPrice));
        labelPrice = ((TextView) findViewById(R.id.labelPrice));
        paymentView = ((TextView) findViewById(R.id.labelPayMonth));
        saleAgeLayout = ((LinearLayout) findViewById(R.id.layoutSaleAge));
        certDateView = ((TextView) findViewById(R.id.labelCertDate));
        supportView = ((TextView) findViewById(R.id.labelSale));
        fitmentView = ((TextView) findViewById(R.id.labelFitment));
        totalFloorInput = ((EditText) findViewById(R.id.textviewTotalFloor));
        labelRent3 = ((TextView) findViewById(R.id.labelRent3));
        labelAge = ((TextView) findViewById(R.id.labelAge));
        propertyNameView = ((TextView) findViewById(R.id.labelPropertyName));
        layoutRent = ((LinearLayout) findViewById(R.id.layoutRent));
        managementFeeInput = ((EditText) findViewById(R.id.textviewWuYe));
        labelBalcony = ((TextView) findViewById(R.id.labelBalcony));
        labelRooms = ((TextView) findViewById(R.id.labelRooms));
        layoutTop = ((LinearLayout) findViewById(R.id.layoutTop));
        certStateView = ((TextView) findViewById(R.id.labelCertState));
        areaInput = ((EditText) findViewById(R.id.textviewArea));
        labelBathroom = ((TextView) findViewById(R.id.labelBathroom));
        ageClearImage = ((ImageView) findViewById(R.id.imageViewAgeClear));
        structureView = ((TextView) findViewById(R.id.structureView));
        arrowView = ((ImageView) findViewById(R.id.arrowView));
        arrowViewAlt = ((ImageView) findViewById(R.id.arrowViewAlt));
        layoutOptionA = ((LinearLayout) findViewById(R.id.layoutOptionA));
        layoutOptionB = ((LinearLayout) findViewById(R.id.layoutOptionB));
        layoutSale = ((LinearLayout) findViewById(R.id.layoutSale));
        // Each clickable view id is paired here with one listener instance that holds this
        // activity; the pairing is by id, so a change to the layout ids must be matched here.
        View view_20 = findViewById(R.id.SubmitBtn);
        if (view_20!= null) {
            view_20 .setOnClickListener(new HouseEditSubmitClickListener(this));
        }
        View view_21 = findViewById(R.id.houseEditOrientationClickListener);
        if (view_21 != null) {
            view_21 .setOnClickListener(new HouseEditSecondChoiceClickListener(this));
        }
        View view_22 = findViewById(R.id.houseEditSaleClickListener);
        if (view_22 != null) {
            view_22 .setOnClickListener(new HouseEditSaleClickListener(this));
        }
        View view_23 = findViewById(R.id.houseEditCertStateClickListener);
        if (view_23 != null) {
            view_23 .setOnClickListener(new HouseEditThirdChoiceClickListener(this));
        }
        View view_24 = findViewById(R.id.houseEditFitmentClickListener);
        if (view_24 != null) {
            view_24 .setOnClickListener(new HouseEditFirstChoiceClickListener(this));
        }
        View view_25 = findViewById(R.id.houseEditLifeClickListener);
        if (view_25 != null) {
            view_25 .setOnClickListener(new HouseEditFourthChoiceClickListener(this));
        }
        View view_26 = findViewById(R.id.labelBudget);
        if (view_26 != null) {
            view_26 .setOnClickListener(new HouseEditTermClickListener(this));
        }
        View view_27 = findViewById(R.id.houseEditCancelClickListener);
        if (view_27 != null) {
            view_27 .setOnClickListener(new HouseEditBackClickListener(this));
        }
        // layoutSale is also stored in a field, so the same view is both read by the base class
        // and clickable.
        View view_28 = findViewById(R.id.layoutSale);
        if (view_28 != null) {
            view_28 .setOnClickListener(new HouseEditYearClickListener(this));
        }
        View view_29 = findViewById(R.id.onSelectProperty);
        if (view_29 != null) {
            view_29 .setOnClickListener(new HouseEditPropertyClickListener(this));
        }
        View view_30 = findViewById(R.id.labelRoom);
        if (view_30 != null) {
            view_30 .setOnClickListener(new HouseEditLayoutClickListener(this));
        }
        ((ActivityTitleBar) titleBar).bindViews();
        ((ContentServices) dataService).refresh();
        // setupViews comes after every field and listener is bound, and after the data service is
        // refreshed.
        setupViews();
    }

    /**
     * Key names differ from field names: "saleRentType" fills dealType, "saleOrRentHouseReq" fills
     * requirement and "photoView" fills initialCount. A value of the wrong type is logged and the
     * field keeps its default.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("saleRentType")) {
                try {
                    // The stored object must be a DealType; anything else leaves dealType null.
                    dealType = (DealType) castExtra_(extras_.get("saleRentType"));
                } catch (ClassCastException e) {
                    Log.e("HouseEditUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("saleOrRentHouseReq")) {
                try {
                    // The passed requirement object is kept in the field as it comes out of the
                    // bundle.
                    requirement = (HouseRequirement) castExtra_(extras_.get("saleOrRentHouseReq"));
                } catch (ClassCastException e) {
                    Log.e("HouseEditUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("photoView")) {
                try {
                    // Must be a boxed Integer; another type leaves initialCount at 0.
                    initialCount = ((Integer) extras_.get("photoView"));
                } catch (ClassCastException e) {
                    Log.e("HouseEditUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("state")) {
                try {
                    // The edit mode comes from the "state" extra and must be a HouseEditMode.
                    editMode = (HouseEditMode) castExtra_(extras_.get("state"));
                } catch (ClassCastException e) {
                    Log.e("HouseEditUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    private void superShowMessage(String msg) {
        // Calls the base body directly, bypassing the override that would post it again.
        super.showMessage(msg);
    }

    @Override
    public void showMessage(String msg) {
        // Posting lets callers on any thread show a message, with the base body running on the UI
        // thread.
        handler_.post(new HouseEditToastRunnable(this, msg));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees each result first; codes other than 1000 and 10010 are ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000 :
                onPropertyResult(resultCode, data);
                break;
            case 10010 :
                onSupportResult(resultCode, data);
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Loading extras and creating the helpers happens before the base onCreate and before the
        // layout, so setupViews finds them ready.
        initFromBundle_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_edit);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key is routed to onBackPressed by hand; newer platforms do
        // this themselves.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload rebinds views, so each call reruns bindViews and
        // setupViews.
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
        // Extras are reloaded for the new intent; views and setupViews are not rerun.
        super.setIntent(newIntent);
        loadExtras();
    }

}
