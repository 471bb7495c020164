/*
 * Wires RecommendSaleHouseUI at runtime: before onCreate it reads the extras and creates the
 * beans, then each setContentView binds the list, empty view and action button, attaches click
 * listeners for the goBack, actionButton and shareTypeButton views, refreshes the beans and runs
 * init. loadHouses and clearAndReload are overridden to queue runnables on BackgroundExecutor, and
 * showHouses and showError to post runnables to a main-thread Handler. The static callSuper
 * methods and private super wrappers lead from such runnables back to the base implementations.
 */
package com.quanonor.client.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.ActivityThreadMessageService;
import com.quanonor.client.service.AppQuestionService;
import com.quanonor.client.service.AppServices;
import com.quanonor.client.service.HouseServiceSingleton;
import com.quanonor.client.ui.common.ActivityHousesendingListAdapter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class RecommendSaleHouseUI_ extends RecommendSaleHouseUI {

    /**
     * Created while the activity is constructed on the main thread, so runnables posted here run
     * on the UI thread.
     */
    private Handler handler_ = new Handler();

    public static RecommendSaleHouseIntentBuilder builder(Context context) {
        return new RecommendSaleHouseIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras and beans are set before setContentView, which runs bindViews and then init, and
        // init reads thread, threadId and saleRentType.
        initBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shared_house_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 onBackPressed is not called by the platform, so a first, non-repeated
        // back press is routed there here.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload binds views after setting content, so init runs whichever overload is
        // used.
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

    private void bindViews() {
        listView = ((ListView) findViewById(R.id.listView));
        emptyView = ((TextView) findViewById(R.id.emptyView));
        actionButton = ((TextView) findViewById(R.id.actionButton));
        {
            // Each click listener is attached only when the layout has that view, and each is
            // built with this activity.
            View view = findViewById(R.id.shareTypeButton);
            if (view != null) {
                view.setOnClickListener(new RecommendSaleHouseDeleteClickListener(this));
            }
        }
        {
            View view = findViewById(R.id.actionButton);
            if (view != null) {
                view.setOnClickListener(new RecommendSaleHousePopupClickListener(this));
            }
        }
        {
            View view = findViewById(R.id.goBack);
            if (view != null) {
                view.setOnClickListener(new RecommendSaleHouseClickListener(this));
            }
        }
        ((HouseServiceSingleton) houseSendingService).refreshNotifier();
        ((ActivityThreadMessageService) messageService).afterInjection();
        ((AppServices) threadService).refresh();
        ((ActivityHousesendingListAdapter) adapter).refresh();
        ((ActivityServices) requirementService).refresh();
        ((AppQuestionService) chatService).afterInjection();
        // init runs last, after views and beans are ready; setting content again would run it
        // again.
        init();
    }

    private void initBeans(Bundle savedInstanceState) {
        // Extras are read first so init sees thread, threadId and saleRentType.
        readExtras();
        houseSendingService = HouseServiceSingleton.getInstance(this);
        messageService = ActivityThreadMessageService.create(this);
        threadService = AppServices.getInstance(this);
        adapter = ActivityHousesendingListAdapter.create(this);
        requirementService = ActivityServices.getInstance(this);
        chatService = AppQuestionService.getInstance(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras for the new intent; init is not run again from here.
        readExtras();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("threadId")) {
                try {
                    // Unboxed from Long; a value of another type is logged and threadId keeps its
                    // prior value.
                    threadId = ((Long) extras_.get("threadId"));
                } catch (ClassCastException e) {
                    Log.e("RecommendSaleHouseUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("saleRentType")) {
                try {
                    // Only a starting value; init overwrites it when the thread's objectType is 16
                    // or 17.
                    saleRentType = ((Integer) extras_.get("saleRentType"));
                } catch (ClassCastException e) {
                    Log.e("RecommendSaleHouseUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("thread")) {
                try {
                    // The type check happens when castExtra's result is stored in thread, still
                    // inside this try.
                    thread = castExtra(extras_.get("thread"));
                } catch (ClassCastException e) {
                    Log.e("RecommendSaleHouseUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    private <T> T castExtra(Object value) {
        return ((T) value);
    }

    // Entry points for the posted runnables to reach the annotated implementations
    static void callSuperShowHouses(RecommendSaleHouseUI_ ui) {
        ui.superShowHouses();
    }

    static void callSuperShowError(RecommendSaleHouseUI_ ui, String text) {
        ui.superShowError(text);
    }

    static void callSuperClearAndReload(RecommendSaleHouseUI_ ui) {
        ui.superClearAndReload();
    }

    static void callSuperLoadHouses(RecommendSaleHouseUI_ ui) {
        ui.superLoadHouses();
    }

    @Override
    public void showError(final String text) {
        handler_.post(new RecommendSaleHouseKeywordRunnable(this, text));
    }

    @Override
    public void loadHouses() {
        // Each call queues a new task, including the one made inside the base clearAndReload; the
        // loading flag decides whether it does work.
        BackgroundExecutor.execute(new RecommendSaleHouseSafeRunnable(this));
    }

    @Override
    public void clearAndReload() {
        BackgroundExecutor.execute(new RecommendSaleHouseClearRunnable(this));
    }

    @Override
    public void showHouses() {
        // Posted to the main thread, so the background loadHouses can call showHouses directly.
        handler_.post(new RecommendSaleHouseDeleteRunnable(this));
    }

    /**
     * A static method cannot call super, so these wrappers run the base code directly on the
     * current thread.
     */
    private void superShowHouses() {
        super.showHouses();
    }

    private void superShowError(String text) {
        super.showError(text);
    }

    private void superClearAndReload() {
        super.clearAndReload();
    }

    private void superLoadHouses() {
        super.loadHouses();
    }
}
