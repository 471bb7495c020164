/*
 * Shows the broker delegation requests tied to one of the user's house requirements. From here the
 * user can agree to a request, open a chat with its broker, or clear them all. initViews resolves
 * the requirement and its message thread, shows a summary of the house, and either starts
 * loadDelegates or shows the empty state; when no requirement exists, it removes the thread, shows
 * a toast and leaves. The @Background methods make the service calls and report through the
 * @UiThread methods showApplies and showError, which end the refresh indicators and dismiss
 * progressDialog. The loading flag and progressDialog are shared across those threads.
 */
package com.quanonor.client.ui.chat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.House;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.Message;
import com.quanonor.client.domain.Message.DelegateRelData;
import com.quanonor.client.domain.User;
import com.quanonor.client.domain.UserDelegateApply;
import com.quanonor.client.service.BrokerService;
import com.quanonor.client.service.ThreadMessageService;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.common.DelegateApplyAdapter;
import com.quanonor.client.ui.common.FooterRefreshListener;
import com.quanonor.client.ui.common.PullToRefreshView;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.ui.common.dialog.DoubleTextDialog;
import com.quanonor.client.ui.house.MyHouseHomepageUI_;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ui_delegation_list)
public class DelegationListUI extends BaseActivity implements FooterRefreshListener {

    /**
     * Assigned in initViews to the instance whose views were set up most recently.
     */
    public static DelegationListUI current;

    /**
     * houseRequirementId, thread, type and threadId come from the intent; zero or null means the
     * caller did not supply them, and initViews picks its lookup path from which of them are set.
     */
    @Extra
    long houseRequirementId;

    @Extra
    com.quanonor.client.domain.Thread thread;

    @Extra
    int type;

    @Extra
    long threadId;

    @Bean
    TitleBarView alertHelper;

    @Bean
    UserService houseRequirementService;

    @Bean
    BrokerService delegateService;

    @Bean
    DelegateApplyAdapter adapter;

    @ViewById
    ListView listView;

    @ViewById
    PullToRefreshView refreshView;

    @ViewById
    TextView emptyText;

    @Bean
    ThreadMessageService apiService;

    /**
     * Incremented by onFooterRefresh before each reload.
     */
    int pageIndex = 0;

    int pageSize = 20;

    /**
     * True while a load is in progress, so a footer pull or an agree that arrives meanwhile does
     * not start a second load.
     */
    boolean loading = false;

    @ViewById
    TextView hintView;

    @ViewById
    TextView infoText;

    HouseRequirement houseRequirement;

    /**
     * Replaced by the list that showApplies receives, so after a load this is the same object the
     * adapter holds.
     */
    List<UserDelegateApply> delegateApplies = new ArrayList<UserDelegateApply>();

    /**
     * Holds the most recently shown progress dialog; showApplies and showError dismiss whichever
     * dialog this field points to at that moment.
     */
    ProgressDialog progressDialog;

    User currentUser;

    /**
     * Builds a one-line summary from the property name, the room and hall counts, the area in
     * whole square metres if positive, and a price if positive: a monthly rent for rentals,
     * otherwise a sale price suffixed 万. With bedroom 3, liveroom 2, constructionArea 89.6 and
     * saleTotalPrice 320.7 it gives name，3房2厅，89平米，320万. With zero area and price it ends right
     * after 厅 and its comma. house and house.property must be non-null.
     */
    private String describeHouse(House house) {
        StringBuilder msg = new StringBuilder();
        msg.append(house.property.name);
        int room = house.bedroom;
        int hall = house.liveroom;
        int area = (int) house.constructionArea;
        String price = "";
        if (house.isRent) {
            if (house.rentTotalPrice > 0) {
                price = house.rentTotalPrice + "元/月";
            }
        } else {
            double saleTotalPrice = house.saleTotalPrice;
            if (saleTotalPrice > 0) {
                // The int cast truncates toward zero, so 320.7 becomes 320.
                price = (int) saleTotalPrice + "万";
            }
        }
        msg.append("，").append(room).append("房").append(hall).append("厅").append("，");
        msg.append(area > 0 ? area + "平米，" : "").append(price);

        return msg.toString();
    }

