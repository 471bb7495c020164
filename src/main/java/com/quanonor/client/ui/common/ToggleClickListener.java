/*
 * Click handler shared by every view in a ToggleGroup. It applies the group's selection rule and
 * then notifies the group's listener, if one is set.
 */
package com.quanonor.client.ui.common;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
  final ToggleGroup owner;

  ToggleClickListener(ToggleGroup owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if(owner.selectFirst) {
      owner.clearSelection();
      v.setSelected(true);
    }
    else {
      // The state is read before clearing. Clicking a selected view deselects every view, while
      // clicking an unselected view selects only that view.
      boolean selected = v.isSelected();
      owner.clearSelection();
      v.setSelected(selected ? false : true);
    }
    if(owner.listener != null) {
      owner.listener.onSelected(v);
    }
  }
}
