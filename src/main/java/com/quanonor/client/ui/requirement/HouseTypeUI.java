/*
 * Lets the user choose bedroom counts 1 to 5, or "unlimited", for the current user's requirement
 * and save the choice. setupViews loads the stored requirement for houseType and marks options
 * named in the bedrooms extra. The toggle handlers flip single options, and submit turns the
 * selection into a list such as "1,3". The save goes from saveWithBedrooms to saveInBackground to
 * onSaveResult, which returns "limited" and "bedrooms" with result code 142 and finishes.
 * selectUnlimited saves "-1" at once, and progressDialog is shared by the start and the end of
 * each save.
 */
package com.quanonor.client.ui.requirement;

import com.quanonor.client.R;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import com.quanonor.client.domain.Requirement;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.util.AndroidUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.house_type)
@SuppressLint("ResourceAsColor")
public class HouseTypeUI extends BaseFragmentActivity {
	/**
	 * Title-bar bean; setupViews gives it the title and the confirm button.
	 */
	@Bean
    TitleBarView dialogs;
	@Bean
	UserService requirementService;
	
	/**
	 * A value of 1 makes saveWithBedrooms set saleRentType 1, and any other value sets 2; it also
	 * picks which requirement getRequirement loads.
	 */
	@Extra
	int houseType;
	
	/**
	 * setupViews calls equals on it, so it must not be null. "暂无" preselects nothing, "不限"
	 * preselects unlimited, and anything else is searched for the digits 1 to 5.
	 */
	@Extra
	String bedrooms;
	
	@ViewById
	TextView bedroom1View;
	
	@ViewById
	TextView bedroom2View;
	
	@ViewById
	TextView bedroom3View;
	
	@ViewById
	TextView bedroom4View;
	
	@ViewById
	TextView bedroom5View;
	
	/**
	 * Each background shows its option's state: pub_icon5 when selected, pub_icon4 when not.
	 */
	@ViewById
	TextView bedroom1Background;
	
	@ViewById
	TextView bedroom2Background;
	
	@ViewById
	TextView bedroom3Background;
	
	@ViewById
	TextView bedroom4Background;
	
	@ViewById
	TextView bedroom5Background;
	
	@ViewById
	TextView unlimitedView;
	
	@ViewById
	TextView unlimitedBackground;
	

	
	/**
	 * Set by saveWithBedrooms and dismissed by the error path in saveInBackground and by
	 * onSaveResult.
	 */
	ProgressDialog progressDialog;
	User user;
	Requirement requirement;
    /**
     * Built by submit and returned by onSaveResult; selectUnlimited does not change it, so that
     * save returns its earlier value, which starts empty.
     */
    String selectedBedrooms = "";
    /**
     * Fallback used by selectUnlimited when no stored requirement exists; the same instance is
     * reused on every such call.
     */
    Requirement emptyRequirement = new Requirement();
    
    @AfterViews
	void setupViews() {
		user = requirementService.getCurrentUser();
		// May be null; submit and selectUnlimited fall back to a fresh or empty Requirement.
		requirement = requirementService.getRequirement(user.id, houseType);
		dialogs.setTitle("户型");
		dialogs.addTextButton("确定", new HouseTypeBackListener(this));
		
		// Each digit is found with indexOf, so "2,4" selects the 2- and 4-bedroom options and
		// leaves the others unselected.
		if(!bedrooms.equals("暂无")){
			if(bedrooms.equals("不限")){
				unlimitedView.setSelected(true);
				unlimitedBackground.setBackgroundResource(R.drawable.pub_icon5);
			}else{
				// 根据传入的bedrooms设置已经选的状态
				if(bedrooms.indexOf("1")!=-1){
					bedroom1View.setSelected(true);
					bedroom1Background.setBackgroundResource(R.drawable.pub_icon5);
				}
				if(bedrooms.indexOf("2")!=-1){
					bedroom2View.setSelected(true);
					bedroom2Background.setBackgroundResource(R.drawable.pub_icon5);
				}
				if(bedrooms.indexOf("3")!=-1){
					bedroom3View.setSelected(true);
					bedroom3Background.setBackgroundResource(R.drawable.pub_icon5);
				}
				if(bedrooms.indexOf("4")!=-1){
					bedroom4View.setSelected(true);
					bedroom4Background.setBackgroundResource(R.drawable.pub_icon5);
				}
				if(bedrooms.indexOf("5")!=-1){
					bedroom5View.setSelected(true);
					bedroom5Background.setBackgroundResource(R.drawable.pub_icon5);
				}
			}
		}
	}
	
