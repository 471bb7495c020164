/*
 * A replacement for SlidingMenu's com.slidingmenu.lib.SlidingMenu (the library is not served), with only the
 * members the app calls. It really shows and hides a left menu and a right (secondary) menu behind the content:
 * the content slides aside by the menu width (view width minus the behind offset), the menu behind moves with
 * the scroll scale and fades by the fade degree, a shadow is drawn at the content edge, and a horizontal swipe
 * drags the content when sliding is enabled. Touch mode 0 takes swipes from the screen edge only, other modes
 * anywhere above.
 */
package com.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int LEFT_RIGHT = 2;

	public static final int TOUCHMODE_MARGIN = 0;

	private final FrameLayout menuFrame;
	private final FrameLayout secondaryFrame;
	private final FrameLayout contentFrame;

	private int mode = LEFT;
	private boolean slidingEnabled = true;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadowDrawable;
	private Drawable secondaryShadowDrawable;
	private float behindScrollScale;
	private float fadeDegree;

	/** What is showing: 0 the content, LEFT + 1 the menu, RIGHT + 1 the secondary menu. */
	private int showing;
	/** Content translation: > 0 shows the left menu, < 0 the right one. */
	private float offset;
	private ValueAnimator animator;

	private final int touchSlop;
	private final int edgeMargin;
	private float downX, downY, dragStartOffset;
	private boolean dragging;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		edgeMargin = (int) (48 * context.getResources().getDisplayMetrics().density);
		menuFrame = new FrameLayout(context);
		secondaryFrame = new FrameLayout(context);
		contentFrame = new FrameLayout(context);
		addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		addView(secondaryFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setWillNotDraw(false);
		applyOffset(0);
	}

	public void setContent(View view) {
		setFrameChild(contentFrame, view);
	}

	public View getContent() {
		return contentFrame.getChildCount() > 0 ? contentFrame.getChildAt(0) : null;
	}

	public void setMenu(View view) {
		setFrameChild(menuFrame, view);
	}

	public void setMenu(int res) {
		setMenu(LayoutInflater.from(getContext()).inflate(res, null));
	}

	public void setSecondaryMenu(View view) {
		setFrameChild(secondaryFrame, view);
	}

	public void setSecondaryMenu(int res) {
		setSecondaryMenu(LayoutInflater.from(getContext()).inflate(res, null));
	}

	private static void setFrameChild(FrameLayout frame, View view) {
		frame.removeAllViews();
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		frame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * The mode is stored without a check in this stub; SlidingMenu throws an IllegalStateException
	 * for a mode other than LEFT, RIGHT or LEFT_RIGHT.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		showContent(false);
	}

	public void setSlidingEnabled(boolean enabled) {
		this.slidingEnabled = enabled;
	}

	/**
	 * In this stub any value other than 0 lets a swipe start anywhere, including 2; in
	 * SlidingMenu, 2 is TOUCHMODE_NONE, which turns swiping off.
	 */
	public void setTouchModeAbove(int mode) {
		this.touchModeAbove = mode;
	}

	public void setBehindOffset(int px) {
		this.behindOffset = px;
		((LayoutParams) menuFrame.getLayoutParams()).rightMargin = px;
		((LayoutParams) secondaryFrame.getLayoutParams()).leftMargin = px;
		requestLayout();
	}

	public void setBehindOffsetRes(int res) {
		setBehindOffset(getResources().getDimensionPixelSize(res));
	}

	public void setShadowWidthRes(int res) {
		shadowWidth = getResources().getDimensionPixelSize(res);
		invalidate();
	}

	public void setShadowDrawable(int res) {
		shadowDrawable = getResources().getDrawable(res);
		invalidate();
	}

	public void setSecondaryShadowDrawable(int res) {
		secondaryShadowDrawable = getResources().getDrawable(res);
		invalidate();
	}

	public void setBehindScrollScale(float scale) {
		this.behindScrollScale = scale;
		applyOffset(offset);
	}

	public void setFadeDegree(float degree) {
		this.fadeDegree = degree;
		applyOffset(offset);
	}

	private int menuWidth() {
		return Math.max(getWidth() - behindOffset, 0);
	}

	public boolean isMenuShowing() {
		return showing != 0;
	}

	public boolean isSecondaryMenuShowing() {
		return showing == RIGHT + 1;
	}

	public void showMenu() {
		showMenu(true);
	}

	public void showMenu(boolean animate) {
		showing = LEFT + 1;
		slideTo(menuWidth(), animate);
	}

	public void showSecondaryMenu() {
		showSecondaryMenu(true);
	}

	public void showSecondaryMenu(boolean animate) {
		showing = RIGHT + 1;
		slideTo(-menuWidth(), animate);
	}

	public void showContent() {
		showContent(true);
	}

	public void showContent(boolean animate) {
		showing = 0;
		slideTo(0, animate);
	}

	public void toggle() {
		toggle(true);
	}

	public void toggle(boolean animate) {
		if (isMenuShowing()) {
			showContent(animate);
		} else if (mode == RIGHT) {
			showSecondaryMenu(animate);
		} else {
			showMenu(animate);
		}
	}

	private void slideTo(float target, boolean animate) {
		if (animator != null) {
			animator.cancel();
		}
		if (!animate || getWidth() == 0) {
			applyOffset(target);
			return;
		}
		animator = ValueAnimator.ofFloat(offset, target);
		animator.setDuration(250);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator a) {
				applyOffset((Float) a.getAnimatedValue());
			}
		});
		animator.start();
	}

	private void applyOffset(float x) {
		offset = x;
		contentFrame.setTranslationX(x);
		menuFrame.setVisibility(x > 0 || showing == LEFT + 1 ? VISIBLE : GONE);
		secondaryFrame.setVisibility(x < 0 || showing == RIGHT + 1 ? VISIBLE : GONE);
		int width = menuWidth();
		float open = width == 0 ? (x == 0 ? 0 : 1) : Math.min(Math.abs(x) / width, 1);
		boolean left = x > 0 || showing == LEFT + 1;
		View behind = left ? menuFrame : secondaryFrame;
		behind.setTranslationX((left ? -1 : 1) * (1 - open) * width * behindScrollScale);
		behind.setAlpha(1 - fadeDegree * (1 - open));
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A menu opened before the first layout opens to the full menu width.
		applyOffset(showing == 0 ? 0 : showing == LEFT + 1 ? menuWidth() : -menuWidth());
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int edge = (int) offset;
		if (offset > 0 && shadowDrawable != null) {
			shadowDrawable.setBounds(edge - shadowWidth, 0, edge, getHeight());
			shadowDrawable.draw(canvas);
		} else if (offset < 0 && secondaryShadowDrawable != null) {
			edge += getWidth();
			secondaryShadowDrawable.setBounds(edge, 0, edge + shadowWidth, getHeight());
			secondaryShadowDrawable.draw(canvas);
		}
	}

	private boolean canStartDrag(float x) {
		if (!slidingEnabled) {
			return false;
		}
		if (showing != 0 || touchModeAbove != TOUCHMODE_MARGIN) {
			return true;
		}
		return x < edgeMargin || x > getWidth() - edgeMargin;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragStartOffset = offset;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (!dragging && canStartDrag(downX) && Math.abs(dx) > touchSlop
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				dragging = true;
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return canStartDrag(ev.getX());
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				if (Math.abs(ev.getX() - downX) <= touchSlop) {
					return true;
				}
				dragging = true;
			}
			int width = menuWidth();
			// A drag closes the open menu or opens one; it does not pass from one menu to the other.
			float min = mode == LEFT || showing == LEFT + 1 ? 0 : -width;
			float max = mode == RIGHT || showing == RIGHT + 1 ? 0 : width;
			applyOffset(Math.max(min, Math.min(max, dragStartOffset + ev.getX() - downX)));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				float half = menuWidth() / 2f;
				if (offset > half) {
					showMenu();
				} else if (offset < -half) {
					showSecondaryMenu();
				} else {
					showContent();
				}
			}
			return true;
		default:
			return true;
		}
	}
}
