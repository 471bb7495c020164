/*
 * A replacement for SlidingMenu's com.slidingmenu.lib.app.SlidingFragmentActivity (the library is not served),
 * with only the members the app calls. Like the original it is an ActionBarSherlock SherlockFragmentActivity
 * that makes a SlidingMenu in onCreate, takes the menu from setBehindContentView, and in onPostCreate puts the
 * SlidingMenu in place of the content set with setContentView (or of the whole window content, action bar
 * included, when setSlidingActionBarEnabled(true)). findViewById also looks in the menus, so fragments can be
 * added to containers in the menus.
 */
package com.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends SherlockFragmentActivity {
	private SlidingMenu slidingMenu;
	private boolean slidingActionBarEnabled = true;
	private boolean attached;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (attached) {
			return;
		}
		// Nothing checks that setBehindContentView and setContentView were called. SlidingMenu's
		// own activity throws IllegalStateException in onPostCreate when they were not.
		attached = true;
		ViewGroup parent = slidingActionBarEnabled ? (ViewGroup) getWindow().getDecorView()
				: (ViewGroup) findViewById(android.R.id.content);
		View content = parent.getChildAt(0);
		if (content != null) {
			parent.removeView(content);
			slidingMenu.setContent(content);
		}
		if (slidingActionBarEnabled && content != null && content.getBackground() == null) {
			// The window background stays with the decor view; the sliding content needs its own.
			android.content.res.TypedArray a = getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
			content.setBackgroundResource(a.getResourceId(0, 0));
			a.recycle();
		}
		parent.addView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		if (v == null && slidingMenu != null) {
			v = slidingMenu.findViewById(id);
		}
		return v;
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void setBehindContentView(int layoutResID) {
		setBehindContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	public void setBehindContentView(View view) {
		slidingMenu.setMenu(view);
	}

	public void setSlidingActionBarEnabled(boolean enabled) {
		if (attached) {
			throw new IllegalStateException("enableSlidingActionBar must be called in onCreate.");
		}
		this.slidingActionBarEnabled = enabled;
	}

	public void toggle() {
		slidingMenu.toggle();
	}

	public void showMenu() {
		slidingMenu.showMenu();
	}

	public void showContent() {
		slidingMenu.showContent();
	}

	public void showSecondaryMenu() {
		slidingMenu.showSecondaryMenu();
	}
}
