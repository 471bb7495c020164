/*
 * Backs the first district-search list. onCreate creates the adapter, service and title bar, then
 * setting the layout binds the list and its click listener, refreshes those helpers and runs
 * initView. loadDistricts runs through BackgroundExecutor and showDistricts is posted to handler_
 * with all five inputs. The static invoke methods reach the superclass versions through private
 * wrappers, so the moved work does not loop back here.
 */
package com.quanonor.client.ui.find;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Cityzone;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.common.ActivityDistrictListAdapter;
import com.quanonor.client.ui.common.ActivityTitleBar;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class FindDistrictUI_
  extends FindDistrictUI
{
  /**
   * It binds to the looper of the thread constructing the activity, which is where showDistricts
   * posts its runnable.
   */
  private Handler handler_ = new Handler();
  
  public static FindDistrictUIIntentBuilder intent(Context context) {
    return new FindDistrictUIIntentBuilder(context);
  }
  
  private void init_(Bundle savedInstanceState) {
    this.districtAdapter = ActivityDistrictListAdapter.create(this);
    this.districtService = ActivityServices.getInstance(this);
    this.titleBarHelper = ActivityTitleBar.create(this);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The helpers must exist before setContentView runs bindViews_, which refreshes them and calls
    // initView, where the service is asked for the current user.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.find_district_activity);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below API level 5, a first non-repeated Back press is routed to onBackPressed by hand, and
    // the superclass still receives the event.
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
  
  private void bindViews_() {
    this.listView = ((ListView) findViewById(R.id.list_view));
    {
      View view = findViewById(R.id.list_view);
      if (view!= null) {
        ((AdapterView)view).setOnItemClickListener(new FindDistrictItemClickListener(this));
      }
    }
    ((ActivityDistrictListAdapter) this.districtAdapter).refresh();
    ((ActivityServices) this.districtService).refresh();
    ((ActivityTitleBar) this.titleBarHelper).bindViews();
    // Runs last, so initView sees the bound list and the refreshed helpers before it starts the
    // load.
    initView();
  }
  
  // Let the posted runnables run the superclass implementations; the one that loadDistricts
  // posts calls invokeInitViews, which runs the superclass loadDistricts.
  static void invokeInitViews(FindDistrictUI_ activity) {
    activity.superLoadDistricts();
  }
  
  /**
   * Passes the requirements, house requirements and cityzones unchanged to the superclass
   * showDistricts, which itself checks the requirement and house values for null.
   */
  static void invokeShowDistricts(FindDistrictUI_ activity, Requirement r1, Requirement r2, HouseRequirement hr1, HouseRequirement hr2, List<Cityzone> result) {
    activity.superShowDistricts(r1, r2, hr1, hr2, result);
  }
  
  private void superLoadDistricts() {
    super.loadDistricts();
  }
  
  private void superShowDistricts(Requirement r1, Requirement r2, HouseRequirement hr1, HouseRequirement hr2, List<Cityzone> result) {
    super.showDistricts(r1, r2, hr1, hr2, result);
  }
  
  @Override
  public void showDistricts(final Requirement r1, final Requirement r2, final HouseRequirement hr1, final HouseRequirement hr2, final List<Cityzone> result) {
    // Returns at once, and the five values travel in the runnable to handler_'s thread.
    handler_.post(new FindDistrictDataRunnable(this, r1, r2, hr1, hr2, result));
  }
  
  @Override
  public void loadDistricts() {
    BackgroundExecutor.execute(new FindDistrictInitRunnable(this));
  }
}
