/*
 * Fragment that shows the current user's followed brokers with the adapter set to type 2, or an
 * empty layout when there are none. loadBrokers fetches the user and the list and hands the result
 * to showBrokers, which stores it and fills the adapter. This class never starts the load itself,
 * because onResume only calls the base method. The list appears only when other code calls the
 * public loadBrokers.
 */
package com.quanonor.client.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.BaseFragment;
import com.quanonor.client.ui.common.BrokerListAdapter;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frame_mymsg_broker)
public class MyBrokerMsgFrame extends BaseFragment{
	/**
	 * Set in init to the fragment whose views were bound last.
	 */
	public static MyBrokerMsgFrame instance;
	
	@ViewById
	LinearLayout emptyLayout;
	
	@Bean
	UserService brokerService;
	public List<ClientBroker> brokers;
	
	@ViewById(R.id.activity_broker_listview)
	ListView listView;
	
	User currentUser;
	
	@Bean
	BrokerListAdapter adapter;
	
	@Override
	public String getTitle() {
		return "MyBrokerMsgFrame";
	}
	
	@UiThread
	void showBrokers(List<ClientBroker> brokers){
		if(null == brokers || brokers.size() == 0){
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}else{
			listView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			
			adapter.setSectionEnabled(true);
			
			// loadBrokers has already assigned this field. Assigning it again here only repeats
			// that for a non-empty result.
			this.brokers = brokers;
			adapter.setItems(brokers);
			
			
			listView.setAdapter(adapter);
			
			adapter.notifyDataSetChanged();
		}
	}
	
	@Background
	public void loadBrokers(){
		adapter.setSelectedType(2);
		currentUser = brokerService.getCurrentUser();
		// If getCurrentUser returns null, this throws before showBrokers runs.
		brokers = brokerService.getFollowedBrokers(currentUser.id);
		
		showBrokers(brokers);
	}
	

	@AfterViews
	void init(){
		instance = this;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
}
