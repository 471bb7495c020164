/*
 * List adapter that draws WeiBoModel posts into recycled weibo_list rows, showing either a retweet
 * block or an original-post block for each item. getView reuses a WeiboViewHolder kept in each
 * row's tag. It hides every optional block first, then shows only the parts the item has.
 * Thumbnails load through the shared ImageLoader with rounded corners, and created_at is rewritten
 * by formatDate.
 */
package com.quanonor.client.ui.requirement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.model.WeiBoModel;
import com.quanonor.client.util.StringUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

class WeiboListAdapter extends BaseAdapter {

	final BrokerWeiboUI owner;

	Context context;
	/**
	 * May be null; getCount and getItem then act as for an empty list. The list is kept by
	 * reference, not copied.
	 */
	List<WeiBoModel> weibos;

	public WeiboListAdapter(BrokerWeiboUI owner, Context context,
			List weibos) {
		super();
		this.owner = owner;
		this.context = context;
		this.weibos = weibos;
	}

	// 格式化日期
	public String formatDate(String str) {
		// Relies on fixed positions: the month abbreviation at 4..6, a two-digit day at 8..9,
		// hh:mm:ss at 11..18, and the year as the last four characters. For input shaped "Www Mar
		// DD hh:mm:ss +zzzz YYYY" the result is "YYYY-03-DD hh:mm:ss". Input shorter than 19
		// characters throws StringIndexOutOfBoundsException. If no month matches, iMonth stays
		// null and StringBuffer appends the text "null".
		String iMonth = null;
		String sTr = str.substring(4, 4 + 3);
		// The tests run one after another without else, so the last match would win; in a
		// three-character window at most one abbreviation can match anyway.
		if (sTr.indexOf("Jan") != -1) {
			iMonth = "01";
		}

		if (sTr.indexOf("Feb") != -1) {
			iMonth = "02";
		}
		if (sTr.indexOf("Mar") != -1) {
			iMonth = "03";
		}
		if (sTr.indexOf("Apr") != -1) {
			iMonth = "04";
		}
		if (sTr.indexOf("May") != -1) {
			iMonth = "05";
		}
		if (sTr.indexOf("Jun") != -1) {
			iMonth = "06";
		}
		if (sTr.indexOf("Jul") != -1) {
			iMonth = "07";
		}
		if (sTr.indexOf("Aug") != -1) {
			iMonth = "08";
		}
		if (sTr.indexOf("Sep") != -1) {
			iMonth = "09";
		}
		if (sTr.indexOf("Oct") != -1) {
			iMonth = "10";
		}
		if (sTr.indexOf("Nov") != -1) {
			iMonth = "11";
		}
		if (sTr.indexOf("Dec") != -1) {
			iMonth = "12";
		}
		String iDay = null;
		int iDayPos = 8;
		int iDayPosEnd = iDayPos + 2;
		iDay = str.substring(iDayPos, iDayPosEnd);
		int iTimePosEnd = iDayPosEnd + 1 + 8;
		String iTime = str.substring(iDayPosEnd + 1, iTimePosEnd);
		// The year is counted from the end, not from a fixed offset, so the field between the time
		// and the year may vary in length without breaking it.
		int iYearPos = str.length() - 4;
		int iYearPosEnd = iYearPos + 4;
		String iYear = str.substring(iYearPos, iYearPosEnd) + "-";
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(iYear);
		sBuffer.append(iMonth);
		sBuffer.append("-");
		sBuffer.append(iDay + " ");
		sBuffer.append(iTime);
		return sBuffer.toString();
	}

