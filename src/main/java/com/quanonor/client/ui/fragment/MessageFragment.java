package com.quanonor.client.ui.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanonor.client.R;
import com.quanonor.client.api.vo.ThreadGroupVo;
import com.quanonor.client.config.Constants;
import com.quanonor.client.service.SyncService;
import com.quanonor.client.service.ThreadMessageService;
import com.quanonor.client.ui.BaseFragment;
import com.quanonor.client.ui.MainUI;
import com.quanonor.client.ui.chat.ChattingUI_;
import com.quanonor.client.ui.chat.DelegationListUI_;
import com.quanonor.client.ui.chat.RecommendBrokerUI_;
import com.quanonor.client.ui.chat.RecommendSaleHouseUI_;
import com.quanonor.client.ui.common.ThreadGroupAdapter;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the user's message thread groups and opens the matching screen when one is tapped.
 * loadThreads runs in the background: it gathers pinned and ordinary groups, sorts each part, puts
 * pinned ones first and drops repeated ids. renderThreads then replaces the adapter contents on
 * the UI thread. A broadcast receiver registered in onResume and unregistered in onPause triggers
 * a reload on notification or sync-end broadcasts, and every resume reloads too. Delete and pin
 * actions run in the background, reload, and report failures in a toast.
 */
@EFragment(R.layout.ui_message)
public class MessageFragment extends BaseFragment {
	/**
	 * Assigned in init and never cleared in this class.
	 */
	public static MessageFragment instance;
	@ViewById(R.id.message_list)
    protected ListViewMsg listView;

    @ViewById
    TextView emptyView;

	@Bean
	ThreadGroupAdapter adapter;

	@Bean
    ThreadMessageService threadService;

    @Bean
    SyncService threadStatusService;

	NotificationReceiver notificationReceiver;
    private MainUI mainUI;

    /**
     * When false, taps on the list are ignored entirely.
     */
    public boolean clickable = true;

	/**
	 * Starts at construction time and is only ever raised by renderThreads, never lowered.
	 */
	protected long latestTime = System.currentTimeMillis();
	protected String keyword = null;
    private long newestDate = 0;
	private long oldestDate = 0;
    int offset = 0;
    int pageSize = 30;

    /**
     * The thread is looked up again by the group's id; if it no longer exists the list is reloaded
     * instead of opening anything.
     */
    @ItemClick(R.id.message_list)
    void onThreadClick(int pos) {
        if(clickable) {
            ThreadGroupVo item = adapter.getItem(pos);
            com.quanonor.client.domain.Thread t = threadService.getThreadById(item.id);
            if(t == null) {
                refresh();
                return;
            }

            // set unread 0
            if (t.threadStatistics != null && t.threadStatistics.unreadCount > 0 ) {
                adapter.setUnreadCount(0);
                // The service is only asked to mark the thread read when it still has unread
                // messages.
                threadStatusService.markThreadAsRead(t.id);
            }

            FragmentActivity activity = getActivity();
            // Each known type opens its screen. Unknown types do nothing.
            switch (item.type) {
            // All three chat group types open the same chat screen with object type 209, not with
            // the tapped type.
            case 1:
            case 203:
            case 204:
                ChattingUI_.builder(activity).thread(t).objectType(209).start();
                break;
            case 13:
                t.objectType = 13;
                RecommendBrokerUI_.builder(activity).withThread(t).start();
                break;
            case 15:
                ChattingUI_.builder(activity).thread(t).objectType(15).start();
                break;
            // Types 205 and 206 open the same screen and differ only in the sale/rent type passed,
            // 1 or 2.
            case 205:
                t.objectType = item.type;
                RecommendSaleHouseUI_.builder(activity).withThread(t).withSaleRentType(1).start();
                break;
            case 206:
                t.objectType = item.type;
                RecommendSaleHouseUI_.builder(activity).withThread(t).withSaleRentType(2).start();
                break;
            // Types 207 and 208 likewise differ only in the type passed, 1 or 2.
            case 207:
                DelegationListUI_.builder(getActivity()).withThread(t).withType(1).start();
                break;
            case 208:
                DelegationListUI_.builder(getActivity()).withThread(t).withType(2).start();
                break;
            default:
                break;
            }
        }
    }

