/*
 * A list view that passes touch events on to the slide view of the row last pressed, so a sideways
 * drag moves that row instead of only scrolling the list. On ACTION_DOWN it finds the row under
 * the finger and makes that row's ThreadGroupVo slideView the active one. While an active view is
 * set, every later event goes to it before the list's own handling.
 */
package com.quanonor.client.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanonor.client.api.vo.ThreadGroupVo;

public class ListViewMsg extends ListView{
	/**
	 * Changes only on an ACTION_DOWN over a valid row. A press outside any row keeps the previous
	 * slide view, which then still gets the events.
	 */
	private SlideView activeSlide;

	public ListViewMsg(Context context) {
		super(context);
	}
	
	public ListViewMsg(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewMsg(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			int postion = pointToPosition(x, y);
			
			Log.e("ListViewMsg","postion="+postion);
			
			//点击在listview的item上
			if (postion != AdapterView.INVALID_POSITION) {
				// The adapter's items must be ThreadGroupVo instances, or this cast throws.
				ThreadGroupVo data = (ThreadGroupVo)getItemAtPosition(postion);
				activeSlide = data.slideView;
				Log.e("ListViewMsg","FocusedItemView="+activeSlide);
			}
			break;

		default:
			break;
		}

		//若已有一个item获得焦点时，滑动获取焦点的view
		if (activeSlide != null) {
			activeSlide.handleTouch(ev);
		}
		

		// ListView's own handling still runs after the slide view has seen the event.
		return super.onTouchEvent(ev);
	}

}
