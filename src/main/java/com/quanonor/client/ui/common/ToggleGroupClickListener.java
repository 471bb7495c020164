/*
 * Shows or hides the clicked item's button bar. Any state other than VISIBLE, including INVISIBLE,
 * switches it to VISIBLE.
 */
package com.quanonor.client.ui.common;

import android.view.View;

final class ToggleGroupClickListener implements View.OnClickListener {
    final PhotoGroupViewBinder owner;

    ToggleGroupClickListener(PhotoGroupViewBinder owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        PhotoGroupViewHolder holder = (PhotoGroupViewHolder) v.getTag();
        if (holder.toggleLayout.getVisibility() == View.VISIBLE)
            holder.toggleLayout.setVisibility(View.GONE);
        else
            holder.toggleLayout.setVisibility(View.VISIBLE);
    }
    
}
