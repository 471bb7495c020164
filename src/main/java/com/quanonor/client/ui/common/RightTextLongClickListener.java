/*
 * Opens the copy menu for the sent-message text view on a long press, returning false so the long
 * click is not reported as consumed.
 */
package com.quanonor.client.ui.common;

import android.view.View;

class RightTextLongClickListener implements View.OnLongClickListener {
    final MessageViewBinder owner;
    private final MessageViewHolder holder;

    RightTextLongClickListener(MessageViewBinder owner, MessageViewHolder holder){
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.showCopyMenu(holder.sentText);
        return false;
    }

}
