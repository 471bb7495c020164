/*
 * Shows the current user's profile and the status of their buy and rent requirements and house
 * requirements, and links to screens that edit each. Every resume reloads the user and all four
 * requirement objects from UserService and repaints the views, so edits made on other screens show
 * up on return. The stored requirement fields are what the buy, rent and house clicks pass on to
 * the next screen. The register extra decides whether back goes to the main screen or returns
 * normally.
 */
package com.quanonor.client.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.quanonor.client.ui.requirement.BuyOrRentHouseIntentBuilder;
import com.quanonor.client.ui.requirement.BuyOrRentHouseUI_;
import com.quanonor.client.ui.requirement.HouseProfileUI_;
import com.quanonor.client.ui.requirement.NoHouseUI_;
import com.quanonor.client.ui.setting.SettingUI_;
import com.quanonor.client.util.ImageDisplay;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@SuppressLint("ResourceAsColor")
@EActivity(R.layout.activity_profile)
public class ClientProfileUI extends BaseFragmentActivity {

	@ViewById(R.id.sync_text)
	TextView syncText;
	@ViewById(R.id.ownerName_text)
	TextView nameView;
	@ViewById(R.id.buy_integrity) 
	TextView buyIntegrityView;
	@ViewById(R.id.rent_integrity) 
	TextView rentIntegrityView;
	@ViewById(R.id.buy_status) 
	TextView buyStatusView;
	@ViewById(R.id.rent_status) 
	TextView rentStatusView;
	@ViewById(R.id.signature)
	TextView signatureView;
	@ViewById(R.id.buy_integrity_text) 
	TextView buyIntegrityText;
	@ViewById(R.id.rent_integrity_text) 
	TextView rentIntegrityText;
	@ViewById(R.id.buy_house_text)
	TextView buyHouseText;
	@ViewById(R.id.rent_house_text)
	TextView rentHouseText;
	@ViewById(R.id.banner)
	TextView banner;
	@ViewById(R.id.genderIcon)
	ImageView genderIcon;
	@ViewById(R.id.avatar)
	ImageView avatarView;
	@ViewById(R.id.miju_text)
	TextView userNumView;

	@Bean
	UserService userService;
	User user;
	/**
	 * When true, the back button opens MainUI and finishes this screen instead of the normal back
	 * handling.
	 */
	@Extra
	boolean register = false;
	Requirement buyRequirement;
	Requirement rentRequirement;
	HouseRequirement buyHouse;
	HouseRequirement rentHouse;
	void refreshView() {
		user = userService.getCurrentUser();
		nameView.setText(user.name);
		if (user.gender == 2) {
			genderIcon.setBackgroundResource(R.drawable.miju_woman);
		} else {
			genderIcon.setBackgroundResource(R.drawable.miju_men);
		}
		
		String temp = Integer.toString(user.userNum);
		userNumView.setText(temp);
		signatureView.setText(user.signature);
		
		Display display = this.getWindow().getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		
		//获得屏幕分辨率大小
		int width = displayMetrics.widthPixels;
		// Both the avatar and the banner take the full screen width with a 4:3 height, e.g. 1080
		// px wide gives 810 px tall; the layout params are changed in place.
		ViewGroup.LayoutParams param = avatarView.getLayoutParams();
		ViewGroup.LayoutParams param1 = banner.getLayoutParams();
		param1.width = width;
		param1.height = width*3/4;
		param.width = width;
		param.height = width*3/4;
		// Skipped for a null or empty picture, leaving the view as laid out.
		if (user.picture != null && !user.picture.equals(""))
			ImageDisplay.displayImage2(user.picture, width, width*3/4, avatarView,
					R.drawable.default_house_bg);
		
		//显示购房需求
		buyRequirement = userService.getRequirement(user.id,  1);
		//显示租房需求
		rentRequirement = userService.getRequirement(user.id, 2);
		// Type 1 is the buy requirement and 2 the rent one; a missing requirement or an integrity
		// degree of 0 turns the label gray with no text, otherwise it turns sky blue and shows the
		// percentage, e.g. 60 gives "完善度60%".
		if(buyRequirement != null){
			buyIntegrityView.setTextColor(getResources().getColor(R.color.sky_blue));
			String integrityDegree = Integer.toString(buyRequirement.integrityDegree);
			if(integrityDegree.equals("0")){
				buyIntegrityView.setTextColor(getResources().getColor(R.color.gray));
				buyIntegrityText.setText("");
			}else
				buyIntegrityText.setText("完善度"+integrityDegree+"%");
		}else{
			buyIntegrityView.setTextColor(getResources().getColor(R.color.gray));
			buyIntegrityText.setText("");
		}
		if(rentRequirement != null){
			rentIntegrityView.setTextColor(getResources().getColor(R.color.sky_blue));
			String integrityDegree = Integer.toString(rentRequirement.integrityDegree);
			if(integrityDegree.equals("0")){
				rentIntegrityView.setTextColor(getResources().getColor(R.color.gray));
				rentIntegrityText.setText("");
			}else
				rentIntegrityText.setText("完善度"+integrityDegree+"%");
		}else{
			rentIntegrityView.setTextColor(getResources().getColor(R.color.gray));
			rentIntegrityText.setText("");
		}
		
		// A present house requirement turns the status sky blue and shows its property name; an
		// absent one turns it gray and clears the text.
		buyHouse = userService.getHouseRequirements(user.id, 1);
		rentHouse = userService.getHouseRequirements(user.id, 2);
		if(buyHouse != null){
			buyStatusView.setTextColor(getResources().getColor(R.color.sky_blue));
			buyHouseText.setText(buyHouse.houseInfo.property.name);
		}else{
			buyStatusView.setTextColor(getResources().getColor(R.color.gray));
			buyHouseText.setText("");
		}
		if(rentHouse != null){
			rentStatusView.setTextColor(getResources().getColor(R.color.sky_blue));
			rentHouseText.setText(rentHouse.houseInfo.property.name);
		}else{
			rentStatusView.setTextColor(getResources().getColor(R.color.gray));
			rentHouseText.setText("");
		}
		
	}

