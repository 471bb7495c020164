/*
 * Holds the views of one chat list item so MessageViewBinder looks them up once and reuses them on
 * every bind; sent fields serve direction 1 and received fields serve direction 2.
 */
package com.quanonor.client.ui.common;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MessageViewHolder {
    public ImageView sentPhoto;
    public ImageView receivedPhoto;
    public LinearLayout sentBubble;
    public LinearLayout receivedBubble;
    public TextView timeText;
    public TextView receivedText;
    public TextView sentText;
    public ImageView sentAvatar;
    public ImageView receivedAvatar;
    public ProgressBar sendingProgress;
    public ImageView receivedPhotoOverlay;
    public ImageView sentPhotoOverlay;
    public TextView systemText;
}
