/*
 * Binds a Cityzone onto a cityzone_item row through the createHolder, bindViewHolder and bindItem
 * overrides. They create a CityzoneItemHolder, look up its two text views and then fill them with
 * the name and dName.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Cityzone;

import org.androidannotations.annotations.EBean;

@EBean
public class CityzoneItemBinder extends ViewHolderAdapter {

    /**
     * Last holder passed to initHolder.
     */
    CityzoneItemHolder holder;

    public CityzoneItemBinder(Context context) {
        super(context);
    }

    protected CityzoneItemHolder newHolder() {
        return new CityzoneItemHolder();
    }

    protected void initHolder(View view, CityzoneItemHolder holder) {
        this.holder = holder;
        holder.dNameText = (TextView)view.findViewById(R.id.item_text);
        holder.nameText = (CheckedTextView)view.findViewById(R.id.item_text_name);
        // The row's tag is the dName text view itself, not the holder.
        view.setTag(holder.dNameText);
    }

    protected void bindCityzone(CityzoneItemHolder holder, Cityzone node) {
        holder.nameText.setText(node.name);
        // An empty dName shows 不限; a null dName fails the equals check and is passed to setText as
        // it is.
        if ("".equals(node.dName)) {
            holder.dNameText.setText("不限");
        } else {
            holder.dNameText.setText(node.dName);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cityzone_item;
    }

	@Override
	protected void bindViewHolder(View view, Object holder) {
		initHolder(view, (CityzoneItemHolder) holder);
	}

	@Override
	protected void bindItem(Object holder, Object item) {
		bindCityzone((CityzoneItemHolder) holder, (Cityzone) item);
	}

	@Override
	protected Object createHolder() {
		return newHolder();
	}
}