    @Background
    void saveInBackground(Requirement requirement) {
    	// Starts false so that, if the update throws, the finally block reports failure.
    	boolean result = false;
    	try {
    		result = requirementService.updateRequirement(requirement);
    	} catch (Exception e) {
    		AndroidUtils.dismissDialog(progressDialog);
    		showToast(e.getMessage());
    		return;
    	} finally {
    		onSaveResult(result);
    	}
    }
    
    void saveWithBedrooms(Requirement requirement, String bedrooms) {
    	requirement.bedrooms = bedrooms;
		// houseType 1 maps to saleRentType 1, and every other value maps to 2.
		if (houseType == 1) {
			requirement.saleRentType = 1;
		} else {
			requirement.saleRentType = 2;
		}
		// The dialog is stored before the background call so that both result paths can dismiss
		// it.
		progressDialog = AndroidUtils.showProgressDialog(getContext(), "正在保存...");
		saveInBackground(requirement);
    }
    
    @UiThread
    public void showToast(String message) {
    	showMessage(message);
    }
    
    @UiThread
    void onSaveResult(boolean saved) {
    	AndroidUtils.dismissDialog(progressDialog);
    	if (saved) {
    		showMessage("保存成功");
		    Intent intent = new Intent();
		    // "limited" is "不限" when unlimited is selected, otherwise "有报价".
		    if(unlimitedView.isSelected()){
				intent.putExtra("limited", "不限");
			}else{
				intent.putExtra("limited", "有报价");
			}
		    intent.putExtra("bedrooms",selectedBedrooms );
		    // Result code 142 tells the caller that this screen saved a choice.
		    setResult(142, intent);
		    finish();
    	}
    }
    
    /**
     * 根据已经选的结果，编辑户型
     */
    void submit(){                  
    	/* 判断已经选了1,2,3,4,5中的哪几个，并根据它们，生成请求数据 */
		selectedBedrooms = "";
		// Fixed check order keeps the list ascending: choosing 5 and 2 gives "2,5,".
		if(bedroom1View.isSelected())
		{
			selectedBedrooms +="1,";
		}
		if(bedroom2View.isSelected())
		{
			selectedBedrooms +="2,";
		}
		if(bedroom3View.isSelected())
		{
			selectedBedrooms +="3,";
		}
		if(bedroom4View.isSelected())
		{
			selectedBedrooms +="4,";
		}
		if(bedroom5View.isSelected())
		{
			selectedBedrooms +="5,";
		}                                                                  
		// With nothing selected, the screen leaves through onBackPressed without saving.
		if (selectedBedrooms.equals("")) {
			onBackPressed();
		} else {
			// Drops the trailing comma: "2,5," becomes "2,5".
			selectedBedrooms = selectedBedrooms.substring(0, selectedBedrooms.length()-1);
			if (requirement != null) {
				saveWithBedrooms(requirement, selectedBedrooms);
			} else {
				// No stored requirement, so a new one is built for each submit.
				saveWithBedrooms(new Requirement(), selectedBedrooms);
			}
		}
    	                            
	}
    
