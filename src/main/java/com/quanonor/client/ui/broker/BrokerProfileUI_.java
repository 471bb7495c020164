/*
 * Extends BrokerProfileUI to set up the broker profile screen. onCreate assigns preferences and
 * services and reads intent extras before the superclass onCreate runs. Each setContentView
 * overload then binds views, attaches click listeners and calls initViews. loadProfile,
 * loadHouses, updateFollow and updateBlacklist are overridden to run on BackgroundExecutor.
 * showProfile, showHouseCount, showToast, onFollowResult and onBlacklistResult are overridden to
 * post to a Handler. Each hop goes through a small Runnable that calls a static invoke method,
 * which reaches the superclass body.
 */
package com.quanonor.client.ui.broker;

import com.quanonor.client.R;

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

import com.quanonor.client.api.result.BrokerHouseResult;
import com.quanonor.client.api.result.BrokerProfileResult;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.AppPropertyService;
import com.quanonor.client.service.ContentServices;
import com.quanonor.client.service.HouseServiceSingleton;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class BrokerProfileUI_ extends BrokerProfileUI
{
  /**
   * Created during activity construction, so it is tied to the main thread's Looper. Every result
   * runnable is posted here.
   */
  private Handler handler = new Handler();

  /**
   * The builder writes the same extra keys that readIntentExtras parses.
   */
  public static BrokerProfileIntentBuilder intentBuilder(Context paramContext) {
    return new BrokerProfileIntentBuilder(paramContext);
  }

  /**
   * This unchecked generic cast cannot fail by itself. A wrong extra type surfaces as a
   * ClassCastException from the explicit cast at the call site.
   */
  private <T> T castExtra(Object paramObject)
  {
    return (T) paramObject;
  }

  /**
   * Runs before super.onCreate, so prefs, the extras and the service fields are already set when
   * the superclass and bindViews use them. bindViews later casts the service fields back to the
   * concrete types assigned here.
   */
  private void initServices(Bundle paramBundle) {
    this.prefs = new AppPreferences(this);
    readIntentExtras();
    this.brokerHouseService = HouseServiceSingleton.getInstance(this);
    this.propertyService = AppPropertyService.getInstance(this);
    this.avatarHelper = ActivityTitleBar.create(this);
    this.picService = ContentServices.getInstance(this);
    this.brokerService = ActivityServices.getInstance(this);
    initHelpers();
  }

  // Let the posted runnables reach the superclass implementations.
  static void invokeLoadHouses(BrokerProfileUI_ paramBrokerProfileUI_) {
    // A call to loadHouses() here would dispatch to this class's override and queue another
    // runnable on every run. Going through superLoadHouses pins the call to the BrokerProfileUI
    // body. The other invoke methods follow the same pattern.
    paramBrokerProfileUI_.superLoadHouses();
  }

  static void invokeUpdateFollow(BrokerProfileUI_ paramBrokerProfileUI_, long paramLong) {
    paramBrokerProfileUI_.superUpdateFollow(paramLong);
  }

  static void invokeUpdateBlacklist(BrokerProfileUI_ paramBrokerProfileUI_, long paramLong, boolean paramBoolean) {
    paramBrokerProfileUI_.superUpdateBlacklist(paramLong, paramBoolean);
  }

  static void invokeShowHouseCount(BrokerProfileUI_ paramBrokerProfileUI_, BrokerHouseResult paramBrokerHouseResult) {
    paramBrokerProfileUI_.superShowHouseCount(paramBrokerHouseResult);
  }

  static void invokeShowProfile(BrokerProfileUI_ paramBrokerProfileUI_, BrokerProfileResult paramBrokerProfileResult) {
    paramBrokerProfileUI_.superShowProfile(paramBrokerProfileResult);
  }

  static void invokeShowToast(BrokerProfileUI_ paramBrokerProfileUI_, String paramString) {
    paramBrokerProfileUI_.superShowToast(paramString);
  }

  static void invokeOnFollowResult(BrokerProfileUI_ paramBrokerProfileUI_, boolean paramBoolean) {
    paramBrokerProfileUI_.superOnFollowResult(paramBoolean);
  }

  static void invokeOnBlacklistResult(BrokerProfileUI_ paramBrokerProfileUI_, boolean paramBoolean1, boolean paramBoolean2) {
    paramBrokerProfileUI_.superOnBlacklistResult(paramBoolean1, paramBoolean2);
  }

  static void invokeLoadProfile(BrokerProfileUI_ paramBrokerProfileUI_, long paramLong) {
    paramBrokerProfileUI_.superLoadProfile(paramLong);
  }

  /**
   * Runs after every setContentView overload, so the fields point into the layout just installed.
   * If an id is absent from that layout, findViewById returns null and that field is null.
   */
  private void bindViews() {
    this.saleAddressRow = ((LinearLayout)findViewById(R.id.saleAddressRow));
    this.rentInfoRow = ((LinearLayout)findViewById(R.id.rentInfoRow));
    this.blacklistLayout = ((LinearLayout)findViewById(R.id.blacklistLayout));
    this.familiarPropertyRow = ((LinearLayout)findViewById(R.id.familiarPropertyRow));
    this.unblacklistLayout = ((LinearLayout)findViewById(R.id.unblacklistLayout));
    this.rentVisitTimeView = ((TextView)findViewById(R.id.rentVisitTimeView));
    this.familiarPropertyView = ((TextView)findViewById(R.id.familiarPropertyView));
    this.rentPriceView = ((TextView)findViewById(R.id.rentPriceView));
    this.companyView = ((TextView)findViewById(R.id.companyView));
    this.rentAddressView = ((TextView)findViewById(R.id.rentAddressView));
    this.saleVisitTimeView = ((TextView)findViewById(R.id.saleVisitTimeView));
    this.weiboButton = ((TextView)findViewById(R.id.weiboButton));
    this.saleImageRow = ((ImageView)findViewById(R.id.saleImageRow));
    this.houseIcon = ((ImageView)findViewById(R.id.houseIcon));
    // The field name and the id name differ here, and again for saleTitleView. Search by id when
    // changing the layout.
    this.rentTitleView = ((TextView)findViewById(R.id.rentStatusView));
    this.photoGallery = ((MyGallery)findViewById(R.id.photoGallery));
    this.saleTitleView = ((TextView)findViewById(R.id.buyStatusView));
    this.salePriceView = ((TextView)findViewById(R.id.salePriceView));
    this.signatureView = ((TextView)findViewById(R.id.signatureView));
    this.phoneView = ((TextView)findViewById(R.id.phoneView));
    this.weiboLayout = ((LinearLayout)findViewById(R.id.weiboLayout));
    this.salePriceRow = ((LinearLayout)findViewById(R.id.salePriceRow));
    this.rentAddressRow = ((LinearLayout)findViewById(R.id.rentAddressRow));
    this.rentImageRow = ((ImageView)findViewById(R.id.rentImageRow));
    this.houseCountView = ((TextView)findViewById(R.id.houseCountView));
    this.rentImageView = ((ImageView)findViewById(R.id.rentImageView));
    this.saleAddressView = ((TextView)findViewById(R.id.saleAddressView));
    this.zoneView = ((TextView)findViewById(R.id.zoneView));
    this.saleImageView = ((ImageView)findViewById(R.id.saleImageView));
    this.saleInfoRow = ((TextView)findViewById(R.id.saleInfoRow));
    this.familiarPropertyIcon = ((ImageView)findViewById(R.id.familiarPropertyIcon));
    this.signatureLabel = ((TextView)findViewById(R.id.signatureLabel));
    {
      // Each click target is wired only if present, so a layout without one of these ids still
      // binds without a NullPointerException.
      View localView6 = findViewById(R.id.localView6);
      if (localView6 != null) {
        localView6.setOnClickListener(new ProfileClickListener(this));
      }
    }

    {
      View localView5 = findViewById(R.id.localView5);
      if (localView5 != null) {
        localView5.setOnClickListener(new BrokerProfileSaleHouseClickListener(this));
      }
    }

    {
      View localView4 = findViewById(R.id.localView4);
      if (localView4 != null) {
        localView4.setOnClickListener(new BrokerProfileFollowClickListener(this));
      }
    }

    {
      // weiboLayout is stored as a field above and also receives the Weibo click listener here.
      View localView3 = findViewById(R.id.weiboLayout);
      if (localView3 != null) {
        localView3.setOnClickListener(new BrokerProfileWeiboClickListener(this));
      }
    }

    {
      View localView2 = findViewById(R.id.localView2);
      if (localView2 != null) {
        localView2.setOnClickListener(new BrokerProfileHousesClickListener(this));
      }
    }

    {
      View localView1 = findViewById(R.id.buy);
      if (localView1 != null) {
        localView1.setOnClickListener(new BrokerProfileRentHouseClickListener(this));
      }
    }

    {
      View localView = findViewById(R.id.localView);
      if (localView != null) {
        localView.setOnClickListener(new BrokerProfileMoreMenuClickListener(this));
      }
    }

    {
      View localView7 = findViewById(R.id.localView7);
      if (localView7 != null) {
        localView7.setOnClickListener(new BrokerProfileBlacklistClickListener(this));
      }
    }

    ((HouseServiceSingleton) this.brokerHouseService).refreshNotifier();
    ((AppPropertyService) this.propertyService).buildPropertyQuery();
    ((ActivityTitleBar) this.avatarHelper).bindViews();
    ((ContentServices) this.picService).refresh();
    ((ActivityServices) this.brokerService).refresh();
    // Runs last, after every view field and listener is set and the service hooks have been
    // called. The casts just above hold only because initServices assigned these exact types, and
    // any other type would throw ClassCastException.
    initViews();
  }

  /**
   * Called from initServices and again from setIntent. With no extras bundle nothing changes. Each
   * of the three keys is optional and parsed on its own, so a value of the wrong type is logged
   * and leaves only that field at its current value while the remaining keys are still read.
   */
  private void readIntentExtras() {
    Intent localIntent = getIntent();
    Bundle localBundle = localIntent.getExtras();
    if (localBundle == null)
      return;
    if (localBundle.containsKey("clientBroker")) {
      try {
        this.clientBrokerExtra = ((ClientBroker)castExtra(localBundle.get("clientBroker")));
      }
      catch (ClassCastException localClassCastException3)
      {
        Log.e("BrokerProfileUI_", "Could not cast extra to expected type, the field is left to its default value", localClassCastException3);
      }

    }

    if (localBundle.containsKey("type")) {
      try {
        // This key is written by setType and withMode in BrokerProfileIntentBuilder.
        this.mode = (Integer)localBundle.get("type");
      }
      catch (ClassCastException localClassCastException2)
      {
        Log.e("BrokerProfileUI_", "Could not cast extra to expected type, the field is left to its default value", localClassCastException2);
      }

    }

    if (localBundle.containsKey("chientBrokerId")) {
      try {
        // Every long alias in BrokerProfileIntentBuilder writes this key.
        this.brokerUserId = (Long)localBundle.get("chientBrokerId");
      }
      catch (ClassCastException localClassCastException1)
      {
        Log.e("BrokerProfileUI_", "Could not cast extra to expected type, the field is left to its default value", localClassCastException1);
      }

    }
  }

  @Override
  public void loadProfile(long paramLong)
  {
    // Returns at once, and the superclass loadProfile then runs on a BackgroundExecutor thread.
    BackgroundExecutor.execute(new ProfileIdLoadRunnable(this, paramLong));
  }

  @Override
  public void updateBlacklist(long paramLong, boolean paramBoolean)
  {
    BackgroundExecutor.execute(new ProfileIdFlagRunnable(this, paramLong, paramBoolean));
  }

  @Override
  public void showHouseCount(BrokerHouseResult paramBrokerHouseResult)
  {
    // The result methods may be called from a background thread. Posting moves the superclass body
    // onto the main thread, where Android requires view updates to happen.
    this.handler.post(new ProfileHouseResultRunnable(this, paramBrokerHouseResult));
  }

  @Override
  public void showProfile(BrokerProfileResult paramBrokerProfileResult)
  {
    this.handler.post(new BrokerProfileResultRunnable(this, paramBrokerProfileResult));
  }

  @Override
  public void showToast(String paramString)
  {
    this.handler.post(new ProfileMessageRunnable(this, paramString));
  }

  @Override
  public void onFollowResult(boolean paramBoolean)
  {
    // The follow and blacklist outcomes are also delivered on the main thread, through
    // ProfileFlagRunnable and ProfileFlagsRunnable.
    this.handler.post(new ProfileFlagRunnable(this, paramBoolean));
  }

  @Override
  public void onBlacklistResult(boolean paramBoolean1, boolean paramBoolean2)
  {
    this.handler.post(new ProfileFlagsRunnable(this, paramBoolean1, paramBoolean2));
  }

  @Override
  public void loadHouses()
  {
    BackgroundExecutor.execute(new ProfileLoadRunnable(this));
  }

  @Override
  public void updateFollow(long paramLong)
  {
    BackgroundExecutor.execute(new ProfileIdRunnable(this, paramLong));
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // initServices must come first. Setting the content view afterwards triggers bindViews and,
    // through it, initViews.
    initServices(paramBundle);
    super.onCreate(paramBundle);
    setContentView(R.layout.broker_detail_activity);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Below API level 5, the first press of key code 4 (KeyEvent.KEYCODE_BACK, repeat count 0)
    // calls onBackPressed directly. The event still goes on to super.onKeyDown.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void setContentView(int paramInt)
  {
    // Views are bound right after the superclass installs the layout, so findViewById sees the new
    // hierarchy. The other two overloads follow the same order.
    super.setContentView(paramInt);
    bindViews();
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    bindViews();
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    bindViews();
  }

  @Override
  public void setIntent(Intent paramIntent)
  {
    // Re-reading keeps clientBrokerExtra, mode and brokerUserId in step with the new intent. Views
    // are not rebound and nothing is reloaded here.
    super.setIntent(paramIntent);
    readIntentExtras();
  }

  /**
   * These private bridges run the BrokerProfileUI bodies. In this class only the static invoke
   * methods call them.
   */
  private void superLoadHouses()
  {
    super.loadHouses();
  }

  private void superUpdateFollow(long paramLong)
  {
    super.updateFollow(paramLong);
  }

  private void superUpdateBlacklist(long paramLong, boolean paramBoolean)
  {
    super.updateBlacklist(paramLong, paramBoolean);
  }

  private void superShowHouseCount(BrokerHouseResult paramBrokerHouseResult)
  {
    super.showHouseCount(paramBrokerHouseResult);
  }

  private void superShowProfile(BrokerProfileResult paramBrokerProfileResult)
  {
    super.showProfile(paramBrokerProfileResult);
  }

  private void superShowToast(String paramString)
  {
    super.showToast(paramString);
  }

  private void superOnFollowResult(boolean paramBoolean)
  {
    super.onFollowResult(paramBoolean);
  }

  private void superOnBlacklistResult(boolean paramBoolean1, boolean paramBoolean2)
  {
    super.onBlacklistResult(paramBoolean1, paramBoolean2);
  }

  private void superLoadProfile(long paramLong)
  {
    super.loadProfile(paramLong);
  }
}
