package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.vo.ThreadGroupVo;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.ClientHousesending;
import com.quanonor.client.domain.House;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.MessageStatistics;
import com.quanonor.client.domain.Property;
import com.quanonor.client.domain.Thread;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.BrokerService;
import com.quanonor.client.service.HouseService;
import com.quanonor.client.service.PropertyService;
import com.quanonor.client.service.ThreadMessageService;
import com.quanonor.client.service.UserService;
import com.quanonor.client.util.DateFormatter;
import com.quanonor.client.util.ImageLoader2;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * Binds a ThreadGroupVo row: unread badge, title, avatar, last message body and time.
 */
@EBean
public class ThreadItemBinder extends ViewHolderAdapter  {

	@Bean
	HouseService housesendingService;
	
	@Bean
	PropertyService propertyService;
	
	/**
	 * The field names are crossed with their types: userService is a BrokerService and
	 * brokerService is a UserService.
	 */
	@Bean
	BrokerService userService;
	
	@Bean
	UserService brokerService;
	
	@Bean
	ThreadMessageService threadService;
	
    User currentUser;
    
    ThreadItemHolder holder;
    
    
	public ThreadItemBinder(Context context) {
		super(context);
	}
	
	/**
	 * Maps the group type code to a title; type 1 uses the related user's name, and unknown codes
	 * give "".
	 */
	private String describeGroup(ThreadGroupVo groupVo, Thread thread){
		String description = "";
		switch(groupVo.type){
			case 1: description = getRelUserName(thread);break;
			case 13: description = "经纪人推荐";break;
			case 15: description = "蜜桔团队";break;
			case 205: description = "推荐二手房";break;
			case 206: description = "推荐出租房";break;
			case 207: description = "委托请求";break;
			case 208: description = "委托请求";break;
			default:break;
		}
		return description;
	}
	
	/**
	 * Builds a house line such as "name，2房1厅，89平米，300万" for a sale of 300.
	 */
	private String describeHouse(House house){
		Property property = house.property;
		// load the property when the house carries no usable name
		if(property == null || property.name == null || property.name.equals("")){
			if(property != null && property.id > 0){
				property = propertyService.getProperty(property.id);
    		}else if(house.propertyId > 0){
    			property = propertyService.getProperty(house.propertyId);
    		}
		}
		// property is dereferenced even when neither id was positive, so a null property here
		// throws.
		String propertyName = property.name;
		int bedroom = house.bedroom;
		int liveroom = house.liveroom;
		// Area is truncated to an int and left out when it is 0 or less.
		int areaCount = (int)house.constructionArea;
		String area = areaCount > 0 ? (areaCount + "平米，") : "";
		
		String price = "";
		if(house.isRent){
			price = house.rentTotalPrice > 0 ? (house.rentTotalPrice + "元/月" ) : "";
		}else{
			double saleTotalPrice = house.saleTotalPrice;
			// The sale price is truncated to whole 万 and left out when it is not positive.
			price = saleTotalPrice > 0 ? ((int)saleTotalPrice + "万" ) : "";
		}
		
		String houseDesc = propertyName + "，" + bedroom + "房" + liveroom + "厅，" + area + price;
		
		return houseDesc;
	}
	
	/**
	 * Prefers the embedded relUser; otherwise looks up relUserId only when it is positive, and
	 * gives "" if nothing is found.
	 */
	private String getRelUserName(Thread thread){
		String relUserName = "";
		if(thread.relUser != null){
			relUserName = thread.relUser.name;
		}else{
			if(thread.relUserId > 0){
				User relUser = userService.getUserById(thread.relUserId);
				if(relUser != null){
					relUserName = relUser.name;
				}
			}
		}
		return relUserName;
	}
	
	/**
	 * Chooses the avatar by group type; types 203 and 204 also overwrite the title with a house
	 * description.
	 */
	private void loadAvatar(ImageView avatar, ThreadGroupVo groupVo, Thread thread, TextView titleView){
    	long relUserId = 0;
    	User relUser = null;
    	if(thread != null && thread.relUser != null){
    		relUserId =  thread.relUser.id;
    		relUser = thread.relUser;
    	}else if(groupVo.relUserId > 0){
    		relUserId = groupVo.relUserId;
    	}
		
    	int avatarId = R.drawable.person_default_avatar;
    	
    	switch(groupVo.type){
			case 1:
				if(relUser == null){
	        		// Uses currentUser, which initHolder sets, so a holder must be initialised
	        		// before binding.
	        		ClientBroker clientBroker = brokerService.findBroker(currentUser.id, relUserId);
	        		if(clientBroker != null && clientBroker.brokerInfo != null && clientBroker.brokerInfo.user != null ){
	        			relUser = clientBroker.brokerInfo.user;
	        		}
	        	}
	        	if(relUser != null){
	        		int defaultImage = avatarId;
	        		ImageLoader2.displayImage(avatar, relUser.picture, 60, 60, defaultImage);
	        	}else{
	        		avatar.setImageResource(avatarId);
	        	}
				break;
			case 13:
				avatar.setImageResource(R.drawable.messageui_icon_broker);
				break;
			case 15:
				avatar.setImageResource(R.drawable.messageui_icon_team);
				break;
			case 203:
				ClientHousesending clientHouse = housesendingService.getClientHouse(groupVo.objectId);
				if(clientHouse != null && clientHouse.houseSending != null && clientHouse.houseSending.house != null){
					
					String houseDescription = describeHouse(clientHouse.houseSending.house);
					titleView.setText(houseDescription);
					ImageLoader2.displayImage(avatar, clientHouse.houseSending.house.defaultImg, 60, 60, avatarId);
				}else{
					avatar.setImageResource(avatarId);
				}
				break;
			case 204:
				HouseRequirement requirement = brokerService.getHouseRequirement(groupVo.objectId);
				if(requirement != null && requirement.houseInfo != null){
					String houseDescription = describeHouse(requirement.houseInfo);
					titleView.setText(houseDescription);
					ImageLoader2.displayImage(avatar, requirement.houseInfo.defaultImg, 60, 60, avatarId);
				}else{
					avatar.setImageResource(avatarId);
				}
				break;
			case 205:
				avatar.setImageResource(R.drawable.messageui_share_icon);
				break;
			case 206:
				avatar.setImageResource(R.drawable.messageui_rent_icon);
				break;
			case 207:
				avatar.setImageResource(R.drawable.messageui_entrust_icon);
				break;
			case 208:
				avatar.setImageResource(R.drawable.messageui_entrust_more_icon);
				break;
			default:
				avatar.setImageResource(avatarId);
				break;
    	}
	}
	
