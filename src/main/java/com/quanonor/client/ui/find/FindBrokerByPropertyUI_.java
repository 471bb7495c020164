/*
 * Sets up the property-based broker search screen on top of its base activity. onCreate fills the
 * helper fields and reads the propertyId extra. Setting the layout then binds the views, refreshes
 * the helpers and runs initViews. loadBrokers is moved onto BackgroundExecutor, and showResult and
 * showError are posted through handler_. The static bridge methods let that work reach the
 * superclass versions without re-entering these overrides.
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
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.FindBrokerData;
import com.quanonor.client.service.SearchServiceSingleton;
import com.quanonor.client.ui.common.ActivityBrokerListAdapter2;
import com.quanonor.client.ui.common.ActivityTitleBar;
import com.quanonor.client.ui.common.PullToRefreshView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class FindBrokerByPropertyUI_
  extends FindBrokerByPropertyUI
{
  /**
   * The no-argument constructor runs while the activity is constructed, so it binds to that
   * thread's looper, and showResult and showError rely on their tasks running there.
   */
  private Handler handler_ = new Handler();
  
  public static FindBrokerByPropertyLauncher builder(Context context) {
    return new FindBrokerByPropertyLauncher(context);
  }
  
  private void init_(Bundle savedInstanceState) {
    readIntentExtras();
    this.titleBar = ActivityTitleBar.create(this);
    this.brokerApi = SearchServiceSingleton.getInstance(this);
    this.adapter = ActivityBrokerListAdapter2.create(this);
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 3003 is passed on to onProfileResult; results for any other code are
    // ignored here.
    switch (requestCode) {
      case 3003:
        onProfileResult(resultCode, data);
        break;
      default:
        break;
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ runs before the base onCreate and before setContentView, because bindViews_, triggered
    // by setContentView, casts and calls titleBar, brokerApi and adapter, which must already be
    // set.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.findbrokers);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below API level 5, a first non-repeated Back press is routed to onBackPressed by hand, and
    // the event still reaches the superclass either way.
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
    // Re-reading here lets a newer intent replace communityId, and a newer intent without
    // propertyId leaves the old value in place.
    super.setIntent(newIntent);
    readIntentExtras();
  }
  
  private void bindViews_() {
    this.refreshView = ((PullToRefreshView) findViewById(R.id.main_pull_refresh_view));
    this.headerLabel = ((TextView) findViewById(R.id.header_label));
    this.emptyView = ((TextView) findViewById(R.id.empty_view));
    this.listView = ((ListView) findViewById(R.id.list_view));
    {
      View view = findViewById(R.id.list_view);
      if (view!= null) {
        ((AdapterView)view).setOnItemClickListener(new FindBrokerByPropertyItemClickListener(this));
      }
    }
    ((ActivityTitleBar) this.titleBar).bindViews();
    ((SearchServiceSingleton) this.brokerApi).refreshAll();
    ((ActivityBrokerListAdapter2) this.adapter).refresh();
    initViews();
  }
  
  private void readIntentExtras() {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("propertyId")) {
        try {
          // The extra must be a boxed Long, so a value of another type, such as an Integer 5, is
          // logged and communityId keeps its previous value.
          this.communityId = ((Long)extras.get("propertyId")).longValue();
        } catch (ClassCastException e) {
          Log.e("FindBrokerByPropertyUI_", "Could not cast extra to expected type, the field is left to its default value", e);
        }
      }
    }
  }
  
  // Let the posted tasks run the superclass implementations.
  static void showResult(FindBrokerByPropertyUI_ ui, FindBrokerData data) {
    ui.superShowResult(data);
  }
  
  static void loadBrokers(FindBrokerByPropertyUI_ ui) {
    ui.superLoadBrokers();
  }
  
  static void showError(FindBrokerByPropertyUI_ ui, String msg) {
    ui.superShowError(msg);
  }
  
  /**
   * These private wrappers call the superclass directly, so going through the static bridges skips
   * the re-posting overrides below instead of posting the same work again.
   */
  private void superShowResult(FindBrokerData data) {
    super.showResult(data);
  }
  
  private void superLoadBrokers() {
    super.loadBrokers();
  }
  
  private void superShowError(String msg) {
    super.showError(msg);
  }
  
  @Override
  public void showResult(final FindBrokerData data) {
    handler_.post(new FindBrokerByPropertyDataTask(this, data));
  }
  
  @Override
  public void loadBrokers() {
    // Returns at once, and the refresh task runs on BackgroundExecutor rather than on the caller's
    // thread.
    BackgroundExecutor.execute(new FindBrokerByPropertyRefreshTask(this));
  }
  
  @Override
  public void showError(final String msg) {
    handler_.post(new FindBrokerByPropertyStringTask(this, msg));
  }
}
