/*
 * Chat screen for one message thread. init resolves the thread, by thread id or else by broker,
 * object type and house id, and loads the house, requirement or broker house it points at;
 * initViews then fills the title bar and house summary and loads the latest messages. Outgoing
 * text and photos go into the adapter in SENDING state before their async tasks start, and
 * buildParams and saveThread share one rule for a first message about a broker house. showMessages
 * merges pages into the adapter and records the oldest and newest creation dates that
 * loadMoreMessages uses as paging cursors, while a broadcast receiver lives from onResume to
 * onPause.
 */
package com.quanonor.client.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.config.Constants;
import com.quanonor.client.constant.SendState;
import com.quanonor.client.domain.BrokerHouse;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.ClientHousesending;
import com.quanonor.client.domain.House;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.Message;
import com.quanonor.client.domain.Property;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.BrokerService;
import com.quanonor.client.service.HouseService;
import com.quanonor.client.service.PropertyService;
import com.quanonor.client.service.SyncManager;
import com.quanonor.client.service.SyncService;
import com.quanonor.client.service.ThreadMessageService;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.HomeFragment2;
import com.quanonor.client.ui.base.AvatarPicker;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.base.BaseTakePictureHelper;
import com.quanonor.client.ui.base.MyListView;
import com.quanonor.client.ui.common.MessageListAdapter;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.ui.common.dialog.CollapsibleDialog;
import com.quanonor.client.ui.common.dialog.ThreeButtonDialog2;
import com.quanonor.client.ui.house.MyHouseHomepageUI_;
import com.quanonor.client.util.AssertUtils;
import com.quanonor.client.util.NetworkHelper;
import com.quanonor.client.util.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.StringUtils;

@EActivity(R.layout.chatting)
public class ChattingUI extends BaseActivity
{
    @Extra
    public com.quanonor.client.domain.Thread thread;
    /**
     * Static handle to the most recently initialised chat screen; init overwrites it each time, so
     * only the latest instance is reachable.
     */
    public static ChattingUI instance;

    @Extra
    Long brokerId;

    @Extra
    Long threadId;

    @Extra
    Integer objectType;

    @ViewById(R.id.input_text)
    EditText inputText;

    // 追踪最早及最新读取的消息
    private long latestCreationDate = 0;

    private long oldestCreationDate = 0;

    @Bean
    MessageListAdapter chatAdapter;

    @Bean
    TitleBarView titleBar;

    @Bean
    UserService accountService;

    @Bean
    BrokerService houseService;
    
    @Bean
    HouseService houseSendingService;

    @Bean
    SyncManager brokerService;
    
    @Bean
    ThreadMessageService threadService;
    
    @Bean
    SyncService threadStatusService;

    /**
     * Read once in init and used as the sender of every outgoing message built here.
     */
    private User currentUser;

    @Extra
    Long openhouseId;

    @Bean
    BaseTakePictureHelper imageResultHandler;

    @Bean
    AvatarPicker pickResultHandler;

    @ViewById
    TextView houseInfoView;

    @Pref
    public AppPreferences prefs;

    /**
     * When true, back calls finish() directly instead of the default back handling.
     */
    @Extra
    boolean finishOnBack = false;

    // 显示房源信息栏
    @ViewById(R.id.chatting_house_info)
    LinearLayout houseInfoLayout;

    @ViewById(R.id.input_layout)
    LinearLayout bottomLayout;

    @ViewById(R.id.titlebar)
    TextView titleView;

    @ViewById(R.id.more_button)
    ImageButton moreButton;

    @Bean
    PropertyService propertyService;

    @ViewById(R.id.message_list)
    MyListView messageList;

    @Extra
    ClientBroker clientBroker;

    /**
     * Only one of houseSending, houseRequirement and brokerHouse is loaded, chosen by the thread's
     * objectType in init; getHouse and onHouseClick read whichever is set.
     */
    ClientHousesending houseSending;

    HouseRequirement houseRequirement;

    BrokerHouse brokerHouse;
    /**
     * 消息接收器
     */
    BroadcastReceiver messageReceiver;

    @Extra
    boolean showOwner = false;

    @Extra
    Long extraId;

    /** 标记是否需要返回后刷新*/
    public boolean hasChanged = false;

    /** 显示房源详情页面*/
    @Extra
    int clickAction = 1;

    /** 是否显示房源信息框*/
    public boolean houseInfoEnabled = true;

    /**
     * 来自agent的服务消息，非普通消息。服务消息没有房源信息
     */
    private boolean isNormalThread = true;