	/**
	 * Shows "【图片】" for media type 2; on any exception the body is cleared and the time is left as
	 * it was.
	 */
	private void bindBodyAndTime(TextView bodyView, TextView timeView, ThreadGroupVo groupVo){
		try{
			String body = "";
			if(groupVo.mediaType == 2){
				body = "【图片】";
			}else{
				if(groupVo.body != null){
					body = groupVo.body;
				}
			}
			bodyView.setText(body);
			
			if(groupVo.modificationDate > 0){
				timeView.setText(DateFormatter.formatSmart(groupVo.modificationDate));
			}else{
				timeView.setText("");
			}
		}catch(Exception e){
			bodyView.setText("");
		}
	}
	

	
	private void bindTitle(TextView titleView, ThreadGroupVo groupVo, Thread thread){
		String title = describeGroup(groupVo, thread);
		titleView.setText(title);
	}
	
	/**
	 * Hides the badge when there are no statistics or the count is 0 or less; 100 or more shows
	 * "···".
	 */
	private void bindUnreadCount(TextView unreadBadge, Thread thread){
		int unreadCount = 0;
		MessageStatistics count = thread.threadStatistics;
		if(count != null){
			unreadCount = count.unreadCount;
    	}else{
			unreadBadge.setVisibility(View.GONE);
		}
		if(unreadCount <= 0){
			unreadBadge.setVisibility(View.GONE);
		}else{
			unreadBadge.setVisibility(View.VISIBLE);
			unreadBadge.setText(unreadCount < 100 ? Integer.toString(unreadCount) : "···");
		}
	}
    
    protected ThreadItemHolder newHolder() {
		return new ThreadItemHolder();
	}
	
    /**
     * Acts on the most recently initialised holder, not on a particular row.
     */
    public void setUnreadCount(int unreadCount){
    	
    	if(unreadCount == 0){
    		holder.unreadBadge.setVisibility(View.GONE);
    		holder.unreadBadge.setText("");
    	}else{
    		holder.unreadBadge.setVisibility(View.VISIBLE);
    		holder.unreadBadge.setText(String.valueOf(unreadCount));
    	}	
    }


	/**
	 * Saves this holder as the latest one and refreshes currentUser from the user service on every
	 * call.
	 */
	protected void initHolder(View parentView, ThreadItemHolder holder) {
		this.holder = holder;
		currentUser = userService.getCurrentUser();
		holder.avatar = (ImageView) parentView.findViewById(R.id.avatar);
        holder.unreadBadge = (TextView)parentView.findViewById(R.id.alertCount);
        holder.titleView = (TextView)parentView.findViewById(R.id.name);
        holder.timeView = (TextView)parentView.findViewById(R.id.time);
        holder.bodyView = (TextView)parentView.findViewById(R.id.lastMessage);
        
	}

	@Override
	protected int getLayoutId() {
		return R.layout.messageui_group_item;
	}

	@Override
	protected Object createHolder() {
		return newHolder();
	}

	@Override
	protected void bindViewHolder(View convertView, Object holder) {
		initHolder(convertView, (ThreadItemHolder)holder);
	}

	protected void bindHolder(ThreadItemHolder holder, ThreadGroupVo item) {
		// bindUnreadCount dereferences thread, so getThreadById returning null throws here.
		Thread thread = threadService.getThreadById(item.id);
		bindUnreadCount(holder.unreadBadge,thread);
		// The title is bound before loadAvatar so the house description for types 203 and 204 can
		// replace it.
		bindTitle(holder.titleView, item, thread);
		loadAvatar(holder.avatar, item, thread, holder.titleView);
		bindBodyAndTime(holder.bodyView, holder.timeView, item);
	}

	@Override
	protected void bindItem(Object holder, Object item) {
		bindHolder((ThreadItemHolder)holder, (ThreadGroupVo)item);
	}
}
