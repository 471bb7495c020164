/*
 * Lets the user toggle five fixed tag views and saves the chosen tags onto either a Requirement or
 * a HouseRequirement, then returns them to the caller. initPage runs once views are bound, loading
 * the current user and stored requirement and preselecting tags found in the incoming strLable.
 * Clicks flip each tag's selected state and keep selectedTagCount in step. saveSelectedTags joins
 * the selected texts, shows a progress dialog and starts one of two background saves; each ends in
 * a UI-thread callback that dismisses the dialog and, on success, sets result 143 with the tags
 * and finishes.
 */
package com.quanonor.client.ui.requirement;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.UpdateHouseRequirementResult;
import com.quanonor.client.domain.HouseRequirement;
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

@SuppressLint("ResourceAsColor") @EActivity(R.layout.activity_tabstype)
public class TabTypeUI extends BaseFragmentActivity {
	/**
	 * Value 1 chooses the Requirement path in saveSelectedTags; 2 caps selection at three tags;
	 * any value other than 1 takes the house path.
	 */
	@Extra int type;// 需求跳转至该标签页的传递标志
	
	@Extra int houseType;// 房源选择中传递的参数，为1时需求的saleRentType取1，否则取2
	@Extra HouseRequirement saleHouseReq;// 房源选择中传递的参数，即选择的出售房源对象
	
	/**
	 * Five tag views; their text is the tag value matched against strLable and written into
	 * selectedTags, and their selected state is the only record of which tags are chosen.
	 */
	@ViewById TextView tagView1;
	@ViewById TextView tagView2;
	@ViewById TextView tagView3;
	@ViewById TextView tagView4;
	@ViewById TextView tagView5;
	
	/**
	 * Paired by number with tagView1 to tagView5; the drawable switches between tagboardelse when
	 * selected and tagboard when not.
	 */
	@ViewById TextView tagBackground1;
	@ViewById TextView tagBackground2;
	@ViewById TextView tagBackground3;
	@ViewById TextView tagBackground4;
	@ViewById TextView tagBackground5;
	
	@Bean TitleBarView titleBar;
	/**
	 * Supplies the current user and reads and updates Requirement records, while
	 * houseRequirementService updates HouseRequirement records.
	 */
	@Bean UserService requirementService;
	@Bean SyncManager houseRequirementService;
	
	/**
	 * Shown by saveSelectedTags and dismissed by whichever save path ends, including on error.
	 */
	ProgressDialog progressDialog; 
	/**
	 * Existing labels separated by the ideographic comma, the placeholder when there are none, or
	 * null.
	 */
	@Extra String strLable;
	User currentUser;
	/**
	 * Requirement already stored for the current user and houseType, or null; when null the type 1
	 * path saves newRequirement instead.
	 */
	Requirement savedRequirement;
	
	/**
	 * Set to 1 when tag five is selected; deselecting does not clear it.
	 */
	int hasLastTagSelected = 0;
	/**
	 * Comma-joined texts of the selected tags, rebuilt by saveSelectedTags and sent back in the
	 * result intent.
	 */
	String selectedTags = "";
	/**
	 * Starts from the number of labels in strLable and moves by one per toggle; only the type 2
	 * cap reads it.
	 */
	int selectedTagCount = 0;//已选择的标签个数
	
	/**
	 * Fresh Requirement used by the type 1 path when no stored one exists.
	 */
	Requirement newRequirement = new Requirement();
	
	/**
	 * Runs after views are bound; currentUser.id is read at once, so getCurrentUser must return a
	 * user here.
	 */
	@AfterViews void initPage(){
		currentUser = requirementService.getCurrentUser();
		savedRequirement = requirementService.getRequirement(currentUser.id, houseType);
		
		if(type == 1){// 需求标签
			titleBar.setTitle("\u9700\u6c42\u6807\u7b7e");
		} else {// 房源标签
			titleBar.setTitle("\u623f\u6e90\u6807\u7b7e");
		}
		titleBar.addTextButton("\u786e\u5b9a", new TabTypeUIClickListener(this));
		// Counts existing labels by splitting on the ideographic comma; the placeholder "暂无" counts
		// as none.
		selectedTagCount = strLable != null && !strLable.equals("\u6682\u65e0") ? strLable.split("\u3001").length : 0;
		// Preselection matches substrings: a tag is marked when its text occurs anywhere in
		// strLable, so strLable "AB、C" also marks a tag whose text is "B". The count above comes
		// from the split, not from these matches, so the two can differ.
		if(strLable==null || strLable.equals("\u6682\u65e0")){
			
		} else {
			if(strLable.indexOf(tagView1.getText().toString())!=-1){
				tagView1.setSelected(true);
				tagBackground1.setBackgroundResource(R.drawable.tagboardelse);
			}
			if(strLable.indexOf(tagView2.getText().toString())!=-1){
				tagView2.setSelected(true);
				tagBackground2.setBackgroundResource(R.drawable.tagboardelse);
			}
			if(strLable.indexOf(tagView3.getText().toString())!=-1){
				tagView3.setSelected(true);
				tagBackground3.setBackgroundResource(R.drawable.tagboardelse);
			}
			if(strLable.indexOf(tagView4.getText().toString())!=-1){
				tagView4.setSelected(true);
				tagBackground4.setBackgroundResource(R.drawable.tagboardelse);
			}
			if(strLable.indexOf(tagView5.getText().toString())!=-1){
				tagView5.setSelected(true);
				tagBackground5.setBackgroundResource(R.drawable.tagboardelse);
			}
		} 
	}
	
