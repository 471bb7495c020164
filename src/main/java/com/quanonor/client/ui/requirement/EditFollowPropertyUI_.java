/*
 * Wires EditFollowPropertyUI into the Android lifecycle as its annotations declare. onCreate first
 * loads the intent extras and creates the title bar and service, then calls the base onCreate and
 * sets the layout. Setting the layout triggers bindViews, which attaches the click listeners,
 * refreshes the service and finally calls initView. saveRequirement is handed to
 * BackgroundExecutor and showSaveResult is posted to a main-thread Handler; the queued tasks reach
 * the base bodies through the static callSuper helpers. Activity results with request 163 go to
 * handlePropertyResult.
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
import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class EditFollowPropertyUI_
    extends EditFollowPropertyUI
{

    /**
     * Created while the activity is constructed on the main thread, so posted tasks run on the UI
     * thread.
     */
    private Handler handler_ = new Handler();

    /**
     * Returns an intent builder bound to the given context, used to start this screen.
     */
    public static EditFollowPropertyIntentBuilder createBuilder(Context context) {
        return new EditFollowPropertyIntentBuilder(context);
    }

    /**
     * The cast is unchecked here, so a wrong type shows up as a ClassCastException at the caller's
     * own cast, which loadExtras catches.
     */
    private<T >T castExtra_(Object extra_) {
        return ((T) extra_);
    }

    private void initFromBundle_(Bundle savedInstanceState_) {
        // Extras, the title bar and the service are all set before super.onCreate and the layout,
        // so initView finds them ready.
        loadExtras();
        titleBar = ActivityTitleBar.create(this);
        requirementService = ActivityServices.getInstance(this);
    }

    // Lets the posted tasks run the annotated base implementations.
    static void callSuperSaveRequirement(EditFollowPropertyUI_ activity, Requirement reqIn) {
        activity.superSaveRequirement(reqIn);
    }

    static void callSuperShowSaveResult(EditFollowPropertyUI_ activity, boolean ret) {
        activity.superShowSaveResult(ret);
    }

    /**
     * A button missing from the layout is skipped without error; initView runs last, after the
     * list view, the title bar and the refreshed service are in place.
     */
    private void bindViews() {
        propertyListView = ((ListView) findViewById(R.id.listViewProperty));
        View view_8 = findViewById(R.id.buttonAdvice);
        if (view_8!= null) {
            view_8 .setOnClickListener(new EditFollowPropertySelectClickListener(this));
        }
        View view_9 = findViewById(R.id.buttonCancel);
        if (view_9 != null) {
            view_9 .setOnClickListener(new EditFollowPropertyCancelClickListener(this));
        }
        ((ActivityTitleBar) titleBar).bindViews();
        ((ActivityServices) requirementService).refresh();
        initView();
    }

    /**
     * Each key is read on its own; a value of the wrong type is logged and leaves that field at
     * its default. saleRentType is read from the key "type", not from its field name.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("propertyIds")) {
                try {
                    propertyIds = (String) castExtra_(extras_.get("propertyIds"));
                } catch (ClassCastException e) {
                    Log.e("EditFollowPropertyUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("propertyId")) {
                try {
                    // The stored value must be a boxed Long; an Integer stored under this key is
                    // rejected and propertyId stays 0.
                    propertyId = ((Long) extras_.get("propertyId"));
                } catch (ClassCastException e) {
                    Log.e("EditFollowPropertyUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("propertyName")) {
                try {
                    propertyName = (String) castExtra_(extras_.get("propertyName"));
                } catch (ClassCastException e) {
                    Log.e("EditFollowPropertyUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("type")) {
                try {
                    saleRentType = ((Integer) extras_.get("type"));
                } catch (ClassCastException e) {
                    Log.e("EditFollowPropertyUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("propertyNames")) {
                try {
                    propertyNames = (String) castExtra_(extras_.get("propertyNames"));
                } catch (ClassCastException e) {
                    Log.e("EditFollowPropertyUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void saveRequirement(Requirement reqIn) {
        // Returns at once; the base body runs later on an executor thread through the queued task.
        BackgroundExecutor.execute(new EditFollowPropertyTask(this, reqIn));
    }

    @Override
    public void showSaveResult(boolean ret) {
        // Posting keeps the dialog and toast work on the UI thread even when this is called from
        // the background save.
        handler_.post(new EditFollowPropertySaveResultTask(this, ret));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first; only request 163 is dispatched further and other
        // codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 163 :
                handlePropertyResult(resultCode, data);
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initFromBundle_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_follow_property);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key is routed to onBackPressed by hand; newer platforms call
        // it themselves.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload binds views afterwards, so each call reruns bindViews and
        // initView.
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
        // Extras are reloaded so the fields follow the new intent; views are not rebound.
        super.setIntent(newIntent);
        loadExtras();
    }

    private void superSaveRequirement(Requirement reqIn) {
        // Calls the base body directly, bypassing the override that would queue the work again.
        super.saveRequirement(reqIn);
    }

    private void superShowSaveResult(boolean ret) {
        super.showSaveResult(ret);
    }

}
