/*
 * Opens the copy menu for the received-message text view on a long press.
 */
package com.quanonor.client.ui.common;

import android.view.View;

class LeftTextLongClickListener implements View.OnLongClickListener {
    final MessageViewBinder owner;
    private final MessageViewHolder holder;

    LeftTextLongClickListener(MessageViewBinder owner, MessageViewHolder holder){
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.showCopyMenu(holder.receivedText);
        // Returning false reports the long click as not consumed.
        return false;
    }

}
