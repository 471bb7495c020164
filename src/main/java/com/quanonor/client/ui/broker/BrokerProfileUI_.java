package com.quanonor.client.ui.broker;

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

/**
 * Subclass that runs the annotated background and UI-thread methods of BrokerProfileUI on their
 * proper threads and binds views and intent extras.
 */
public final class BrokerProfileUI_ extends BrokerProfileUI
{
  /**
   * Created on the thread that constructs the activity, so posted runnables run on the main
   * looper.
   */
  private Handler handler = new Handler();

  /**
   * Entry point for starting this screen; callers fill extras through the returned builder.
   */
  public static BrokerProfileIntentBuilder intentBuilder(Context paramContext) {
    return new BrokerProfileIntentBuilder(paramContext);
  }

  /**
   * Unchecked cast; a wrong type only surfaces as ClassCastException at the assignment site, which
   * readIntentExtras catches.
   */
  private <T> T castExtra(Object paramObject)
  {
    return (T) paramObject;
  }

  /**
   * Extras and services must be ready before super.onCreate, which may already use them.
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
   * Runs after every setContentView; each lookup may return null if the layout lacks the id, and
   * click listeners are attached only to views found.
   */
  private void bindViews() {
    this.saleAddressRow = ((LinearLayout)findViewById(2131099760));
    this.rentInfoRow = ((LinearLayout)findViewById(2131099758));
    this.blacklistLayout = ((LinearLayout)findViewById(2131099729));
    this.familiarPropertyRow = ((LinearLayout)findViewById(2131099750));
    this.unblacklistLayout = ((LinearLayout)findViewById(2131099779));
    this.rentVisitTimeView = ((TextView)findViewById(2131099770));
    this.familiarPropertyView = ((TextView)findViewById(2131099751));
    this.rentPriceView = ((TextView)findViewById(2131099772));
    this.companyView = ((TextView)findViewById(2131099740));
    this.rentAddressView = ((TextView)findViewById(2131099771));
    this.saleVisitTimeView = ((TextView)findViewById(2131099761));
    this.weiboButton = ((TextView)findViewById(2131099754));
    this.saleImageRow = ((ImageView)findViewById(2131099756));
    this.houseIcon = ((ImageView)findViewById(2131099774));
    this.rentTitleView = ((TextView)findViewById(2131099768));
    this.photoGallery = ((MyGallery)findViewById(2131099743));
    this.saleTitleView = ((TextView)findViewById(2131099759));
    this.salePriceView = ((TextView)findViewById(2131099763));
    this.signatureView = ((TextView)findViewById(2131099741));
    this.phoneView = ((TextView)findViewById(2131099746));
    this.weiboLayout = ((LinearLayout)findViewById(2131099753));
    this.salePriceRow = ((LinearLayout)findViewById(2131099767));
    this.rentAddressRow = ((LinearLayout)findViewById(2131099769));
    this.rentImageRow = ((ImageView)findViewById(2131099765));
    this.houseCountView = ((TextView)findViewById(2131099777));
    this.rentImageView = ((ImageView)findViewById(2131099773));
    this.saleAddressView = ((TextView)findViewById(2131099762));
    this.zoneView = ((TextView)findViewById(2131099749));
    this.saleImageView = ((ImageView)findViewById(2131099764));
    this.saleInfoRow = ((TextView)findViewById(2131099755));
    this.familiarPropertyIcon = ((ImageView)findViewById(2131099752));
    this.signatureLabel = ((TextView)findViewById(2131099744));
    {
      View localView6 = findViewById(2131099775);
      if (localView6 != null) {
        localView6.setOnClickListener(new ProfileClickListener(this));
      }
    }

    {
      View localView5 = findViewById(2131099766);
      if (localView5 != null) {
        localView5.setOnClickListener(new BrokerProfileSaleHouseClickListener(this));
      }
    }

    {
      View localView4 = findViewById(2131099778);
      if (localView4 != null) {
        localView4.setOnClickListener(new BrokerProfileFollowClickListener(this));
      }
    }

    {
      View localView3 = findViewById(2131099753);
      if (localView3 != null) {
        localView3.setOnClickListener(new BrokerProfileWeiboClickListener(this));
      }
    }

    {
      View localView2 = findViewById(2131099776);
      if (localView2 != null) {
        localView2.setOnClickListener(new BrokerProfileHousesClickListener(this));
      }
    }

    {
      View localView1 = findViewById(2131099757);
      if (localView1 != null) {
        localView1.setOnClickListener(new BrokerProfileRentHouseClickListener(this));
      }
    }

    {
      View localView = findViewById(2131099745);
      if (localView != null) {
        localView.setOnClickListener(new BrokerProfileMoreMenuClickListener(this));
      }
    }

    {
      View localView7 = findViewById(2131099780);
      if (localView7 != null) {
        localView7.setOnClickListener(new BrokerProfileBlacklistClickListener(this));
      }
    }

    ((HouseServiceSingleton) this.brokerHouseService).refreshNotifier();
    ((AppPropertyService) this.propertyService).buildPropertyQuery();
    ((ActivityTitleBar) this.avatarHelper).bindViews();
    ((ContentServices) this.picService).refresh();
    ((ActivityServices) this.brokerService).refresh();
    // Runs last so the subclass hook sees every bound view and refreshed service.
    initViews();
  }

  /**
   * Reads extras into fields; a missing bundle or key leaves the field untouched, and a wrong type
   * is logged and skipped.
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
        this.mode = (Integer)localBundle.get("type");
      }
      catch (ClassCastException localClassCastException2)
      {
        Log.e("BrokerProfileUI_", "Could not cast extra to expected type, the field is left to its default value", localClassCastException2);
      }

    }

    // The key must match the one written by BrokerProfileIntentBuilder.setClientBrokerId, spelling
    // included.
    if (localBundle.containsKey("chientBrokerId")) {
      try {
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
    // Runs the superclass loadProfile off the main thread; exceptions are logged, not rethrown.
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
    // Result handlers are posted to the main thread because they touch views.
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
    // Must precede super.onCreate so fields are set before the superclass runs.
    initServices(paramBundle);
    super.onCreate(paramBundle);
    // Setting the layout here triggers bindViews through the overridden setContentView.
    setContentView(2130903070);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // On SDK levels below 5 the back key is not routed to onBackPressed, so a first press of key
    // code 4 is forwarded by hand; the event still goes to the superclass afterwards.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void setContentView(int paramInt)
  {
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
    // Keeps fields in sync when a new intent replaces the current one.
    super.setIntent(paramIntent);
    readIntentExtras();
  }

  /**
   * Private bridges that let the static invoke helpers reach the superclass bodies rather than the
   * overridden async versions.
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
