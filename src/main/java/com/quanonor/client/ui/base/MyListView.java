/*
 * onTouchEvent turns finger moves into four header states, and updateHeader maps each state to the
 * header's top padding, text and spinner. A negative top padding equal to the header's height
 * keeps the header above the first row. Smaller negative values show part of it, and zero shows
 * all of it. onRefreshComplete and scrollToBottom bring the header back to the hidden state.
 */
package com.quanonor.client.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with a pull-down header: pulling the list down from its first row far enough and
 * releasing calls the OnRefreshListener, and the header stays open until onRefreshComplete.
 * Without a listener the list behaves as a plain ListView.
 */
public class MyListView extends ListView {

	/**
	 * Called when the header is released after a full pull.
	 */
	public interface OnRefreshListener {
		public void onRefresh();
	}

	/**
	 * DONE is hidden, PULL_TO_REFRESH is shown but not pulled far enough, RELEASE_TO_REFRESH is
	 * pulled past the header height, and REFRESHING is held open.
	 */
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;

	/** The header moves by a third of the finger's move. */
	private static final int RATIO = 3;

	private LinearLayout headerView;
	private TextView tipsText;
	private ProgressBar progressBar;
	/**
	 * Measured once in init; it serves both as the pull threshold and as the hidden offset.
	 */
	private int headerHeight;

	private int startY;
	/**
	 * Set on the first down or move while row 0 is the first visible row, and cleared when the
	 * finger lifts. startY is the y at that moment.
	 */
	private boolean recording;
	private int state = DONE;

	private OnRefreshListener refreshListener;

	public MyListView(Context context) {
		super(context);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		headerView = new LinearLayout(context);
		headerView.setOrientation(LinearLayout.HORIZONTAL);
		headerView.setGravity(Gravity.CENTER);
		// 10 dp in pixels; at density 2.0 this gives 20 px.
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(View.GONE);
		headerView.addView(progressBar);
		tipsText = new TextView(context);
		tipsText.setPadding(padding, padding, 0, padding);
		tipsText.setText("下拉刷新");
		headerView.addView(tipsText);
		// The header is not laid out yet, so unspecified specs take its natural height.
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		// Hidden above the first row until pulled down.
		headerView.setPadding(0, -headerHeight, 0, 0);
		// No data and not selectable, so tapping the header does nothing.
		addHeaderView(headerView, null, false);
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * Closes the header after a refresh.
	 */
	public void onRefreshComplete() {
		state = DONE;
		updateHeader();
	}

	/**
	 * Shows the last row; called once new rows are in, so a refresh still open is closed first.
	 */
	public void scrollToBottom() {
		if (state == REFRESHING) {
			onRefreshComplete();
		}
		// getCount includes the header: with 10 rows it is 11, so position 10, the last row, is
		// selected.
		setSelection(getCount() - 1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshListener != null) {
			int y = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (getFirstVisiblePosition() == 0 && !recording) {
					recording = true;
					startY = y;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// A pull that begins mid-list starts measuring only once row 0 scrolls into view.
				if (!recording && getFirstVisiblePosition() == 0) {
					recording = true;
					startY = y;
				}
				if (state != REFRESHING && recording) {
					// A finger move of 180 px gives an offset of 60; with a header height of 60,
					// the state becomes RELEASE_TO_REFRESH.
					int offset = (y - startY) / RATIO;
					if (state == RELEASE_TO_REFRESH) {
						// Keeps the list pinned to its top while the header is dragged.
						setSelection(0);
						if (offset < headerHeight && offset > 0) {
							state = PULL_TO_REFRESH;
							updateHeader();
						} else if (offset <= 0) {
							state = DONE;
							updateHeader();
						}
					} else if (state == PULL_TO_REFRESH) {
						setSelection(0);
						if (offset >= headerHeight) {
							state = RELEASE_TO_REFRESH;
							updateHeader();
						} else if (offset <= 0) {
							state = DONE;
							updateHeader();
						}
					} else if (state == DONE && offset > 0) {
						state = PULL_TO_REFRESH;
						updateHeader();
					}
					if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
						// With an offset of 20 and a height of 60, the padding is -40, so 20 px of
						// the header show.
						headerView.setPadding(0, offset - headerHeight, 0, 0);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			// A cancel counts as a release, so a full pull that is cancelled still refreshes.
			case MotionEvent.ACTION_CANCEL:
				if (state == PULL_TO_REFRESH) {
					state = DONE;
					updateHeader();
				} else if (state == RELEASE_TO_REFRESH) {
					state = REFRESHING;
					updateHeader();
					// While the state is REFRESHING, moves are ignored until onRefreshComplete is
					// called.
					refreshListener.onRefresh();
				}
				recording = false;
				break;
			default:
				break;
			}
		}
		// The event always goes on to ListView, so scrolling keeps working during a pull.
		return super.onTouchEvent(event);
	}

	private void updateHeader() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsText.setText("松开刷新");
			break;
		case PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsText.setText("下拉刷新");
			break;
		case REFRESHING:
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			tipsText.setText("正在刷新...");
			break;
		default:
			// DONE, and any other value, hides the header above the first row again.
			headerView.setPadding(0, -headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			tipsText.setText("下拉刷新");
			break;
		}
	}
}