	@Override
	public int getCount() {
		return weibos != null ? weibos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// This only guards against an empty list; position must still lie in 0..size-1 for
		// List.get.
		return getCount() > 0 ? weibos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		Object item = getItem(position);
		// Returns the model's id, or 0 when there is no item, so an empty or null list gives 0 for
		// every position.
		return (item != null && item instanceof WeiBoModel) ? ((WeiBoModel) item).id
				: 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WeiboViewHolder viewHolder;
		// On first use of a row it inflates weibo_list, looks up each child once and stores them
		// in a holder set as the row's tag. Recycled rows read the holder back and skip
		// findViewById.
		if (convertView == null) {
			viewHolder = new WeiboViewHolder(this);
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.weibo_list, null);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.original_content);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.original_image);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.original_time);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.retweet_content_Top);
			viewHolder.nickname = (TextView) convertView
					.findViewById(R.id.retweet_nickname);
			viewHolder.retweetContent = (TextView) convertView
					.findViewById(R.id.retweet_content);
			viewHolder.retweetImage = (ImageView) convertView
					.findViewById(R.id.retweet_content_image);
			viewHolder.retweetTime = (TextView) convertView
					.findViewById(R.id.retweet_time);
			viewHolder.originalLayout = (LinearLayout) convertView
					.findViewById(R.id.original_weibo);
			viewHolder.retweetLayout = (LinearLayout) convertView
					.findViewById(R.id.retweet_weibo);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (WeiboViewHolder) convertView.getTag();
		}

		WeiBoModel weibo = (WeiBoModel) this.getItem(position);
		// A recycled row may still show the previous item's blocks and images, so all four
		// optional views are hidden here before the branches below show what this item needs.
		viewHolder.retweetLayout.setVisibility(View.GONE);
		viewHolder.originalLayout.setVisibility(View.GONE);
		viewHolder.image.setVisibility(View.GONE);
		viewHolder.retweetImage.setVisibility(View.GONE);

		// 转发微博
		if (weibo.retweetedStatus != null && !weibo.equals("")) {
				// Retweet branch: the poster's own text goes into content and the quoted post's
				// text into retweetContent.
				viewHolder.retweetLayout.setVisibility(View.VISIBLE);
				// When deleted is 1 the quoted post's user is not read at all and a fixed "@未知"
				// handle is shown instead.
				if (weibo.retweetedStatus.deleted == 1) {
					viewHolder.nickname.setText("@未知");
				} else {
					viewHolder.nickname.setText("@"
							+ weibo.retweetedStatus.user.name);
				}

				viewHolder.content.setText(weibo.text);
				viewHolder.retweetContent
						.setText(weibo.retweetedStatus.text);

				if (StringUtils2
						.isNotEmpty(weibo.retweetedStatus.thumbnail_pic)) {
					viewHolder.retweetImage.setVisibility(View.VISIBLE);

					ImageLoader imageLoader = ImageLoader.getInstance();
					DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
					// Options are rebuilt on every bind; RoundedBitmapDisplayer(4) rounds the
					// corners with a 4-pixel radius.
					builder.displayer(new RoundedBitmapDisplayer(4));
					DisplayImageOptions options = builder.build();
					imageLoader.displayImage(
							weibo.retweetedStatus.thumbnail_pic,
							viewHolder.retweetImage, options);
					// The view shows thumbnail_pic while the listener is handed the quoted post's
					// bmiddle_pic.
					viewHolder.retweetImage.setOnClickListener(new WeiboImageClickListener(owner, weibo.retweetedStatus.bmiddle_pic));
				} else {
					viewHolder.retweetImage.setVisibility(View.GONE);
				}

				// The time shown for a retweet comes from the outer post's created_at, not from
				// the quoted post.
				String retweettime = formatDate(weibo.created_at);
				viewHolder.retweetTime.setText(retweettime);

			} else {// 非转发微博
				// Original-post branch: the same steps on the original block, with the image shown
				// only when thumbnail_pic is not empty.
				viewHolder.originalLayout.setVisibility(View.VISIBLE);
				viewHolder.title.setText(weibo.text);

				String rt = formatDate(weibo.created_at);
				viewHolder.time.setText(rt);

				if (StringUtils2.isNotEmpty(weibo.thumbnail_pic)) {
					viewHolder.image.setVisibility(View.VISIBLE);
					ImageLoader imageLoader = ImageLoader.getInstance();
					DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
					builder.displayer(new RoundedBitmapDisplayer(4));
					DisplayImageOptions options = builder.build();
					imageLoader.displayImage(
							weibo.thumbnail_pic, viewHolder.image, options);

					viewHolder.image.setOnClickListener(new WeiboImageClickListener(owner, weibo.bmiddle_pic));
				} else {
					viewHolder.image.setVisibility(View.GONE);
				}

			}
		return convertView;
	}
}
