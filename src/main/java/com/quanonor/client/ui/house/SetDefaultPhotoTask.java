/*
 * Background task that makes one photo guid the default image of the screen's house. onPreExecute
 * shows a progress dialog. doInBackground calls the photo service with the screen's brokerHouseId
 * and the first argument, and reloads the photo list when the call succeeds. onPostExecute
 * dismisses the dialog and shows a success or failure toast. Any exception during the work is
 * printed and reported as failure.
 */
package com.quanonor.client.ui.house;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.quanonor.client.util.AndroidUtils;

class SetDefaultPhotoTask extends AsyncTask<String, Void, Boolean> {

    private ProgressDialog progressDialog;
    final PhotoSeeUI photoSeeUI;

    SetDefaultPhotoTask(PhotoSeeUI photoSeeUI) {
        this.photoSeeUI = photoSeeUI;
    }

    protected Boolean setDefaultPhoto(String... params) {
        try {
            // Only the first argument is read. Executing with no arguments throws inside the try,
            // so the task ends as a failure.
            String guid = params[0];
            boolean result = photoSeeUI.photoService.setHouseDefaultImage(photoSeeUI.brokerHouseId, guid);
            if (result) {
                photoSeeUI.loadPhotoList();
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void showResult(Boolean result) {
        super.onPostExecute(result);
        AndroidUtils.dismissDialog(progressDialog);
        if (result) {
            photoSeeUI.showToast("设置成功");
        } else {
            photoSeeUI.showToast("设置失败");
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return setDefaultPhoto(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = AndroidUtils.showProgressDialog(photoSeeUI.getActivityContext(), "正在设置房源默认图片");
    }
}
