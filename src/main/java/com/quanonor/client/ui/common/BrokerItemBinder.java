/*
 * Inflates and fills one broker row. createHolder and bindViewHolder look up the row's child views
 * into a BrokerItemHolder, and bindItem copies a ClientBroker's picture, name, company and
 * signature into them. selectedType switches between two looks, and only type 2 wires the chat
 * button to BrokerChatClickListener, which opens the chat screen from the activity field.
 * BrokerListAdapter obtains rows from this binder through its inherited getView.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Account;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.User;
import com.quanonor.client.util.ImageLoader2;
import com.quanonor.client.util.StringUtils2;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class BrokerItemBinder extends ViewHolderAdapter {
	
	/**
	 * Injected for the AndroidAnnotations bean; subclasses created with new, like
	 * ActivityBrokerItemBinder, assign it themselves.
	 */
	@RootContext
	Activity activity;
	
	/**
	 * 2 gives the transparent row with the chat icon, online icon and chat click handling. Every
	 * other value, including the default 1, takes the light row with the call icon and the divider
	 * flag.
	 */
	public int selectedType = 1;
	
	/**
	 * Overwritten on each bindViews call, so it refers only to the most recently bound row.
	 */
	BrokerItemHolder holder;
	
	public BrokerItemBinder(Context context) {
		super(context);
	}

	
	protected BrokerItemHolder newHolder() {
		return new BrokerItemHolder();
	}
	
	protected void bindViews(View parentView, BrokerItemHolder holder) {
		this.holder = holder;
		holder.titleView = (TextView)parentView.findViewById(R.id.contact_label);
        holder.avatar = (ImageView) parentView.findViewById(R.id.avatar);
        holder.flagIcon = (ImageView) parentView.findViewById(R.id.contact_line_entrance_devider);
        holder.onlineIcon = (ImageView) parentView.findViewById(R.id.contact_line_entrance_online);
        holder.nameView = (TextView)parentView.findViewById(R.id.name);
        holder.signatureView = (TextView)parentView.findViewById(R.id.contact_signature);
        holder.chatButton = (LinearLayout) parentView.findViewById(R.id.contact_line_entrance_others);
        holder.rootLayout = (LinearLayout) parentView.findViewById(R.id.contacts_line_entrance);
	}
	
	@Override
	protected void bindViewHolder(View convertView, Object holderObj) {
		bindViews(convertView, (BrokerItemHolder)holderObj);
	}


	protected void bindBroker(BrokerItemHolder holder, ClientBroker broker) {

		// Used only when broker.brokerInfo is null, so picture, name and signature then come from
		// a blank User. When brokerInfo is present, its user replaces this and must be non-null,
		// because user.picture is read next.
		User user = new User();
		
		Account account = broker.brokerInfo;
		if(account != null){
			user = account.user;
		}
		String avatar = user.picture;
		// Every view touched in one branch is also set in the other, so a reused row never keeps
		// the other type's colours or icons.
		if(selectedType == 2){
			holder.rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
			holder.chatButton.setBackgroundResource(R.drawable.contact_chat_btn_chat);
			holder.signatureView.setTextColor(Color.parseColor("#8c8c8c"));
	    	holder.nameView.setTextColor(Color.parseColor("#ffffff"));
	    	holder.onlineIcon.setVisibility(View.VISIBLE);
	    	holder.flagIcon.setVisibility(View.GONE);
	    	holder.chatButton.setTag(broker);
			// A new listener is created on each bind, and the broker travels as the button's tag,
			// which the listener reads back on click.
			holder.chatButton.setOnClickListener(new BrokerChatClickListener(this));
		}else{
			holder.rootLayout.setBackgroundColor(Color.parseColor("#f9f9f9"));
			holder.chatButton.setBackgroundResource(R.drawable.contact_chat_btn_call);
	    	holder.signatureView.setTextColor(Color.parseColor("#999999"));
	    	holder.nameView.setTextColor(Color.parseColor("#ff333333"));
	    	holder.flagIcon.setVisibility(View.VISIBLE);
	    	holder.onlineIcon.setVisibility(View.GONE);
		}
		
		// Loads the picture at 48 by 48 with the default avatar as fallback. Without a picture,
		// the default is set directly.
		if(StringUtils2.isNotEmpty(avatar)){
			ImageLoader2.displayImage(holder.avatar, avatar, 48, 48, R.drawable.person_default_avatar);
		}else{
			holder.avatar.setImageResource(R.drawable.person_default_avatar);
		}
		// Example: name "Li" with company "C" gives "Li[C]". A null or empty company leaves just
		// the name.
		String name = user.name;
		StringBuffer nameBuffer = new StringBuffer();
		nameBuffer.append(name);
		if(account != null && account.companyName != null && !account.companyName.equals("")){
			nameBuffer.append("[");
			nameBuffer.append(account.companyName);
			nameBuffer.append("]");
		}
		
		name = nameBuffer.toString();
		
			holder.nameView.setText(name);
    		holder.signatureView.setText(user.signature);
	}

	@Override
	protected void bindItem(Object holderObj, Object itemObj) {
		BrokerItemHolder holder = (BrokerItemHolder)holderObj;
		ClientBroker broker = (ClientBroker)itemObj;
		bindBroker(holder, broker);
	}


	@Override
	protected int getLayoutId() {
		return R.layout.account_item_layout;
	}


	@Override
	protected Object createHolder() {
		return newHolder();
	}
}
