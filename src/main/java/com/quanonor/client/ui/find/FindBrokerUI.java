/*
 * Menu screen offering four ways to find a broker, where each click handler opens the matching
 * search screen and the nearby option first checks a stored preference.
 */
package com.quanonor.client.ui.find;

import com.quanonor.client.R;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.ui.common.dialog.CheckBoxDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.findbrokertypes)
public class FindBrokerUI extends BaseActivity{
	@Bean
	TitleBarView activityHelper;
	@Pref
	public AppPreferences titleBarHelper;
	@AfterViews
	void initTitle() {
		activityHelper.setTitle("寻找经纪人");
	}
	
	@Click
	void onNearbyClicked() {
		// When the nearbyBroker preference is true, the nearby list opens at once; otherwise a
		// CheckBoxDialog is shown with a callback holding this activity and the dialog, and no
		// screen is started here.
		if(titleBarHelper.getNearbyBroker().get()){
			NearbyBrokerUI_.intentBuilder(getContext()).start();
		}else{
			CheckBoxDialog dialog = new CheckBoxDialog(getContext());
			dialog.setListener(new FindBrokerDialogCallback(this,dialog));
			dialog.show();
		}
	}
	@Click
	void onNameOrPhoneClicked() {
		FindBrokerByNameOrPhoneUI_.builder(getContext()).start();
	}
	@Click
	void onDistrictClicked() {
		FindDistrictUI_.intent(getContext()).start();
	}
	
	@Click
	void onPropertyClicked() {
		PropertySelect2UI_.intentBuilder(getContext()).start();
	}
}