	/**
	 * Runs off the UI thread. Success needs both getErr() and getRet() to be 0. The broadcast goes
	 * out once updateHouseRequirement returns, whatever the codes; an exception skips it,
	 * dismisses the dialog and toasts the message.
	 */
	@Background void saveHouseRequirement(HouseRequirement requirement) {
		boolean success = false;

		try {
			UpdateHouseRequirementResult result = houseRequirementService.updateHouseRequirement(requirement);
			// A null result throws here and lands in the catch with success still false.
			success = result.getErr() == 0 && (result.getRet() == 0);
			
			getActivityContext().sendBroadcast(new Intent("com.quanonor.client.action_req_sync_working"));
		} catch (Exception ex) {
			// onSaveFinished dismisses the dialog too, which covers a false result that raised no
			// exception.
			AndroidUtils.dismissDialog(progressDialog);
			showToast(ex.getMessage());
		} finally {
			// Runs on every path, so the UI always gets a callback; success stays false unless
			// both codes were 0.
			onSaveFinished(success);
		}
	}
	/**
	 * Background save for Requirement records: success is whatever updateRequirement returns,
	 * false on exception, and the outcome always reaches onSaveTabsFinished. This path sends no
	 * broadcast.
	 */
	@Background void saveRequirement(Requirement requirement) {
		boolean success = false;

		try {
			success = requirementService.updateRequirement(requirement);
		} catch (Exception ex) {
			AndroidUtils.dismissDialog(progressDialog);
			showToast(ex.getMessage());
		} finally {
			onSaveTabsFinished(success);
		}
	}
	
	/**
	 * Mutates the given requirement in place: sets its tags, sets saleRentType to 1 for houseType
	 * 1 and to 2 for any other value (including 0 when the extra is absent), then queues the
	 * background save.
	 */
	void saveRequirementWithTags(Requirement requirement, String tags) {
		requirement.tags = tags;
		if (houseType == 1) {
			requirement.saleRentType = 1;
		} else {
			requirement.saleRentType = 2;
		}
		saveRequirement(requirement);
	}
	
	@UiThread public void showToast(String ex){
		toast(ex);
	}
	
	/**
	 * End of the house path. On failure only the dialog is dismissed and the page stays open with
	 * selectedTags intact; on success the tags go back under "housetabs" with result code 143
	 * before finishing.
	 */
	@UiThread void onSaveFinished(boolean success) {
		AndroidUtils.dismissDialog(progressDialog);
		if (success) {
			showToast("\u4fdd\u5b58\u6210\u529f");
			
			Intent intent = new Intent();// 将已选标签传递给前一页面
			intent.putExtra("housetabs", selectedTags);
			setResult(143, intent);
			// Cleared once the tags have been passed back to the previous page.
			selectedTags = "";
			finish();
		}
	}
	
	/**
	 * Rebuilds selectedTags from the views in order 1 to 5, each trimmed text followed by a comma,
	 * then drops the final comma. Example: tags 2 and 4 selected with texts "B" and "D" give
	 * "B,D," and then "B,D"; with none selected the result is the empty string. Tags are joined
	 * with an ASCII comma, whereas strLable is split on the ideographic comma.
	 */
	void saveSelectedTags(){
		selectedTags = "";
		if(tagView1.isSelected()){
			selectedTags+=tagView1.getText().toString().trim()+",";
		}
		if(tagView2.isSelected()){
			selectedTags+=tagView2.getText().toString().trim()+",";
		}
		if(tagView3.isSelected()){
			selectedTags+=tagView3.getText().toString().trim()+",";
		}
		if(tagView4.isSelected()){
			selectedTags+=tagView4.getText().toString().trim()+",";
		}
		if(tagView5.isSelected()){
			selectedTags+=tagView5.getText().toString().trim()+",";
		}
		// The guard keeps substring off an empty string, where length()-1 would be -1 and throw.
		if(!selectedTags.equals("")){
			selectedTags = selectedTags.substring(0, selectedTags.length()-1);
		}
		// Shown before dispatch; the save callbacks dismiss it.
		progressDialog = AndroidUtils.showProgressDialog(getActivityContext(), "\u6b63\u5728\u4fdd\u5b58...");
		// Type 1 saves the stored requirement if one exists, else newRequirement; other types
		// write the tags into saleHouseReq.houseInfo and save that, and save nothing when
		// saleHouseReq is null.
		if(type==1){//求购求租标签
			if(savedRequirement!=null){
				saveRequirementWithTags(savedRequirement, selectedTags);
			} else {
				saveRequirementWithTags(newRequirement, selectedTags);
			}
		} else {//房源需求标签
			if(saleHouseReq!=null){
				saleHouseReq.houseInfo.tags = selectedTags;
				saveHouseRequirement(saleHouseReq);
			}
		}
	}
	
