/*
 * Views of one reply row plus the ReplyVo bound to it, which both click listeners read through the
 * view's tag.
 */
package com.quanonor.client.ui.common;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.api.vo.ReplyVo;

public class ReplyItemHolder{

	TextView title;
	TextView signature;
	ImageView avatar;
	TextView replyText;
	TextView dateText;
	TextView company;
	Button replyButton;

	ReplyVo reply;
}
