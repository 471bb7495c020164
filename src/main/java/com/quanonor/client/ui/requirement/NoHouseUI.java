/*
 * Shows a prompt screen whose title and two texts follow houseType: 1 gives the sale wording and
 * any other value the rent wording. The title bar also gets an image button wired to
 * NoHouseAddListener.
 */
package com.quanonor.client.ui.requirement;

import com.quanonor.client.R;

import android.widget.TextView;

import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.common.TitleBarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.no_house_activity)
public class NoHouseUI extends BaseActivity {
	
	@ViewById
	TextView titleView;
	
	@ViewById
	TextView tipView;
	
	@Bean
	TitleBarView dialogs;
	
	@Extra
	int houseType;
	
	@AfterViews
	void setupViews() {
		// houseType defaults to 0 when no extra is given, which falls into the rent branch.
		if (houseType == 1) {
			dialogs.setTitle("出售房源");
			tipView.setText("录入你要出售的房源");
			titleView.setText("让经纪人竞争给你出售房吧");
		} else {
			dialogs.setTitle("出租房源");
			tipView.setText("录入你要出租的房源");
			titleView.setText("让经纪人竞争给你出租房吧");
		}
		dialogs.addImage(R.drawable.top_button6, new NoHouseAddListener(this));
	}
    
}
