/*
 * Adapter that renders UserDelegateApply items into delegation_item rows. createHolder and
 * bindViewHolder set up a DelegationApplyViewHolder for a new row's views, and bindItem fills it
 * from one apply. Injection supplies activity and brokerService, and initLayoutMetrics then picks
 * the description truncation length from the screen width. The three shared click listeners find
 * their row through the holder stored as the clicked view's tag, so every view given a listener is
 * also given the holder as its tag.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.User;
import com.quanonor.client.domain.UserDelegateApply;
import com.quanonor.client.service.UserService;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.DateFormatter;
import com.quanonor.client.util.ImageLoader2;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class DelegationApplyAdapter extends ViewHolderAdapter
{
	Context context;
	@Bean
	UserService brokerService;
	@RootContext
	Activity activity;
	
	/**
	 * Holds only the most recently bound holder; each bindViews call overwrites it.
	 */
	DelegationApplyViewHolder holder;
	private float screenWidth;
	public int position = 0;
	/**
	 * Number of description characters shown before truncation. The value 68 holds only until
	 * initLayoutMetrics overwrites it.
	 */
	int maxDescriptionLength = 68;
	
	public DelegationApplyAdapter(Context context) {

		super(context);
		
		this.context = context;
	}
	
	@AfterInject
	void initLayoutMetrics() {
		screenWidth = AndroidUtils.getDisplayMetrics(activity).widthPixels;
		
		// Thresholds use pixel width. For example, 1080 px gives 90, 720 gives 78, 480 gives 66
		// and 320 gives 50.
		if (screenWidth >= 1000) {
			maxDescriptionLength = 90;
		} else if (screenWidth >= 700) {
			maxDescriptionLength = 78;
		} else if (screenWidth >= 480) {
			maxDescriptionLength = 66;
		} else {
			maxDescriptionLength = 50;
		}
	}
	
	protected void bindViews(View convertView, DelegationApplyViewHolder holder) {
		
        this.holder = holder;
        
		holder.priceView = (TextView) convertView.findViewById(R.id.delegate_price);
		holder.signatureView = (TextView) convertView.findViewById(R.id.delegate_signature);
		holder.avatarView = (ImageView) convertView.findViewById(R.id.delegate_avatar);
		holder.descriptionView = (TextView) convertView.findViewById(R.id.delegate_desc);
		holder.titleView = (TextView) convertView.findViewById(R.id.delegation_field1);
		holder.nameView = (TextView) convertView.findViewById(R.id.delegate_name);
		holder.agreeButton = (Button) convertView.findViewById(R.id.delegate_agree_button);
		holder.refuseButton = (Button) convertView.findViewById(R.id.delegate_refuse_button);
		
		holder.actionsLayout = (LinearLayout) convertView.findViewById(R.id.delegation_actions);
		
	}
	
	@Override
	protected void bindViewHolder(View convertView, Object holder) {

		bindViews(convertView, (DelegationApplyViewHolder) holder);
	}
	
	protected void bindApply(DelegationApplyViewHolder holder, UserDelegateApply apply) {
		
		holder.apply = apply;
		
		// Status 2 shows only the agree button and status 1 only the refuse button. Both buttons
		// go to actionListener, which checks the status again. Any other status leaves the
		// buttons' visibility unchanged on this row.
		if (apply.status == 2) {
			holder.refuseButton.setVisibility(View.GONE);
			holder.agreeButton.setVisibility(View.VISIBLE);
			
			// The tag lets the shared listener recover this row's apply.
			holder.agreeButton.setTag(holder);
			holder.agreeButton.setOnClickListener(actionListener);
			
		} else if (apply.status == 1) {
			holder.refuseButton.setVisibility(View.VISIBLE);
			holder.agreeButton.setVisibility(View.GONE);
			
			holder.refuseButton.setTag(holder);
			holder.refuseButton.setOnClickListener(actionListener);
		}
		
		// Tapping the actions area opens the broker profile through profileListener.
		holder.actionsLayout.setTag(holder);
		holder.actionsLayout.setOnClickListener(profileListener);
        
		holder.titleView.setText(DateFormatter.formatTimestamp(apply.creationDate));
		
		// A unit suffix is chosen by saleRentType 1 or 2. Any other value leaves priceView's
		// previous text in place.
		if (apply.saleRentType == 1) {
			holder.priceView.setText(apply.price + "万");
		} else if (apply.saleRentType == 2) {
			holder.priceView.setText(apply.price + "元/月");
		}
		
		// Long descriptions are cut to maxDescriptionLength and followed by a coloured expand
		// marker; ExpandTextClickListener uses the same length to toggle. Example: with a limit of
		// 50, a 120-character description shows its first 50 characters plus the marker.
		if (apply.description.length() > maxDescriptionLength) {
			holder.descriptionView.setTag(holder);
			holder.descriptionView.setOnClickListener(expandListener);
			
        	holder.descriptionView.setText("留言 : " + apply.description.substring(0, maxDescriptionLength));
        	
			SpannableString more = new SpannableString("...查看更多");  
			// Span indices 3 to 7 colour the four characters after the three dots of the
			// seven-character marker.
			more.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.expand_more_text)), 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);	
		    
			holder.descriptionView.append(more);
		} else {
			holder.descriptionView.setText("留言 : " + apply.description);
		}
		
    	// A broker is looked up only when both user and relUser exist; otherwise name, signature
    	// and avatar are not set here.
    	ClientBroker broker = null;
    	
    	if (apply.relUser != null && apply.user != null) {
    		broker = brokerService.findBroker(apply.user.id, apply.relUser.id);
    	}
    	
		if (broker != null) {
			User user = broker.brokerInfo.user;
	
			// A broker with no user info stops binding here, leaving name, signature and avatar as
			// they were.
			if (user == null) {
				return;
			}
	
	    	holder.nameView.setText(user.name + "  " + broker.brokerInfo.companyName);
	    	
			// A null or empty signature is replaced by placeholder text.
			if (user.signature != null && !user.signature.equals("")) {
				holder.signatureView.setText(user.signature);
			} else {
				holder.signatureView.setText("暂无个性签名");				
			}
			
			ImageLoader2.loadImage(holder.avatarView, user.picture, 48, 48, R.drawable.default_icon6);
		}
    	
	}

	@Override
	protected void bindItem(Object holder, Object item) {
		bindApply((DelegationApplyViewHolder) holder, (UserDelegateApply) item);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.delegation_item;
	}

	protected DelegationApplyViewHolder newViewHolder() {
		return new DelegationApplyViewHolder();
	}

	@Override
	protected Object createHolder() {
		return newViewHolder();
	}
	
	/**
	 * Each listener is created once per adapter and shared by all rows. Field initializers run
	 * before the constructor body, so context is still null here, but the listeners read it only
	 * later, on a click.
	 */
	View.OnClickListener expandListener = new ExpandTextClickListener(this);
	View.OnClickListener actionListener = new DelegationApplyActionListener(this);
	View.OnClickListener profileListener = new BrokerProfileClickListener(this);
}
