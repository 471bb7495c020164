/*
 * Click handler for house rows that casts the clicked view to a LinearLayout and reads the
 * HouseItemViewHolder from its tag.
 */
package com.quanonor.client.ui.common;

import android.view.View;
import android.widget.LinearLayout;

class HouseItemClickListener implements View.OnClickListener {
  final HouseItemAdapter owner;

  HouseItemClickListener(HouseItemAdapter owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View paramView) {
    // Throws ClassCastException if attached to a view of another type.
    LinearLayout localLinearLayout = (LinearLayout) paramView;
    HouseItemViewHolder localHouseItemViewHolder = (HouseItemViewHolder) localLinearLayout.getTag();
  }
}