    /**
     * 点击1居
     */
    @Click
	public void toggleBedroom1() {
		// Selecting any bedroom option clears "unlimited"; deselecting one leaves "unlimited" as
		// it is. The other four toggles follow the same rule.
		if (!bedroom1View.isSelected()) {
			bedroom1View.setSelected(true);
			bedroom1Background
					.setBackgroundResource(R.drawable.pub_icon5);
			
			unlimitedView.setSelected(false);
			unlimitedBackground.setBackgroundResource(R.drawable.pub_icon4);
		} else {
			bedroom1View.setSelected(false);
			bedroom1Background.setBackgroundResource(R.drawable.pub_icon4);
		}
	}
    
    /**
     * 点击2居
     */
    @Click
   	public void toggleBedroom2(){
    	if(!bedroom2View.isSelected()){
			bedroom2View.setSelected(true);
			bedroom2Background.setBackgroundResource(R.drawable.pub_icon5);
			
			unlimitedView.setSelected(false);
			unlimitedBackground.setBackgroundResource(R.drawable.pub_icon4);
		}else{
			bedroom2View.setSelected(false);
			bedroom2Background.setBackgroundResource(R.drawable.pub_icon4);
		}
   	}
    /**
     * 点击3居
     */
    @Click
   	public void toggleBedroom3(){
    	if(!bedroom3View.isSelected()){
			bedroom3View.setSelected(true);
			bedroom3Background.setBackgroundResource(R.drawable.pub_icon5);
			
			unlimitedView.setSelected(false);
			unlimitedBackground.setBackgroundResource(R.drawable.pub_icon4);
		}else{
			bedroom3View.setSelected(false);
			bedroom3Background.setBackgroundResource(R.drawable.pub_icon4);
		}
   	}
    /**
     * 点击4居
     */
    @Click
   	public void toggleBedroom4(){
    	if(!bedroom4View.isSelected()){
			bedroom4View.setSelected(true);
			bedroom4Background.setBackgroundResource(R.drawable.pub_icon5);
			
			unlimitedView.setSelected(false);
			unlimitedBackground.setBackgroundResource(R.drawable.pub_icon4);
		}else{
			bedroom4View.setSelected(false);
			bedroom4Background.setBackgroundResource(R.drawable.pub_icon4);
		}
   	}
    /**
     * 点击5居
     */
    @Click
   	public void toggleBedroom5(){
    	if(!bedroom5View.isSelected()){
			bedroom5View.setSelected(true);
			bedroom5Background.setBackgroundResource(R.drawable.pub_icon5);
			
			unlimitedView.setSelected(false);
			unlimitedBackground.setBackgroundResource(R.drawable.pub_icon4);
		}else{
			bedroom5View.setSelected(false);
			bedroom5Background.setBackgroundResource(R.drawable.pub_icon4);
		}
   	}
    /**
     * 点击不限
     */
    @Click
    public void selectUnlimited(){
    	// saveWithBedrooms shows the progress dialog and keeps it in progressDialog.
    	unlimitedView.setSelected(true);
		// Selecting "unlimited" always sets it rather than toggling it.
		unlimitedBackground.setBackgroundResource(R.drawable.pub_icon5);
		
		// All five bedroom options are cleared so that they cannot coexist with "unlimited".
		bedroom1View.setSelected(false);
		bedroom1Background.setBackgroundResource(R.drawable.pub_icon4);
		
		bedroom2View.setSelected(false);
		bedroom2Background.setBackgroundResource(R.drawable.pub_icon4);
		
		bedroom3View.setSelected(false);
		bedroom3Background.setBackgroundResource(R.drawable.pub_icon4);
		
		bedroom4View.setSelected(false);
		bedroom4Background.setBackgroundResource(R.drawable.pub_icon4);
		
		bedroom5View.setSelected(false);
		bedroom5Background.setBackgroundResource(R.drawable.pub_icon4);
		
		// Saves immediately with bedrooms "-1" as the unlimited marker, without going through
		// submit.
		if (requirement != null) {
			saveWithBedrooms(requirement, "-1");
		} else {
			saveWithBedrooms(emptyRequirement, "-1");
		}
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
