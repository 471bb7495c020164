/*
 * Builds the broker-type menu on top of its base activity. onCreate creates the preferences object
 * and the title bar helper, then setting the layout attaches click listeners to the four option
 * views and runs initTitle.
 */
package com.quanonor.client.ui.find;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.R;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.SdkVersionHelper;

public final class FindBrokerUI_
  extends FindBrokerUI
{
  public static FindBrokerUIIntentBuilder intent(Context context) {
    return new FindBrokerUIIntentBuilder(context);
  }
  
  private void init_(Bundle savedInstanceState) {
    // Both fields are filled before super.onCreate and setContentView, since bindViews_ calls
    // bindViews on the title bar and initTitle then uses it.
    this.titleBarHelper = new AppPreferences(this);
    this.activityHelper = ActivityTitleBar.create(this);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.findbrokertypes);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below API level 5, a first non-repeated Back press is sent to onBackPressed by hand, and the
    // superclass still receives the event.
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
 
  /**
   * Each listener is attached only if its view exists in the current layout; the district view
   * gets FindBrokerClickListener.
   */
  private void bindViews_() {
    {
      View view = findViewById(R.id.nearby_broker);
      if (view!= null) {
        view.setOnClickListener(new FindBrokerNearbyClickListener(this));
      }
    }
    {
      View view = findViewById(R.id.property);
      if (view!= null) {
        view.setOnClickListener(new FindBrokerPropertyClickListener(this));
      }
    }
    {
      View view = findViewById(R.id.name_or_phone);
      if (view!= null) {
        view.setOnClickListener(new FindBrokerNameOrPhoneClickListener(this));
      }
    }
    {
      View view = findViewById(R.id.district);
      if (view!= null) {
        view.setOnClickListener(new FindBrokerClickListener(this));
      }
    }
    ((ActivityTitleBar) this.activityHelper).bindViews();
    // Runs after the title bar has bound its views, so setTitle has a view to write into.
    initTitle();
  }
}
