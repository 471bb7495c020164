/*
 * Wires RecommendBrokerUI at runtime: before onCreate it reads the intent extras and creates the
 * service and adapter beans, then each setContentView binds the layout's views, refreshes the
 * beans and runs init. It also reroutes the base class's threaded methods: loadBrokers,
 * addBrokerAsync and clearRecommendations queue a runnable on the AndroidAnnotations
 * BackgroundExecutor, while showBrokers, showError and onAddResult post a runnable to a Handler on
 * the main thread. The static callSuper methods and the private super wrappers lead from such
 * runnables back to the base implementations.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.ActivityThreadMessageService;
import com.quanonor.client.service.AppQuestionService;
import com.quanonor.client.service.AppServices;
import com.quanonor.client.ui.common.ActivityTitleBar;
import com.quanonor.client.ui.common.BrokerAdapterImpl;
import com.quanonor.client.ui.common.PullToRefreshView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class RecommendBrokerUI_ extends RecommendBrokerUI {

    /**
     * new Handler() binds to the looper of the thread that constructs the activity, which is the
     * main thread, so runnables posted here run on the UI thread.
     */
    private Handler handler_ = new Handler();

    public static RecommendBrokerIntentBuilder builder(Context context) {
        return new RecommendBrokerIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras and beans must be set before super.onCreate and setContentView, because
        // setContentView runs bindViews, which refreshes the beans and calls init, and init reads
        // thread and threadId.
        initBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_brokers);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the platform does not call onBackPressed itself, so a first,
        // non-repeated back press is routed there here; the event still goes on to
        // super.onKeyDown.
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
        // Each overload binds views after setting content, so views and init are ready whichever
        // overload is used.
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
        footerView = ((TextView) findViewById(R.id.footerView));
        listView = ((ListView) findViewById(R.id.listView));
        refreshView = ((PullToRefreshView) findViewById(R.id.refreshView));
        headerView = ((TextView) findViewById(R.id.actionButton));
        emptyView = ((TextView) findViewById(R.id.emptyView));
        {
            // Item clicks are wired only if the layout has the list view; the listener is built
            // with this activity.
            AdapterView view = ((AdapterView) findViewById(R.id.listView));
            if (view != null) {
                view.setOnItemClickListener(new RecommendBrokerItemClickListener(this));
            }
        }
        ((BrokerAdapterImpl) adapter).refresh();
        ((ActivityTitleBar) titleBar).bindViews();
        ((ActivityServices) brokerService).refresh();
        ((ActivityThreadMessageService) messageService).afterInjection();
        ((AppQuestionService) chatService).afterInjection();
        ((AppServices) threadService).refresh();
        // init runs last, once views and beans are ready; since every setContentView call reaches
        // bindViews, setting content again would run init again.
        init();
    }

    private void initBeans(Bundle savedInstanceState) {
        // Extras are read first so thread and threadId are set before init uses them.
        readExtras();
        adapter = BrokerAdapterImpl.create(this);
        titleBar = ActivityTitleBar.create(this);
        // Each field the base class declares with @Bean is assigned here from its factory, before
        // any view exists.
        brokerService = ActivityServices.getInstance(this);
        messageService = ActivityThreadMessageService.create(this);
        chatService = AppQuestionService.getInstance(this);
        threadService = AppServices.getInstance(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so threadId and thread follow the new intent; init is not run again
        // from here.
        super.setIntent(newIntent);
        readExtras();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("threadId")) {
                try {
                    // The extra is unboxed from Long; a value of another type is logged and
                    // threadId keeps its prior value.
                    threadId = ((Long) extras_.get("threadId"));
                } catch (ClassCastException e) {
                    Log.e("RecommendBrokerUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("thread")) {
                try {
                    // The cast inside castExtra is unchecked after erasure, so the type check
                    // happens when the result is stored in thread, still inside this try.
                    thread = castExtra(extras_.get("thread"));
                } catch (ClassCastException e) {
                    Log.e("RecommendBrokerUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    private <T> T castExtra(Object value) {
        return ((T) value);
    }

    // Entry points for the posted runnables to reach the annotated implementations
    static void callSuperClearRecommendations(RecommendBrokerUI_ ui) {
        ui.superClearRecommendations();
    }

    static void callSuperAddBrokerAsync(RecommendBrokerUI_ ui, ClientBroker broker) {
        ui.superAddBrokerAsync(broker);
    }

    static void callSuperOnAddResult(RecommendBrokerUI_ ui, ClientBroker broker, boolean success) {
        ui.superOnAddResult(broker, success);
    }

    static void callSuperShowError(RecommendBrokerUI_ ui, String text) {
        ui.superShowError(text);
    }

    static void callSuperShowBrokers(RecommendBrokerUI_ ui, List list) {
        ui.superShowBrokers(list);
    }

    static void callSuperLoadBrokers(RecommendBrokerUI_ ui) {
        ui.superLoadBrokers();
    }

    @Override
    public void onAddResult(final ClientBroker broker, final boolean success) {
        // Posted to the main-thread handler, so the base onAddResult can touch views even when
        // called from the background add.
        handler_.post(new RecommendBrokerSafeRunnable(this, broker, success));
    }

    @Override
    public void addBrokerAsync(final ClientBroker broker) {
        // Queued on BackgroundExecutor, so addBroker returns to the UI at once while the network
        // call runs elsewhere.
        BackgroundExecutor.execute(new RecommendBrokerBrokerRunnable(this, broker));
    }

    @Override
    public void showError(final String text) {
        // Posted to the main thread, so showError is safe to call from background work.
        handler_.post(new RecommendBrokerKeywordRunnable(this, text));
    }

    @Override
    public void showBrokers(final List<ClientBroker> list) {
        // Posted to the main thread, so loadBrokers can hand its result over from the background.
        handler_.post(new RecommendBrokerListSafeRunnable(this, list));
    }

    @Override
    public void loadBrokers() {
        // Each call queues a new runnable, including the call made inside the base
        // clearRecommendations; the base method's loading flag decides whether a queued load does
        // any work.
        BackgroundExecutor.execute(new RecommendBrokerLoadRunnable(this));
    }

    @Override
    public void clearRecommendations() {
        BackgroundExecutor.execute(new RecommendBrokerClearRunnable(this));
    }

    /**
     * A static method cannot call super, so these private wrappers skip this class's overrides and
     * run the base code directly on the current thread.
     */
    private void superClearRecommendations() {
        super.clearRecommendations();
    }

    private void superAddBrokerAsync(ClientBroker broker) {
        super.addBrokerAsync(broker);
    }

    private void superOnAddResult(ClientBroker broker, boolean success) {
        super.onAddResult(broker, success);
    }

    private void superShowError(String text) {
        super.showError(text);
    }

    private void superShowBrokers(List list) {
        super.showBrokers(list);
    }

    private void superLoadBrokers() {
        super.loadBrokers();
    }
}
