/*
 * Hides the clicked item's button bar and asks the house photo screen to delete the group bound to
 * that item. With no bound group, the click is ignored.
 */
package com.quanonor.client.ui.common;

import android.view.View;

import com.quanonor.client.ui.requirement.HousePhotoUI;

final class RemovePhotoClickListener implements View.OnClickListener {
    final PhotoGroupViewBinder owner;

    RemovePhotoClickListener(PhotoGroupViewBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PhotoGroupViewHolder holder = (PhotoGroupViewHolder) v.getTag();
        if (holder.group != null) {
            holder.toggleLayout.setVisibility(View.GONE);
            HousePhotoUI.instance.deletePhoto(holder.group);
        }
    }

}
