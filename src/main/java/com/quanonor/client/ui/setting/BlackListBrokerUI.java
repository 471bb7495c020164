/*
 * Lists the brokers the current user has blacklisted and opens a broker's profile when one is
 * tapped. The list is reloaded in every onResume, switching between the list view and the empty
 * view by whether any brokers came back; the adapter built there is what item clicks read from.
 */
package com.quanonor.client.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quanonor.client.R;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.service.BrokerService;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.broker.BrokerProfileUI_;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.util.NetworkUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_blacklist_broker)
public class BlackListBrokerUI extends BaseActivity {

	@ViewById(R.id.brokerListView)
	ListView listView;

	@ViewById(R.id.blacklist_broker_empty_view)
	RelativeLayout emptyView;

	@Bean
	BrokerService brokerService;

	@Bean
	TitleBarView titleBar;

	List<ClientBroker> brokers;

	private BlackListBrokerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	private void loadBrokers() {
		// The current user's id is passed as studentId to fetch that user's blacklist.
		long studentId = brokerService.getCurrentUser().id;
		brokers = brokerService.getBlacklistedBrokers(studentId);
		// A null or empty result hides the list and shows the empty view, leaving the adapter as
		// it was.
		if (brokers != null && brokers.size() > 0) {
			adapter = new BlackListBrokerAdapter(this, this, brokers);
			listView.setAdapter(adapter);

			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	@AfterViews
	void setupViews() {
		titleBar.setTitle("黑名单经纪人");
	}

	@ItemClick(R.id.brokerListView)
	void onBrokerClick(int position) {
		try {
			ClientBroker broker = adapter.getBroker(position);
			Context context = MCApplication.getInstance()
					.getApplicationContext();
			// Online, the profile is opened by the broker's user id; offline, the broker object
			// and its id are passed instead.
			if (NetworkUtils.isNetworkAvailable(context)) {
				BrokerProfileUI_.intentBuilder(getContext())
						.withUserId(broker.brokerInfo.user.id).start();
			} else {
				BrokerProfileUI_.intentBuilder(getContext()).withBroker(broker)
						.withBrokerId(broker.id).start();
			}

		} catch (Exception e) {
			// Any exception, such as from a broker without brokerInfo or user, is printed and the
			// tap is otherwise ignored.
			e.printStackTrace();
		}
	}

	@Click
	void goBack() {
		onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();

		loadBrokers();
	}

}
