/*
 * Message list adapter that draws each Message through viewHelper. For every row it decides
 * whether the time label shows by comparing the row's modificationDate with the previous
 * message's.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.domain.Message;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class MessageListAdapter extends ViewCachingListAdapter<Message> {
	@Bean
	MessageViewBinder viewHelper;
	
	public MessageListAdapter(Context context) {
		super(context);
	}
	
	public void clearUnread(){
		if(viewHelper != null){
			// Passes 0 to the helper; does nothing while viewHelper is null.
			viewHelper.setLastCreationTime(0L);
		}
	}
	
	@Override
	public long getItemId(int position) {
		long id = -1;
        try {
            // Stays -1 when reading the item or its id throws.
            id = getItem(position).id;
        } catch (Exception e) {
            
        }
        return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Message item = getItem(position);
		View view = viewHelper.getView(convertView, item);
		MessageViewHolder holder = (MessageViewHolder)view.getTag();
		// Hidden first because a reused convertView may still show the label from an earlier row.
		holder.timeText.setVisibility(View.GONE);
		// the time label shows on the first item and after a gap of more than five minutes
		if(position == 0){
			holder.timeText.setVisibility(View.VISIBLE);
		}else{
			Message preItem = getItem(position -1);
			// The gap is in milliseconds and compared with 300000. A gap of 300000 keeps the label
			// hidden, and 300001 shows it.
			if((item.modificationDate - preItem.modificationDate) > (1000 * 60L * 5)){
				holder.timeText.setVisibility(View.VISIBLE);
			}
		}
		
		return view;
	}
}
