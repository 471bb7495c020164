/*
 * Opens the house photo viewer on the clicked thumbnail's group, working out that thumbnail's
 * position from the holder's rows.
 */
package com.quanonor.client.ui.common;

import android.view.View;
import android.widget.LinearLayout;

import com.quanonor.client.ui.requirement.HousePhotoUI;

class PhotoIndexClickListener implements View.OnClickListener{
    
    final PhotoGroupViewBinder owner;

    PhotoIndexClickListener(PhotoGroupViewBinder owner){
        this.owner = owner;        
    }

    @Override
    public void onClick(View v) {
        PhotoGroupViewHolder holder = (PhotoGroupViewHolder) v.getTag();
        
        // position of the clicked child across all rows
        int index = 0;
        // flag ends the search after the first match; it is checked at the top of the next row's
        // iteration.
        boolean flag = false;
        int rowCount = holder.rows.size();
        LinearLayout row;
        int columnCount; 
        for (int i = 0; i < rowCount; i++){ 
            row = holder.rows.get(i);
            columnCount = row.getChildCount();
            if (flag)
                break;
            for (int j = 0; j < columnCount; j++){
                if (v == row.getChildAt(j)) {
                    // Example: the third cell of the second row gives 1 * 4 + 2 = 6, matching the
                    // picture index used in bindGroup.
                    index = i*owner.columns+j;
                    flag = true;
                    break;
                }
            }            
        }
        
        // A view not found in any row opens index 0.
        HousePhotoUI.instance.openPhotoSee(holder.group, index);
    }

}
