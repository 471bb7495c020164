/*
 * Caches a row's label for PropertyListAdapter so that recycled rows skip the view lookup.
 */
package com.quanonor.client.ui.find;

import android.widget.CheckedTextView;

class PropertyListViewHolder {
  final PropertyListAdapter adapter;
  
  CheckedTextView label;

  PropertyListViewHolder(PropertyListAdapter paramPropertyListAdapter) {
    adapter = paramPropertyListAdapter;
  }
}
