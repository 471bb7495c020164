/*
 * Backs a list of PropertyModel rows, each showing a name and a remove button. getView reuses rows
 * through PropertyViewHolder tags, and one shared PropertyRemoveClickListener finds the tapped row
 * through the holder stored on its button.
 */
package com.quanonor.client.ui.requirement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.model.PropertyModel;

import java.util.List;

class PropertyListAdapter
    extends BaseAdapter
{

    /**
     * Holder of the row most recently bound; reassigned on every getView call.
     */
    PropertyViewHolder viewHolder;
    Context context;
    List<PropertyModel> properties;
    
    final EditFollowPropertyUI owner;
    
    /**
     * One listener instance shared by every row's remove button.
     */
    View.OnClickListener removeClickListener;

    public PropertyListAdapter(EditFollowPropertyUI owner, Context context, List properties) {
    	super();
    	
    	viewHolder = null;
    	removeClickListener = new PropertyRemoveClickListener(this);
    	
    	this.owner = owner;
        this.context = context;
        this.properties = properties;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving 0 rows.
        return ((properties!= null)?properties.size(): 0);
    }

    @Override
    public Object getItem(int position) {
        // Null when the list is empty; otherwise position must lie within the list.
        return ((getCount() > 0)?properties.get(position): null);
    }

    @Override
    public long getItemId(int position) {
        Object item = getItem(position);
        // Anything that is not a PropertyModel, including null, gets id 0.
        return ((item!= null)&&(item instanceof PropertyModel))?((PropertyModel) item).id: 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // New rows only: inflate, fill the holder and tag the remove button with it so the shared
        // listener can tell rows apart.
        if (convertView == null) {
            viewHolder = new PropertyViewHolder(this);
            
            view = LayoutInflater.from(context).inflate(R.layout.list_item_property, null);
            
            viewHolder.nameView = (TextView) view.findViewById(R.id.et_name);
            viewHolder.removeView = (ImageView) view.findViewById(R.id.btn_remove);
            
            viewHolder.removeView.setTag(viewHolder);
            viewHolder.removeView.setOnClickListener(removeClickListener);
            
            view.setTag(viewHolder);
        }
        viewHolder = ((PropertyViewHolder) view.getTag());
        // Set on every bind because a recycled row may now show a different position.
        viewHolder.position = position;
        
        PropertyModel item = (PropertyModel) getItem(position);
        
        viewHolder.nameView.setText(item.name);

        return view;
    }

}