    /**
     * Sorts in place with UserDelegateApplyComparator and returns the same list object, so the
     * caller's list is reordered too.
     */
    List<UserDelegateApply> sortApplies(List<UserDelegateApply> list) {
        Collections.sort(list, new UserDelegateApplyComparator(this));
        return list;
    }

    /**
     * Runs after views are bound. With no thread and a positive houseRequirementId, it fetches
     * both the thread, by user and type, and the requirement, by id; otherwise it looks the
     * requirement up by user and type. These service calls run inline on the calling thread, and
     * currentUser must be non-null because its id is read in both branches.
     */
    @AfterViews
    void initViews() {
        current = this;
        refreshView.setOnFooterRefreshListener(this);
        // Only pulling up the footer triggers refreshes here, through onFooterRefresh.
        refreshView.pullDownEnabled = false;
        alertHelper.setTitle("委托请求");
        alertHelper.addImage(R.drawable.mail_delegation_delete,
                new DelegationListClickListener(DelegationListUI.this));
        currentUser = houseRequirementService.getCurrentUser();
        if (thread == null && houseRequirementId > 0) {
            thread = apiService.getThreadByUserAndType(currentUser.id, type);
            houseRequirement = houseRequirementService.getHouseRequirement(houseRequirementId);
        } else {
            houseRequirement = houseRequirementService.getHouseRequirements(currentUser.id, type);
        }
        hintView.setVisibility(View.GONE);
        if (houseRequirement != null) {
            infoText.setVisibility(View.VISIBLE);
            infoText.setText(describeHouse(houseRequirement.houseInfo));
            // When a thread id is given, the thread is fetched first, then loaded like any other
            // thread.
            if (thread == null && threadId > 0) {
                thread = apiService.getThreadById(threadId);
            }
            // The progress dialog is shown only when a load actually starts; showApplies or
            // showError dismisses it.
            if (thread != null) {
                progressDialog = AndroidUtils.showProgressDialog(getContext(), "正在加载委托列表...");
                loadDelegates();
            } else {
                refreshView.pullUpEnabled = false;
                emptyText.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                emptyText.setText("暂无经纪人委托请求");
            }
        } else {
            // With no requirement, any thread found for it is removed before leaving. Type 1 gets
            // a sale toast and type 2 a rental toast; other types leave without one.
            if (thread != null) {
                apiService.removeThread(thread);
            }
            if (type == 1) {
                toast("您的出售房源需求不存在");
            } else if (type == 2) {
                toast("您的出租房源需求不存在");
            }
            // onBackPressed sets RESULT_OK before finishing, so the caller receives OK on this
            // path as well.
            onBackPressed();
        }
    }

    /**
     * Shows the dialog on the calling thread, then hands off to the background agree call, whose
     * reload or error path dismisses it.
     */
    public void agreeDelegate(UserDelegateApply delegateApply) {
        progressDialog = AndroidUtils.showProgressDialog(getContext(), "同意委托...");
        doAgreeDelegate(delegateApply);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Advances the page counter, then reloads through the same path as the initial load.
        pageIndex++;
        loadDelegates();
    }

    @Click
    void openHouseHomepage() {
        // Passes the loaded requirement object, so a requirement must have been found in
        // initViews.
        MyHouseHomepageUI_.intentBuilder(getContext()).setHouseRequirement(houseRequirement).start();
    }

