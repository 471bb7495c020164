/*
 * Concrete subclass of NearbyBrokerUI that injects its beans, binds its views and reroutes the
 * annotated methods: loadBrokers and loadAllBrokers are queued on BackgroundExecutor, while
 * onBrokersLoaded, showError and finishOnResult are posted to handler_. Queued and posted work
 * comes back through the static invoke methods and private super wrappers, which reach the base
 * code without re-entering these overrides.
 */
package com.quanonor.client.ui.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

public final class NearbyBrokerUI_
    extends NearbyBrokerUI
{

    /**
     * Created with the activity, so posted tasks run on the creating thread's looper, which is the
     * UI thread for an activity.
     */
    private Handler handler_ = new Handler();

    public static NearbyBrokerLauncher intentBuilder(Context context) {
        return new NearbyBrokerLauncher(context);
    }

    /**
     * Beans are injected before super.onCreate; setContentView then triggers bindViews and
     * initViews, which uses titleBar and so needs it set first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_nearby_brokers);
    }

    private void injectFields(Bundle savedInstanceState) {
        brokerAdapter = ActivityBrokerListAdapter2.create(this);
        titleBar = ActivityTitleBar.create(this);
        brokerService = SearchServiceSingleton.getInstance(this);
    }

    // Entry points for the posted tasks, which run the base class implementations
    static void invokeLoadAllBrokers(NearbyBrokerUI_ activity) {
        activity.superLoadAllBrokers();
    }

    static void invokeLoadBrokers(NearbyBrokerUI_ activity, double longitude, double latitude) {
        activity.superLoadBrokers(longitude, latitude);
    }

    static void invokeOnBrokersLoaded(NearbyBrokerUI_ activity, FindBrokerData result) {
        activity.superOnBrokersLoaded(result);
    }

    static void invokeShowError(NearbyBrokerUI_ activity, String message) {
        activity.superShowError(message);
    }

    static void invokeFinishOnResult(NearbyBrokerUI_ activity, boolean result) {
        activity.superFinishOnResult(result);
    }

    @Override
    public void finishOnResult(boolean result) {
        handler_.post(new NearbyBrokerBooleanTask(this, result));
    }

    /**
     * Posting lets loadBrokers call this from its background thread; NearbyBrokerDataRunnable runs
     * the base version later on the UI thread.
     */
    @Override
    public void onBrokersLoaded(FindBrokerData result) {
        handler_.post(new NearbyBrokerDataRunnable(this, result));
    }

    @Override
    public void showError(String message) {
        handler_.post(new NearbyBrokerErrorRunnable(this, message));
    }

    /**
     * Before SDK level 5 the platform did not route back presses to onBackPressed, so a first,
     * non-repeated back press is sent there here; the event still reaches super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns at once after queuing a NearbyBrokerLocationTask with the coordinates, so callers
     * never block on the query.
     */
    @Override
    public void loadBrokers(double longitude, double latitude) {
        BackgroundExecutor.execute(new NearbyBrokerLocationTask(this, longitude, latitude));
    }

    @Override
    public void loadAllBrokers() {
        BackgroundExecutor.execute(new NearbyBrokerRefreshTask(this));
    }

    /**
     * Binds the three views, attaches NearbyBrokerItemClickListener to the list if found,
     * completes bean setup and only then calls initViews, so initViews sees bound views.
     */
    private void bindViews() {
        emptyView = ((TextView) findViewById(R.id.emptyView));
        refreshView = ((PullToRefreshView) findViewById(R.id.refreshView));
        listView = ((ListView) findViewById(R.id.listView));
        {
            AdapterView view = ((AdapterView) findViewById(R.id.listView));
            if (view != null) {
                view.setOnItemClickListener(new NearbyBrokerItemClickListener(this));
            }
        }
        ((ActivityBrokerListAdapter2) brokerAdapter).refresh();
        ((ActivityTitleBar) titleBar).bindViews();
        ((SearchServiceSingleton) brokerService).refreshAll();
        initViews();
    }

    /**
     * 3001 is the request code onBrokerItemClick uses; other codes only reach the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  3001:
                onProfileResult(resultCode, data);
                break;
        }
    }

    /**
     * Each overload rebinds, so a second call reruns initViews and creates another location
     * client.
     */
    @Override
    public void setContentView(int layoutResID) {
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

    private void superLoadAllBrokers() {
        super.loadAllBrokers();
    }

    private void superLoadBrokers(double longitude, double latitude) {
        super.loadBrokers(longitude, latitude);
    }

    private void superOnBrokersLoaded(FindBrokerData result) {
        super.onBrokersLoaded(result);
    }

    private void superShowError(String message) {
        super.showError(message);
    }

    private void superFinishOnResult(boolean result) {
        super.finishOnResult(result);
    }

}
