/*
 * Takes a picked picture file, runs it through PhotoFileUtil.copyPhotoFile and hands the returned
 * file to the owning AddPhotoUI as a new current picture.
 */
package com.quanonor.client.ui.requirement;

import com.quanonor.client.api.vo.PicCache;
import com.quanonor.client.ui.base.OnPictureFileListener;
import com.quanonor.client.util.PhotoFileUtil;

import java.io.File;

class AddPhotoFileCallback implements OnPictureFileListener {

    final AddPhotoUI owner;

    AddPhotoFileCallback(AddPhotoUI outerInstance) {
        this.owner = outerInstance;
    }

    public void onPictureFile(File f) {
        File photofile = PhotoFileUtil.copyPhotoFile(f);

        // The new PicCache has to hold filePhoto before addCurrentPic is called, since that call
        // reads owner.currentPic.
        owner.currentPic = new PicCache();
        owner.currentPic.filePhoto = photofile;
        owner.addCurrentPic();
    }
}
