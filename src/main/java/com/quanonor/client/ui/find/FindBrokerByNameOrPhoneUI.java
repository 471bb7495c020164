/*
 * Looks up a broker by a phone number or name and opens the profile of the first match. initViews
 * reads the current user, attaches listeners to the search bar's input and button, and loads that
 * user's saved phones in the background into the list. Tapping a saved phone starts search, which
 * queries SearchService off the UI thread and passes the result to showResult or the error message
 * to showError. A successful search whose keyword is not yet in the history is saved as a new
 * Phone. The searching flag allows only one search at a time.
 */
package com.quanonor.client.ui.find;

import android.app.ProgressDialog;
import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.FindBrokerData;
import com.quanonor.client.api.vo.BrokerListVo;
import com.quanonor.client.domain.Phone;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.SearchService;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.broker.BrokerProfileUI_;
import com.quanonor.client.ui.common.PhoneListAdapter;
import com.quanonor.client.ui.common.SearchHeaderBase;
import com.quanonor.client.util.AndroidUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.broker_name_or_phone_activity)
public class FindBrokerByNameOrPhoneUI extends BaseActivity {
	ProgressDialog progressDialog;

	@ViewById
	ListView listView;

	@Bean
	SearchService brokerApi;

	@Bean
	SearchHeaderBase searchBar;

	BrokerListVo selectedBroker;

	@Bean
	PhoneListAdapter phoneAdapter;

	/**
	 * offset and searchMode are passed unchanged to every searchBrokers call.
	 */
	int offset = 0;
	int searchMode = 1;

	/**
	 * Set by search and cleared by showResult or showError; a search started while it is set is
	 * ignored.
	 */
	boolean searching = false;

	/**
	 * Replaced as a whole by showHistory; showResult adds new entries to it.
	 */
	List<Phone> phoneHistory = new ArrayList<Phone>();

	String keyword = "";

	User currentUser;

	@AfterViews
	void initViews() {
		this.currentUser = this.brokerApi.getCurrentUser();
		this.searchBar.searchInput
				.setOnEditorActionListener(new FindBrokerByNameOrPhoneEditorListener(
						this));
		this.searchBar.searchInput
				.addTextChangedListener(new FindBrokerByNameOrPhoneTextWatcher(
						this));
		this.searchBar.searchButton.setOnClickListener(new FindBrokerByNameOrPhoneClickListener(this));
		loadHistory();
	}

	@ItemClick(R.id.listView)
	void onPhoneClick(int position) {
		try {
			Phone phone = this.phoneAdapter.getItem(position);
			// This tap path opens the dialog before the background search starts; showResult or
			// showError dismisses it.
			this.progressDialog = AndroidUtils.showProgressDialog(getContext(), "加载中...");
			// The stored number is trimmed before it becomes the search keyword.
			this.search(phone.phonenum.trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@UiThread
	void showResult(FindBrokerData findBrokerData) {
		AndroidUtils.dismissDialog(this.progressDialog);
		
		if(findBrokerData != null && findBrokerData.brokerList != null && findBrokerData.brokerList.size() > 0){
			// Only the first match is used, even when the search returns several.
			selectedBroker = findBrokerData.brokerList.get(0);
			
			boolean phoneExists = false;			
			// Both sides are trimmed before comparing, so " 123" and "123" count as one entry; a
			// new entry stores the keyword as it was given.
			for(Phone p : this.phoneHistory){
				if(p.phonenum.trim().equals(this.keyword.trim())){
					phoneExists = true;
					break;
				}
			}
			
			if(!phoneExists){
				Phone phone = new Phone();
				phone.phonenum = this.keyword;
				phone.userId = this.currentUser.id;
				phone.modificationDate = new Date().getTime();
				// The phone is saved through the service and added to the in-memory list, so it
				// shows up without reloading the history.
				this.brokerApi.savePhone(phone);
				this.phoneHistory.add(phone);
			}
			
			this.phoneAdapter.notifyDataSetChanged();			
			
			BrokerProfileUI_
				.intentBuilder(getContext())
				.broker(selectedBroker.broker)
				.brokerId(selectedBroker.broker.id).start();
		}else{
			// With no match, the keyword is compared exactly with the user's own phone and name,
			// so the message can tell a search for oneself apart from a non-broker.
			if(keyword.equals(this.currentUser.phone) || keyword.equals(this.currentUser.name)){
				showMessage("该账户是您当前登录的账户");
			}else{				
				showMessage("该账户不是经纪人用户");
			}
		}
		
		// searching is cleared last, after the profile launch or the message.
		searching = false;
	}

	@UiThread
	void showHistory(List<Phone> phoneList) {
		this.phoneHistory = phoneList;
		phoneAdapter.setItems(this.phoneHistory);
		this.listView.setAdapter(this.phoneAdapter);
		this.phoneAdapter.notifyDataSetChanged();
	}

	@Background
	void loadHistory() {
		// Relies on currentUser, which initViews sets before it starts this background call.
		List<Phone> phoneList = this.brokerApi.getPhones(this.currentUser.id);
		showHistory(phoneList);
	}

	@Background
	void search(String key) {
		if (!searching) {
			try {
				this.keyword = key;
				searching = true;
				FindBrokerData findBrokerData = this.brokerApi.searchBrokers(key,
						offset, searchMode);
				showResult(findBrokerData);
			} catch (Exception e) {
				e.printStackTrace();
				showError(e.getMessage());
			}
		}
	}

	@UiThread
	void showError(String msg) {
		searching = false;
		AndroidUtils.dismissDialog(this.progressDialog);
		showMessage(msg);
	}

}
