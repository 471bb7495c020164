/*
 * List adapter that shows Property objects as CheckedTextView rows, each labelled with two spaces
 * followed by the trimmed property name. A null list counts as empty. Rows reuse their inflated
 * views through a PropertyListViewHolder kept in each view's tag.
 */
package com.quanonor.client.ui.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Property;

import java.util.List;

class PropertyListAdapter extends BaseAdapter {
  Context context;
  
  List<Property> properties;
  
  final PropertySelect2UI ui;
  
  public PropertyListAdapter(PropertySelect2UI paramPropertySelect2UI, Context paramContext, List paramList) {
    ui = paramPropertySelect2UI;
    context = paramContext;
    properties = paramList;
  }

  @Override
  public int getCount() {
    // A null list reports zero rows, so the list view simply shows nothing.
    if (properties != null) {
      return properties.size();
    }
    
    return 0;
  }

  @Override
  public Object getItem(int paramInt) {
    return getProperty(paramInt);
  }
  
  @Override
  public long getItemId(int paramInt) {
    // The id is the Property's id field; 0 is returned when getProperty yields no Property for the
    // position.
    Object localObject = getProperty(paramInt);
    long l = 0L;
    if (localObject != null) {
      l = 0L;
      if ((localObject instanceof Property)) {
        l = ((Property)localObject).id;
      }
    }
    return l;
  }
  
  public Property getProperty(int paramInt) {
    // Returns null when the list is null or empty; otherwise returns the item at paramInt cast to
    // Property.
    if (getCount() > 0) {
      return (Property)properties.get(paramInt);
    }
    return null;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    PropertyListViewHolder localPropertyListViewHolder;
    // On first use of a row, the layout is inflated and its label is cached in a holder stored as
    // the tag, so recycled views skip findViewById.
    if (paramView == null) {
      localPropertyListViewHolder = new PropertyListViewHolder(this);
      paramView = LayoutInflater.from(context).inflate(R.layout.property_listitem, null);
      localPropertyListViewHolder.label = ((CheckedTextView)paramView.findViewById(R.id.label));
      paramView.setTag(localPropertyListViewHolder);
    } else {
      localPropertyListViewHolder = (PropertyListViewHolder)paramView.getTag();
    }
    Property localProperty = getProperty(paramInt);
    localPropertyListViewHolder.label.setText("  " + localProperty.name.trim());
    return paramView;
  }
}
