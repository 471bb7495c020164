/*
 * Shows the brokers of one district, fetched page by page from SearchService and shown through
 * BrokerListAdapter2 inside a pull-to-refresh view. initViews sets up the title bar, the pull
 * listeners and a progress dialog, then starts loadBrokers. loadBrokers runs off the UI thread and
 * hands its result to showResult, or its exception message to showError, on the UI thread. The
 * pageIndex, filterMode and loading fields are shared by all of these paths: header pulls and an
 * OK result from a broker profile reset pageIndex to 0, footer pulls raise it, and loading keeps a
 * second request from starting until showResult or showError clears it.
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
public class FindBrokerByAreaUI extends BaseActivity implements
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
	TextView districtLabel;

	@Extra
	String districtName;

	@Extra
	long districtId;

	/**
	 * Filter value passed to searchBrokersByArea; it starts at -1, and applyFilterVisibility maps
	 * -1, 1 and 2 to the first, second and third menu icon.
	 */
	int filterMode = -1;

	/**
	 * Zero-based index of the page to request; with pageSize it gives how many items earlier pages
	 * should already hold, e.g. 40 at page 2.
	 */
	int pageIndex = 0;
	int pageSize = 20;
	/**
	 * Set by loadBrokers before the request and cleared only by showResult or showError, so a new
	 * load cannot start while one is running.
	 */
	boolean loading = false;

	@AfterViews
	void initViews() {
		adapter.setSelectedPosition(1);
		districtLabel.setVisibility(View.VISIBLE);
		// districtName is optional; without it the label is still shown, with whatever text the
		// layout gives it.
		if (districtName != null) {
			districtLabel.setText(districtName);
		}

		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		this.titleBar.setTitle("区域经纪人");
		this.titleBar.addImage(R.drawable.top_button4,
				new FindBrokerByAreaClickListener(this));

		// The dialog opens before the first load and is dismissed by whichever of showResult or
		// showError ends that load.
		this.progressDialog = AndroidUtils.showProgressDialog(getContext(),
				"正在努力为您加载数据...");
		loadBrokers();
	}

	@ItemClick(R.id.listView)
	void onBrokerClick(int position) {
		try {
			BrokerListVo vo = this.adapter.getItem(position);
			// Request code 3002 is the one onProfileResult handles; a missing item or broker
			// throws here and is only logged, so the tap does nothing.
			BrokerProfileUI_
					.intentBuilder(getContext())
					.broker(vo.broker)
					.brokerId(vo.broker.brokerInfo.user.id)
					.startForResult(3002);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnActivityResult(3002)
	void onProfileResult(int resultCode, Intent data) {
		// Only an OK result reloads, starting again from page 0 so the list is replaced rather
		// than extended.
		if (resultCode == RESULT_OK) {
			pageIndex = 0;
			loadBrokers();
		}
	}

	@UiThread
	void showResult(FindBrokerData findBrokerData) {
		// Both indicators are stopped because the result may come from a header pull, a footer
		// pull or the initial load.
		this.refreshView.onFooterRefreshComplete();
		this.refreshView.onHeaderRefreshComplete();
		this.loading = false;

		AndroidUtils.dismissDialog(this.progressDialog);

		if (findBrokerData == null || findBrokerData.brokerList == null
				|| findBrokerData.brokerList.size() <= 0) {
			// An empty or missing page turns load-more off but leaves brokerList and the adapter
			// unchanged, so earlier pages stay on screen.
			refreshView.loadMoreEnabled = false;

		} else {

			// Load-more is enabled again here and turns off once this page reaches the total: with
			// pageSize 20 and pageIndex 2, a totalCount of 60 or less means no further page.
			refreshView.loadMoreEnabled = true;
			if (findBrokerData.totalCount <= (pageIndex + 1) * pageSize) {
				refreshView.loadMoreEnabled = false;
			}

			// Page 0 replaces the list; a later page is appended only when the list holds exactly
			// pageIndex * pageSize items (page 1 needs 20), so a repeated or out-of-order page is
			// dropped.
			if (pageIndex == 0) {
				this.brokerList = findBrokerData.brokerList;
			} else if (pageIndex > 0 && brokerList != null
					&& brokerList.size() == pageIndex * pageSize) {
				brokerList.addAll(findBrokerData.brokerList);
			}

			adapter.setItems(brokerList);

			// The adapter is set on every result, which also covers the first result, when
			// listView has no adapter yet.
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

		// findBrokerData can be null here even when brokerList holds earlier pages, so totalCount
		// is read only when a result is present.
		if (this.brokerList == null || this.brokerList.size() == 0
				|| (findBrokerData != null && findBrokerData.totalCount == 0)) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The header pull restarts from page 0, while the footer pull below advances to the next
		// page.
		pageIndex = 0;
		this.loadBrokers();
	}

	/**
	 * Shows exactly one of the three menu icons for filterMode -1, 1 or 2; any other value leaves
	 * the icons as the dialog set them.
	 */
	void applyFilterVisibility(ImageMenuDialog dialog) {
		if (filterMode == -1) {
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
		// A call made while loading is true returns without fetching anything.
		if (!loading) {
			try {
				loading = true;
				FindBrokerData findBrokerData;
				int mode;
				// A filter picked while the request ran is loaded before any result is shown.
				do {
					mode = this.filterMode;
					findBrokerData = brokerApi.searchBrokersByArea(this.districtId, mode,
							pageIndex, pageSize);
				} while (mode != this.filterMode);
				showResult(findBrokerData);

			} catch (Exception e) {
				e.printStackTrace();
				// The error path clears loading in showError, on the UI thread, so later
				// loadBrokers calls go through.
				showError(e.getMessage());
			}
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The increment is made before loadBrokers reads pageIndex on the background thread, and
		// showResult later uses the same value for its paging test and append check.
		this.pageIndex++;
		loadBrokers();
	}

	@UiThread
	void showError(String message) {
		this.refreshView.onFooterRefreshComplete();
		this.refreshView.onHeaderRefreshComplete();
		this.loading = false;
		AndroidUtils.dismissDialog(this.progressDialog);
		showMessage(message);
	}

	/**
	 * Builds the filter menu with FindBrokerByAreaCallback, hides its first option and marks the
	 * current filter, then places it at the top right, offset 80 down, and lets a touch outside
	 * close it.
	 */
	void showFilterPopup() {
		ImageMenuDialog menuDialog = new ImageMenuDialog(getContext());
		menuDialog.setListener(new FindBrokerByAreaCallback(this, menuDialog));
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