    /**
     * Starts at 1 and is replaced by the peer's gender in getPeerName; showPopupMenu picks the
     * menu title from it.
     */
    int gender = 1;

    /**
     * Request code 100 goes to the picture helper and 102 to the avatar picker; both pass the raw
     * result on unchanged.
     */
    @OnActivityResult(100)
    void onImageResult(int resultCode, Intent data) {
        imageResultHandler.handleResult(resultCode, data);
    }

    @OnActivityResult(102)
    void onPickResult(int resultCode, Intent data) {
        pickResultHandler.handleResult(resultCode, data);
    }

    /**
     * Only an OK result from request 121 is passed back to the caller and closes this screen; any
     * other result leaves the chat open.
     */
    @OnActivityResult(121)
    void onFinishResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * Runs after bean injection, before initViews. Any exception disables the house bar and shows
     * a toast, and the screen closes only when no thread could be obtained at all.
     */
    @AfterInject
    void init()
    {
        instance = this;
        try
        {
            currentUser = accountService.getCurrentUser();

            logInfo("currentUser:" + currentUser);
            //threadId的优先级比brokerId等高
            if (threadId != null && threadId > 0 && thread == null) {
                thread = threadService.getThreadById(threadId);
            }
            // Without a thread, brokerId, objectType and openhouseId must all be present to find
            // or build one for the current user.
            if (thread == null) {
                AssertUtils.requireNonNull(brokerId);
                AssertUtils.requireNonNull(objectType);
                AssertUtils.requireNonNull(openhouseId);
                thread = threadService.getThreadByUserRelAndObjectId(currentUser.id, brokerId, openhouseId);
                // A new Thread is used when none is stored; loading code skips any thread whose id
                // is 0, so nothing is read from the server for it.
                if (thread == null) {
                    thread = new com.quanonor.client.domain.Thread();
                }
                thread.relUser = accountService.getUserById(brokerId);
                thread.objectType = objectType;
                thread.objectId = openhouseId;
                thread.user = currentUser;
            }

            // Keeps threadId in step with the resolved thread so background calls such as
            // refreshThread use the right id.
            if (thread != null) {
                threadId = thread.id;
            }
            // objectType picks what the thread refers to: 203 loads a client house sending, 204 a
            // house requirement and 302 a broker house, each also needing the broker relation.
            if (thread.objectType == 203) {
                houseSending = houseSendingService.getClientHouse(thread.objectId);
                clientBroker = accountService.findBroker(currentUser.id, thread.relUser.id);
                AssertUtils.requireNonNull(clientBroker);
            } else if (thread.objectType == 204) {
                houseRequirement = accountService.getHouseRequirement(thread.objectId);
                clientBroker = accountService.findBroker(currentUser.id, thread.relUser.id);
                AssertUtils.requireNonNull(clientBroker);
            } else if (thread.objectType == 302) {
                brokerHouse = houseSendingService.getBrokerHouse(thread.objectId);
                // A clientBroker passed in as an extra is kept; it is only looked up when absent.
                if (clientBroker == null) {
                    clientBroker = accountService.findBroker(currentUser.id, thread.relUser.id);
                }
                AssertUtils.requireNonNull(clientBroker);
            } else if (thread.objectType == 15) {
                // 服务消息
                houseInfoEnabled = false;
                isNormalThread = false;
            } else if (thread.objectType == 1) {
                // 系统消息
                houseInfoEnabled = false;
                // @ViewById fields may not be bound yet in an @AfterInject method, hence the null
                // check before hiding the view.
                if (houseInfoView != null) {
                    houseInfoView.setVisibility(View.GONE);
                }
            }
        } catch(Exception ex) {
            houseInfoEnabled = false;
            toast("数据加载未完成");
            if (thread == null) {
                finish();
            }
        }
    }

