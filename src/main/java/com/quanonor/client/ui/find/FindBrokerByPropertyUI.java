/*
 * Shows the brokers of one community, given by the communityId extra, page by page from
 * SearchService through BrokerListAdapter2 in a pull-to-refresh view. initViews sets up the title
 * bar and pull listeners and starts loadBrokers, which fetches off the UI thread and ends in
 * showResult or showError on the UI thread. Header pulls reset pageIndex to 0 and footer pulls
 * advance it, while the loading flag allows only one request at a time. Opening a broker profile
 * uses request code 3003, and an OK result reloads from page 0.
 */
package com.quanonor.client.ui.find;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.FindBrokerData;
import com.quanonor.client.api.vo.BrokerListVo;
import com.quanonor.client.service.SearchService;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.broker.BrokerProfileUI_;
import com.quanonor.client.ui.common.BrokerListAdapter2;
import com.quanonor.client.ui.common.FooterRefreshListener;
import com.quanonor.client.ui.common.HeaderRefreshListener;
import com.quanonor.client.ui.common.PullToRefreshView;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.ui.common.dialog.ImageMenuDialog;
import com.quanonor.client.util.AndroidUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.nearby_broker_activity)
public class FindBrokerByPropertyUI extends BaseActivity implements
		HeaderRefreshListener, FooterRefreshListener {

	@Bean
	TitleBarView titleBar;

	ProgressDialog progressDialog;

	@ViewById
	PullToRefreshView refreshView;

	@Bean
	SearchService brokerApi;

	ArrayList<BrokerListVo> brokerList;

	@Bean
	BrokerListAdapter2 adapter;

	@ViewById
	ListView listView;

	@ViewById
	TextView emptyView;

	@ViewById
	TextView headerLabel;

	/**
	 * Sent unchanged as the community key with every searchBrokersByProperty call.
	 */
	@Extra
	long communityId;

	/**
	 * pageIndex is zero-based; pageIndex * pageSize is how many items earlier pages should have
	 * filled, e.g. 40 at page 2.
	 */
	int pageIndex = 0;
	int pageSize = 20;
	/**
	 * Starts at -1, which applyFilterVisibility does not match, so the menu icons keep the
	 * dialog's own state until filterMode is 0, 1 or 2.
	 */
	int filterMode = -1;

	/**
	 * Set by loadBrokers before fetching and cleared only in showResult or showError.
	 */
	boolean loading = false;

	@AfterViews
	void initViews() {
		adapter.setSelectedPosition(2);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		titleBar.setTitle("小区经纪人");
		titleBar.addImage(R.drawable.top_button4,
				new FindBrokerByPropertyClickListener(this));
		// The dialog opens before the first load and is closed by showResult or showError.
		progressDialog = AndroidUtils.showProgressDialog(getContext(), "正在努力为您加载数据...");
		loadBrokers();
	}

	@ItemClick(R.id.listView)
	void onBrokerClick(int position) {
		try {
			BrokerListVo vo = adapter.getItem(position);
			// The profile is given vo.broker.id as its broker id; a missing item or broker throws
			// and is only logged.
			BrokerProfileUI_.intentBuilder(getContext()).broker(vo.broker).brokerId(vo.broker.id)
					.startForResult(3003);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnActivityResult(3003)
	void onProfileResult(int resultCode, Intent data) {
		// Only an OK result reloads, from page 0, so the list is replaced.
		if (resultCode == RESULT_OK) {
			pageIndex = 0;
			loadBrokers();
		}
	}

	@UiThread
	void showResult(FindBrokerData findBrokerData) {
		// Both indicators are stopped because the load may have come from either pull or from
		// initViews.
		this.refreshView.onFooterRefreshComplete();
		this.refreshView.onHeaderRefreshComplete();
		this.loading = false;
		AndroidUtils.dismissDialog(progressDialog);

		if (findBrokerData == null || findBrokerData.brokerList == null
				|| findBrokerData.brokerList.size() <= 0) {
			// An empty or missing page only turns load-more off; brokerList and the adapter keep
			// the earlier pages.
			refreshView.loadMoreEnabled = false;
		} else {

			// Paging is enabled again here and stops once loaded pages cover totalCount: at
			// pageIndex 0, pageSize 20, a total of 20 or less disables load-more.
			refreshView.loadMoreEnabled = true;
			if (findBrokerData.totalCount <= (pageIndex + 1) * pageSize) {
				refreshView.loadMoreEnabled = false;
			}

			// Page 0 replaces the list; a later page is appended only when the list holds exactly
			// pageIndex * pageSize items, e.g. 20 before page 1, so a repeated or out-of-order
			// page is dropped.
			if (pageIndex == 0) {
				brokerList = findBrokerData.brokerList;
			} else if (pageIndex > 0 && brokerList != null
					&& brokerList.size() == pageIndex * pageSize) {
				brokerList.addAll(findBrokerData.brokerList);
			}

			adapter.setItems(brokerList);

			// The adapter is set on every result, which also covers the first result, when
			// listView has none.
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

		// findBrokerData may be null even when brokerList is set, so totalCount is read only
		// from a non-null result.
		if (brokerList == null || brokerList.size() == 0
				|| (findBrokerData != null && findBrokerData.totalCount == 0)) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The header pull restarts at page 0; the footer pull fetches the next page.
		pageIndex = 0;
		this.loadBrokers();
	}

	/**
	 * Shows exactly one icon for filterMode 0, 1 or 2; any other value changes nothing.
	 */
	void applyFilterVisibility(ImageMenuDialog dialog) {
		if (filterMode == 0) {
			dialog.secondIcon.setVisibility(View.GONE);
			dialog.firstIcon.setVisibility(View.VISIBLE);
			dialog.thirdIcon.setVisibility(View.GONE);
		} else if (filterMode == 1) {
			dialog.secondIcon.setVisibility(View.VISIBLE);
			dialog.firstIcon.setVisibility(View.GONE);
			dialog.thirdIcon.setVisibility(View.GONE);
		} else if (filterMode == 2) {
			dialog.secondIcon.setVisibility(View.GONE);
			dialog.firstIcon.setVisibility(View.GONE);
			dialog.thirdIcon.setVisibility(View.VISIBLE);
		}
	}

	@Background
	void loadBrokers() {
		// A call while loading is true returns without fetching.
		if (!loading) {
			try {
				loading = true;
				FindBrokerData findBrokerData;
				int mode;
				// A filter picked while the request ran is loaded before any result is shown.
				do {
					mode = filterMode;
					findBrokerData = brokerApi.searchBrokersByProperty(communityId, mode,
							pageIndex, pageSize);
				} while (mode != filterMode);
				showResult(findBrokerData);

			} catch (Exception e) {
				e.printStackTrace();
				// showError clears loading so later loads can run.
				showError(e.getMessage());
			}
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// pageIndex is raised before the background load reads it, and showResult uses the same
		// value for its paging checks.
		this.pageIndex++;
		loadBrokers();
	}

	@UiThread
	void showError(String msg) {
		this.refreshView.onFooterRefreshComplete();
		this.refreshView.onHeaderRefreshComplete();
		this.loading = false;
		AndroidUtils.dismissDialog(progressDialog);
		showMessage(msg);
	}

	/**
	 * Builds the filter menu with FindBrokerByPropertyCallback, hides its first option, marks the
	 * current filter and anchors it at the top right, offset 80 down; a touch outside closes it.
	 */
	void showFilterPopup() {
		ImageMenuDialog menuDialog = new ImageMenuDialog(getContext());
		menuDialog.setListener(new FindBrokerByPropertyCallback(this,
				menuDialog));
		menuDialog.hideFirstOption();
		applyFilterVisibility(menuDialog);
		Window win = menuDialog.getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		win.setGravity(Gravity.TOP | Gravity.RIGHT);
		lp.y = 80;
		win.setAttributes(lp);
		menuDialog.setCanceledOnTouchOutside(true);
		menuDialog.show();
	}

}
