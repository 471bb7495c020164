/*
 * The six views of one question row, filled by QuestionItemBinder.bindQuestion.
 */
package com.quanonor.client.ui.common;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QuestionItemHolder {

	TextView title;
	LinearLayout replyLayout;
	ImageView newMark;
	TextView lastReply;
	TextView dateText;
	TextView replyCount;
	
}
