/*
 * Opens the photo viewer from the owning binder's activity with a one-item list holding this
 * listener's URL and the PHOTO_CAT show type. MessageViewBinder passes either the message body or
 * the body prefixed with LOCAL.
 */
package com.quanonor.client.ui.common;

import android.view.View;

import com.quanonor.client.ui.house.PhotoSeeIntentBuilder;
import com.quanonor.client.ui.house.PhotoSeeUI_;
import com.quanonor.client.ui.house.PhotoShowType;

import java.util.ArrayList;

final class PhotoSeeClickListener implements View.OnClickListener {
    final MessageViewBinder owner;
    String photoUrl;
    
    public PhotoSeeClickListener(MessageViewBinder owner, String photoUrl) {
        this.owner = owner;
        this.photoUrl = photoUrl;
    }

    @Override
    public void onClick(View v) {
        PhotoSeeIntentBuilder builder = PhotoSeeUI_.builder(owner.activity);
        
        ArrayList<String> list = new ArrayList<String>();
        list.add(photoUrl);
        
        builder.withListGuid(list);
        builder.withShowType(PhotoShowType.PHOTO_CAT);
        builder.start();
    }

}
