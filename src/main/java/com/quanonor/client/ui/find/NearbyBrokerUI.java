/*
 * Activity that lists nearby brokers page by page in a pull-to-refresh list. initViews shows a
 * progress dialog and creates a location client with NearbyBrokerLocationListener, which stores
 * the position in MCApplication and calls loadBrokers; pulls, filter choices and a changed profile
 * call it again with that stored position after setting pageIndex. loadBrokers queries
 * SearchService in the background and hands the result or error to UI-thread methods that close
 * the dialog, stop the refresh indicators and replace or extend the list.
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
import com.quanonor.client.app.MCApplication;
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
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_nearby_brokers)
public class NearbyBrokerUI extends BaseActivity implements HeaderRefreshListener, FooterRefreshListener{
	@Bean TitleBarView titleBar;
	ProgressDialog progressDialog;
	@Bean SearchService brokerService;
	@ViewById PullToRefreshView refreshView;
	/**
	 * Brokers currently listed: replaced by page 0, extended by later pages, null until a
	 * non-empty page arrives.
	 */
	ArrayList<BrokerListVo> brokers;
	@Bean BrokerListAdapter2 brokerAdapter;
	@ViewById ListView listView;
	@ViewById TextView emptyView;

	//定位相关
    private com.baidu.location.e locationClient = null;
	
	int displayMode = 0;
	int pageIndex = 0;
	int pageSize = 20;
	/**
	 * Set while a query runs; loadBrokers ignores calls until onBrokersLoaded or its own failure
	 * path clears it.
	 */
	boolean loading = false;
	
	@AfterViews
	void initViews(){
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		titleBar.setTitle("附近经纪人");
		titleBar.addImage(R.drawable.ic_menu_filter, new NearbyBrokerFilterClickListener(this));
		progressDialog = AndroidUtils.showProgressDialog(getActivity(), "正在努力为您加载数据...");
		
		locationClient= new com.baidu.location.e(getActivity());
		locationClient.b(new NearbyBrokerLocationListener(this));
		locationClient.d();
		if(locationClient != null && locationClient.c()){
			 locationClient.b();
		}
	}
	
	/**
	 * Builds a new dialog each time, with icons set from displayMode, pinned to the top right 80
	 * pixels down; a touch outside cancels it.
	 */
	void showFilterDialog(){
		final ImageMenuDialog dialog = new ImageMenuDialog(getActivity());
		dialog.setListener(new NearbyBrokerFilterDialogListener(this, dialog));
		updateFilterView(dialog);
		
		Window window = dialog.getWindow();
		
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.TOP | Gravity.RIGHT);
		lp.y = 80;
		window.setAttributes(lp);
		
		dialog.setCanceledOnTouchOutside(true);
		
		dialog.show();
	}
	
	/**
	 * In the background, asks SearchService to clear the location; a true reply closes the screen
	 * through finishOnResult, and an exception becomes a toast.
	 */
	@Background
	void loadAllBrokers(){
		try{
			finishOnResult(brokerService.clearLocation());
		}
		catch(Exception e){
			e.printStackTrace();
			showError(e.getMessage());
		}
	}
	
	/**
	 * Fetches page pageIndex of pageSize brokers around the point in the background; a failure
	 * clears loading before showError so a later pull can start again.
	 */
	@Background
	void loadBrokers(double longitude, double latitude){
		if(!loading){
			try{
				loading = true;
				FindBrokerData result;
				int mode;
				// A filter picked while the request ran is loaded before any result is shown.
				do {
					// Example: mode 0 is requested, the user picks 1 meanwhile, so mode !=
					// displayMode and the query repeats with 1.
					mode = displayMode;
					result = brokerService.nearbyBrokers(longitude, latitude, true, mode, pageIndex, pageSize);
				} while (mode != displayMode);
				onBrokersLoaded(result);
			}
			catch(Exception e){
				e.printStackTrace();
				loading = false;
				showError(e.getMessage());
			}
		}
	}
	
	@UiThread
	void showError(String message){
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		AndroidUtils.dismissDialog(progressDialog);
		showToast(message);
	}
	
	/**
	 * Clears loading and releases the location client; reloads use the position already kept in
	 * MCApplication.
	 */
	@UiThread
	void onBrokersLoaded(FindBrokerData result){
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		loading = false;
		AndroidUtils.dismissDialog(progressDialog);
		releaseLocation();
		
		if(result != null && result.brokerList != null && result.brokerList.size() > 0){
			// Load-more is enabled again and turns off once this page reaches the total. Example:
			// with 45 brokers in total and pageSize 20, page 2 covers up to 60, so 45 <= 60 and no
			// further page is offered.
			refreshView.loadMoreEnabled = true;
			if(result.totalCount <= (pageIndex + 1) * pageSize){
				refreshView.loadMoreEnabled = false;
			}
			if(pageIndex == 0){
				brokers = result.brokerList;
			}
			else if(pageIndex > 0 && brokers != null && brokers.size() == pageIndex * pageSize){
				// A later page is appended only when the list holds exactly the earlier pages:
				// with pageSize 20 and pageIndex 2, brokers must hold 40 items, otherwise the page
				// is dropped and the list is shown unchanged.
				brokers.addAll(result.brokerList);
			}
			brokerAdapter.setItems(brokers);
			listView.setAdapter(brokerAdapter);
			brokerAdapter.notifyDataSetChanged();
		}else{
			refreshView.loadMoreEnabled = false;
		}
		// A null result keeps the brokers already listed.
		if(brokers == null || brokers.size() == 0 ||(result != null && result.totalCount==0)){
			// Example: totalCount 0 shows the empty view even while brokers from an earlier load
			// remain.
			emptyView.setVisibility(View.VISIBLE);
		}else{
		    emptyView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Opens the tapped broker's profile with request code 3001; an exception, such as one from a
	 * null broker, is only printed.
	 */
	@ItemClick(R.id.listView)
	void onBrokerItemClick(int position){
		try{
			BrokerListVo v = brokerAdapter.getItem(position);

			BrokerProfileUI_.intentBuilder(getActivity()).withBroker(v.broker).withBrokerId(v.broker.id).startForResult(3001);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Only RESULT_OK from the profile reloads page 0 at the stored position.
	 */
	@OnActivityResult(3001)
	void onProfileResult(int resultCode, Intent data){
		if(resultCode == RESULT_OK){
			pageIndex = 0;
			loadBrokers(MCApplication.getInstance().longitude, MCApplication.getInstance().latitude);
		}
	}
	
	/**
	 * Shows one of three icons for the mode: first for 0, second for 1, third for 2; other values
	 * leave the icons untouched.
	 */
	void updateFilterView(ImageMenuDialog dialog){
		if(displayMode == 0){
			dialog.secondIcon.setVisibility(View.GONE);
			dialog.firstIcon.setVisibility(View.VISIBLE);
			dialog.thirdIcon.setVisibility(View.GONE);
		}else if(displayMode == 1){
			dialog.secondIcon.setVisibility(View.VISIBLE);
			dialog.firstIcon.setVisibility(View.GONE);
			dialog.thirdIcon.setVisibility(View.GONE);
		}else if(displayMode == 2){
			dialog.secondIcon.setVisibility(View.GONE);
			dialog.firstIcon.setVisibility(View.GONE);
			dialog.thirdIcon.setVisibility(View.VISIBLE);
		}
	}
	
	@UiThread
	void finishOnResult(boolean result){
		if(result){
			onBackPressed();
		}
	}

	/**
	 * Asks for the next page, e.g. pageIndex 1 to 2, which is appended only if 40 brokers are
	 * already listed.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		pageIndex ++;
		loadBrokers(MCApplication.getInstance().longitude, MCApplication.getInstance().latitude);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageIndex = 0;
		loadBrokers(MCApplication.getInstance().longitude, MCApplication.getInstance().latitude);
	}
	
	@Override
	protected void onDestroy() {
		releaseLocation();
		super.onDestroy();
	}

	/**
	 * 停止定位并销毁locationclient
	 */
	public void releaseLocation(){
		if(locationClient != null && locationClient.c()){
	        locationClient.e();
	        locationClient = null;
		}
	}
}
