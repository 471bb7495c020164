/*
 * Shows the brokers recommended in one message thread and lets the user open a broker's profile,
 * follow a broker or clear the thread. init resolves the thread from the extras and marks it read.
 * Each onResume and each footer pull calls loadBrokers, which reads the thread's last 100
 * messages, looks up the broker each one names for the current user, sorts the brokers and hands
 * them to showBrokers. The loading flag, the brokers list and the progress dialog are shared
 * across these steps, and results reach the screen through showBrokers or showError, both of which
 * dismiss the dialog.
 */
package com.quanonor.client.ui.chat;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.Message;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.QuestionService;
import com.quanonor.client.service.SyncService;
import com.quanonor.client.service.ThreadMessageService;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.broker.BrokerProfileUI_;
import com.quanonor.client.ui.common.BrokerAdapter;
import com.quanonor.client.ui.common.FooterRefreshListener;
import com.quanonor.client.ui.common.PullToRefreshView;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.ui.common.dialog.DoubleTextDialog;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_recommend_brokers)
public class RecommendBrokerUI extends BaseActivity implements FooterRefreshListener {

    @Bean
    TitleBarView titleBar;

    @Bean
    QuestionService chatService;

    @Bean
    UserService brokerService;

    @Bean
    BrokerAdapter adapter;

    @ViewById
    ListView listView;

    @ViewById
    TextView footerView, headerView;

    @ViewById
    PullToRefreshView refreshView;

    ProgressDialog progressDialog;

    @ViewById
    TextView emptyView;

    @Bean
    SyncService threadService;

    @Extra
    com.quanonor.client.domain.Thread thread;

    @Bean
    ThreadMessageService messageService;

    @Extra
    long threadId;

    User currentUser;

    int pageIndex = 0, pageSize = 20;
    /**
     * Rows currently on screen; showBrokers replaces the list after each non-empty load, and
     * onAddResult updates entries in it.
     */
    List<ClientBroker> brokers = new ArrayList<ClientBroker>();
    /**
     * Set while loadBrokers runs, so a second call made at the same time, such as a resume during
     * a footer pull, returns without work; showBrokers or the catch branch clears it.
     */
    boolean loading = false;

    /**
     * Points at the latest activity from init on; nothing in this class clears it.
     */
    public static RecommendBrokerUI instance = null;

    List<ClientBroker> sortBrokers(List<ClientBroker> roomList) {
        // Sorts the given list in place and returns that same list object, not a copy.
        Collections.sort(roomList, new RecommendBrokerDateComparator(this));
        return roomList;
    }

    @ItemClick(R.id.listView)
    void openBrokerProfile(int position) {
        // position indexes the adapter, which holds the list last set by showBrokers or
        // onAddResult.
        ClientBroker broker = this.adapter.getItem(position);
        BrokerProfileUI_.intentBuilder(getActivity()).broker(broker).start();
    }

    void confirmClear() {
        DoubleTextDialog dialog = new DoubleTextDialog(getActivity());
        // The listener is given both this activity and the dialog.
        dialog.setListener(new RecommendBrokerDialogListener(this, dialog));
        dialog.setTexts("确定", "是否清空所有推荐经纪人?");
        dialog.show();
    }

    public void addBroker(ClientBroker broker) {
        // The progress dialog shown here is dismissed through showError, which onAddResult calls
        // on both outcomes and addBrokerAsync's catch calls on failure.
        progressDialog = AndroidUtils.showProgressDialog(getActivity(), "正在添加经纪人...");
        addBrokerAsync(broker);
    }

    @Background
    void addBrokerAsync(ClientBroker broker) {
        try {
            // Follows the broker by the user id nested in its broker info; a false result goes to
            // onAddResult, while an exception's message goes straight to showError.
            boolean result = brokerService.addBroker(broker.brokerInfo.user.id);
            onAddResult(broker, result);
        } catch (Exception e) {
            e.printStackTrace();
            showError(e.getMessage());
        }
    }

    @UiThread
    void onAddResult(ClientBroker broker, boolean success) {
        if (success) {
            showError("添加成功");
            // Marks the broker as followed, puts it back at its position and reattaches the
            // adapter so the list redraws with the new state.
            int index = brokers.indexOf(broker);
            broker.follow = true;
            brokers.set(index, broker);
            adapter.setItems(brokers);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            showError("添加失败");
        }
    }