	/**
	 * End of the Requirement path, mirroring onSaveFinished but returning the tags under "tabs";
	 * on failure the page stays open.
	 */
	@UiThread void onSaveTabsFinished(boolean success) {
		AndroidUtils.dismissDialog(progressDialog);
		if (success) {
			toast("\u4fdd\u5b58\u6210\u529f");
			
			Intent intent = new Intent();// 将已选标签传递给前一页面
			intent.putExtra("tabs", selectedTags);
			// putExtra has already stored the current String, so resetting the field here leaves
			// the extra unchanged.
			selectedTags = "";
			setResult(143, intent);
			finish();
		}
	}
	
	/**
	 * Toggles tag one. Selecting is refused with a toast when type is 2 and three tags are already
	 * counted; deselecting always succeeds, and type 1 has no cap. Example: type 2 with a count of
	 * 3, clicking an unselected tag leaves the count at 3, while clicking a selected one drops it
	 * to 2. The handlers for tags two to five apply the same rules to their own views.
	 */
	@Click public void onTagOneClick(){
		if(tagView1.isSelected()==false){
			if(type==2 && selectedTagCount>=3){
				showToast("\u623f\u6e90\u6807\u7b7e\u6700\u591a\u6dfb\u52a03\u4e2a");
			} else {
				tagView1.setSelected(true);
				tagBackground1.setBackgroundResource(R.drawable.tagboardelse);
				selectedTagCount++;
			}
		} else {
			tagView1.setSelected(false);
			tagBackground1.setBackgroundResource(R.drawable.tagboard);
			selectedTagCount--;
		}
	}
	
	@Click public void onTagTwoClick(){
		if(tagView2.isSelected()==false){
			if(type==2 && selectedTagCount>=3){
				showToast("\u623f\u6e90\u6807\u7b7e\u6700\u591a\u6dfb\u52a03\u4e2a");
			} else {
				tagView2.setSelected(true);
				tagBackground2.setBackgroundResource(R.drawable.tagboardelse);
				selectedTagCount++;
			}
		} else {
			tagView2.setSelected(false);
			tagBackground2.setBackgroundResource(R.drawable.tagboard);
			selectedTagCount--;
		}
	}
	
	@Click public void onTagThreeClick(){
		if(tagView3.isSelected()==false){
			if(type==2 && selectedTagCount>=3){
				showToast("\u623f\u6e90\u6807\u7b7e\u6700\u591a\u6dfb\u52a03\u4e2a");
			} else {
				tagView3.setSelected(true);
				tagBackground3.setBackgroundResource(R.drawable.tagboardelse);
				selectedTagCount++;
			}
		} else {
			tagView3.setSelected(false);
			tagBackground3.setBackgroundResource(R.drawable.tagboard);
			selectedTagCount--;
		}
	}
	
	@Click public void onTagFourClick(){
		if(tagView4.isSelected()==false){
			if(type==2 && selectedTagCount>=3){
				showToast("\u623f\u6e90\u6807\u7b7e\u6700\u591a\u6dfb\u52a03\u4e2a");
			} else {
				tagView4.setSelected(true);
				tagBackground4.setBackgroundResource(R.drawable.tagboardelse);
				selectedTagCount++;
			}
		} else {
			tagView4.setSelected(false);
			tagBackground4.setBackgroundResource(R.drawable.tagboard);
			selectedTagCount--;
		}
	}
	
	@Click public void onTagFiveClick(){
		if(tagView5.isSelected()==false){
			if(type==2 && selectedTagCount>=3){
				showToast("\u623f\u6e90\u6807\u7b7e\u6700\u591a\u6dfb\u52a03\u4e2a");
			} else {
				tagView5.setSelected(true);
				tagBackground5.setBackgroundResource(R.drawable.tagboardelse);
				selectedTagCount++;
				// Only tag five records this flag.
				hasLastTagSelected = 1;
			}
		} else {
			tagView5.setSelected(false);
			tagBackground5.setBackgroundResource(R.drawable.tagboard);
			selectedTagCount--;
		}
	}
	
	/**
	 * Forwards to onBackPressed, which here only defers to the base class.
	 */
	@Click public void onBackButtonClick(){
		onBackPressed();
	}
	
	@Override public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override protected void onResume() {
		super.onResume();
		
	}
}
