/*
 * Prepares a photo group for editing. It reloads the group's pictures from the repository,
 * replaces them with fresh PicCache copies, hides the item's toggle layout and hands the group to
 * the house photo screen.
 */
package com.quanonor.client.ui.common;

import android.view.View;

import com.quanonor.client.api.vo.PicCache;
import com.quanonor.client.domain.Pic;
import com.quanonor.client.ui.requirement.HousePhotoUI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class EditPhotoGroupClickListener implements View.OnClickListener {
    final PhotoGroupViewBinder owner;

    EditPhotoGroupClickListener(PhotoGroupViewBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PhotoGroupViewHolder holder = (PhotoGroupViewHolder) v.getTag();
        // With no bound group, the click does nothing.
        if (holder.group != null) {
            List<Pic> pics = null;
            // If the query returns null, the group keeps its current pics.
            pics = owner.picRepository.queryPicsByGroup(holder.group.id);

            if (null != pics) {
                Collection<Pic> newPics = new ArrayList<Pic>();
                for (Pic pic : pics) {
                    PicCache cache = new PicCache();
                    // Each copy carries only guid, fileName and, for PicCache sources, filePhoto;
                    // empty strings and null values are left unset on the copy.
                    if (null != pic.guid && !pic.guid.equals(""))
                        cache.guid = pic.guid;
                    if (null != pic.fileName && !pic.fileName.equals(""))
                        cache.fileName = pic.fileName;
                    if (pic instanceof PicCache) {
                        if (null != ((PicCache) pic).filePhoto)
                            cache.filePhoto = ((PicCache) pic).filePhoto;
                    }
                    newPics.add(cache);
                }
                holder.group.pics = newPics;
            }
            holder.toggleLayout.setVisibility(View.GONE);
            HousePhotoUI.instance.openEditPhoto(holder.group);
        }
    }

}
