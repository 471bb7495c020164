/*
 * Thread list adapter that wraps each thread row in a SlideView with action buttons behind it.
 * getView builds the wrapper once per position and caches it. Pinned threads get an extra top
 * action, and each action carries the ThreadGroupVo as its tag. openedSlideView is shared with
 * ThreadSlideListener, which uses it to close a previously opened row.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quanonor.client.R;
import com.quanonor.client.api.vo.ThreadGroupVo;
import com.quanonor.client.ui.fragment.SlideView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class ThreadGroupAdapter extends ViewCachingListAdapter<ThreadGroupVo> {
	
	@Bean
	ThreadItemBinder threadItemBinder;
	
	private Context context;
	
	/**
	 * Last SlideView recorded as open by ThreadSlideListener; null until the first one is
	 * recorded.
	 */
	protected SlideView openedSlideView;
	
	
	public ThreadGroupAdapter(Context context){
		super(context);
		this.context = context;
	}
	
	public void setUnreadCount(int unreadCount){
		threadItemBinder.setUnreadCount(unreadCount);
    }
	
	@Override
	public long getItemId(int position) {
		long id = -1;
        try {
            id = getItem(position).id;
        } catch (Exception e) {
        	
        }
        return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A cached wrapper is returned without being rebuilt or rebound.
		SlideView slideView = (SlideView)getCachedView(position);
		if(slideView == null){
			View itemView = threadItemBinder.getView(null, getItem(position));
			
			final ThreadGroupVo groupVo = getItem(position);
			slideView = new SlideView(context);
			LinearLayout topLayout = (LinearLayout)slideView.findViewById(R.id.holder_view_top);
			// Pinned thread: shows the top action with its own click listener. Otherwise the
			// holder width is set to 240 and the top action is hidden.
			if(groupVo.isTop){
				LinearLayout holderView = (LinearLayout)slideView.findViewById(R.id.holder);
				holderView.setBackgroundResource(R.drawable.more_thread_unbind);
				topLayout.setVisibility(View.VISIBLE);
				topLayout.setTag(groupVo);
				topLayout.setOnClickListener(new ThreadTopClickListener(this));
			}
			else{
				slideView.setmHolderWidth(240);
				topLayout.setVisibility(View.GONE);
			}
			
			LinearLayout bindLayout = (LinearLayout)slideView.findViewById(R.id.unbind_view_top);
			bindLayout.setTag(groupVo);
			// The delete action is wired for every thread, pinned or not.
			bindLayout.setOnClickListener(new ThreadDeleteClickListener(this));
			if (slideView != null) {
				cacheView(position, slideView);
			}
			slideView.setOnSlideListener(new ThreadSlideListener(this));
			
			slideView.setContentView(itemView);
			
			// Links the wrapper to its item, and close() makes each newly built row start with its
			// actions hidden.
			groupVo.slideView = slideView;
			groupVo.slideView.close();
		}
		return slideView;
	}
	
	
}
