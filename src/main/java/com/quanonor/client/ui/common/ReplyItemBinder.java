/*
 * Binds a ReplyVo onto a broker_reply_item row. The createHolder, bindViewHolder and bindItem
 * overrides create a ReplyItemHolder, look up its views and then fill them with the relative date,
 * reply text, broker name and company, signature and avatar. A long reply is cut to
 * replyMaxLength, which initSizes picks from the screen width, and ends in a colored ...查看更多
 * marker that ReplyExpandListener toggles. The reply button opens a chat through
 * ReplyChatListener. Both listeners are shared across rows and find their row through the holder
 * set as the view's tag.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.vo.ReplyVo;
import com.quanonor.client.domain.User;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.DateFormatter;
import com.quanonor.client.util.ImageLoader2;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ReplyItemBinder extends ViewHolderAdapter {

	ReplyItemHolder holder;

	public int selectedPosition = 0;

	private float screenWidth;

	@RootContext
	Activity activity;

	/**
	 * Collapsed reply length in characters, 68 until initSizes runs.
	 */
	int replyMaxLength = 68;

	// pick how much of a reply is shown collapsed from the screen width
	@AfterInject
	void initSizes() {
		DisplayMetrics displayMetrics = AndroidUtils
				.getDisplayMetrics(activity);
		screenWidth = displayMetrics.widthPixels;

		// The first threshold met decides the length: 1080 pixels gives 90, 720 gives 78, 480
		// gives 66 and 320 gives 50.
		if (screenWidth >= 1000) {
			replyMaxLength = 90;
		} else if (screenWidth >= 700) {
			replyMaxLength = 78;
		} else if (screenWidth >= 480) {
			replyMaxLength = 66;
		} else {
			replyMaxLength = 50;
		}
	}

	/**
	 * Field initializers run before the constructor body, so both listeners exist before any row
	 * is bound; they read owner fields only when clicked.
	 */
	View.OnClickListener expandListener = new ReplyExpandListener(this);

	// 联系经纪人
	View.OnClickListener chatListener = new ReplyChatListener(this);

	/**
	 * Read here and by ReplyExpandListener to get the marker color.
	 */
	Context context;

	public ReplyItemBinder(Context context) {
		super(context);
		this.context = context;
	}

	protected ReplyItemHolder newHolder() {
		return new ReplyItemHolder();
	}

	protected void initHolder(View view, ReplyItemHolder holder) {
		this.holder = holder;
		holder.title = (TextView) view.findViewById(R.id.broker_pos_title);
		holder.signature = (TextView) view.findViewById(R.id.siganture);
		holder.avatar = (ImageView) view.findViewById(R.id.avatar);
		holder.replyText = (TextView) view.findViewById(R.id.reply);
		holder.dateText = (TextView) view.findViewById(R.id.date);
		holder.company = (TextView) view.findViewById(R.id.name);
		holder.replyButton = (Button) view.findViewById(R.id.reply_button);
	}

	protected void bindReply(ReplyItemHolder holder, final ReplyVo item) {
		// Set first so that both click listeners can reach the ReplyVo through the holder tag.
		holder.reply = item;

		holder.replyButton.setTag(holder);
		holder.replyButton.setOnClickListener(chatListener);

		String replyDate = DateFormatter.formatAgo(item.creationDate);
		holder.dateText.setText(replyDate);

		// With replyMaxLength 66, a 100-character reply shows its first 66 characters plus the
		// marker and gets the expand listener. A reply of 66 characters or fewer is shown whole,
		// and no listener is set.
		if (item.reply.length() > replyMaxLength) {
			holder.replyText.setTag(holder);
			holder.replyText.setOnClickListener(expandListener);
			holder.replyText.setText(item.reply.substring(0, replyMaxLength));
			SpannableString ss = new SpannableString("...查看更多");
			// The span from 3 to 7 colors only the four characters after the three dots.
			ss.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.main_commoninfo)), 3, 7,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.replyText.append(ss);
		}else {
			holder.replyText.setText(item.reply);
		}
		// With no broker or no user, the name, signature and avatar views are left untouched.
		if (item.broker != null) {
			User user = item.broker.user;
			if (user != null) {
				holder.company.setText(user.name + "  "
						+ item.broker.companyName);
				// A null or empty signature shows 暂无个性签名.
				if (user.signature == null || user.signature.equals("")) {
					holder.signature.setText("暂无个性签名");
				} else {
					holder.signature.setText(user.signature);
				}
				// The avatar is loaded at 48 by 48 with the small default thumb as placeholder.
				ImageLoader2.loadImage(holder.avatar, user.picture, 48, 48,
						R.drawable.broker_default_thumb_small);
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.broker_reply_item;
	}

	@Override
	protected void bindViewHolder(View view, Object holder) {
		initHolder(view, (ReplyItemHolder) holder);
	}

	@Override
	protected void bindItem(Object holder, Object item) {
		bindReply((ReplyItemHolder) holder, (ReplyVo) item);
	}

	@Override
	protected Object createHolder() {
		return newHolder();
	}
}
