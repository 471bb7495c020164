/*
 * Deletes the photo whose URL is passed to execute: a progress dialog opens in onPreExecute, the
 * service call and list update run in doInBackground, and onPostExecute closes the dialog whatever
 * the outcome.
 */
package com.quanonor.client.ui.house;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.quanonor.client.util.AndroidUtils;

class DeletePhotoTask extends AsyncTask {
    final PhotoSeeUI ui;

    DeletePhotoTask(PhotoSeeUI photoSeeUI) {
        this.ui = photoSeeUI;
    }

    ProgressDialog progressDialog;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = AndroidUtils.showProgressDialog(ui.getContext(),
                "正在删除图片");
    }

    /**
     * Returns false when the service reports failure or anything throws. On success it saves the
     * removed URL's position as ui.index before removing it, so the pager reopens on the photo
     * that slides into that slot: deleting b from [a,b,c] gives index 1 on [a,c], showing c.
     */
    protected Boolean deletePhoto(String... arg0) {
        boolean result = false;
        try {
            String url = arg0[0];
            result = ui.photoService
                    .deletePhoto(ui.brokerHouseId, url);
            if (result) {
                ui.index = ui.photoUrls.indexOf(url);
                ui.photoUrls.remove(url);
                ui.refreshPager();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    protected void onPostResult(Boolean result) {
        super.onPostExecute(result);
        AndroidUtils.dismissDialog(progressDialog);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast holds because both callers pass a String[] to execute, and varargs hands that
        // array through unchanged.
        return deletePhoto((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onPostResult((Boolean) result);
    }
}