    /**
     * Runs off the UI thread; on success it starts a reload, and any exception message is shown
     * through showToast, which hops to the UI thread.
     */
    @Background
    public void deleteThread(long threadId) {
        try {
            threadService.deleteThreadById(threadId);
            refresh();
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }
    }

    /**
     * Pins the thread through setTopThread with true, then reloads so it moves into the pinned
     * part of the list.
     */
    @Background
    public void updateThreadState(long threadId) {
        try {
            threadService.setTopThread(threadId, true);
            refresh();
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }
    }

    @UiThread
    void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getFrameName() {
        return "MsgFrame";
    }
    /**
     * loadThreads always passes order 0 and a non-null list, so the items are replaced with
     * setItems; orders 1 and 2 instead splice the results into the current items.
     */
    @UiThread
    void renderThreads(List<ThreadGroupVo> result, int order) {
        if(order == 1 && result != null && result.size() > 0) {
            adapter.getItems().addAll(adapter.getItems().size() - 1, result);
        } else if(order == 2 && result != null && result.size() > 0) {
            adapter.getItems().addAll(0, result);
        } else if(result != null) {
            adapter.setItems(result);
        }
        // After the items change, the empty view and the list are switched so exactly one of them
        // is visible.
        listView.setAdapter(adapter);

        if(adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        if(result != null && result.size() > 0 && (oldestDate == 0 || result.get(0).id < oldestDate)) {
            oldestDate = result.get(0).modificationDate;
        }

        if(result != null && result.size() > 0 && result.get(result.size() - 1).id > newestDate) {
            newestDate = result.get(result.size() - 1).modificationDate;
        }

        // latestTime only moves forward, once newestDate has been set above zero.
        if(newestDate > 0 && latestTime < newestDate) {
            latestTime = newestDate;
        }
        adapter.notifyDataSetChanged();
    }

    @AfterViews
    void init() {
        instance = this;
    }

    @Click(R.id.header_left_btn)
    void onMenuClick() {
    	if(getActivity() instanceof SlidingFragmentActivity) {
    		((SlidingFragmentActivity)getActivity()).toggle();
    	}
    }

    /**
     * Depends on mainUI from onAttach and on MyBrokerMsgFrame.instance being set; if that instance
     * is null this throws a NullPointerException.
     */
    @Click
    void onSecondaryMenuClick() {
    	mainUI.getSlidingMenu().showSecondaryMenu(true);
    	MyBrokerMsgFrame.instance.loadBrokers();
    }

    /**
     * Each single group fetched by type is added only when non-null with a positive id; lists
     * fetched with false become the ordinary part and lists fetched with true become the pinned
     * part.
     */
    @Background
    void loadThreads() {
        ThreadGroupVo callback = threadService.getThreadGroupByType(13);
        ThreadGroupVo saleRequire = threadService.getThreadGroupByType(205);
        ThreadGroupVo rentRequire = threadService.getThreadGroupByType(206);
        ThreadGroupVo sale = threadService.getThreadGroupByType(207);
        ThreadGroupVo rent = threadService.getThreadGroupByType(208);
        ThreadGroupVo system = threadService.getThreadGroupByType(15);

        List<ThreadGroupVo> normals = threadService.listThreadGroups(1, false);
        List<ThreadGroupVo> brokerList1 = threadService.listThreadGroups(203, false);
        List<ThreadGroupVo> brokerList2 = threadService.listThreadGroups(204, false);
        List<ThreadGroupVo> topThreads1 = threadService.listThreadGroups(1, true);
        List<ThreadGroupVo> topThreads2 = threadService.listThreadGroups(203, true);
        List<ThreadGroupVo> topThreads3 = threadService.listThreadGroups(204, true);

        // A null list is replaced with an empty one so the following additions can proceed.
        if(normals == null) {
            normals = new ArrayList<ThreadGroupVo>();
        }

        if(brokerList1 != null && brokerList1.size() > 0) {
            normals.addAll(brokerList1);
        }

        if(brokerList2 != null && brokerList2.size() > 0) {
            normals.addAll(brokerList2);
        }

        if(system != null && system.id > 0) {
            normals.add(system);
        }

        if (rent != null && rent.id > 0) {
            normals.add(rent);
        }

        if (sale != null && sale.id > 0) {
            normals.add(sale);
        }

        if(rentRequire != null && rentRequire.id > 0) {
            normals.add(rentRequire);
        }

        if(saleRequire != null && saleRequire.id > 0) {
            normals.add(saleRequire);
        }

        if(callback != null && callback.id > 0) {
            normals.add(callback);
        }

        // The append order above does not decide the final order when two or more groups are
        // present, because the list is then sorted by modification date, newest first.
        if(normals != null && normals.size() > 1) {
            normals = sortByModification(normals);
        }

        List<ThreadGroupVo> topSorted = new ArrayList<ThreadGroupVo>();

        if(topThreads1 != null && topThreads1.size() > 0) {
            topSorted.addAll(topThreads1);
        }

        if(topThreads2 != null && topThreads2.size() > 0) {
            topSorted.addAll(topThreads2);
        }


        if(topThreads3 != null && topThreads3.size() > 0) {
            topSorted.addAll(topThreads3);
        }

        // With two or more pinned groups, each one with unread messages takes its modification
        // date as its top date, and that date is saved through the service before sorting.
        if(topSorted != null && topSorted.size() > 1) {
            int count = topSorted.size();
            for(int i = 0 ; i < count ; ++i) {
                ThreadGroupVo temp = topSorted.get(i);
                if(temp.unreadCount > 0) {
                    temp.topDate = temp.modificationDate;
                    topSorted.set(i, temp);
                    threadService.setThreadTopDate(temp.id, temp.modificationDate);
                }
            }
            topSorted = sortByTop(topSorted);
        }

        // Pinned groups come first and ordinary groups follow, so a group in both lists appears
        // twice before the pass below.
        if(normals != null && normals.size() > 0) {
            topSorted.addAll(normals);
        }

        // Keeps only the first group seen for each id, in quadratic time; e.g. id 7 pinned at
        // position 0 and also in the ordinary part stays at position 0 only.
        List<ThreadGroupVo> uniqGroups = new ArrayList<ThreadGroupVo>();
        for(ThreadGroupVo gp : topSorted) {
            boolean uniq = true;
            for(ThreadGroupVo uniqGp : uniqGroups) {
                if(gp.id == uniqGp.id) {
                    uniq = false;
                    break;
                }
            }

            if(uniq) {
                uniqGroups.add(gp);
            }
        }

        renderThreads(uniqGroups, 0);
    }

    /**
     * loadThreads is a background method, so this returns at once and the list updates later on
     * the UI thread.
     */
    public void refresh() {
        loadThreads();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be a MainUI, or this cast throws a ClassCastException.
        this.mainUI = (MainUI)activity;
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so the receiver only listens while the fragment
        // is resumed.
        getActivity().unregisterReceiver(notificationReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.quanonor.client.message.NOTIFICATION_UPDATED");
        intentFilter.setPriority(Constants.maxRetries);
        intentFilter.addAction("com.quanonor.client.action_sync_working_end");
        // A single receiver is created once and re-registered on each resume.
        if(notificationReceiver == null) {
            notificationReceiver = new NotificationReceiver(this);
        }
        getActivity().registerReceiver(notificationReceiver, intentFilter);
        refresh();        
    }

    /**
     * Sorts the list in place with ThreadTopDateComparator and returns the same list object.
     */
    List<ThreadGroupVo> sortByTop(List<ThreadGroupVo> groups) {
        ThreadTopDateComparator comp = new ThreadTopDateComparator(this);
        Collections.sort(groups, comp);
        return groups;
    }

    /**
     * Sorts the list in place, newest modification date first, and returns the same list object.
     */
    List<ThreadGroupVo> sortByModification(List<ThreadGroupVo> groups) {
        ThreadModificationComparator comp = new ThreadModificationComparator(this);
        Collections.sort(groups, comp);
        return groups;
    }
}