    @AfterViews
    void initViews()
    {
        // init may have called finish() without a thread; returning here keeps the remaining setup
        // from dereferencing it.
        if (thread == null) {
            return;
        }
        messageList.setonRefreshListener(new ChattingUIListener(this));
        hasChanged = false;
        // Normal threads get the menu icon and the peer's name as title; service threads
        // (objectType 15) get a fixed team title instead.
        if (isNormalThread) {
            titleBar.addImage(R.drawable.ic_topbar_menu_white, new ChattingClickListener(this));
            titleBar.setTitle(getPeerName());
        } else {
            titleBar.setTitle("示例团队");
        }

        if (houseInfoEnabled) {
            House house = getHouse();
            // With no loaded house the bar is hidden, but the failure text and object id are still
            // written into it.
            if (house == null) {
                houseInfoView.setVisibility(View.GONE);
                houseInfoView.setText("网络信息加载失败，请尝试同步后再试." + thread.objectId);
            } else {
                // The name comes from house.propertyName, then the embedded property's name, and
                // finally a property fetched by id when only the id is known.
                String name = "";
                if (house.propertyName != null && !house.propertyName.equals("")) {
                    name = house.propertyName;
                } else {
                    Property property = house.property;
                    if (property != null && property.name != null && !property.name.equals("")) {
                        name = property.name;
                    } else if (property != null && property.id > 0) {
                        property = propertyService.getProperty(property.id);
                        if (property != null) {
                            name = property.name;
                        }
                    }
                }

                String price = "";
                // Rent wins over sale: a rent listing with a positive monthly total shows that
                // price per month, otherwise a positive sale total is shown in units of ten
                // thousand.
                if (house.isRent && house.rentTotalPrice > 0) {
                    price = ", " + StringUtils2.format(house.rentTotalPrice) + "元/月";
                } else if (house.isSale && house.saleTotalPrice > 0) {
                    price = ", " + StringUtils2.format(house.saleTotalPrice) + "万";
                } else {
                    price = "";
                }

                String bedroom = "";
                if (house.bedroom > 0) {
                    bedroom = ", " + house.bedroom + "房" + house.liveroom + "厅";
                }

                String constructionArea = "";
                if (house.constructionArea > 0) {
                    constructionArea = ", " + StringUtils2.format(house.constructionArea) + "平米";
                }

                // Parts join in the order name, rooms, area, price, each optional part bringing
                // its own leading comma; e.g. name X, 2 bedrooms, 1 living room, area 89, rent
                // 3500 gives "X, 2房1厅, 89平米, 3500元/月" when the formatter prints plain integers.
                String houseInfo = name + bedroom + constructionArea + price;
                houseInfoView.setText(houseInfo);
            }
        } else {
            // 服务消息
            if (thread.objectType == 15) {
                titleBar.setTitle("示例团队");
                houseInfoView.setVisibility(View.GONE);
            } else if (thread.objectType == 1) {
                if (moreButton != null) {
                    moreButton.setVisibility(View.GONE);
                }
                if (houseInfoView != null) {
                    houseInfoView.setVisibility(View.GONE);
                }
            }
        }

        // Messages load only after the title and house bar are set.
        loadLatestMessages();
    }

    /**
     * Prefers the thread's relUser for name and gender; otherwise falls back to the broker
     * relation found for the thread's user, returning an empty name when none exists. A missing
     * thread shows a toast, triggers back and returns null.
     */
    private String getPeerName()
    {
        String name = null;
        if (thread != null && thread.relUser != null) {
            gender = thread.relUser.gender;
            name = thread.relUser.name;
        } else {
            if (thread != null && thread.user == null) {
                thread.user = currentUser;
            }
            if (thread == null) {
                toast("消息主线不存在");
                onBackPressed();
            } else {
                if (clientBroker == null) {
                    // The thread user is filled in from currentUser just above, so this lookup
                    // always has a user id to use.
                    clientBroker = accountService.findBroker(thread.user.id, thread.relUserId);
                }
                if (clientBroker != null) {
                    gender = clientBroker.brokerInfo.user.gender;
                    name = clientBroker.brokerInfo.user.name;
                } else {
                    name = "";
                }
            }
        }
        return name;
    }

    /**
     * Static entry that forwards to the private loader so other classes in this package can
     * trigger a reload.
     */
    static void loadLatestMessages(ChattingUI ui)
    {
        ui.loadLatestMessages();
    }

