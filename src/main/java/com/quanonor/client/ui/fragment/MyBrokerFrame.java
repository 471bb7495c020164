/*
 * Fragment that lists the brokers the current user follows and lets the user open or unfollow one.
 * onResume starts loadBrokers, which fetches the user and their followed brokers and hands the
 * list to showBrokers. showBrokers either fills the adapter or shows the empty layout. A long
 * press asks for confirmation; confirming shows a progress dialog and calls deleteBroker, which
 * unfollows the broker and reloads the list. Here these methods run inline. MyBrokerFrameImpl
 * overrides them to carry out the @Background and @UiThread marks.
 */
package com.quanonor.client.ui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanonor.client.R;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.BrokerService;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.BaseFragment;
import com.quanonor.client.ui.broker.BrokerProfileUI_;
import com.quanonor.client.ui.common.BrokerListAdapter;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.NetworkUtils;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frame_mygongjiren)
public class MyBrokerFrame extends BaseFragment {
	/**
	 * Set in init to the fragment whose views were set up most recently. A later fragment replaces
	 * it.
	 */
	public static MyBrokerFrame instance;

	@ViewById
	TextView emptyView;
	@ViewById
	LinearLayout emptyLayout;

	/**
	 * Supplies the current user and that user's followed-broker list to loadBrokers.
	 */
	@Bean
	UserService brokerService;
	/**
	 * Used here only by deleteBroker to unfollow a broker.
	 */
	@Bean
	BrokerService brokerRemover;

	/**
	 * Replaced on each loadBrokers. onBrokerItemClick looks up the clicked row in this list by
	 * position, while the long-press path reads from adapter.getItem instead.
	 */
	public LinkedList<ClientBroker> brokers;

	User currentUser;

	@Bean
	BrokerListAdapter adapter;

	@ViewById(R.id.activity_broker_listview)
	ListView listView;

	/**
	 * Opened when a delete is confirmed and dismissed by showToast.
	 */
	ProgressDialog progressDialog;

	private void bindListeners() {
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {

				AlertDialog dialog = new AlertDialog.Builder(getActivity())
						.setTitle("温馨提示")
						.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage("请确定是否要删除该经纪人吗？")
						.setPositiveButton("删除",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										progressDialog = AndroidUtils
												.showProgressDialog(
														getActivity(),
														"正在删除经纪人...");
										// The broker comes from the adapter at the long-pressed
										// position, which is captured as final for this callback.
										ClientBroker broker = adapter
												.getItem(position);
										// deleteBroker does not use its position argument, so only
										// the broker chosen here affects the result.
										deleteBroker(broker, 1);
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();
									}
								}).create();
				dialog.show();

				// Returning true consumes the long press, so it is not also delivered as an item
				// click.
				return true;
			}
		});
	}

	@Override
	public String getTitle() {
		return "MyBrokerFrame";
	}

	@ItemClick(R.id.activity_broker_listview)
	void onBrokerItemClick(int position) {
		try {
			// Throws if brokers is still null or the position is out of range. The catch below
			// only prints the stack trace, so the click then does nothing.
			ClientBroker broker = brokers.get(position);
			// On Wi-Fi the profile screen gets only the broker's user id. Otherwise it gets the
			// whole ClientBroker object and its id.
			if (NetworkUtils.isWifiConnected(MCApplication.getInstance()
					.getApplicationContext())) {

				BrokerProfileUI_.intentBuilder(getActivity())
						.brokerUserId(broker.brokerInfo.user.id).start();
			} else {
				BrokerProfileUI_.intentBuilder(getActivity())
						.clientBroker(broker).clientBrokerExtra(broker.id)
						.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Background
	void deleteBroker(ClientBroker broker, int position) {
		try {
			// The list reloads and the success path runs only when unfollowBroker returns true; a
			// false result dismisses the progress dialog and shows a failure message.
			if (brokerRemover.unfollowBroker(broker.brokerInfo.user.id)) {
				// The list is fetched again from the service rather than edited locally. The
				// reload starts before the success toast is shown.
				loadBrokers();
				showToast("删除成功");
			} else {
				showToast("删除失败");
			}
		} catch (Exception e) {
			// An exception from the unfollow call also ends in showToast, with the exception
			// message, so the progress dialog is closed on this path too.
			e.printStackTrace();
			showToast(e.getMessage());
		}
	}

	@UiThread
	void showToast(String message) {
		// Every outcome of deleteBroker ends here, and this is what closes the dialog opened when
		// the delete was confirmed.
		AndroidUtils.dismissDialog(progressDialog);
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	@UiThread
	void showBrokers(List<ClientBroker> brokers) {
		// A null result and an empty list both hide the list and show the empty layout.
		if (null == brokers || brokers.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);

			// On every non-empty result the adapter is set on the list again, with sections and
			// fast scroll turned on.
			adapter.setSectionEnabled(true);

			adapter.setItems(brokers);

			listView.setFastScrollEnabled(true);

			listView.setAdapter(adapter);

			adapter.notifyDataSetChanged();
		}
	}

	@Background
	void loadBrokers() {
		// Type 1 is selected for this list; MyBrokerMsgFrame selects 2 on its own adapter.
		adapter.setSelectedType(1);
		currentUser = brokerService.getCurrentUser();
		// If getCurrentUser returns null, this line throws before showBrokers runs.
		brokers = brokerService.getFollowedBrokers(currentUser.id);
		
		showBrokers(brokers);
	}

	@Click
	void onMenuClick() {
		// The sliding menu is toggled only when the host activity is a SlidingFragmentActivity;
		// otherwise the click does nothing.
		if (getActivity() instanceof SlidingFragmentActivity) {
			((SlidingFragmentActivity) getActivity()).toggle();
		}
	}

	@AfterViews
	public void init() {
		// Attaching the long-press listener needs listView, so init must run after the views are
		// bound.
		instance = this;
		bindListeners();
	}

	@Override
	public void onResume() {
		super.onResume();

		// The list is reloaded every time the fragment resumes.
		loadBrokers();
	}
}
