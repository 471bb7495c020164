/*
 * Binds a QuestionVo onto a question_item row. The createHolder, bindViewHolder and bindItem
 * overrides create a QuestionItemHolder, look up its six views and then fill them with the
 * question text, a new-reply mark, the last reply line, the reply count and a date.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.vo.QuestionVo;
import com.quanonor.client.util.DateFormatter;

import org.androidannotations.annotations.EBean;

@EBean
public class QuestionItemBinder extends ViewHolderAdapter {

	QuestionItemHolder holder;
	
	public int selectedPosition = 0;

	public QuestionItemBinder(Context context) {
		super(context);
	}

	protected QuestionItemHolder newHolder() {
		return new QuestionItemHolder();
	}

	protected void initHolder(View view, QuestionItemHolder holder) {
		this.holder = holder;
		holder.title = (TextView) view.findViewById(R.id.question_title);
		holder.replyLayout = (LinearLayout) view.findViewById(R.id.reply_layout);
		holder.newMark = (ImageView) view.findViewById(R.id.question_new_image);
		holder.lastReply = (TextView) view.findViewById(R.id.reply_content);
		holder.dateText = (TextView) view.findViewById(R.id.date);
		holder.replyCount = (TextView) view.findViewById(R.id.question_reply_count);
	}

	protected void bindQuestion(QuestionItemHolder holder, final QuestionVo item) {
		holder.title.setText(item.question);
		// The new mark is shown only while newCount is positive; zero or less removes it from the
		// layout with GONE.
		if (item.newCount > 0) {
			holder.newMark.setVisibility(View.VISIBLE);
		} else {
			holder.newMark.setVisibility(View.GONE);
		}
		// With no last reply the whole reply row is hidden; a reply without broker or user
		// shows its text alone.
		if (item.lastReply != null) {
			holder.replyLayout.setVisibility(View.VISIBLE);
			if (item.lastReply.broker != null && item.lastReply.broker.user != null) {
				// The broker user's name and a colon go in front of the reply text.
				holder.lastReply.setText(item.lastReply.broker.user.name + " : " + item.lastReply.reply);
			} else {
				holder.lastReply.setText(String.valueOf(item.lastReply.reply));
			}
		} else {
			holder.replyLayout.setVisibility(View.GONE);
		}
		// Any count of zero or below reads 0个; a count of 3 reads 3个.
		if (item.replyCount > 0) {
			holder.replyCount.setText(item.replyCount+"个");
		} else {
			holder.replyCount.setText("0个");
		}
		
		// The reply date takes priority whenever it is positive: creationDate is shown only when
		// replyDate is 0 or less, and both are formatted as yyyy-MM-dd.
		String creationDate = DateFormatter.formatDate(item.creationDate, "yyyy-MM-dd");
		String date = creationDate;
		if (item.replyDate > 0) {
			date = DateFormatter.formatDate(item.replyDate, "yyyy-MM-dd");
		}
		holder.dateText.setText(date);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.question_item;
	}
	
	@Override
	protected void bindViewHolder(View view, Object holder) {
		initHolder(view, (QuestionItemHolder) holder);
	}

	@Override
	protected void bindItem(Object holder, Object item) {
		bindQuestion((QuestionItemHolder) holder, (QuestionVo) item);
	}

	@Override
	protected Object createHolder() {
		return newHolder();
	}

}
