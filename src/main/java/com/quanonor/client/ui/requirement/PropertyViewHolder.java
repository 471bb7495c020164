/*
 * Caches one row's name and remove views together with the list position that row currently shows.
 */
package com.quanonor.client.ui.requirement;

import android.widget.ImageView;
import android.widget.TextView;

class PropertyViewHolder {

	final PropertyListAdapter adapter;
	
	TextView nameView;
	ImageView removeView;
	
	int position;

    PropertyViewHolder(PropertyListAdapter adapter) {
        this.adapter = adapter;
    }

}
