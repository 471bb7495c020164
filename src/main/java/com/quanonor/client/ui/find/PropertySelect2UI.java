/*
 * Screen for searching properties by keyword and choosing one. initViews attaches a text watcher
 * and a search-button listener that hold this activity; searches run through PropertyService in
 * the background and show results or errors on the UI thread. A tapped property is either returned
 * to the caller or used to open a broker search for it, depending on isFollowProperty.
 */
package com.quanonor.client.ui.find;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Property;
import com.quanonor.client.service.PropertyService;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.common.SearchHeaderBase;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_property_search)
public class PropertySelect2UI extends BaseActivity {
	@Bean SearchHeaderBase searchView;
	@ViewById(R.id.property_list) ListView listView;
	ProgressDialog progressDialog;
	String searchKeyword;
	@Bean PropertyService propertyApi;
	@Extra boolean isFollowProperty = false;//为true时返回所选小区,否则查找该小区的经纪人
	int pageSize = 20;
	int pageIndex = 0;

	@AfterViews
	void initViews(){
		searchView.searchInput.setHint("你可以输入小区名首字母");
		searchView.searchInput.addTextChangedListener(new PropertySearchTextWatcher(this));
		searchView.searchButton.setOnClickListener(new PropertySearchClickListener(this));
	}


	@ItemClick(R.id.property_list)
	void onPropertyClick(Property property){
		if(isFollowProperty){
			Intent result = new Intent();
			result.putExtra("propertyName", property.name);
			result.putExtra("propertyId", property.id);
			setResult(RESULT_OK, result);
			onBackPressed();
		}else{
			FindBrokerByPropertyUI_.builder(getActivity()).setPropertyId(property.id).start();
		}
	}

	@UiThread
	void showProperties(List<Property> properties){
		if(properties != null && properties.size() > 0){
			PropertyListAdapter adapter = new PropertyListAdapter(this, this, properties);
			listView.setAdapter(adapter);
		}
		else{
			showError("未查询到相关小区");
		}
	}

	/**
	 * Runs off the UI thread; its results and errors go to the UI-thread methods.
	 */
	@Background
	void loadProperties(String keyword){
		// The keyword of the latest search; a click on the search button with the same text is refused.
		searchKeyword = keyword;
		try{
			// The limit argument is fixed at 20L here and is not taken from pageSize.
			List<Property> properties = propertyApi.searchProperties(keyword, 20L);
			showProperties(properties);
		}catch(Exception e){
			e.printStackTrace();
			showError(e.getMessage());
		}
	}

	@UiThread
	void showError(String message){
		showToast(message);
	}

}