    @AfterViews
    void init() {
        instance = this;
        this.refreshView.setOnFooterRefreshListener(this);
        this.refreshView.headerRefreshEnabled = false;
        this.titleBar.setTitle("推荐经纪人");
        this.titleBar.addImage(R.drawable.clear_icn, new RecommendBrokerClickListener(this));
        this.footerView.setVisibility(View.GONE);

        // This dialog stays up until the first load, started by onResume, reaches showBrokers or
        // showError.
        progressDialog = AndroidUtils.showProgressDialog(getActivity(), "正在努力为您加载数据...");
        currentUser = brokerService.getCurrentUser();
        // Without a thread extra the thread is resolved from threadId; if it is not stored
        // locally, a stub Thread carrying only the id is built so later uses of thread.id work. If
        // neither extra is given, thread stays null, and the first load's NullPointerException is
        // caught in loadBrokers and shown through showError.
        if (thread == null && threadId > 0) {
            thread = messageService.getThreadById(threadId);
            if (thread == null) {
                thread = new com.quanonor.client.domain.Thread();
                thread.id = threadId;
            }

            // Only a thread resolved from threadId is marked read here; a thread passed as an
            // extra is not.
            threadService.markThreadAsRead(thread.id);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt each time the activity comes back to the foreground.
        loadBrokers();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Advances pageIndex, then reloads through the same loadBrokers path that onResume uses.
        this.pageIndex++;
        loadBrokers();
    }

    @UiThread
    void showError(String text) {
        // Also used for non-error texts such as the add result; the progress dialog is dismissed
        // before the toast.
        AndroidUtils.dismissDialog(progressDialog);
        showToast(text);
    }

    @UiThread
    void showBrokers(List<ClientBroker> list) {
        // Ends both pull indicators and clears loading first, so a new load can start even after
        // an empty result.
        this.refreshView.onHeaderRefreshComplete();
        this.refreshView.onFooterRefreshComplete();
        loading = false;
        AndroidUtils.dismissDialog(progressDialog);
        if (list != null && list.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            brokers = list;
            this.adapter.setItems(brokers);
            this.listView.setAdapter(adapter);
            this.adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
        } else {
            // A null or empty result turns footer refresh off and swaps the list for the empty
            // view.
            this.refreshView.footerRefreshEnabled = false;
            this.emptyView.setText("暂无推荐经纪人");
            emptyView.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
        }
    }

    @Background
    void loadBrokers() {
        if (!loading) {
            try {
                loading = true;
                // Each message's relData is JSON carrying the recommended broker's id.
                List<Message> messages = this.messageService
                        .listLastMessages(thread.id, 100);
                List<ClientBroker> result = new ArrayList<ClientBroker>();
                if (messages != null && messages.size() > 0) {
                    for (Message message : messages) {
                        BrokerIdHolder holder = JsonUtil.fromJson(
                                message.relData, BrokerIdHolder.class);
                        // Brokers not found for the current user are dropped, so three messages
                        // with one unknown broker give two rows.
                        ClientBroker broker = brokerService.findBroker(
                                currentUser.id, holder.brokerId);
                        if (broker != null) {
                            // The message body and creation date are copied onto the broker, so
                            // the row and the comparator used by sortBrokers see message data.
                            broker.body = message.body;
                            broker.modificationDate = message.creationDate;
                            result.add(broker);
                        }
                    }
                }
                result = sortBrokers(result);
                showBrokers(result);
            } catch (Exception ex) {
                ex.printStackTrace();
                // loading is reset here because showBrokers, which normally resets it, is not
                // reached.
                loading = false;
                showError(ex.getMessage());
            }
        }
    }

    @Background
    void clearRecommendations() {
        try {
            // Removes the whole thread, then reloads so the list shows what remains; a failure
            // shows a fixed error text instead.
            messageService.removeThread(thread);
            loadBrokers();
        } catch (Exception e) {
            e.printStackTrace();
            showError("清空失败");
        }
    }

    /**
     * setResult is called before super.onBackPressed finishes the activity, so the caller receives it.
     */
    @Override
    public void onBackPressed() {
        this.setResult(RESULT_OK);
        super.onBackPressed();
    }
}
