/*
 * Lets the user build the list of properties followed by one sale or rent requirement and save it.
 * The starting list comes from the comma-separated propertyIds and propertyNames extras and is
 * shown through PropertyListAdapter. A property picked on the selection screen (request 163) is
 * appended unless its id or name is already listed. saveSelectedProperties joins the list back
 * into comma strings and stores them on the user's existing requirement, or on a new one. The save
 * then runs in the background under a progress dialog, and on success the strings go back to the
 * caller with result code 144 before the screen closes.
 */
package com.quanonor.client.ui.requirement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.domain.User;
import com.quanonor.client.model.PropertyModel;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.ui.find.PropertySelect2UI_;
import com.quanonor.client.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.edit_follow_property)
public class EditFollowPropertyUI extends BaseFragmentActivity {

	/**
	 * Used both to look up the current user and their requirement and to save the edited
	 * requirement.
	 */
	@Bean
	UserService requirementService;
	
	/**
	 * Only 1 is kept as 1 when saving; any other value is stored as 2 in saveWithProperties.
	 */
	@Extra
	int saleRentType;

	@Extra
	String propertyName;

	@Extra
	long propertyId;

	/**
	 * Comma-separated ids paired by position with propertyNames; rewritten by
	 * saveSelectedProperties and returned to the caller on success.
	 */
	@Extra
	public String propertyIds;

	@Extra
	public String propertyNames;
	
	@Bean
	TitleBarView titleBar;

	
	@ViewById(R.id.listViewProperty)
	ListView propertyListView;

	ProgressDialog progressDialog;	
	PropertyListAdapter propertyAdapter;

	User currentUser;
	Requirement existingRequirement;
	
	/**
	 * The adapter is built on this same list, so adding or removing entries followed by
	 * notifyDataSetChanged updates the screen.
	 */
	List<PropertyModel> properties = new ArrayList<PropertyModel>();

	/**
	 * Saved only when the lookup in initView finds no requirement for this user and type.
	 */
	Requirement newRequirement = new Requirement();

	@AfterViews
	void initView() {
		currentUser = requirementService.getCurrentUser();
		// May be null, in which case saveSelectedProperties falls back to newRequirement.
		existingRequirement = requirementService.getRequirement(currentUser.id,
				saleRentType);

		titleBar.setTitle("关注的小区");
		titleBar.addTextButton("确定", new EditFollowPropertyClickListener(this));

		// Both strings must be non-empty, and names are read at the same index as ids: "12,34"
		// with "A, B" gives (12, "A") and (34, "B") after trim; a non-numeric id makes
		// Long.parseLong throw.
		if (propertyIds != null && !propertyIds.equals("") && propertyNames != null
				&& !propertyNames.equals("")) {
			String[] ids = propertyIds.split(",");
			String[] names = propertyNames.split(",");
			if (ids != null && !ids.equals("") && ids.length > 0) {
				for (int i = 0; i < ids.length; i++) {
					PropertyModel property = new PropertyModel();
					property.id = Long.parseLong(ids[i]);
					property.name = "" + names[i].trim();
					properties.add(property);
				}
			}
		}
		propertyAdapter = new PropertyListAdapter(this, getActivityContext(), properties);
		propertyListView.setAdapter(propertyAdapter);
	}

	/**
	 * Request code 163 matches the one used in onSelectPropertyClicked.
	 */
	@OnActivityResult(163)
	void handlePropertyResult(int resultCode, Intent ret) {
		if (resultCode == RESULT_OK) {
			propertyName = ret.getStringExtra("propertyName");
			// -1 marks a result without an id.
			propertyId = ret.getLongExtra("propertyId", -1);
			if (propertyName != null && propertyName != null && propertyId != -1) {
				PropertyModel property = new PropertyModel();
				property.name = "" + propertyName;
				property.id = propertyId;

				// An entry counts as a duplicate if either the id or the name matches, so a
				// different id carrying a name already listed is not added.
				boolean samePropertyExist = false;
				for (PropertyModel propertyModel : properties) {
					if (propertyModel.id == propertyId
							|| propertyModel.name.equals(property.name)) {
						samePropertyExist = true;
						break;
					}
				}

				if (!samePropertyExist) {
					properties.add(property);
					propertyAdapter.notifyDataSetChanged();
				}
			}else {
				// An OK result without a name or id closes the screen only when nothing is listed
				// yet.
				if (properties.size() == 0) {
					finish();
				}
			}
		}
	}

	@Background
	void saveRequirement(Requirement reqIn) {
		boolean isOK = false;
		try {
			isOK = requirementService.updateRequirement(reqIn);
		} catch (Exception e) {
			AndroidUtils.dismissDialog(progressDialog);
			e.printStackTrace();
		} finally {
			// The outcome is reported in every case, a failure as false.
			showSaveResult(isOK);
		}
	}

	void saveWithProperties(Requirement reqIn, String propertyIds) {
		// The requirement object is changed in place before saving, including an existing one from
		// the service.
		reqIn.followingPropertyIds = propertyIds;

		if (saleRentType == 1) {
			reqIn.saleRentType = 1;
		} else {
			reqIn.saleRentType = 2;
		}

		// The dialog is stored before the background call so that showSaveResult, or the catch in
		// saveRequirement, can dismiss it.
		progressDialog = AndroidUtils.showProgressDialog(getActivityContext(), "正在保存");
		saveRequirement(reqIn);
	}

	@UiThread
	void showSaveResult(boolean ret) {
		AndroidUtils.dismissDialog(progressDialog);
		if (ret) {
			Intent retIntent = new Intent();

			retIntent.putExtra("propertyNames", propertyNames);
			retIntent.putExtra("propertyIds", propertyIds);

			// 144 is the result code the caller receives together with the joined ids and names.
			setResult(144, retIntent);

			finish();

			showToast("保存成功");
		} else {
			showToast("保存失败");
		}
	}

	@Click
	void onSelectPropertyClicked() {
		// Opens the selection screen in follow mode; its answer comes back through
		// handlePropertyResult.
		PropertySelect2UI_.intentBuilder(getActivityContext()).setFollowProperty(true)
				.startForResult(163);
	}

	/**
	 * With entries (12, "A") and (34, "B") this builds propertyIds "12,34" and propertyNames "A,B"
	 * after the trailing comma is cut, and propertyName "A、B、", which keeps its trailing
	 * separator.
	 */
	void saveSelectedProperties() {
		if (properties.size() > 0) {
			propertyNames = "";
			propertyIds = "";
			propertyName = "";

			for (PropertyModel property : properties) {
				propertyNames = propertyNames + property.name + ",";
				propertyName = propertyName + property.name + "、";
				propertyIds = propertyIds + property.id + ",";
			}

			propertyIds = propertyIds.substring(0, propertyIds.length() - 1);
			propertyNames = propertyNames.substring(0, propertyNames.length() - 1);

			if (existingRequirement != null) {
				saveWithProperties(existingRequirement, propertyIds);
			} else {
				saveWithProperties(newRequirement, propertyIds);
			}
		} else {
			// An empty list is never saved; the user is asked to pick at least one property.
			showToast("至少选择一个熟悉小区");
		}
	}

	@Click
	public void onCancelClicked() {
		finish();
	}
	
    /**
     * Back closes the screen without setting a result, so the caller gets no ids or names.
     */
    @Override
    public void onBackPressed() {
    	finish();
    }
}
