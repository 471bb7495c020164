/*
 * Lets the user tick districts within one city zone and returns the choice to the caller. After
 * the views are ready it loads the zone's districts from the repository, pre-checks any whose name
 * appears in the passed districName, and shows them in the adapter-backed list. On back, or after
 * the unlimited click, it returns the checked names and ids as comma-joined strings in the result
 * intent.
 */
package com.quanonor.client.ui.requirement;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.District;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.common.DistrictAdapter;
import com.quanonor.client.ui.common.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_req_district)
public class ReqDistrictUI extends BaseActivity {
	
	@Bean
	TitleBarView titleBar;

	@Bean
	UserService districtRepository;
	
	@Bean
	DistrictAdapter districtAdapter;

	@ViewById
	ListView listView;
	
	@ViewById
	TextView confirmView;

	@Extra
	long cityzoneId;

    @Extra
    String districName;

    @Extra
    String zoneName;
    
    User user;

    boolean selectedFlag = false;
    
    /**
     * Set only by the unlimited click; makes onBackPressed return a fixed label instead of the
     * checked list.
     */
    boolean unlimited = false;
    
    /**
     * Both strings start empty and are appended to in onBackPressed, one entry per checked
     * district.
     */
    String selectedNames = "";
    String selectedIds = "";
    
    List<District> districts = new ArrayList<District>();

    @AfterViews
    void onViewsReady() {
    	// The current user is read before the list is built.
    	user = districtRepository.getCurrentUser();
    	
    	titleBar.setTitle(zoneName);

        loadDistricts();

        listView.setOnItemClickListener(new ReqDistrictItemClickListener(this));
    }

    /**
     * Replaces districts with the repository's list for cityzoneId, then marks matches before
     * handing the list to the adapter.
     */
    void loadDistricts() {
        districts =  districtRepository.getDistricts(cityzoneId);
        
        if (districName != null && !districName.equals("")){
	        for (int i = 0, districtSize = districts.size(); i < districtSize; i++) {
	        	String name =districts.get(i).name;
	        	// This is a substring test, not an exact match. With districName "East,West", the
	        	// names "East" and "West" are both checked, and so is any name contained in that
	        	// text.
	        	if (districName.indexOf(name) != -1){
	        		districts.get(i).isChecked = true;
	        	}
			}
        }
        
        districtAdapter.setItems(districts);
        listView.setAdapter(districtAdapter);
        districtAdapter.notifyDataSetChanged();
    }

    @Click
    void onUnlimitedClicked() {
    	unlimited = true;
    	
    	onBackPressed();
    }  
    
    @Override
	public void onBackPressed() {
    	
    	// Unless unlimited was chosen, every checked district adds "name," and "id,". For ids 3
    	// and 7 this gives "3,7,".
    	if (!unlimited){
	        for (int i = 0, districtSize = districts.size(); i < districtSize; i++) {
	        	District demo = districts.get(i);
	        	if (demo.isChecked){
	        		selectedNames += demo.name + ",";
	        		selectedIds += demo.id +",";
	        	}
			}
	        
	        if ((selectedNames != null) && !selectedNames.equals("")){
	        	// Drops the trailing comma, so "3,7," becomes "3,7". An empty string is left
	        	// alone, because substring would fail at length 0.
	        	selectedNames = selectedNames.substring(0, selectedNames.length() -1);
	        }

	        if ((selectedIds != null) && !selectedIds.equals("")){
	        	selectedIds = selectedIds.substring(0, selectedIds.length() -1);
	        }
    	}else{
    		// Only the names change here; selectedIds keeps whatever it already holds.
    		selectedNames = "不限";
    	}

        Intent  intent = new Intent();
        intent.putExtra("names", selectedNames);
        intent.putExtra("districtIds", selectedIds);
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        setResult(RESULT_OK, intent);
    	
		super.onBackPressed();
	}
}
