/*
 * Plain holder for an icon view and its badge icon view, with no logic.
 */
package com.quanonor.client.ui.common;

import android.widget.ImageView;

public class ImageHolder {
	public ImageView icon;
    public ImageView badgeIcon;
}
