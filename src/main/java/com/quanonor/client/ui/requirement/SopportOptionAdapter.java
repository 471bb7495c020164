/*
 * Adapter that renders HouseSopportUI options as CheckedTextView rows, taking its row count from
 * the list passed in and each row's data from the owner's options list.
 */
package com.quanonor.client.ui.requirement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.quanonor.client.R;

import java.util.List;

class SopportOptionAdapter extends BaseAdapter {
    Context context;
    List<SopportOption> items;
    final HouseSopportUI owner;

    public SopportOptionAdapter(HouseSopportUI outerInstance, Context context, List items) {
        this.owner = outerInstance;

        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Reads the entry from owner.options at that position; getView casts it to SopportOption.
        return owner.options.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids change when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on each call without using convertView, and tags the row with its
        // CheckedTextView.
        View view = LayoutInflater.from(context).inflate(R.layout.requirement_selection_item, null);
        CheckedTextView cTextView = (CheckedTextView) view.findViewById(R.id.selection_item);
        view.setTag(cTextView);
        SopportOption item = (SopportOption) getItem(position);
        // checked 1 ticks the row; 0 or any other value leaves it unticked.
        if (item.checked == 1)
            cTextView.setChecked(true);
        else
            cTextView.setChecked(false);
        cTextView.setText(item.label);

        return view;
    }

}
