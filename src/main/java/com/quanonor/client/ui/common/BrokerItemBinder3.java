/*
 * Fills one broker list row from a BrokerListVo through the ViewHolderAdapter hooks. getLayoutId
 * names item_user_other, createHolder makes an empty BrokerItemHolder3, bindViewHolder looks up
 * its four views, and bindItem writes the avatar, the name, a mode-dependent third line and a
 * signature line. Each step walks broker, brokerInfo and user one null check at a time. When data
 * is missing it falls back to placeholder text or leaves the view as it was. The public mode field
 * picks what the third line shows.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.vo.BrokerListVo;
import com.quanonor.client.domain.BrokerHouse;
import com.quanonor.client.domain.House;
import com.quanonor.client.util.ImageLoader2;

import java.text.DecimalFormat;

import org.androidannotations.annotations.EBean;

@EBean
public class BrokerItemBinder3 extends ViewHolderAdapter<BrokerListVo, BrokerItemHolder3> {

	public BrokerItemBinder3(Context context) {
		super(context);
	}

	/**
	 * Read on each bindDistance call, so a change affects only rows bound afterwards; a value
	 * other than 0, 1 or 2 leaves the third line's text untouched.
	 */
	public int mode = 0; // 0：显示距离
						 // 1：显示服务片区
						 // 2：显示熟悉小区

	BrokerItemHolder3 holder;

	@Override
	protected BrokerItemHolder3 createHolder() {
		return new BrokerItemHolder3();
	};

	@Override
	protected void bindViewHolder(View view, BrokerItemHolder3 holder) {
		this.holder = holder;
		holder.avatarView = (ImageView) view.findViewById(R.id.user_avatar);
		holder.nameView = (TextView) view.findViewById(R.id.user_name);
		holder.districtView = (TextView) view.findViewById(R.id.distance);
		holder.signatureView = (TextView) view.findViewById(R.id.signature);

	}

	@Override
	protected void bindItem(BrokerItemHolder3 holder, BrokerListVo vo) {
		
		bindAvatar(holder.avatarView, vo);
		bindName(holder.nameView, vo);
		bindDistance(holder.districtView, vo);
		bindSignature(holder.signatureView, vo);
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_user_other;
	}

	private void bindAvatar(ImageView imageView, BrokerListVo vo) {
		// An empty picture string counts as missing and gets the default avatar, which is set as
		// the background after any bitmap left in the view is cleared.
		if (vo.broker != null && vo.broker.brokerInfo != null && vo.broker.brokerInfo.user != null && vo.broker.brokerInfo.user.picture != null && !vo.broker.brokerInfo.user.picture.equals("")) {
			imageView.setImageBitmap(ImageLoader2.getBitmap(vo.broker.brokerInfo.user.picture, 68, 68));
		} else {
			imageView.setImageDrawable(null);
			imageView.setBackgroundResource(R.drawable.ic_avatar_default);
		}
	}
	

	/**
	 * Without a user the name view is not written and keeps whatever text it had; the two parts
	 * are joined with two spaces.
	 */
	private void bindName(TextView textView, BrokerListVo vo) {
		if(vo.broker != null && vo.broker.brokerInfo != null && vo.broker.brokerInfo.user != null)
			textView.setText(vo.broker.brokerInfo.user.name + "  " + vo.broker.brokerInfo.companyName);
		
	}

	/**
	 * Modes 1 and 2 always write text and show "暂无" when empty.
	 */
	private void bindDistance(TextView textView, BrokerListVo vo) {
		if(mode == 1 && vo.broker != null && vo.broker.brokerInfo != null && vo.broker.brokerInfo.districtCompNames != null && !vo.broker.brokerInfo.districtCompNames.equals("")) {
			textView.setText("服务片区：" + vo.broker.brokerInfo.districtCompNames);
		} else if(mode == 1) {
			textView.setText("服务片区：暂无");
		} else if(mode == 2) {
			
			if(vo.broker != null && vo.broker.brokerInfo != null && vo.broker.brokerInfo.familiarPropertyNames != null && !vo.broker.brokerInfo.familiarPropertyNames.equals("")) { 
				textView.setText("熟悉小区：" + vo.broker.brokerInfo.familiarPropertyNames);
			} else
				textView.setText("熟悉小区：暂无");
			
		} else if(mode == 0) {
			// Distance is in metres and shown in kilometres with two decimals. For example, 1234
			// gives 1.234, formatted as 1.23, so the text reads 1.23公里以内; anything below 10 is
			// shown as 0.01.
			int distance = vo.distance;
			
			if(distance>=10){
				DecimalFormat format = new DecimalFormat("########0.00");  
				String metres = format.format(distance/1000.0);
				if(!metres.equals("0.00"))
					textView.setText(metres + "公里以内");
					
				else
					textView.setText("0.01公里以内");
			}
			else
				textView.setText("0.01公里以内");
		}
	}

	
	void bindSignature(TextView textView, BrokerListVo vo) {
		// Featured houses take precedence over the signature whenever the list is non-empty, even
		// if no house yields a usable property name, in which case the label is shown alone.
		if(vo.broker != null && vo.broker.brokerInfo != null && vo.broker.brokerInfo.choiceHouse != null && vo.broker.brokerInfo.choiceHouse.size() > 0) {
			String propertyNames = "";
			for (BrokerHouse brokerHouse: vo.broker.brokerInfo.choiceHouse) {
				House house = brokerHouse.houseInfo;
				if(house != null && house.propertyName != null && !house.propertyName.equals("")) {
					// Each name gets a trailing 、 and the last one is cut below, so names A and B
					// become A、B、 and then A、B.
					propertyNames += house.propertyName + "、";
				}
			}
			
			if(!propertyNames.equals(""))
				propertyNames = propertyNames.substring(0, propertyNames.length()-1);
			textView.setText("精选房源：" + propertyNames);
		} else if(vo.broker != null && vo.broker.brokerInfo != null && vo.broker.brokerInfo.user != null && vo.broker.brokerInfo.user.signature != null)
			textView.setText(vo.broker.brokerInfo.user.signature);
		else
			textView.setText("暂无个性签名");
	}

	
}
