/*
 * Subclass of DelegationListUI that reads intent extras, creates collaborators, binds views and
 * dispatches the annotated methods to the right thread. onCreate calls initFields before
 * super.onCreate, and setContentView then runs bindViews. bindViews finds the views, attaches the
 * infoText listener, calls each collaborator's post-wiring method and finally initViews.
 * doAgreeDelegate, clearDelegates and loadDelegates run their inherited bodies on
 * BackgroundExecutor, while showError and showApplies post theirs to the handler, so background
 * code can call them directly.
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
import com.quanonor.client.domain.UserDelegateApply;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.ActivityThreadMessageService;
import com.quanonor.client.service.BrokerServiceSingleton;
import com.quanonor.client.ui.common.ActivityTitleBar;
import com.quanonor.client.ui.common.DelegateApplyActivityAdapter;
import com.quanonor.client.ui.common.PullToRefreshView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class DelegationListUI_
        extends DelegationListUI {

    /**
     * Bound to the looper of the constructing thread, which is the main thread for a
     * system-launched activity; showError and showApplies rely on that.
     */
    private Handler handler = new Handler();

    /**
     * Each call returns a new intent builder for this screen, bound to the given context.
     */
    public static DelegationListIntentBuilder builder(Context context) {
        return new DelegationListIntentBuilder(context);
    }

    /**
     * Erasure means no check happens inside; the cast at the caller throws on a mismatched extra
     * and is caught there.
     */
    @SuppressWarnings("unchecked")
    private <T> T castExtra(Object object) {
        return (T) object;
    }

    private void initFields(Bundle savedInstanceState) {
        readExtras();
        delegateService = BrokerServiceSingleton.getInstance(this);
        adapter = DelegateApplyActivityAdapter.create(this);
        alertHelper = ActivityTitleBar.create(this);
        houseRequirementService = ActivityServices.getInstance(this);
        apiService = ActivityThreadMessageService.create(this);
    }

    /**
     * Runs after each setContentView overload. Views are looked up before the collaborators'
     * post-wiring calls and initViews, because initViews reads refreshView, listView and the text
     * views right away. Only infoText gets a click listener, and only when the layout contains it.
     */
    private void bindViews() {
        listView = ((ListView) findViewById(R.id.listView));
        refreshView = ((PullToRefreshView) findViewById(R.id.refreshView));
        emptyText = ((TextView) findViewById(R.id.emptyText));
        hintView = ((TextView) findViewById(R.id.hintView));
        infoText = ((TextView) findViewById(R.id.infoText));
        View view_infoText = findViewById(R.id.infoText);
        if (view_infoText != null) {
            view_infoText.setOnClickListener(new DelegationListUiClickListener(this));
        }
        ((BrokerServiceSingleton) delegateService).refreshBrokers();
        ((DelegateApplyActivityAdapter) adapter).refresh();
        ((ActivityTitleBar) alertHelper).bindViews();
        ((ActivityServices) houseRequirementService).refresh();
        ((ActivityThreadMessageService) apiService).afterInjection();
        initViews();
    }

    /**
     * Copies extras key by key: absent keys keep their field values, and wrong types are logged
     * and skipped. Called from initFields and again from setIntent. houseRequirementId, type and
     * threadId are cast to boxed types directly, while thread goes through castExtra.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("houseRequirementId")) {
                try {
                    houseRequirementId = ((Long) extras_.get("houseRequirementId"));
                } catch (ClassCastException e) {
                    Log.e("DelegationListUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("thread")) {
                try {
                    thread = ((com.quanonor.client.domain.Thread) castExtra(extras_.get("thread")));
                } catch (ClassCastException e) {
                    Log.e("DelegationListUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("type")) {
                try {
                    type = ((Integer) extras_.get("type"));
                } catch (ClassCastException e) {
                    Log.e("DelegationListUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("threadId")) {
                try {
                    threadId = ((Long) extras_.get("threadId"));
                } catch (ClassCastException e) {
                    Log.e("DelegationListUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    // Entry points for the posted runnables to reach the annotated implementations
    static void callSuperDoAgreeDelegate(DelegationListUI_ ui, UserDelegateApply delegateApply) {
        ui.superDoAgreeDelegate(delegateApply);
    }

    static void invokeSuperShowError(DelegationListUI_ ui, String error) {
        ui.superShowError(error);
    }

    static void invokeSuperShowApplies(DelegationListUI_ ui, List<UserDelegateApply> applies) {
        ui.superShowApplies(applies);
    }

    static void clearDelegates(DelegationListUI_ ui) {
        ui.superClearDelegates();
    }

    static void loadDelegates(DelegationListUI_ ui) {
        ui.superLoadDelegates();
    }

    /**
     * These run the inherited body on the current thread, skipping this class's dispatch; within
     * this class, only the static entry points above call them.
     */
    private void superDoAgreeDelegate(UserDelegateApply delegateApply) {
        super.doAgreeDelegate(delegateApply);
    }

    private void superShowError(String error) {
        super.showError(error);
    }

    private void superShowApplies(List<UserDelegateApply> applies) {
        super.showApplies(applies);
    }

    private void superClearDelegates() {
        super.clearDelegates();
    }

    private void superLoadDelegates() {
        super.loadDelegates();
    }

    @Override
    public void doAgreeDelegate(final UserDelegateApply delegateApply) {
        // Returns immediately. The inherited body calls loadDelegates, which goes through the
        // override below and is dispatched to the background again.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DelegationListUI_.super.doAgreeDelegate(delegateApply);
            }
        });
    }

    @Override
    public void showError(final String error) {
        // Posting lets the background bodies report failures, because the inherited body touches
        // refreshView and the dialog, which Android views require on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DelegationListUI_.super.showError(error);
            }
        });
    }

    @Override
    public void showApplies(final List<UserDelegateApply> applies) {
        // The list is handed over by reference; clearDelegates passes the activity's own
        // delegateApplies, which the inherited body then keeps.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DelegationListUI_.super.showApplies(applies);
            }
        });
    }

    @Override
    public void clearDelegates() {
        // The inherited body reports through showApplies or showError, which return to the main
        // thread through the posting overrides.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DelegationListUI_.super.clearDelegates();
            }
        });
    }

    @Override
    public void loadDelegates() {
        // The loading check in the inherited body therefore runs on a background thread rather
        // than at the call site.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DelegationListUI_.super.loadDelegates();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initFields must run before super.onCreate so the extras and collaborators exist;
        // setContentView then triggers bindViews and initViews.
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView (R.layout.ui_delegation_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key, code 4, is not routed to onBackPressed, so its first
        // press is forwarded here by hand and repeats are ignored.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if ((keyCode == 4)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // bindViews needs the new view hierarchy, so it runs only after super installs it.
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
        super.setContentView(view,params);
        bindViews();
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-reads extras from the replacement intent; initViews does not run again here, so the
        // views already built keep their current contents.
        super.setIntent(intent);
        readExtras();
    }

}
