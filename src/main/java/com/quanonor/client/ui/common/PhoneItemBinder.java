/*
 * Binds a Phone onto a phone_item row. createHolder makes a PhoneItemHolder, bindViewHolder finds
 * its checked text view and bindItem writes the number into it.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Phone;

import org.androidannotations.annotations.EBean;

@EBean
public class PhoneItemBinder extends ViewHolderAdapter {

	/**
	 * Last holder passed to initHolder.
	 */
	PhoneItemHolder holder;

	public PhoneItemBinder(Context context) {
		super(context);
	}

	protected PhoneItemHolder newHolder() {
		return new PhoneItemHolder();
	}

	protected void initHolder(View view, PhoneItemHolder holder) {
		this.holder = holder;
		holder.checkedText = (CheckedTextView) view
				.findViewById(R.id.phone_number_text);
	}

	protected void bindPhone(PhoneItemHolder holder, Phone phone) {
		// Two leading spaces pad the number inside the checked text view; because of string
		// concatenation, a null phonenum prints as null.
		holder.checkedText.setText("  " + phone.phonenum);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.phone_item;
	}

	@Override
	protected void bindViewHolder(View view, Object holder) {
		initHolder(view, (PhoneItemHolder) holder);
	}

	@Override
	protected void bindItem(Object holder, Object item) {
		bindPhone((PhoneItemHolder) holder, (Phone) item);
	}

	@Override
	protected Object createHolder() {
		return newHolder();
	}

}
