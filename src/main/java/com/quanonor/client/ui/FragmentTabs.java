/*
 * Hosts one TabHost tab tagged "simple", whose content this activity builds as a TextView naming
 * the tag. It keeps the selected tab across recreation under the "tab" key in the saved state.
 */
package com.quanonor.client.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.quanonor.client.R;

public class FragmentTabs extends SherlockFragmentActivity implements TabHost.TabContentFactory {
	TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tabs);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// setup() is required before addTab when the TabHost is found with findViewById rather
		// than hosted by a TabActivity.
		tabHost.setup();

		TabHost.TabSpec spec = tabHost.newTabSpec("simple");
		spec.setIndicator("Simple");
		spec.setContent(this);
		tabHost.addTab(spec);

		if (savedInstanceState != null) {
			// Runs after the tab is added so that the saved tag can be matched.
			tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString("tab", tabHost.getCurrentTabTag()); // save the tab selected
	}

	@Override
	public View createTabContent(String tag) {
		TextView tv = new TextView(this);
		tv.setText("Content for tab with tag " + tag);
		return tv;
	}

}
