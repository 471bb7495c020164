/*
 * Lists saved shake results: loadHistory reads the stored histories on a background thread,
 * convertToItems maps them one-to-one into ShakeItem cards, and refreshList shows them in the list
 * or shows the empty text on the UI thread while dismissing the progress dialog that initViews
 * opened. Taps resolve against histories by position to open a house homepage or broker profile.
 * The clear button asks for confirmation, and clearHistory deletes the loaded histories in the
 * background and reports through onClearFinished.
 */
package com.quanonor.client.plugin.shake.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.ShakeHistory;
import com.quanonor.client.plugin.shake.converter.ShakeItemMapper;
import com.quanonor.client.plugin.shake.model.ShakeItem;
import com.quanonor.client.service.ShakeHistoryManager;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.broker.BrokerProfileUI_;
import com.quanonor.client.ui.house.MyHouseHomepageUI_;
import com.quanonor.client.util.AndroidUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity
public class ShakeHistoryUI extends BaseActivity {

	private static final String TAG = ShakeHistoryUI.class.getName();
	@Bean
	ShakeHistoryManager shakeHistoryDao;
	@ViewById(R.id.empty_text)
	TextView emptyText;
	@ViewById(R.id.clear_button)
	TextView clearButton;
	// 可以点击到房源或者经纪人主页
	ListView historyList;
	/**
	 * Kept in the same order as shakeItems, so one list position indexes both.
	 */
	List<ShakeHistory> histories;
	private Context context;
	List<ShakeItem> shakeItems;
	private ShakeResultAdapter adapter;
	//弹出框
	private ProgressDialog progressDialog;
	
	
	/**
	 * Positions come from the adapter built on shakeItems, which mirrors histories entry for
	 * entry; a negative position or unloaded histories does nothing, and the clicked view's id
	 * picks house or broker. Any exception while opening a page is printed and swallowed.
	 */
	final void onItemClick(final AdapterView<?> parent, final View view, final int position) {
		int mPosition = position;
		if (mPosition < 0 || histories == null) {
			return;
		}
		ShakeHistory history = histories.get(mPosition);
		try {
			switch (view.getId()) {
			case R.id.house_item:
			case R.id.layout_group_house:
				if (history != null && history.brokerHouse != null) {
					// 查看房源详情
					showToast("跳转到房源主页");
					ClientBroker broker = null;
					// Here the history's saved broker wins over the house's own broker.
					if(history.clientBroker != null){
						broker = history.clientBroker;
					}else{
						if(history.brokerHouse.broker != null ){
							broker = history.brokerHouse.broker;
						}
					}
					MyHouseHomepageUI_.intentBuilder(getActivity())
							.setBrokerHouse(history.brokerHouse)
							.setClientBroker(broker)
							.start();
				}
				break;
			case R.id.house_broker_item:
			case R.id.layout_group_broker:
				// 查看经纪人详情
				if (history != null && history.clientBroker != null) {
					showToast("跳转到经纪人主页");
					BrokerProfileUI_.intentBuilder(getActivity())
							.clientBroker(history.clientBroker)
							.brokerUserId(history.clientBroker.id)
							.start();
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@AfterViews
	void initViews(){
		//显示加载框
		progressDialog = AndroidUtils.showProgressDialog(getActivity(), "正在努力为您加载数据...");
		loadHistory();
	}

	void convertToItems(List<ShakeHistory> histories) {
		// A new list per load; an empty histories list gives an empty shakeItems, which
		// refreshList treats as no history.
		shakeItems = new ArrayList<ShakeItem>();
		for (ShakeHistory history : histories) {
			ShakeItem shakeItem = ShakeItemMapper.fromHistory(history);
			shakeItems.add(shakeItem);
		}
	}
	
	@UiThread
	void onClearFinished(boolean isSuccess){
		// clearHistory gets here only when shakeItems is non-empty, the same condition under which
		// refreshList created adapter.
		if(isSuccess){
		    adapter.clear(); 
		    historyList.setVisibility(View.GONE);
		    emptyText.setVisibility(View.VISIBLE);
		    showMessage("清除成功");
		}else{
			showMessage("清除失败");
		}
	}
	
	@Override
	@UiThread
	public void showMessage(String msg) {
		super.showMessage(msg);
	}
	
	@Click(R.id.clear_button)
	void showClearDialog() {
		new AlertDialog.Builder(getActivity()).setTitle("温馨提示")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage("请您确定是否清空摇一摇历史列表？")
				.setPositiveButton("我要", new ClearHistoryClickListener(this))
				.setNegativeButton("不要", new DismissDialogListener(this))
				.create().show();
	}
	
	@Background
	protected void clearHistory() {
		//删除历史记录
		ShakeHistoryManager dao = new ShakeHistoryManager(getActivity());
		// An empty or unloaded list stops before any delete and only shows a message.
		if(shakeItems ==null || shakeItems.size() <=0){
			showMessage("暂无历史记录，不需要清空!");
			return;
		}
		try {
			// Deletes the histories loaded when the screen opened; a SQLException reports failure
			// through onClearFinished(false).
			boolean deleteSuccess = dao.deleteShakeHistories(this.histories);
			if(deleteSuccess){
				onClearFinished(true);
			}
		} catch (SQLException pe) {
			onClearFinished(false);
		}
	}
	@Background
	void loadHistory(){
		// On a SQL error refreshList still runs, so the progress dialog is dismissed.
		try {
			histories = shakeHistoryDao.getShakeHistories();
			convertToItems(histories);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		refreshList();
	}

	@UiThread
	void refreshList(){
		//刷新
		AndroidUtils.dismissDialog(progressDialog);
		// Null shakeItems after a failed load and an empty list both show the empty text.
		if (shakeItems != null && shakeItems.size() > 0) {
			adapter = new ShakeResultAdapter(this,
					getActivity(), shakeItems);
			historyList.setAdapter(adapter);
			historyList.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
		} else {
			emptyText.setVisibility(View.VISIBLE);
			historyList.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call triggers bindViews and so the background load; historyList is assigned after
		// it, which works because refreshList is posted to the main thread and cannot run until
		// onCreate returns.
		setContentView(R.layout.shake_history);
		context = this;
		// get the listview
		historyList = (ListView) findViewById(R.id.listView);
		// 获取返回键
		ImageButton shakeButton = (ImageButton) findViewById(R.id.shake_button);
		shakeButton.setOnClickListener(new OpenShakeListener(this));
		
	}

}
