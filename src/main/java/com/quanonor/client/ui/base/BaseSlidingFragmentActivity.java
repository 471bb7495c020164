/*
 * Sets up a two-sided sliding menu around the home screen. The home fragment from HomeFragment's
 * builder fills home_root, menu_frame is the left behind view, and a MyBrokerMsgFrameImpl fragment
 * fills the right menu. The action bar's home button toggles the menu, and the options menu is
 * inflated from menu_view_list.
 */
package com.quanonor.client.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.quanonor.client.R;
import com.quanonor.client.ui.HomeFragment;
import com.quanonor.client.ui.HomeFragment2;
import com.quanonor.client.ui.fragment.MyBrokerMsgFrameImpl;
import com.quanonor.client.app.ActivityManager2;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

public class BaseSlidingFragmentActivity extends SlidingFragmentActivity {
	private String tag = getClass().getSimpleName();
	SlidingMenu sm;
	protected HomeFragment2 homeTab;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getSlidingMenu is read after super.onCreate, and every later sm call depends on this
		// assignment.
		sm = getSlidingMenu();

		ActivityManager2.getInstance().pushActivity(this);

		requestWindowFeature(1);

		setRequestedOrientation(1);

		setBehindContentView(R.layout.menu_frame);
		// Kept in the protected homeTab so subclasses can reach the same fragment instance that is
		// placed in home_root.
		homeTab = HomeFragment.setupFrameItems().build();

		getSupportFragmentManager().beginTransaction().replace(R.id.home_root, this.homeTab).commit();

		this.sm.setMode(2);
		this.sm.setSlidingEnabled(true);

		this.sm.setTouchModeAbove(2);

		this.sm.setBehindOffsetRes(R.dimen.sliding_layout_behind);
		this.sm.setShadowWidthRes(R.dimen.sliding_layout_menu_shadow_width);
		this.sm.setShadowDrawable(R.drawable.shadow_left);
		this.sm.setSecondaryShadowDrawable(R.drawable.shadow_right);

		this.sm.setBehindScrollScale(0.25F);

		this.sm.setFadeDegree(0.25F);

		sm.setSecondaryMenu(R.layout.menu_frame_two);
		// The right menu uses its own transaction, and each commit is scheduled rather than
		// applied at once.
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		Fragment mFrag = MyBrokerMsgFrameImpl.newBuilder().build();
		t.replace(R.id.right_menu_frame, mFrag);
		t.commit();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_view_list, menu);
		return true;
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			toggle();// 调出或隐藏菜单
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