    private void loadLatestMessages()
    {
        // An unsaved thread (id 0) has no stored messages, so nothing is listed or marked read.
        if (thread.id == 0) {
            return;
        }
        // Shows the last 20 stored messages; when none are stored, the thread's lastMessage alone
        // is shown so the list is not blank.
        List<Message> list = threadService.listLastMessages(thread.id, 20);
        if (list == null || list.size() == 0) {
            list = new ArrayList<Message>();
            list.add(thread.lastMessage);
        }
        showMessages(list, 0);
        try {
            // Marking the thread read on the server is best effort: failures are printed and the
            // local list stays as shown.
            threadService.markThreadAsRead(thread.id, threadService.getToken());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // 如有未同步的数据，尝试从服务器上取第一条新消息
        if (thread.threadStatistics != null && thread.threadStatistics.unreadCount > 0) {
            // With unread messages pending, syncs from the thread's last message and then appends
            // whatever came after the last shown item.
            threadStatusService.syncMessage(threadId, thread.lastMessage.id);
            loadMessagesAfterLast();
        }
    }

    /**
     * Called from onResume: re-reads the thread and reloads the last 20 messages only when its
     * lastMessageDate differs from the in-memory thread's.
     */
    private void reloadIfChanged() {
        if (thread.id == 0) {
            return;
        }
        com.quanonor.client.domain.Thread _thread = threadService.getThreadById(thread.id);
        if (_thread.lastMessageDate != thread.lastMessageDate) {
            List<Message> list = threadService.listLastMessages(thread.id, 20);
            if (list == null || list.size() == 0) {
                list = new ArrayList<Message>();
                list.add(thread.lastMessage);
            }
            showMessages(list, 0);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Result code 1 tells the caller the chat changed, 0 that it did not; a saved thread is
        // also marked read and the home list refreshed if that screen exists.
        setResult(hasChanged ? 1: 0, new Intent());
        if (thread != null && thread.id > 0) {
            threadStatusService.markThreadAsRead(thread.id);
            if (HomeFragment2.instance != null) {
                HomeFragment2.instance.refreshData();
            }
        }
        if (finishOnBack) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);

        // Users who are not logged in are sent back to the launcher; onCreate itself still
        // completes.
        if (! MCApplication.getInstance().loggedIn) {
            MCApplication.getInstance().returnToLauncher();
        }
    }

    @Override
    protected void onPause() {
        // The receiver is registered in every onResume, so it must be unregistered here to keep
        // registrations paired.
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyratra.miju.message.ACTION_NEW_MESSAGE_UPDATE");
        intentFilter.setPriority(Constants.retryDelayMs);

        // One receiver instance is created lazily and reused across pause and resume cycles.
        if (messageReceiver == null) {
            messageReceiver = new ChattingMessageReceiver(this);
        }
        registerReceiver(messageReceiver, intentFilter);

        // Picks up messages that arrived while the screen was paused.
        reloadIfChanged();
    }

    MultiValueMap<String, String> buildParams(int mediaType, String body)
    {
        // Builds the send request. brokerId comes from the thread's relUser, else from the
        // brokerId extra when positive; a token, mediaType and content are always included.
        MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();

        params.add("token", accountService.getToken());
        if (thread.relUser != null) {
            params.add("brokerId", String.valueOf(thread.relUser.id));
        } else if (brokerId != null && brokerId > 0) {
            params.add("brokerId", String.valueOf(brokerId));
        }

        params.add("mediaType", String.valueOf(mediaType));
        params.add("content", body);

        // A first message about a broker house (thread not yet saved) sends only openhouseId;
        // every other case sends objectId and objectType, plus threadId once the thread is saved.
        if (brokerHouse != null && thread.id <= 0) {
            params.add("openhouseId", String.valueOf(openhouseId));
        } else {
            if (thread != null && thread.id > 0) {
                params.add("threadId", String.valueOf(thread.id));
            }
            params.add("objectId", String.valueOf(thread.objectId));
            if (showOwner) {
                params.add("msgEntrance", String.valueOf("1"));
            }
            params.add("objectType", String.valueOf(thread.objectType));
        }

        return params;
    }

    /** 返回更新的thread */
    com.quanonor.client.domain.Thread saveThread(int mediaType, String body)
    {
        MultiValueMap<String, String> params = buildParams(mediaType, body);
        // Uses the same condition as buildParams, so a broker-house thread that is not yet saved
        // goes through sendHouseMessage and every other thread through sendMessage; the returned
        // thread and its id replace the local ones.
        if (brokerHouse != null && thread.id <= 0) {
            thread = threadService.sendHouseMessage(thread, params);
        } else {
            thread = threadService.sendMessage(thread, params);
        }
        threadId = thread.id;
        return thread;
    }

    @UiThread
    protected void scrollToPosition(int position)
    {
        // A positive position selects the item before it, e.g. 40 selects index 39; zero or less
        // selects the last item, or index 0 when the list is empty.
        if (position > 0) {
            messageList.setSelection(position - 1);
        } else {
            int count = messageList.getCount();
            if (count > 0) {
                messageList.setSelection(count - 1);
            } else {
                messageList.setSelection(count);
            }
        }
    }

    void appendMessage(final Message m)
    {
        // Adds a message at the end of the list and scrolls to the bottom.
        chatAdapter.add(m);
        chatAdapter.notifyDataSetChanged();

        scrollToPosition(0);
    }

    @UiThread
    public void showToast(String msg)
    {
        toast(msg);
    }

    /**
     * Toasts success when the service returned a thread and failure when it returned null.
     */
    @UiThread
    void showTopResult(com.quanonor.client.domain.Thread thread) {
        if (thread != null) {
            toast("消息置顶成功");
        } else {
            toast("消息置顶失败");
        }
    }

    void showPopupMenu() {
        CollapsibleDialog dlg = new CollapsibleDialog(getActivity());
        dlg.setListener(new ChattingBrokerDialogListener(this, dlg));
        Window window = dlg.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Anchors the menu at the top-right corner, 80 pixels down.
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        wl.y = 80;

        window.setAttributes(wl);
        dlg.setCanceledOnTouchOutside(true); // Sets whether this dialog is canceled when touched outside the window's bounds.

        // Gender 1 and 2 each get their own homepage title; other values keep the dialog's default
        // title.
        if (gender == 1) {
            dlg.titleView.setText("他的主页");
        } else if (gender == 2){
            dlg.titleView.setText("她的主页");
        }
        // A thread that is already on top opens the menu collapsed.
        if (thread != null && thread.isTop) {
            dlg.collapse();
        }
        dlg.show();
    }

    @Background
    void refreshThread() {
        try {
            // Runs off the UI thread; the returned thread replaces the current one, and errors are
            // shown as a toast with the exception message.
            thread = threadService.setTopThread(threadId, false);
            showTopResult(thread);
        } catch (Exception ex) {
            ex.printStackTrace();
            showToast(ex.getMessage());
        }
    }

    House getHouse() {
        House house = null;
        // Type 203 reads the house from the client house sending and 204 from the requirement; any
        // other type uses the broker house, and the result is null when the needed object was not
        // loaded.
        if (thread.objectType == 203 && houseSending != null) {
            house = houseSending.houseSending.house;
        } else if (thread.objectType == 204) {
            if (houseRequirement != null && houseRequirement.houseInfo != null) {
                house = houseRequirement.houseInfo;
            }
        } else {
            if (brokerHouse != null) {
                house = brokerHouse.houseInfo;
            }
        }
        return house;
    }

    @Click(R.id.more_button)
    void onMoreClick() {
        // Nothing happens without a network, and threads of objectType 21 never get the photo
        // dialog.
        if (! NetworkHelper.isNetworkAvailable(this, true)) {
            return;
        }
        if (thread == null || thread.objectType != 21) {
            ThreeButtonDialog2 dialog = new ThreeButtonDialog2(this);
            dialog.setListener(new ChattingPhotoDialogListener(this, dialog));
            dialog.show();
        }
    }

    @Click(R.id.button_notify)
    void onSendClick() {
        logInfo("发送信息");
        // Text is trimmed first, so input made only of whitespace counts as empty.
        String text = inputText.getText().toString().trim();
        if (!StringUtils.hasText(text)) { // 输入内容为空时直接退出
            toast("发送内容不能空");
            return;
        }

        Message message = new Message();
        message.body = text;
        message.direction = 1; //发送
        message.mediaType = 1; //文本
        message.msgStateType = SendState.SENDING; //发送中

        message.user = currentUser;
        message.relUser = thread.relUser;
        message.thread = thread;

        // Both dates add the stored time difference to the device clock.
        message.creationDate = System.currentTimeMillis() + prefs.getTimeDifference().get();
        message.modificationDate = System.currentTimeMillis() + prefs.getTimeDifference().get();

        // The message is shown in SENDING state before any network call, and the same Message
        // object is handed to the send task.
        chatAdapter.add(message);
        chatAdapter.notifyDataSetChanged();

        // The input is cleared only after the text is captured for both the displayed message and
        // the request.
        inputText.setText("");

        // Params are built from the trimmed text with media type 1; the send task runs
        // asynchronously and this method returns at once.
        MultiValueMap<String, String> params = buildParams(1, text);
        new ChattingSendMessageTask(this, getActivity(), message).execute(params);

        scrollToPosition(0);
    }

    void sendFile(File file)
    {
        // The file's URI string becomes the body, so the adapter can display the local image while
        // the upload task runs.
        String path = Uri.fromFile(file).toString();
        Message message = new Message();
        message.body = path;
        message.direction = 1; //发送
        message.mediaType = 2; //图片
        message.msgStateType = SendState.SENDING; //发送中

        message.user = currentUser;
        message.relUser = thread.relUser;
        message.thread = thread;

        message.creationDate = System.currentTimeMillis();
        message.modificationDate = System.currentTimeMillis();

        chatAdapter.add(message);
        chatAdapter.notifyDataSetChanged();

        new ChattingSendPhotoTask(this, getActivity(), message).execute(file);

        scrollToPosition(0);
    }

    @UiThread
    public void showMessages(List<Message> list, int direction)
    {
        // size decides where the list scrolls: 1 when the list is null or empty (first item), 0
        // for a first load (bottom), and an item count for paged loads.
        int size = 1;
        // Older messages go in at the top, and the view scrolls to the new count.
        if (direction == 1 && list != null && list.size() > 0) {
            List<Message> items = chatAdapter.getItems();
            items.addAll(0, list);
            size = chatAdapter.getCount();
        } else if (direction == 2 && list != null && list.size() > 0) {
            // show top new messages
            size = chatAdapter.getCount();
            // Newer messages are also inserted at the top, and the view scrolls to the item that
            // was last before insertion: with 20 items shown it selects index 19.
            chatAdapter.getItems().addAll(0, list);
        } else if (list != null && list.size() > 0){
            // 首次加载列表
            chatAdapter.setItems(list);
            size = 0;
        } else if (list != null && list.size() != 0) {
            size = 0;
        }

        // 清除unread
        chatAdapter.clearUnread();

        // The adapter is set again on each call, so every merge path ends with a full refresh.
        messageList.setAdapter(chatAdapter);
        chatAdapter.notifyDataSetChanged();

        scrollToPosition(size);

        // The first item is taken as the oldest and the last as the newest: oldest is set when
        // unset or earlier, latest only when later, so the paging cursors move outward only.
        if (list != null && list.size() > 0 && (oldestCreationDate == 0 || list.get(0).creationDate < oldestCreationDate)) {
            oldestCreationDate = list.get(0).creationDate;
        }
        if (list != null && list.size() > 0 && list.get(list.size() - 1).creationDate > latestCreationDate) {
            latestCreationDate = list.get(list.size() - 1).creationDate;
        }
    }

    @Background
    protected void loadMoreMessages(boolean isNew) {
        // Background paging: new messages page from latestCreationDate, older ones from
        // oldestCreationDate, 20 at a time, merged with direction 2 for new and 1 for older.
        if (thread.id == 0) {
            return;
        }
        List<Message> list = threadService.paginateMessages(thread.id, isNew ? latestCreationDate : oldestCreationDate, 20L, isNew);

        showMessages(list, isNew ? 2 : 1);
    }

    void loadMessagesAfterLast() {
        // Uses the id of the last message in the adapter as the cursor and appends everything the
        // service returns after it.
        List<Message> messages = chatAdapter.getItems();
        if (messages != null) {
            int count = messages.size();
            if (count > 0) {
                Message lastMessage = messages.get(count - 1);

                long threadId = thread.id;

                messages = threadService.listMessagesAfter(lastMessage.id, threadId);
                chatAdapter.addAll(messages);
                chatAdapter.notifyDataSetChanged();
            }

            // Scrolls to the bottom even when the adapter was empty and nothing was fetched.
            scrollToPosition(0);
        }
    }

    @Click
    void onHouseClick() {
        // The house bar needs a positive objectId to open anything.
        if (thread == null || thread.objectId <= 0) {
            toast("房源ID缺失");
            return;
        }

        // clickAction 1 opens the house homepage using whichever of the requirement, house sending
        // or broker house is loaded, checked in that order; clickAction 2 acts like back.
        if (clickAction == 1) {
            if (houseRequirement != null) {
                MyHouseHomepageUI_.intentBuilder(getActivity())
                        .setType(2)
                        .setHouseRequirement(houseRequirement)
                        .start();
            } else if (houseSending != null) {
                MyHouseHomepageUI_.intentBuilder(getActivity())
                        .setType(2)
                        .setClientHousesending(houseSending)
                        .start();
            } else if (brokerHouse != null){
                MyHouseHomepageUI_.intentBuilder(getActivity())
                        .setType(2)
                        .setBrokerHouse(brokerHouse)
                        .setClientBroker(clientBroker)
                        .start();
            }
        } else if (clickAction == 2) {
            onBackPressed();
        }
    }
}
