/*
 * Handles the choice in the copy dialog. The first item copies the anchored text view's text to
 * the clipboard and shows a toast, and every choice closes the dialog.
 */
package com.quanonor.client.ui.common;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.quanonor.client.ui.chat.ChattingUI;

class CopyMenuClickListener implements DialogInterface.OnClickListener {
    final MessageViewBinder owner;
    private final TextView anchorView;

    CopyMenuClickListener(MessageViewBinder owner, TextView anchorView){
        this.owner = owner;        
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            MessageViewBinder.copyToClipboard(this.anchorView.getText().toString(), ChattingUI.instance);
            Toast.makeText(ChattingUI.instance, "文本已复制到粘贴板", 2000).show();
        }
        // showCopyMenu builds the dialog as non-cancelable, so this dismiss is its only way to
        // close.
        if (owner.copyMenu != null)
            owner.copyMenu.dismiss();
    }

}