    /**
     * Runs off the main thread. It agrees to the apply for its broker and this requirement, then
     * reloads so the list reflects the change; any exception reaches the user as a toast of its
     * message, which can be null.
     */
    @Background
    void doAgreeDelegate(UserDelegateApply delegateApply) {
        try {
            delegateService.agreeBrokerDelegate(delegateApply.relUser.id, houseRequirement.id,
                    delegateApply.id);
            loadDelegates();
        } catch (Exception e) {
            e.printStackTrace();
            showError(e.getMessage());
        }
    }

    @UiThread
    void showError(String error) {
        // Both refresh indicators are ended because the failing call may have followed either a
        // pull or a plain load.
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        AndroidUtils.dismissDialog(progressDialog);
        toast(error);
    }

    /**
     * Non-empty input replaces the shown list, sorts it in place and reattaches the adapter. Null
     * or empty input disables the footer pull and shows the empty-state text instead; nothing in
     * this class turns the footer pull back on.
     */
    @UiThread
    void showApplies(List<UserDelegateApply> applies) {
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        loading = false;
        AndroidUtils.dismissDialog(progressDialog);
        if (applies != null && applies.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            delegateApplies = applies;
            adapter.setItems(sortApplies(delegateApplies));
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            emptyText.setVisibility(View.GONE);
        } else {
            refreshView.pullUpEnabled = false;
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyText.setText("暂无经纪人委托请求");
        }
    }

    /**
     * Builds and shows a confirmation dialog for clearing all requests; what confirming does is
     * decided by DelegationDialogCallback.
     */
    void showClearConfirm() {
        final DoubleTextDialog doubleTextDialog = new DoubleTextDialog(getContext());
        doubleTextDialog.setListener(new DelegationDialogCallback(DelegationListUI.this,
                doubleTextDialog));
        doubleTextDialog.setTexts("确定", "是否清空所有委托请求?");
        doubleTextDialog.show();
    }

    /**
     * Starts ChattingUI_ for this requirement and the apply's broker with objectType 204.
     * houseRequirement is set whenever the list has items, because loading only starts after it is
     * found.
     */
    public void openChat(UserDelegateApply delegateApply) {
        ChattingUI_.builder(getContext()).objectType(204)
                .openhouseId(houseRequirement.id).brokerId(delegateApply.relUser.id).start();
    }

    /**
     * Removes the whole thread through the service, then empties the shared list and reuses
     * showApplies, whose empty branch shows the empty-state text. Any failure shows a fixed
     * clear-failed message instead.
     */
    @Background
    void clearDelegates() {
        try {
            apiService.removeThread(thread);
            delegateApplies.clear();
            showApplies(delegateApplies);
        } catch (Exception e) {
            e.printStackTrace();
            showError("清空失败");
        }
    }

    /**
     * The loading flag is set on the background thread and cleared in showApplies. When a
     * failure goes to showError instead, the flag is cleared before reporting it.
     */
    @Background
    void loadDelegates() {
        // A call made while a load is running returns here at once; the running load's showApplies
        // or showError ends the indicators.
        if (loading) {
            return;
        }
        try {
            loading = true;
            // Reads the thread's messages from the start. thread must be non-null here, which
            // initViews checks before the first load.
            List<Message> messages = apiService.listMessagesAfter(0, thread.id);
            DelegateRelData relData = null;
            List<UserDelegateApply> applies = new ArrayList<UserDelegateApply>();
            UserDelegateApply apply = null;
            if (messages != null && messages.size() > 0) {
                for (Message message : messages) {
                    // Each message's relData is JSON naming one delegate apply, which is fetched
                    // by id. Applies the service cannot find are skipped, so the list can be
                    // shorter than the message list.
                    relData = JsonUtil.fromJson(message.relData, DelegateRelData.class);
                    apply = apiService.getUserDelegateApply(relData.delegateApplyId);
                    if (apply != null) {
                        applies.add(apply);
                    }
                }
            }
            showApplies(applies);
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
            showError(e.getMessage());
        }
    }

    /**
     * setResult is called before super.onBackPressed begins finishing, so the caller receives
     * this result.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

}
