package com.quanonor.client.ui.common;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the avatar image and three text views of one thread row.
 */
public class ThreadItemViewHolder {

  ImageView avatar;
  TextView nameText;
  TextView unreadText;
  TextView lastMessageText;

}
