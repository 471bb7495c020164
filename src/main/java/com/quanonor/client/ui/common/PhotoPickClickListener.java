/*
 * Removes the picture stored in the clicked image view's tag from the add-photo screen; it does
 * nothing when that screen or the tag is null.
 */
package com.quanonor.client.ui.common;

import android.view.View;
import android.widget.ImageView;

import com.quanonor.client.api.vo.PicCache;
import com.quanonor.client.ui.requirement.AddPhotoUI;

class PhotoPickClickListener implements View.OnClickListener {

    final PicCacheAdapter owner;

    PhotoPickClickListener(PicCacheAdapter owner){
        this.owner = owner;        
    }

    @Override
    public void onClick(View v) {
        PicCache pic = (PicCache) ((ImageView) v).getTag();
        if (AddPhotoUI.instance != null && pic != null) {
                AddPhotoUI.instance.removePic(pic);
            }
    }

}
