/*
 * Positive-button handler of PhotoSeeUI's last-photo warning; it runs the same delete step as
 * onDeleteClick for the photo shown on the current page.
 */
package com.quanonor.client.ui.house;

import android.content.DialogInterface;

import com.quanonor.client.util.AndroidUtils;

class DeletePhotoConfirmListener implements DialogInterface.OnClickListener {
    final PhotoSeeUI ui;

    DeletePhotoConfirmListener(PhotoSeeUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A new DeletePhotoTask starts only when AndroidUtils.isTaskFinished reports the previous
        // one done, so repeated taps cannot start a second deletion.
        if (AndroidUtils.isTaskFinished(ui.deleteTask)) {
            ui.deleteTask = new DeletePhotoTask(ui);
            String currentPhotoUrl = ui.currentPhotoUrl();
            ui.deleteTask.execute(new String[] { currentPhotoUrl });
        }
    }

}
