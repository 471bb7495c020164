/*
 * Extends ChattingUI with its runtime wiring: it copies intent extras into fields, creates the
 * service, helper, adapter and title-bar objects, finds the views, and moves selected methods onto
 * other threads. On onCreate, initFields fills the extras and collaborators before super.onCreate
 * runs. setContentView then calls getPeerName, which binds views, attaches listeners, calls each
 * collaborator's post-wiring method and finally initViews. The overrides of scrollToPosition,
 * showTopResult, showMessages and showToast post the inherited body to a handler, while
 * loadMoreMessages and refreshThread run theirs on BackgroundExecutor, so every override returns
 * at once. Activity results are routed by request code to the inherited result handlers.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.Message;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.ActivityThreadMessageService;
import com.quanonor.client.service.AppPropertyService;
import com.quanonor.client.service.AppServices;
import com.quanonor.client.service.BrokerServiceSingleton;
import com.quanonor.client.service.ContentServices;
import com.quanonor.client.service.HouseServiceSingleton;
import com.quanonor.client.ui.base.MyListView;
import com.quanonor.client.ui.base.SelectPictureHelper;
import com.quanonor.client.ui.base.TakePictureHelper;
import com.quanonor.client.ui.common.ActivityMessageListAdapter;
import com.quanonor.client.ui.common.ActivityTitleBar;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class ChattingUI_
        extends ChattingUI {

    /**
     * Created with no explicit looper, so it posts to the looper of the thread that constructs the
     * activity, which is the main thread for an activity the system launches; every posting
     * override below relies on this.
     */
    private Handler handler = new Handler();

    /**
     * Each call returns a new builder bound to the given context; DelegationListUI.openChat uses
     * it to start this screen with objectType, openhouseId and brokerId extras.
     */
    public static ChattingUIBuilder builder(Context context) {
        return new ChattingUIBuilder(context);
    }

    /**
     * Because of erasure the body performs no type check; a mismatched extra throws
     * ClassCastException at the explicit cast in the caller, which is why the catch blocks in
     * loadLatestMessages surround that cast.
     */
    @SuppressWarnings("unchecked")
    private <T> T castExtra(Object object) {
        return (T) object;
    }

    /**
     * Must run before super.onCreate: it reads the extras first, then assigns each collaborator
     * through its factory or singleton accessor, and calls init only after every field here has
     * been assigned.
     */
    private void initFields(Bundle savedInstanceState) {
        prefs = new AppPreferences(this);
        loadLatestMessages();
        threadService = ActivityThreadMessageService.create(this);
        threadStatusService = AppServices.getInstance(this);
        imageResultHandler = TakePictureHelper.create(this);
        houseSendingService = HouseServiceSingleton.getInstance(this);
        accountService = ActivityServices.getInstance(this);
        pickResultHandler = SelectPictureHelper.create(this);
        houseService = BrokerServiceSingleton.getInstance(this);
        brokerService = ContentServices.getInstance(this);
        chatAdapter = ActivityMessageListAdapter.create(this);
        propertyService = AppPropertyService.getInstance(this);
        titleBar = ActivityTitleBar.create(this);
        init();
    }

    /**
     * Runs after each setContentView overload, once the layout exists. It looks up the views,
     * attaches click listeners, runs each collaborator's post-wiring method and then initViews, so
     * initViews sees bound views and ready collaborators. A second setContentView repeats all of
     * this with new listener objects.
     */
    private void getPeerName() {
        titleView = ((TextView) findViewById(R.id.titlebar));
        houseInfoLayout = ((LinearLayout) findViewById(R.id.chatting_house_info));
        messageList = ((MyListView) findViewById(R.id.message_list));
        bottomLayout = ((LinearLayout) findViewById(R.id.input_layout));
        houseInfoView = ((TextView) findViewById(R.id.houseInfoView));
        inputText = ((EditText) findViewById(R.id.input_text));
        moreButton = ((ImageButton) findViewById(R.id.more_button));
        // The null checks let a layout leave out houseInfoView, more_button or button_notify
        // without failing; a missing view simply gets no listener.
        View view_houseInfoView = findViewById(R.id.houseInfoView);
        if (view_houseInfoView != null) {
            view_houseInfoView.setOnClickListener(new ChattingHouseClickListener(this));
        }
        View view_more_button = findViewById(R.id.more_button);
        if (view_more_button != null) {
            view_more_button.setOnClickListener(new ChattingMoreClickListener(this));
        }
        View view_button_notify = findViewById(R.id.button_notify);
        if (view_button_notify != null) {
            view_button_notify.setOnClickListener(new ChattingSendClickListener(this));
        }
        ((ActivityThreadMessageService) threadService).afterInjection();
        ((AppServices) threadStatusService).refresh();
        ((TakePictureHelper) imageResultHandler).checkActivity();
        ((HouseServiceSingleton) houseSendingService).refreshNotifier();
        ((ActivityServices) accountService).refresh();
        ((SelectPictureHelper) pickResultHandler).checkActivity();
        ((BrokerServiceSingleton) houseService).refreshBrokers();
        ((ContentServices) brokerService).refresh();
        ((ActivityMessageListAdapter) chatAdapter).releaseHelper();
        ((AppPropertyService) propertyService).buildPropertyQuery();
        ((ActivityTitleBar) titleBar).bindViews();
        // Called last so it sees every bound view and every collaborator after its post-wiring
        // call above.
        initViews();
    }

    /**
     * Copies intent extras into fields one key at a time. A null bundle or an absent key leaves
     * the field at its current value, and a value of the wrong type is logged and skipped the same
     * way. It runs from initFields and again from setIntent, so a new intent overwrites only the
     * keys it carries.
     */
    private void loadLatestMessages() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("extraId")) {
                try {
                    extraId = ((Long) castExtra(extras_.get("extraId")));
                } catch (ClassCastException e) {
                    Log.e("ChattingUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("openhouseId")) {
                try {
                    openhouseId = ((Long) castExtra(extras_.get("openhouseId")));
                } catch (ClassCastException e) {
                    Log.e("ChattingUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("clientBroker")) {
                try {
                    clientBroker = ((ClientBroker) castExtra(extras_.get("clientBroker")));
                } catch (ClassCastException e) {
                    Log.e("ChattingUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("thread")) {
                try {
                    // The fully qualified name keeps this domain Thread apart from
                    // java.lang.Thread, which is in scope by default.
                    thread = ((com.quanonor.client.domain.Thread) castExtra(extras_.get("thread")));
                } catch (ClassCastException e) {
                    Log.e("ChattingUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("finishOnBack")) {
                try {
                    // Boolean and Integer extras are cast directly rather than through castExtra;
                    // a wrong type still throws ClassCastException here and is caught the same
                    // way.
                    finishOnBack = ((Boolean) extras_.get("finishOnBack"));
                } catch (ClassCastException e) {
                    Log.e("ChattingUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("brokerId")) {
                try {
                    brokerId = ((Long) castExtra(extras_.get("brokerId")));
                } catch (ClassCastException e) {
                    Log.e("ChattingUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("showOwner")) {
                try {
                    showOwner = ((Boolean) extras_.get("showOwner"));
                } catch (ClassCastException e) {
                    Log.e("ChattingUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("clickAction")) {
                try {
                    clickAction = ((Integer) extras_.get("clickAction"));
                } catch (ClassCastException e) {
                    Log.e("ChattingUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("threadId")) {
                try {
                    threadId = ((Long) castExtra(extras_.get("threadId")));
                } catch (ClassCastException e) {
                    Log.e("ChattingUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("objectType")) {
                try {
                    objectType = ((Integer) castExtra(extras_.get("objectType")));
                } catch (ClassCastException e) {
                    Log.e("ChattingUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    // Entry points for the posted runnables to reach the annotated implementations
    static void scrollToPosition(ChattingUI_ ui, int index) {
        ui.superScrollToPosition(index);
    }

    static void showTopResult(ChattingUI_ ui, com.quanonor.client.domain.Thread topThread) {
        ui.superShowTopResult(topThread);
    }

    static void showMessages(ChattingUI_ ui, List<Message> messages, int scrollToPosition) {
        ui.superShowMessages(messages, scrollToPosition);
    }

    static void loadMoreMessages(ChattingUI_ ui, boolean init) {
        ui.superLoadMoreMessages(init);
    }

    static void showToast(ChattingUI_ ui, String message) {
        ui.superShowToast(message);
    }

    static void invokeSuperRefreshThread(ChattingUI_ ui) {
        ui.superRefreshThread();
    }

    /**
     * Each super* helper runs the inherited body directly on the calling thread, skipping the
     * posting or background dispatch in this class's overrides; the static entry points above
     * reach that body through them.
     */
    private void superScrollToPosition(int index) {
        super.scrollToPosition(index);
    }

    private void superShowTopResult(com.quanonor.client.domain.Thread topThread) {
        super.showTopResult(topThread);
    }

    private void superShowMessages(List<Message> messages, int scrollToPosition) {
        super.showMessages(messages, scrollToPosition);
    }

    private void superLoadMoreMessages(boolean init) {
        super.loadMoreMessages(init);
    }

    private void superShowToast(String message) {
        super.showToast(message);
    }

    private void superRefreshThread() {
        super.refreshThread();
    }

    @Override
    public void scrollToPosition(final int index) {
        // Posting lets callers on any thread ask for a scroll. The scroll runs on a later pass of
        // the main looper, after anything already queued, so a showMessages posted earlier is
        // applied first.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // ChattingUI_.super selects the ChattingUI implementation; a plain
                // scrollToPosition call here would re-enter this override and post again without
                // end.
                ChattingUI_.super.scrollToPosition(index);
            }
        });
    }

    @Override
    public void showTopResult(final com.quanonor.client.domain.Thread topThread) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ChattingUI_.super.showTopResult(topThread);
            }
        });
    }

    @Override
    public void showMessages(final List<Message> messages, final int scrollToPosition) {
        // Both arguments are captured as final, so the posted body receives the same list
        // reference; changes made to that list before the post runs are visible to it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ChattingUI_.super.showMessages(messages, scrollToPosition);
            }
        });
    }

    @Override
    public void loadMoreMessages(final boolean init) {
        // BackgroundExecutor runs the inherited body off the main thread, and this call returns
        // before that body starts or finishes, so the caller gets no result from it.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ChattingUI_.super.loadMoreMessages(init);
            }
        });
    }

    @Override
    public void showToast(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ChattingUI_.super.showToast(message);
            }
        });
    }

    @Override
    public void refreshThread() {
        // Dispatched the same way as loadMoreMessages; the call returns before the inherited
        // refresh runs.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ChattingUI_.super.refreshThread();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so ChattingUI's own result handling happens before the code-specific
        // handler; results with any other request code get only that base handling.
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 121, 102 and 100 select onFinishResult, onPickResult and onImageResult.
        // Each handler receives the raw result code and an intent that can be null when the
        // started activity set no data.
        switch (requestCode) {
            case 121:
                onFinishResult(resultCode, data);
                break;
            case 102:
                onPickResult(resultCode, data);
                break;
            case 100:
                onImageResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initFields has to come before super.onCreate and setContentView, because init and the
        // later view-binding pass need the extras and collaborators it sets up.
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Going through the overridden setContentView is what runs getPeerName and then initViews.
        setContentView (R.layout.chatting);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not route the back key to onBackPressed. Here the
        // first press of key code 4, the back key, is forwarded by hand, and repeats from holding
        // the key are ignored.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if ((keyCode == 4)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        // The event still goes to super afterwards, so its default handling runs as well.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload binds views only after super has installed the content, because
        // findViewById needs the new hierarchy.
        super.setContentView(layoutResID);
        getPeerName();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        getPeerName();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view,params);
        getPeerName();
    }

    @Override
    public void setIntent(Intent intent) {
        // The fields were copied from the old intent, so extras are re-read to follow the
        // replacement; keys missing from the new intent keep their previous values.
        super.setIntent(intent);
        loadLatestMessages();
    }

}
