/*
 * Removes the tapped row's entry from the owner's properties list, then refreshes the owner's
 * adapter so the rows rebind.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;
import android.widget.ImageView;

final class PropertyRemoveClickListener
    implements View.OnClickListener
{

	final PropertyListAdapter adapter;

    PropertyRemoveClickListener(PropertyListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    	// The holder comes from the button tag set in getView; its int position makes List.remove
    	// use the index overload.
    	PropertyViewHolder holder = (PropertyViewHolder) ((ImageView) view).getTag();
    	
    	((EditFollowPropertyUI) adapter.owner).properties.remove(holder.position);
    	
    	adapter.owner.propertyAdapter.notifyDataSetChanged();
    }

}
