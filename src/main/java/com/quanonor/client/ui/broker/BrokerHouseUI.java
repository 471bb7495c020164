/*
 * Shows a paged list of house threads for the user given by relUserId, with pull-to-refresh at
 * both ends. onResume, a header pull and a footer pull each set pageIndex as needed and then call
 * loadThreads. loadThreads fetches one page of pageSize rows in the background and always passes
 * the list, or null on failure, to showThreads on the UI thread. showThreads replaces or appends
 * rows in the shared threads list, rebinds the adapter, and switches between the empty view and
 * the list.
 */
package com.quanonor.client.ui.broker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.BrokerHouseData;
import com.quanonor.client.api.result.BrokerHouseResult;
import com.quanonor.client.domain.Thread;
import com.quanonor.client.service.HouseService;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.quanonor.client.ui.common.FooterRefreshListener;
import com.quanonor.client.ui.common.HeaderRefreshListener;
import com.quanonor.client.ui.common.HouseThreadListAdapter;
import com.quanonor.client.ui.common.PullToRefreshView;
import com.quanonor.client.ui.common.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_broker_house)
public class BrokerHouseUI extends BaseFragmentActivity implements
		HeaderRefreshListener, FooterRefreshListener {

	@ViewById
	LinearLayout emptyView;
	@Bean
	TitleBarView titleBar;
	@Bean
	HouseThreadListAdapter adapter;
	@ViewById
	ListView listView;
	@ViewById
	PullToRefreshView refreshView;
	@Extra
	long relUserId;
	@Bean
	HouseService service;

	int pageIndex = 0;
	/**
	 * Page length; onFooterRefresh also divides threads.size() by it to derive pageIndex.
	 */
	int pageSize = 30;

	/**
	 * Holds rows from all loaded pages; page 0 replaces it with the returned list itself.
	 */
	List<Thread> threads = new ArrayList<Thread>();

	@AfterViews
	public void setupViews() {
		titleBar.setTitle("房源");
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Pulling the header goes back to the first page, which replaces the list.
		pageIndex = 0;
		loadThreads();
	}

	@UiThread
	void showThreads(List<Thread> newThreads) {
		// Both indicators are cleared, whichever pull started the load.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		// A null or empty result leaves threads unchanged, so a failed load keeps the rows already
		// shown.
		if (newThreads != null && newThreads.size() > 0) {
			emptyView.setVisibility(View.GONE);
			// With pageIndex 1, a page is appended only while exactly 30 rows are held; with 45
			// held, 45 != 30 and the page is dropped.
			if (pageIndex == 0) {
				threads = newThreads;
			} else if (threads.size() == pageIndex * pageSize) {
				// append only when every earlier page came back full
				threads.addAll(newThreads);
			}
			adapter.setThreads(threads);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		// Also reached after a failed load, so the empty view appears whenever no rows have ever
		// arrived.
		if (threads.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			refreshView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			refreshView.setVisibility(View.VISIBLE);
		}
	}

	@Background
	void loadThreads() {
		BrokerHouseResult result = null;
		try {
			result = service.fetchBrokerHouse(relUserId, pageIndex, pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block guarantees showThreads runs, ending the refresh indicators even
			// when the fetch throws; getData is cast to BrokerHouseData.
			showThreads(result != null ? ((BrokerHouseData) result.getData()).threadList : null);
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Pulling the footer moves to the page after the loaded data, so a failed or empty load
		// is requested again.
		pageIndex = threads.size() / pageSize;
		// With 60 rows, pageIndex becomes 2; with 45 rows, integer division gives 1, so page 1 is
		// fetched again and then dropped by the size check.
		loadThreads();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the current pageIndex; a page that is already appended is dropped by the size
		// check in showThreads.
		loadThreads();
	}

}
