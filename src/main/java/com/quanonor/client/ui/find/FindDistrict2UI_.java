/*
 * Backs the district list of one cityzone. onCreate reads the cityzoneName and cityzoneId extras
 * and creates the adapter, title bar and service. Setting the layout binds the list, refreshes
 * those helpers and runs initView. loadDistricts is pushed onto BackgroundExecutor and
 * showDistricts is posted to handler_. The static invoke methods reach the superclass versions
 * through private wrappers, so the moved work does not loop back into these overrides.
 */
package com.quanonor.client.ui.find;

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

import com.quanonor.client.R;
import com.quanonor.client.domain.District;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.common.ActivityDistrictListAdapter;
import com.quanonor.client.ui.common.ActivityTitleBar;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class FindDistrict2UI_
  extends FindDistrict2UI
{
  /**
   * It binds to the looper of the thread constructing the activity, which is where showDistricts
   * posts its runnable.
   */
  private Handler handler_ = new Handler();
  
  public static FindDistrict2IntentBuilder intent(Context context) {
    return new FindDistrict2IntentBuilder(context);
  }
  
  private void init_(Bundle savedInstanceState) {
    readIntentExtras();
    this.districtAdapter = ActivityDistrictListAdapter.create(this);
    this.titleBarHelper = ActivityTitleBar.create(this);
    this.districtService = ActivityServices.getInstance(this);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Extras and helpers are set before the base onCreate and before setContentView calls
    // bindViews_, which refreshes all three helpers and runs initView, where loadDistricts reads
    // cityzoneId.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.find_district_activity);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below API level 5, a first non-repeated Back press is routed to onBackPressed by hand, and
    // the event still goes to the superclass.
    if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    bindViews_();
  }
  
  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    bindViews_();
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    bindViews_();
  }
  
  @Override
  public void setIntent(Intent newIntent) {
    // A later intent re-reads both extras, and a key missing from it leaves that field as it was.
    super.setIntent(newIntent);
    readIntentExtras();
  }
  
  private void bindViews_() {
    this.listView = ((ListView) findViewById(R.id.list_view));
    {
      View view = findViewById(R.id.list_view);
      if (view!= null) {
        ((AdapterView)view).setOnItemClickListener(new FindDistrict2ItemClickListener(this));
      }
    }
    ((ActivityDistrictListAdapter) this.districtAdapter).refresh();
    ((ActivityTitleBar) this.titleBarHelper).bindViews();
    ((ActivityServices) this.districtService).refresh();
    initView();
  }
  
   private void readIntentExtras() {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("cityzoneName")) {
        try {
          // cast_ only silences the generic warning, so the explicit String cast is what throws on
          // a wrong type, and that exception is caught and logged.
          this.cityzoneName = ((String)cast_(extras.get("cityzoneName")));
        } catch (ClassCastException e) {
           Log.e("FindDistrict2UI_", "Could not cast extra to expected type, the field is left to its default value", e);
        }
      }
      if (extras.containsKey("cityzoneId")) {
        try {
          // The extra must be a boxed Long, so any other type, such as an Integer 7, is logged and
          // cityzoneId keeps its value.
          this.cityzoneId = ((Long)extras.get("cityzoneId")).longValue();
        } catch (ClassCastException e) {
           Log.e("FindDistrict2UI_", "Could not cast extra to expected type, the field is left to its default value", e);
        }
      }
    }
  }
  
 @SuppressWarnings("unchecked")
   private <T> T cast_(Object object) {
     return ((T) (object));
   }
  
  // Let the posted runnables run the superclass implementations; the one that loadDistricts
  // posts calls invokeInitViews, which runs the superclass loadDistricts.
  static void invokeInitViews(FindDistrict2UI_ activity) {
    activity.superLoadDistricts();
  }
  
  static void invokeShowDistricts(FindDistrict2UI_ activity, List<District> result) {
    activity.superShowDistricts(result);
  }
  
  private void superLoadDistricts() {
    super.loadDistricts();
  }
  
  private void superShowDistricts(List<District> result) {
    super.showDistricts(result);
  }
  
  @Override
  public void showDistricts(final List<District> result) {
    // Returns at once, and the district list travels with the runnable to handler_'s thread.
    handler_.post(new FindDistrict2DataRunnable(this, result));
  }
  
  @Override
  public void loadDistricts() {
    BackgroundExecutor.execute(new FindDistrict2InitRunnable(this));
  }
}
