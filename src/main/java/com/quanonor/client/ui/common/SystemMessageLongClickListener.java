/*
 * Opens the copy menu for the system-message text view on a long press, and reports the long click
 * as not consumed by returning false.
 */
package com.quanonor.client.ui.common;

import android.view.View;

class SystemMessageLongClickListener implements View.OnLongClickListener {
    final MessageViewBinder owner;

    private final MessageViewHolder holder;

    SystemMessageLongClickListener(MessageViewBinder owner, MessageViewHolder holder){
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.showCopyMenu(holder.systemText);
        return false;
    }

}
