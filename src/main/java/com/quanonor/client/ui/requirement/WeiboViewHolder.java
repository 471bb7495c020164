/*
 * Holds the child views of one weibo_list row so getView can rebind a recycled row without
 * searching it again. The first three view fields serve original posts, the next five serve
 * retweets, and the two layouts switch which block shows.
 */
package com.quanonor.client.ui.requirement;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class WeiboViewHolder {

	final WeiboListAdapter adapter;

	TextView title;
	ImageView image;
	TextView time;
	// 转发的
	TextView content;
	TextView nickname;
	TextView retweetContent;
	ImageView retweetImage;
	TextView retweetTime;

	LinearLayout originalLayout;
	LinearLayout retweetLayout;

	WeiboViewHolder(WeiboListAdapter adapter) {
		this.adapter = adapter;
	}
}
