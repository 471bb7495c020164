/*
 * Binds one ClientBroker onto a recommend_broker_item row. The createHolder, bindViewHolder and
 * bindItem overrides create a BrokerItemHolder2, look up its views and then fill them with avatar,
 * name plus company, body, relative modification time and follow state. A broker not yet followed
 * gets a follow button wired to one shared BrokerClickListener, which reads the broker back from
 * the holder.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.service.UserService;
import com.quanonor.client.util.DateFormatter;
import com.quanonor.client.util.ImageLoader2;

import java.util.Date;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class BrokerItemBinder2 extends ViewHolderAdapter {

	BrokerItemHolder2 holder;

	public int state = 0;

	@Bean
	UserService brokerHelper;

	public BrokerItemBinder2(Context context) {
		super(context);
	}

	// 加载头像
	private void loadAvatar(ImageView avatar, final ClientBroker item) {
		// The picture is loaded at 68 by 68 with the default thumb as placeholder; if item,
		// brokerInfo, user or picture is null, the image is cleared and the default thumb is set
		// as background instead.
		if (item != null && item.brokerInfo != null
				&& item.brokerInfo.user != null
				&& item.brokerInfo.user.picture != null) {
			ImageLoader2.loadImage(avatar, item.brokerInfo.user.picture, 68, 68,
					R.drawable.broker_default_thumb);
		} else {
			avatar.setImageDrawable(null);
			avatar.setBackgroundResource(R.drawable.broker_default_thumb);
		}
	}

	// 显示经纪人名称和经纪公司名称
	private void showBrokerName(TextView name, final ClientBroker item) {
		if (item != null && item.brokerInfo != null
				&& item.brokerInfo.user != null) {
			// Two spaces separate user name and company name; a missing brokerInfo or user leaves
			// the text untouched.
			name.setText(item.brokerInfo.user.name + "  "
					+ item.brokerInfo.companyName);
		}
	}

	View.OnClickListener itemClickListener;
	{
		// Created once per binder and shared by every follow button it binds.
		itemClickListener = new BrokerClickListener(this);
	}

	protected BrokerItemHolder2 newHolder() {
		return new BrokerItemHolder2();
	}

	protected void initHolder(View view, BrokerItemHolder2 holder) {
		this.holder = holder;
		holder.avatar = (ImageView) view.findViewById(R.id.avatar);
		holder.followButton = (ImageView) view.findViewById(R.id.broker_follow_image);
		holder.followedIcon  = (ImageView) view.findViewById(R.id.broker_followed_image);
		
		holder.name = (TextView) view.findViewById(R.id.name);
		holder.body = (TextView) view.findViewById(R.id.body);
		holder.time = (TextView) view.findViewById(R.id.date);
	}

	protected void bindBroker(BrokerItemHolder2 holder,
			final ClientBroker item) {
		// A followed broker shows only the followed icon; otherwise the follow button is shown and
		// tagged with the holder, whose broker field BrokerClickListener reads on click, so the
		// broker is stored only in this branch.
		if(item.follow){
			holder.followButton.setVisibility(View.GONE);
			holder.followedIcon.setVisibility(View.VISIBLE);
		}else{
			holder.followButton.setVisibility(View.VISIBLE);
			holder.followedIcon.setVisibility(View.GONE);
			holder.broker = item;
			holder.followButton.setTag(holder);
			holder.followButton.setOnClickListener(itemClickListener);
		}
		loadAvatar(holder.avatar, item);

		showBrokerName(holder.name, item);
		holder.body.setText(item.body);

		// modificationDate is taken as epoch milliseconds for the relative time text.
		String time = DateFormatter.formatAgo(new Date(item.modificationDate));
		holder.time.setText(time);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.recommend_broker_item;
	}

	@Override
	protected void bindViewHolder(View view, Object holder) {
		initHolder(view, (BrokerItemHolder2) holder);
	}

	@Override
	protected void bindItem(Object holder, Object item) {
		bindBroker((BrokerItemHolder2) holder, (ClientBroker) item);
	}

	@Override
	protected Object createHolder() {
		return newHolder();
	}
}
