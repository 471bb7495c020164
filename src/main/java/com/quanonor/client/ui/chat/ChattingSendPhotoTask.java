/*
 * Progress task that compresses a picked image, uploads it as a message photo and saves the chat
 * thread with the uploaded picture's guid. runTask stores the returned Pic in a field that
 * onTaskResult reads afterward, so the result step relies on runTask having set it. On success the
 * message body becomes that guid and the message is marked as sent.
 */
package com.quanonor.client.ui.chat;

import android.app.Activity;

import com.quanonor.client.constant.PhotoType;
import com.quanonor.client.constant.SendState;
import com.quanonor.client.domain.Message;
import com.quanonor.client.domain.Pic;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.ui.task.ProgressTask;
import com.quanonor.client.util.PhotoFileUtil;

import java.io.File;

import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;

final class ChattingSendPhotoTask extends ProgressTask<File, Void> {
    private Message message;

    private Pic pic;

    final ChattingUI ui;

    public ChattingSendPhotoTask(ChattingUI chattingUI, Activity activity, Message message) {
        super(activity);
        ui = chattingUI;
        failureMessage = "发送图片信息失败";
        this.message = message;
    }

    @Override
    protected void onTaskResult(Boolean flag) {
        try {
            super.onTaskResult(flag);
            if (flag) {
                Message message = this.message;
                message.body = pic.guid;
                message.msgStateType = SendState.HAS_SENDED;
                ui.chatAdapter.notifyDataSetChanged();
                // As in the text send task, an empty list triggers a load of the latest messages.
                // Scrolling to position 0 happens on success and on failure.
                if (ui.messageList.getCount() <= 0) ChattingUI.loadLatestMessages(ui);
                ui.hasChanged = true;
            }
            ui.scrollToPosition(0);
        } catch(Exception exception) {
            ClientLog.error("ChattingUI", exception.getMessage());
        }
    }

    @Override
    protected void runTask(File afile[]) {
        // Only the first file of the array is used, and the compressed copy is the file that gets
        // uploaded.
        File file = PhotoFileUtil.compress(afile[0]);
        LinkedMultiValueMap<String, Object> linkedmultivaluemap = new LinkedMultiValueMap<String, Object>();
        linkedmultivaluemap.add("body", new FileSystemResource(file));
        String s = ui.accountService.getToken();
        long l = ui.thread.objectId;
        final int mestype = PhotoType.MSG_PHOTO.value;
        // The thread's objectId and the account token go along with the upload, and the numeric
        // arguments are passed exactly as written.
        pic = ui.brokerService.uploadPhoto(5, mestype, 202, l, "-1", s, linkedmultivaluemap, file);
        // saveThread is called with 2 and the new guid, and the thread it returns replaces the
        // screen's thread.
        ui.thread = ui.saveThread(2, pic.guid);
    }
}