	@OnActivityResult(1001)
	void onSynchroResult(int resultCode, Intent data) {
		// Data is read only for RESULT_OK; the text comes from the "synchro" extra.
		if(resultCode == RESULT_OK){
			String sync = data.getStringExtra("synchro");
			syncText.setText(sync);
		}
	}
	@Click
	void onBackClick() {
		if(this.register){
			MainUI_.createBuilder(this).start();
			this.finish();
		}
		else this.onBackPressed();
	}
	
	@Click
	void onBuyClick() {
		// The requirement may be null when none exists yet; it is passed on as loaded by the last
		// refreshView.
		BuyOrRentHouseIntentBuilder builder = BuyOrRentHouseUI_.builder(getActivity());
		builder.setType(1);
		builder.setRequirement(buyRequirement);
		builder.start();
	}
	
	@Click
	void onRentClick() {
		BuyOrRentHouseIntentBuilder builder = BuyOrRentHouseUI_.builder(getActivity());
		builder.setType(2);
		builder.setRequirement(rentRequirement);
		builder.start();
	}
	
	@Click
	void onCloakingClick() {
		// Started with request code 1001 so its result comes back to onSynchroResult.
		SetCloakingUI_.builder(getActivity()).start(1001);
	}

	@Click
	void onInfoClick() {
		ClientInformationUI_.builder(getActivity()).start();
	}
	
	@Click
	void onBuyHouseClick() {
		// An existing house requirement opens its profile; otherwise the empty-state screen for
		// the same type opens.
		if(buyHouse != null){
			HouseProfileUI_.builder(this).putType(1).putRequirement(buyHouse).start();
		}else{
			NoHouseUI_.create(this).putType(1).start();
		}
	}
	
	@Click
	void onRentHouseClick(){
		if(rentHouse != null){
			HouseProfileUI_.builder(this).putType(2).putRequirement(rentHouse).start();
		}else{
			NoHouseUI_.create(this).putType(2).start();
		}
	}
	
	@Click(R.id.setting)
	void onSettingClick(){
		SettingUI_.newIntentBuilder(getActivity()).start();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    // Runs on every resume, unlike the information screen, so each return from a child screen
	    // reloads the data.
	    refreshView();
	}
	
}
