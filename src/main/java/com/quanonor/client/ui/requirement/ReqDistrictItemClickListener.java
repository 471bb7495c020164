/*
 * Item click handler for the district list that toggles one row. It flips the row's check view,
 * shows or hides its marker text, copies the new state into the District at that position, and
 * asks the adapter to redraw.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.domain.District;

class ReqDistrictItemClickListener implements AdapterView.OnItemClickListener {

	final ReqDistrictUI owner;

	ReqDistrictItemClickListener(ReqDistrictUI owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		int iChildCount = owner.listView.getChildCount();
		// Assumes each row is a LinearLayout whose first child is a FrameLayout holding the
		// CheckedTextView at index 0 and the TextView at index 1; any other layout makes these
		// casts throw.
		View tempView = (View) ((LinearLayout) view).getChildAt(0);
		FrameLayout linearLayout = (FrameLayout) tempView;
		TextView blueTextView = (TextView) linearLayout.getChildAt(1);
		CheckedTextView iCheckBox = (CheckedTextView) linearLayout.getChildAt(0);

		District selectedDistrict = owner.districtAdapter.getItem(position);
		// The toggle reads the view's selected flag, not selectedDistrict.isChecked, so the row
		// view and the model must agree.
		if (!iCheckBox.isSelected()) {
			blueTextView.setVisibility(View.VISIBLE);
			iCheckBox.setSelected(true);
			selectedDistrict.isChecked = true;
		} else {
			blueTextView.setVisibility(View.GONE);
			iCheckBox.setSelected(false);
			selectedDistrict.isChecked = false;
		}

		owner.districtAdapter.notifyDataSetChanged();
	}

}
