/*
 * A horizontal row that can be dragged left to reveal a hidden strip holderWidth pixels wide. It
 * is driven by events a parent passes to handleTouch, not by its own onTouchEvent. Mostly
 * horizontal moves scroll the row directly, clamped to 0..holderWidth. On release the row animates
 * fully open if it was dragged past a quarter of holderWidth, or closed otherwise, and
 * MessageFragment.instance.clickable is set to match. An optional ItemClickCallback gets 1 on
 * press, 2 on open and 0 on close.
 */
package com.quanonor.client.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.quanonor.client.R;

public class SlideView extends LinearLayout {
	private Context context;
	private Scroller scroller;

	/**
	 * Starts as 240 and is converted from dp to pixels in initialize. At density 2.0 it becomes
	 * 480 px.
	 */
	private int holderWidth = 60 * 4;
	/**
	 * lastX and lastY hold the previous event's position and are updated after every event. The
	 * first MOVE after a DOWN therefore measures from the DOWN point.
	 */
	private int lastX = 0;
	private int lastY = 0;

	/** 专门用于滑动控制展示内容的布局 */
	private LinearLayout contentLayout;
	/** Slide开关时用于回调处理的接口实例 */
	private ItemClickCallback slideListener;

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public SlideView(Context context) {
		super(context);
		initialize();
	}

	/**
	 * Only the x target is used; destY is ignored and y stays 0. The duration is 3 ms per pixel,
	 * so going from 200 to 480 takes 840 ms.
	 */
	private void animateScrollTo(int destX, int destY) {
		int scrollX = getScrollX();
		int delta = destX - scrollX;
		scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
		// The redraw calls computeScroll, which steps the Scroller.
		invalidate();
	}

	/**
	 * 初始化用于侧滑效果的View
	 */
	private void initialize() {
		context = getContext();
		scroller = new Scroller(context);
		this.setOrientation(LinearLayout.HORIZONTAL);
		// Inflates item_forward and attaches it to this view as its children; contentLayout must
		// exist in that layout.
		View.inflate(context, R.layout.item_forward, this);

		contentLayout = (LinearLayout) findViewById(R.id.item_forward_content);

		holderWidth = Math
				.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						holderWidth, getResources().getDisplayMetrics()));
	}

	public void close() {
		// Skips the animation when the row is already closed. close does not change
		// MessageFragment's clickable flag.
		if (getScrollX() != 0) {
			animateScrollTo(0, 0);
		}
	}

	/**
	 * 根据手指滚动的距离来判断是否居于当前视图某一滚动范围内的开关
	 */
	public void handleTouch(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();

		int scrollX = getScrollX();

		Log.d("SlideView", "x="+x+"  y="+y);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new press stops any running open or close animation, so the drag continues from
			// the current offset.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}

			if (slideListener != null) {
				slideListener.onItemClick(SlideView.this, 1);
			}

			break;
		case MotionEvent.ACTION_UP:
			int destX = 0;
			// With holderWidth 480 the threshold is 120. A release at scrollX 150 opens the row
			// and one at 100 closes it.
			if (scrollX - holderWidth * 0.25 > 0) { //手指滑动大于一定范围自动打开，反之关闭
				destX = holderWidth;
				// MessageFragment.instance must be non-null here, or releasing the finger throws.
				MessageFragment.instance.clickable = false;
			}else{
				MessageFragment.instance.clickable = true;
			}																							
			animateScrollTo(destX, 0);

			if (slideListener != null) {
				slideListener.onItemClick(SlideView.this,
						0 == destX ? 0 : 2);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = x - lastX;
			int deltaY = y - lastY;

			// With a move of dx 10, dy 4 the row scrolls; with dx 10, dy 6 it does not.
			if (Math.abs(deltaX) >= Math.abs(deltaY) * 2) { // 偏差角度很小时，就认为触发侧拉
				// A leftward drag (negative deltaX) raises scrollX and so opens the row further.
				int newScrollX = scrollX - deltaX;
				
				if (deltaX != 0) {
					if (newScrollX < 0) {
						newScrollX = 0;
					} else if (newScrollX > holderWidth) {
						newScrollX = holderWidth;
					}
					this.scrollTo(newScrollX, 0);  //侧滑
				}
			}
			break;
		default:
			break;
		}

		lastX = x;
		lastY = y;
	}

	@Override
	public void computeScroll() {
		// Runs during drawing. While the Scroller still has frames it moves to the current
		// position and posts another redraw, which calls this again until the animation ends.
		if (scroller.computeScrollOffset()) {
			this.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public void setButtonText(CharSequence text) {

	}

	/**
	 * 添加主展示View
	 */
	public void setContentView(View view) {
		// Views are appended to the content container, so each call adds another child after the
		// earlier ones.
		contentLayout.addView(view);
	}

	public void setOnSlideListener(ItemClickCallback listener) {
		slideListener = listener;
	}

	/**
	 * Takes the value as pixels, without the dp conversion that initialize applies.
	 */
	public void setmHolderWidth(int holderWidth) {
		this.holderWidth = holderWidth;
	}

}
