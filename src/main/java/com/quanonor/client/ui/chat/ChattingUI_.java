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
import com.quanonor.client.service.ActivityServices_;
import com.quanonor.client.service.ActivityThreadMessageService;
import com.quanonor.client.service.AppPropertyService_;
import com.quanonor.client.service.AppServices_;
import com.quanonor.client.service.BrokerServiceSingleton_;
import com.quanonor.client.service.ContentServices_;
import com.quanonor.client.service.HouseServiceSingleton_;
import com.quanonor.client.ui.base.MyListView;
import com.quanonor.client.ui.base.SelectPictureHelper_;
import com.quanonor.client.ui.base.TakePictureHelper_;
import com.quanonor.client.ui.common.ActivityMessageListAdapter_;
import com.quanonor.client.ui.common.ActivityTitleBar_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

/**
 * Subclass of ChattingUI that injects beans, reads intent extras and binds views, and routes
 * marked methods onto the UI thread or a background executor. Fields are filled in onCreate before
 * the superclass runs.
 */
public final class ChattingUI_
        extends ChattingUI {

    /**
     * Created on the thread that builds the activity, so posts to it run on the main looper. That
     * is where the showXxx and scrollToPosition overrides need to execute.
     */
    private Handler handler = new Handler();

    public static ChattingUIBuilder builder(Context context) {
        return new ChattingUIBuilder(context);
    }

    /**
     * Unchecked cast that returns the extra as the target type. A wrong runtime type surfaces as
     * ClassCastException only at the cast that uses the result.
     */
    @SuppressWarnings("unchecked")
    private <T> T castExtra(Object object) {
        return (T) object;
    }

    /**
     * Runs before super.onCreate so the beans and extras are in place before any superclass
     * lifecycle code reads them. afterInject comes last, once every bean field is set.
     */
    private void initFields(Bundle savedInstanceState) {
        appPreferences = new AppPreferences(this);
        // Extras are read before the beans are created. The beans themselves do not depend on
        // extras here.
        loadLatestMessages();
        threadMessageService = ActivityThreadMessageService.getInstance_(this);
        appService = AppServices_.getInstance_(this);
        takePictureHelper = TakePictureHelper_.getInstance_(this);
        houseService = HouseServiceSingleton_.getInstance_(this);
        userService = ActivityServices_.getInstance_(this);
        selectPictureHelper = SelectPictureHelper_.getInstance_(this);
        brokerService = BrokerServiceSingleton_.getInstance_(this);
        contentService = ContentServices_.getInstance_(this);
        messageListAdapter = ActivityMessageListAdapter_.getInstance_(this);
        propertyService = AppPropertyService_.getInstance_(this);
        titleBar = ActivityTitleBar_.getInstance_(this);
        afterInject();
    }

    /**
     * Despite its name, this method binds views and click listeners, finishes bean setup and then
     * calls initViews. Each setContentView overload calls it, so it runs again whenever the
     * content view is replaced.
     */
    private void getPeerName() {
        btnTitleLeft = ((TextView) findViewById(R.id.btnTitleLeft));
        timeLayout = ((LinearLayout) findViewById(R.id.timeLayout));
        chatListView = ((MyListView) findViewById(R.id.chatListView));
        bottomLayout = ((LinearLayout) findViewById(R.id.bottomLayout));
        timeText = ((TextView) findViewById(R.id.timeText));
        editTextRecordSound = ((EditText) findViewById(R.id.editTextRecordSound));
        btnMore = ((ImageButton) findViewById(R.id.btnMore));
        View view_btnTitleLeft = findViewById(R.id.btnTitleLeft);
        // Listeners are attached only when the view exists in the current layout. A layout without
        // that id simply gets no handler and does not fail.
        if (view_btnTitleLeft != null) {
            view_btnTitleLeft.setOnClickListener(new ChattingClickListener2(this));
        }
        View view_btnMore = findViewById(R.id.btnMore);
        if (view_btnMore != null) {
            view_btnMore.setOnClickListener(new ChattingClickListener3(this));
        }
        View view_btnChat = findViewById(R.id.btnChat);
        if (view_btnChat != null) {
            view_btnChat.setOnClickListener(new ChattingClickListener4(this));
        }
        ((ActivityThreadMessageService) threadMessageService).afterInjection();
        ((AppServices_) appService).refresh();
        ((TakePictureHelper_) takePictureHelper).onStart();
        ((HouseServiceSingleton_) houseService).refreshNotifier();
        ((ActivityServices_) userService).refresh();
        ((SelectPictureHelper_) selectPictureHelper).checkActivity();
        ((BrokerServiceSingleton_) brokerService).refreshBrokers();
        ((ContentServices_) contentService).refresh();
        ((ActivityMessageListAdapter_) messageListAdapter).releaseHelper();
        ((AppPropertyService_) propertyService).buildPropertyQuery();
        ((ActivityTitleBar_) titleBar).bindViews();
        // Called last so initViews sees bound views and beans that have finished their post-view
        // setup.
        initViews();
    }

    /**
     * Copies known extras into fields. A key that is absent leaves the field unchanged, and a
     * value of the wrong type is logged and skipped rather than thrown. setIntent calls this
     * again, so fields are overwritten only for the keys present in the new intent.
     */
    private void loadLatestMessages() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("msgGroupId")) {
                try {
                    // Unboxing a null Long into a primitive field would throw
                    // NullPointerException, which this catch does not handle.
                    msgGroupId = ((Long) castExtra(extras_.get("msgGroupId")));
                } catch (ClassCastException e) {
                    Log.e("ChattingUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("objectId")) {
                try {
                    objectId = ((Long) castExtra(extras_.get("objectId")));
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
                    thread = ((com.quanonor.client.domain.Thread) castExtra(extras_.get("thread")));
                } catch (ClassCastException e) {
                    Log.e("ChattingUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("isProfile")) {
                try {
                    // Cast without castExtra. A null value unboxed into a primitive field throws
                    // NullPointerException, not ClassCastException.
                    isProfile = ((Boolean) extras_.get("isProfile"));
                } catch (ClassCastException e) {
                    Log.e("ChattingUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("relUserId")) {
                try {
                    relUserId = ((Long) castExtra(extras_.get("relUserId")));
                } catch (ClassCastException e) {
                    Log.e("ChattingUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("isQuestion")) {
                try {
                    isQuestion = ((Boolean) extras_.get("isQuestion"));
                } catch (ClassCastException e) {
                    Log.e("ChattingUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("isHouseHomepage")) {
                try {
                    // An Integer extra is expected. A value stored as another numeric type, such
                    // as Long, is a ClassCastException and leaves the field unchanged.
                    isHouseHomepage = ((Integer) extras_.get("isHouseHomepage"));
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
            if (extras_.containsKey("msgType")) {
                try {
                    msgType = ((Integer) castExtra(extras_.get("msgType")));
                } catch (ClassCastException e) {
                    Log.e("ChattingUI_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void scrollToPosition(final int index) {
        // The post returns at once, so callers cannot rely on the scroll having happened when this
        // method returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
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
        handler.post(new Runnable() {
            @Override
            public void run() {
                ChattingUI_.super.showMessages(messages, scrollToPosition);
            }
        });
    }

    @Override
    public void loadMoreMessages(final boolean init) {
        // The work runs off the main thread. The superclass body must reach views only through the
        // posted UI methods.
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
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ChattingUI_.super.refreshThread();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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

    /**
     * Order matters: fields are injected before super.onCreate, and setContentView comes after it,
     * which triggers view binding and initViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView (R.layout.ui_chat);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key handler only for SDK levels below 5. Newer platforms deliver back through
        // onBackPressed themselves. Key code 4 is KEYCODE_BACK, and only the first press of a
        // repeat counts.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if ((keyCode == 4)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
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

    /**
     * Keeps fields in line with the replacing intent, for example when one arrives via onNewIntent
     * and is passed here.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadLatestMessages();
    }

}
