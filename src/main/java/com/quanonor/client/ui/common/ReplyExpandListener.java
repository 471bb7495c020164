/*
 * Toggles a long reply between its full and collapsed text when its text view is clicked, using
 * the holder in the view's tag and the owner's replyMaxLength.
 */
package com.quanonor.client.ui.common;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.quanonor.client.R;

class ReplyExpandListener implements View.OnClickListener {

	final ReplyItemBinder owner;

	ReplyExpandListener(ReplyItemBinder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		TextView textView = (TextView) v;
		ReplyItemHolder holder = (ReplyItemHolder) textView.getTag();
		// The ...查看更多 marker means the view is collapsed, so the view expands to the full reply
		// with a 1000-line cap. Otherwise the text is cut back to replyMaxLength characters and
		// capped at 4 lines, and the marker is added again. The substring stays in range because
		// bindReply attaches this listener only to replies longer than replyMaxLength.
		if (textView.getText().toString().indexOf("...查看更多") != -1) {
			textView.setMaxLines(1000);
			textView.setText(holder.reply.reply);
		} else {
			textView.setText(holder.reply.reply.substring(0, owner.replyMaxLength));
			textView.setMaxLines(4);
			SpannableString ss = new SpannableString("...查看更多");
			// The span from 3 to 7 colors only the four characters after the three dots.
			ss.setSpan(
					new ForegroundColorSpan(owner.context.getResources().getColor(
							R.color.main_commoninfo)), 3, 7,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.append(ss);
		}
	}
}
