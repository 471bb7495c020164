/*
 * Checklist screen of amenity labels whose first row, "全选", selects or clears every option and
 * tracks whether all of the others are checked. Labels found inside the incoming tags text start
 * out checked. Each tap updates the checked flags in the options list, then refreshes the adapter.
 * saveSelection joins the checked labels other than "全选" into a comma-separated "names" extra,
 * returns it with RESULT_OK and goes back, or shows a tip when nothing is checked.
 */
package com.quanonor.client.ui.requirement;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.quanonor.client.ui.common.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.house_support)
@SuppressLint("ResourceAsColor")
public class HouseSopportUI extends BaseFragmentActivity {

	@Bean
	TitleBarView titleBar;

	@ViewById(R.id.listView)
	ListView listView;

	/**
	 * Preselection text; each option whose label occurs anywhere in it as a substring starts
	 * checked.
	 */
	@Extra
	String tags;

	private SopportOptionAdapter adapter;
	/**
	 * Holds each row's label and checked flag (1 or 0); the click handler assumes index 0 is the
	 * "全选" row.
	 */
	List<SopportOption> options = new ArrayList<SopportOption>();

	@AfterViews
	void initOptions() {
		titleBar.setTitle("房源标签");
		titleBar.addTextButton("确定", new HouseSopportBackListener(this));
		// Must stay first: onItemClick updates the select-all state through options.get(0).
		options.add(new SopportOption(this, "全选", 0));
		options.add(new SopportOption(this, "煤气", 0));
		options.add(new SopportOption(this, "热水器", 0));
		options.add(new SopportOption(this, "天然气", 0));
		options.add(new SopportOption(this, "洗衣机", 0));
		options.add(new SopportOption(this, "空调", 0));
		options.add(new SopportOption(this, "冰箱", 0));
		options.add(new SopportOption(this, "电视机", 0));
		options.add(new SopportOption(this, "宽带", 0));
		options.add(new SopportOption(this, "车位", 0));
		options.add(new SopportOption(this, "其他", 0));
		adapter = new SopportOptionAdapter(this, this, options);
		listView.setAdapter(adapter);
		String st = tags;
		// A null or empty tags value leaves every option unchecked; "空调,宽带" checks those two rows.
		if (st != null && !st.equals("")) {
			for (int i = 0; i < options.size(); i++) {
				String label = options.get(i).label;
				if (st.indexOf(label) != -1) {
					options.get(i).checked=1;
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	@ItemClick(R.id.listView)
	void onItemClick(int position) {
		// Child views are indexed from the first visible row, so the adapter position is shifted;
		// the row's tag holds its CheckedTextView, which gives the state before this click.
		View childview = listView.getChildAt(position - listView.getFirstVisiblePosition());
		CheckedTextView checked = (CheckedTextView) childview.getTag();
		SopportOption sso = (SopportOption)adapter.getItem(position);
		if(sso.label.equals("全选")){//点击了全选
			// An unchecked select-all checks every row including itself; a checked one clears all
			// rows.
			if(!checked.isChecked()){
				for(int i=0;i<options.size();i++){
					options.get(i).checked=1;
				}
			}else{
				for(int i=0;i<options.size();i++){
					options.get(i).checked=0;
				}
				sso.checked=0;
			}
		}else{//点击了其他
			if(!checked.isChecked()){
				// Scans the other rows' flags before the clicked row is set to 1, then sets the
				// select-all flag from the result.
				boolean allSelected = true;
				for (int i = 0; i < options.size(); i++) {
					SopportOption sso2 = options.get(i);
					if(!sso2.label.equals("全选")){
						if(sso2.checked==0){
							allSelected = false;
							break;
						}
					}
				}
				if(allSelected){
					options.get(0).checked=1;
				}else{
					options.get(0).checked=0;
				}
				sso.checked=1;
			}else{
				// Unchecking any single option also clears the select-all flag.
				options.get(0).checked=0;
				sso.checked=0;
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * With 煤气 and 空调 checked this builds "煤气,空调," and trims it to "煤气,空调"; with none checked the
	 * tip is shown and the screen stays open.
	 */
	void saveSelection() {
		String names = "";
		for(int i=0;i<options.size();i++){
			SopportOption sso = options.get(i);
			if(!sso.label.equals("全选")&& sso.checked==1){
				names+=sso.label+",";
			}
		}
		if(names.equals("")){
			showTip("请选择配置");
		}else{
			names=names.substring(0,names.length()-1);
			Intent data = new Intent();
			data.putExtra("names", names);
			// The result is set before going back so the caller receives "names" along with
			// RESULT_OK.
			setResult(Activity.RESULT_OK, data);
			goBack();
		}
	}

	public void goBack() {
		onBackPressed();
	}

}
