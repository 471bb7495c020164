/*
 * Click listener bound to one list position, set by ShakeResultAdapter on the broker group of a
 * house row; a click calls ui.onItemClick with null, the view and that position.
 */
package com.quanonor.client.plugin.shake.ui;

import android.view.View;

class ItemActionListener implements android.view.View.OnClickListener {

    final ShakeResultAdapter adapter;
    private final int position;

    ItemActionListener(ShakeResultAdapter shakeResultAdapter, int arg0) {
        adapter = shakeResultAdapter;
        position = arg0;
    }

    @Override
    public void onClick(View v) {
        adapter.ui.onItemClick(null, v, position);
    }
}
