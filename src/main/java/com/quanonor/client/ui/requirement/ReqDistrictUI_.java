/*
 * Builds and runs the district screen from ReqDistrictUI. onCreate first reads the cityzoneId,
 * districName and zoneName extras and creates the title bar, the repository service and the
 * district adapter. Only then does it call super.onCreate and set the layout. Every setContentView
 * overload binds the list and confirm views, refreshes the three collaborators and then calls
 * onViewsReady, which relies on them being bound and refreshed. setIntent re-reads the extras so
 * the fields follow a replacing intent.
 */
package com.quanonor.client.ui.requirement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.common.ActivityTitleBar;
import com.quanonor.client.ui.common.DistrictAdapterImpl;

import org.androidannotations.api.SdkVersionHelper;

public final class ReqDistrictUI_
    extends ReqDistrictUI
{


    /**
     * Returns a builder that is bound to the given context, for starting this screen.
     */
    public static ReqDistrictUIBuilder newIntentBuilder(Context context) {
        return new ReqDistrictUIBuilder(context);
    }

    private <T >T castExtra_(Object extra) {
        // The unchecked cast takes its target type from the field being assigned, so the String
        // extras share this one helper.
        return ((T)extra);
    }

    /**
     * Extras are read first, so zoneName and cityzoneId are set before onViewsReady uses them.
     */
    private void initInjected(Bundle savedInstanceState) {
        readExtras_();
        titleBar = ActivityTitleBar.create(this);
        districtRepository = ActivityServices.getInstance(this);
        districtAdapter = DistrictAdapterImpl.create(this);
    }

    /**
     * The list is looked up under the id list and the confirm view under confirmSelect. Only the
     * confirm view gets a click listener here; onViewsReady adds the list's item listener itself.
     */
    private void initViews() {
        listView = ((ListView) findViewById(R.id.list));
        confirmView = ((TextView) findViewById(R.id.confirmSelect));
        {
            View view = findViewById(R.id.confirmSelect);
            if (view!= null) {
                view.setOnClickListener(new ReqDistrictUIClickListener(this));
            }
        }
        ((ActivityTitleBar) titleBar).bindViews();
        ((ActivityServices) districtRepository).refresh();
        ((DistrictAdapterImpl) districtAdapter).refresh();
        // Called last because it uses districtRepository, titleBar and listView, all of which are
        // set or refreshed above.
        onViewsReady();
    }

    private void readExtras_() {
        // When there are no extras, every field keeps its default. For example, cityzoneId stays 0
        // and the two names stay null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("cityzoneId")) {
                try {
                    // The Long is unboxed into the primitive field. A value of another type is
                    // logged and skipped.
                    cityzoneId = ((Long) extras_.get("cityzoneId"));
                } catch (ClassCastException e) {
                    Log.e("ReqDistrictUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("districName")) {
                try {
                    districName = castExtra_(extras_.get("districName"));
                } catch (ClassCastException e) {
                    Log.e("ReqDistrictUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("zoneName")) {
                try {
                    zoneName = castExtra_(extras_.get("zoneName"));
                } catch (ClassCastException e) {
                    Log.e("ReqDistrictUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so the base onCreate already sees the injected fields.
        initInjected(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_req_district);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key does not reach onBackPressed on its own. The first press calls
        // it here so the selection result is still set.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Setting the layout first lets the lookups in initViews find their views.
        super.setContentView(layoutResID);
        initViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps the extra-backed fields in line with the new intent.
        readExtras_();
    }

}
