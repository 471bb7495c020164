/*
 * Edits the remark text of the user's requirement for one deal type and saves it. After the views
 * are ready it loads the current user's requirement, fills the edit field and sets up the
 * 140-character counter. On confirm it either leaves or saves. The save runs in the background. On
 * success it may delete the requirement, then reports the outcome on the UI thread, returning the
 * text as "signature" with result code 145.
 */
package com.quanonor.client.ui.requirement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.SyncManager;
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

/**
 * 需求模块-备注页
 */
@EActivity(R.layout.activity_req_remark)
public class ReqRemarkUI extends BaseFragmentActivity {

    @Bean
    UserService requirementService;

    @Bean
    SyncManager remarkDataSource;

    @ViewById
    EditText remarkEdit;

    @ViewById
    TextView counterView;
    
    @Bean
    TitleBarView titleBar;
    
    @Extra
    String initialRemark;

	ProgressDialog progressDialog;

    @Extra
    int dealType;

    /**
     * Set from the trimmed edit text on confirm. It is read later to decide on deletion and is
     * returned as the result.
     */
    String remarkText;

    User currentUser;
    
    /**
     * Loaded once in onViewsReady and may be null. onSaveFinished checks this field, not the
     * object passed to saveRemark.
     */
    Requirement requirement;

    String editedText = "";

    private TextWatcher textWatcher = new RemarkTextWatcher(this);

    @AfterViews
    void onViewsReady() {
    	currentUser = requirementService.getCurrentUser();
    	// Loads the requirement for the current user's id and dealType. The code reads
    	// currentUser.id without a null check.
    	requirement = requirementService.getRequirement(currentUser.id, dealType);
    	
        titleBar.setTitle("备注");
        titleBar.addTextButton("确定", new ReqRemarkUIClickListener(this));
        
        if (initialRemark != null) {
            remarkEdit.setText(initialRemark);
        }

        editedText = remarkEdit.getText().toString().trim();

        // Counter example: for "ab cd", originLen is 5 and tempLen is 4, so spaceLen is 1. The
        // counter then shows 140 - 4 - 1 = 135, and the filter allows 141 characters.
        String strTemp = editedText.replaceAll(" ", "");
        int originLen = editedText.length();
        int tempLen = strTemp.length();
        int spaceLen = originLen - tempLen;

        counterView.setText(140 - tempLen - spaceLen + "");
        remarkEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140 + spaceLen)});

        remarkEdit.addTextChangedListener(textWatcher);
    }

    @Click
    public void onCancelClicked() {
        finish();
    }

    public void onConfirmClicked(){
    	remarkText = remarkEdit.getText().toString().trim();
    	
    	// Empty text saves only if a stored remark exists, which clears it. Otherwise there is
    	// nothing to change and the screen just goes back.
    	if (remarkText.equals("")){
    		if ((requirement != null) && (requirement.remark != null)){
	    		saveRemark(requirement, remarkText);
	    	}else{
	    		 onBackPressed();
	    	}
    	}else{
    		if (requirement != null){
    			// Unchanged text skips the save. When no requirement was loaded, a new one is
    			// created to hold the remark.
    			if (remarkText.equals(requirement.remark)){
    				onBackPressed();
    			}else{
			    	saveRemark(requirement, remarkText);
    			}
	    	}else{
	    		saveRemark(new Requirement(), remarkText);
	    	}
    	}
    }
    
    void saveRemark(Requirement requirement,String remarkText ){
    	// The dialog is dismissed later by onSaveFinished, or by syncRequirement on error.
    	progressDialog = AndroidUtils.showProgressDialog(getActivityContext(), "正在保存...");
    	
    	requirement.remark = remarkText;
    	// dealType 1 maps to saleRentType 1, and every other value maps to 2.
    	if (dealType == 1){
    		requirement.saleRentType = 1;
    	}else{
    		requirement.saleRentType = 2;
    	}
    	
        saveRequirement(requirement);
    }
    
    @Background
    void syncRequirement(){
    	boolean saved = false;
    	try {
	    	saved = requirementService.deleteRequirement(requirement.id);
	    	
	    	getActivityContext().sendBroadcast(new Intent("com.quanonor.client.action_req_sync_working"));
    	} catch (Exception e) {
            AndroidUtils.dismissDialog(progressDialog);

    		showError(e.getMessage());
		}finally{
			onSaveResult(saved);
		}
    }

    @Background
    void saveRequirement(Requirement requirement) {
        boolean isSaved = false;
        try {
        	isSaved = requirementService.updateRequirement(requirement);
        } catch (Exception e) {
            showError(e.getMessage());
        }finally{
        	onSaveFinished(isSaved);
        }
    }
    
    @UiThread
    void onSaveFinished(boolean isSaved){
    	// The dialog closes here whether or not the save worked. A failed save leaves the screen
    	// open.
    	AndroidUtils.dismissDialog(progressDialog);
    	if (isSaved){
	        // A successful save that cleared the remark on a requirement with integrityDegree at
	        // most 5 goes on to deletion. Any other success is reported straight away.
	        if ((requirement != null) && (requirement.integrityDegree <= 5) && (remarkText.equals(""))){
	        	syncRequirement();
	        }else{
	        	onSaveResult(isSaved);
	        }
        }
    }

    @UiThread
    public void showError(String errMsg) {
        toast(errMsg);
    }

    @UiThread
    void onSaveResult(boolean isSaved) {
        // A false result does nothing here, so the user stays on the screen.
        if (isSaved) {
            toast("保存成功");

            Intent intent = new Intent();
            intent.putExtra("signature", remarkText);
            setResult(145, intent);

            finish();
        }
    }
}
