/*
 * Click listener that MessageViewBinder attaches to sent-message avatars, holding the message
 * user's id.
 */
package com.quanonor.client.ui.common;

import android.view.View;

final class UserAvatarClickListener implements View.OnClickListener {
    final MessageViewBinder owner;
    long userId;
    
    public UserAvatarClickListener(MessageViewBinder owner, long userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
    }

}
