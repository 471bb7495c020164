/*
 * Activity subclass that carries out the wiring described by the annotations on MyHouseHomepageUI.
 * onCreate reads the intent extras and builds the services and title bar; setContentView then
 * binds the view fields, attaches the action button listener, prepares the injected objects and
 * runs setupPage. toggleFavorite is queued on BackgroundExecutor, while onFavoriteChanged and
 * showError are posted to a Handler. Those runnables reach the parent's versions through the
 * static callSuper entry points. Every setContentView overload rebinds the views, and setIntent
 * rereads the extras.
 */
package com.quanonor.client.ui.house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.BrokerHouse;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.ClientHousesending;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.service.ActivityThreadMessageService;
import com.quanonor.client.service.AppPropertyService;
import com.quanonor.client.service.HouseServiceSingleton;
import com.quanonor.client.ui.common.ActivityTitleBar;
import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class MyHouseHomepageUI_ extends MyHouseHomepageUI {
	/**
	 * Created with the activity, so it posts to the looper of the thread that constructs it; the
	 * UI-thread callbacks are delivered through it.
	 */
	private Handler handler = new Handler();

    /**
     * Runs after each setContentView. favoriteView and favoriteIcon are not looked up here,
     * because setupPage creates them in the title bar. setupPage comes last, so the view fields
     * and prepared services it reads are already set.
     */
    private void bindViews() {
        tabIndicator = ((TabPageIndicator) findViewById(R.id.indicator));
        nameView = ((TextView) findViewById(R.id.user_name));
        actionButton = ((Button) findViewById(R.id.action_btn));
        brokerContainer = ((LinearLayout) findViewById(R.id.broker_content));
        signatureView = ((TextView) findViewById(R.id.broker_signature));
        viewPager = ((ViewPager) findViewById(R.id.view_pager));
        avatarView = ((ImageView) findViewById(R.id.avatar));
        final View view = findViewById(R.id.action_btn);
        if (view != null) {
        	view.setOnClickListener(new HomepageClickListener(this));
        }
        ((HouseServiceSingleton) houseService).refreshNotifier();
        ((AppPropertyService) propertyService).buildPropertyQuery();
        ((ActivityTitleBar) titleBar).bindViews();
        ((ActivityThreadMessageService) threadService).afterInjection();
        setupPage();
    }

    public static MyHouseHomepageIntentBuilder intentBuilder(final Context context) {
        return new MyHouseHomepageIntentBuilder(context);
    }

    /**
     * Unchecked and erased, so a wrong type only fails at the caller's explicit cast, where
     * readExtras catches the ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private <T> T castExtra(final Object o)
    {
      return (T)o;
    }

    /**
     * Reads the extras first, then creates the services and title bar; savedInstanceState is
     * unused. It runs before super.onCreate and before setContentView, so these fields exist
     * before bindViews and setupPage run.
     */
    private void injectBeans(final Bundle savedInstanceState) {
    	readExtras();
        houseService = HouseServiceSingleton.getInstance(this);
        propertyService = AppPropertyService.getInstance(this);
        titleBar = ActivityTitleBar.create(this);
        threadService = ActivityThreadMessageService.create(this);
    }

    /**
     * Each field is set only when its key is present. A missing key or a value of the wrong type
     * leaves the field as it was, for example pageType stays 1. A "type" extra holding a String
     * fails the Integer cast, is logged, and pageType keeps its value.
     */
    private void readExtras() {
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("clientHousesending")) {
              try {
                this.sending = ((ClientHousesending)castExtra(extras.get("clientHousesending")));
              } catch (ClassCastException localClassCastException1) {
                Log.e("MyHouseHomepageUI_", "Could not cast extra to expected type, the field is left to its default value", localClassCastException1);
              }
            }
	        if (extras.containsKey("houseRequirement")) {
	          try {
	            this.requirement = ((HouseRequirement)castExtra(extras.get("houseRequirement")));
	          } catch (ClassCastException localClassCastException2) {
	            Log.e("MyHouseHomepageUI_", "Could not cast extra to expected type, the field is left to its default value", localClassCastException2);
	          }
	        }
	        if (extras.containsKey("clientBroker")) {
	          try {
	            this.clientBroker = ((ClientBroker)castExtra(extras.get("clientBroker")));
	          } catch (ClassCastException localClassCastException3) {
	            Log.e("MyHouseHomepageUI_", "Could not cast extra to expected type, the field is left to its default value", localClassCastException3);
	          }
	        }
	        if (extras.containsKey("brokerHouse")) {
	          try {
	            this.brokerHouse = ((BrokerHouse)castExtra(extras.get("brokerHouse")));
	          } catch (ClassCastException localClassCastException4) {
	            Log.e("MyHouseHomepageUI_", "Could not cast extra to expected type, the field is left to its default value", localClassCastException4);
	          }
	        }
	        if (extras.containsKey("type")) {
	          try {
	            this.pageType = (((Integer)extras.get("type")).intValue());
	          } catch (ClassCastException localClassCastException5) {
	            Log.e("MyHouseHomepageUI_", "Could not cast extra to expected type, the field is left to its default value", localClassCastException5);
	          }
	        }
        }
    }

	@Override
	public void onFavoriteChanged(final boolean result, final int t) {
		// Posted to the handler so the parent's UI-thread handling runs on the handler's thread.
		handler.post(new FlagIndexRunnable(this, result, t));
	}

	@Override
	public void toggleFavorite(final int t) {
		// Queued on BackgroundExecutor so the network and database work in the parent's
		// toggleFavorite stays off the calling thread.
		BackgroundExecutor.execute(new IntRunnable(this, t));
	}

	@Override
	public void showError(String msg) {
		handler.post(new StringRunnable(this, msg));
	}

    // Entry points for the posted runnables to reach the annotated implementations.
    static void callSuperOnFavoriteChanged(final MyHouseHomepageUI_ ui, final boolean result, final int t) {
        ui.superOnFavoriteChanged(result, t);
    }

    static void callSuperToggleFavorite(final MyHouseHomepageUI_ ui, final int t) {
        ui.superToggleFavorite(t);
    }

    static void callSuperShowError(final MyHouseHomepageUI_ ui, final String msg) {
        ui.superShowError(msg);
    }

    /**
     * Each super method invokes the parent's body directly; calling the override instead would
     * just queue or post it again.
     */
    private void superOnFavoriteChanged(final boolean result, final int t) {
        super.onFavoriteChanged(result, t);
    }

    private void superToggleFavorite(final int t) {
        super.toggleFavorite(t);
    }

    private void superShowError(final String msg) {
        super.showError(msg);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Extras and services come first, then the parent's onCreate, then the layout, whose
        // setContentView also runs bindViews and setupPage.
        injectBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_homepage);
    }

    @Override
    public boolean onKeyDown(final int keyCode,
    		final KeyEvent event) {
        // onBackPressed was added in API level 5; on older versions a first, non-repeated Back
        // press calls it here, and the event is still passed to super.
        if (SdkVersionHelper.getSdkInt() < 5
            && keyCode == KeyEvent.KEYCODE_BACK
            && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(final int layoutResId) {
        super.setContentView(layoutResId);
        // Each overload rebinds the view fields and runs setupPage again for the new content.
        bindViews();
    }

    @Override
    public void setContentView(final View paramView) {
      super.setContentView(paramView);
      bindViews();
    }

    @Override
    public void setContentView(final View paramView, final ViewGroup.LayoutParams paramLayoutParams)
    {
      super.setContentView(paramView, paramLayoutParams);
      bindViews();
    }

    @Override
    public void setIntent(final Intent newIntent) {
      super.setIntent(newIntent);
      // Rereads the new intent's extras; fields whose keys are missing keep their old values, and
      // the page is not set up again here.
      readExtras();
    }
}
