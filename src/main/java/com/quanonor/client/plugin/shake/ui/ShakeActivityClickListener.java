/*
 * Handles taps on the shake result cards by reading the activity's shakeResult: the house card
 * opens the house homepage with a broker, and the broker card opens a broker profile. Nothing
 * happens when there is no result or the matching data is missing.
 */
package com.quanonor.client.plugin.shake.ui;

import android.view.View;

import com.quanonor.client.R;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.ui.broker.BrokerProfileUI_;
import com.quanonor.client.ui.house.MyHouseHomepageUI_;

class ShakeActivityClickListener implements View.OnClickListener {
	//持有当前activity的引用
	final ShakeActivity activity;
	
	ShakeActivityClickListener(final ShakeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.house_item:
			// 查看房源详情
			if (activity.shakeResult != null && activity.shakeResult.house != null) {
				activity.showToast("跳转到房源主页");
				ClientBroker broker = null;
				// For the house page the top-level broker is preferred over the house's own
				// broker, the reverse of recordShake's order; broker stays null if neither exists.
				if(activity.shakeResult.broker != null){
					broker = activity.shakeResult.broker;
				}else{
					if(activity.shakeResult.house.broker != null ){
						broker = activity.shakeResult.house.broker;
					}
				}
				MyHouseHomepageUI_.intentBuilder(activity.getActivity())
						.setBrokerHouse(activity.shakeResult.house)
						.setClientBroker(broker)
						.start();
			}
			break;
		case R.id.house_broker_item:
			// 查看经纪人详情
			if (activity.shakeResult != null && activity.shakeResult.broker != null) {
				activity.showToast("跳转到经纪人主页");
				BrokerProfileUI_.intentBuilder(activity.getActivity())
						.clientBroker(activity.shakeResult.broker)
						.brokerUserId(activity.shakeResult.broker.id).start();
			}else{
				// Falls back to the house's broker when the reply had no top-level broker.
				if (activity.shakeResult != null && activity.shakeResult.house != null && activity.shakeResult.house.broker != null) {
					BrokerProfileUI_.intentBuilder(activity.getActivity())
							.clientBroker(activity.shakeResult.house.broker)
							.brokerUserId(activity.shakeResult.house.broker.id).start();
				}

			}
			break;
		default:
			break;
		}
	}
}
