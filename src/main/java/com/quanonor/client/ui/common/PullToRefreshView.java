package com.quanonor.client.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Vertical container around one list, grid or scroll view (its child in the layout). Pulling down
 * when the content shows its top reveals a header that asks HeaderRefreshListener to refresh;
 * pulling up when the content shows its end reveals a footer that asks FooterRefreshListener for
 * more. Each stays open until onHeaderRefreshComplete / onFooterRefreshComplete (or finishRefresh /
 * finishLoadMore) is called.
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * Header and footer each move through these states; REFRESHING blocks new pulls until the
	 * matching complete call.
	 */
	private static final int PULL_TO_REFRESH = 2;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;

	/**
	 * pullState is set by isRefreshViewScroll when it claims a move, and it picks which side later
	 * moves drive.
	 */
	private static final int PULL_UP_STATE = 0;
	private static final int PULL_DOWN_STATE = 1;

	/** The header pull works only while all three of these are true. */
	public boolean refreshEnabled = true;
	public boolean headerRefreshEnabled = true;
	public boolean pullDownEnabled = true;

	/** The footer pull works only while all three of these are true. */
	public boolean loadMoreEnabled = true;
	public boolean footerRefreshEnabled = true;
	public boolean pullUpEnabled = true;

	private HeaderRefreshListener headerRefreshListener;
	private FooterRefreshListener footerRefreshListener;

	private LinearLayout headerView;
	private LinearLayout footerView;
	private TextView headerText;
	private TextView footerText;
	private ProgressBar headerProgress;
	private ProgressBar footerProgress;
	private int headerViewHeight;
	private int footerViewHeight;

	private AdapterView<?> adapterView;
	private ScrollView scrollView;

	private int lastMotionY;
	private int touchSlop;
	private int headerState = PULL_TO_REFRESH;
	private int footerState = PULL_TO_REFRESH;
	private int pullState;

	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		// Moves shorter than this stay with the child so that taps and small drags still reach it.
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		headerView = createStateView();
		headerProgress = (ProgressBar) headerView.getChildAt(0);
		headerText = (TextView) headerView.getChildAt(1);
		headerText.setText("下拉刷新");
		headerViewHeight = measureHeight(headerView);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerViewHeight);
		// The header sits above the top edge until it is pulled down.
		params.topMargin = -headerViewHeight;
		// Index 0 puts the header before the content, which is inflated after this constructor
		// runs.
		addView(headerView, 0, params);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Added here because the content from the layout exists only after inflation. A view built
		// in code never runs this, so footerView stays null.
		footerView = createStateView();
		footerProgress = (ProgressBar) footerView.getChildAt(0);
		footerText = (TextView) footerView.getChildAt(1);
		footerText.setText("上拉加载更多");
		footerViewHeight = measureHeight(footerView);
		// Below the content, which fills this view, so it shows only while pulled up.
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerViewHeight));
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Only the last AdapterView and the last ScrollView among the children are kept.
			if (child instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) child;
			} else if (child instanceof ScrollView) {
				scrollView = (ScrollView) child;
			}
		}
	}

	private LinearLayout createStateView() {
		LinearLayout view = new LinearLayout(getContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		view.setGravity(Gravity.CENTER);
		// 10dp in pixels: a density of 2.0 gives 20px.
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		view.setPadding(0, padding, 0, padding);
		ProgressBar progress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
		progress.setVisibility(View.GONE);
		view.addView(progress);
		TextView text = new TextView(getContext());
		text.setPadding(padding, 0, 0, 0);
		view.addView(text);
		return view;
	}

	private int measureHeight(View view) {
		// Unspecified specs give the natural height before any layout pass.
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}

	public void setOnHeaderRefreshListener(HeaderRefreshListener headerRefreshListener) {
		this.headerRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(FooterRefreshListener footerRefreshListener) {
		this.footerRefreshListener = footerRefreshListener;
	}

	private boolean isHeaderEnabled() {
		return refreshEnabled && headerRefreshEnabled && pullDownEnabled && headerRefreshListener != null;
	}

	private boolean isFooterEnabled() {
		return loadMoreEnabled && footerRefreshEnabled && pullUpEnabled && footerRefreshListener != null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Raw screen coordinates, so moving the content by the margin does not shift the finger's
		// measured position.
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning true takes the gesture from the child. Its later moves arrive at
			// onTouchEvent.
			if (isRefreshViewScroll(y - lastMotionY)) {
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// deltaY is the change since the last event, not since the touch began.
			int deltaY = y - lastMotionY;
			if (pullState == PULL_DOWN_STATE) {
				headerPrepareToRefresh(deltaY);
			} else if (pullState == PULL_UP_STATE) {
				footerPrepareToRefresh(deltaY);
			}
			lastMotionY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// One margin, on the header, drives both pulls. With a header and footer 60px high it
			// rests at -60, shows the whole header at 0, and shows the whole footer at -120.
			int topMargin = getHeaderTopMargin();
			if (pullState == PULL_DOWN_STATE) {
				if (topMargin >= 0) {
					headerRefreshing();
				} else {
					setHeaderTopMargin(-headerViewHeight);
				}
			} else if (pullState == PULL_UP_STATE) {
				// The margin is negative during a pull up, so its size is compared.
				if (Math.abs(topMargin) >= headerViewHeight + footerViewHeight) {
					footerRefreshing();
				} else {
					setHeaderTopMargin(-headerViewHeight);
				}
			}
			break;
		default:
			break;
		}
		// Consumes every event once a pull has been claimed.
		return true;
	}

	/**
	 * Whether a vertical move of deltaY pulls the header (content at its top) or the footer
	 * (content at its end) rather than scrolling the content.
	 */
	private boolean isRefreshViewScroll(int deltaY) {
		// No new pull starts while either side refreshes.
		if (headerState == REFRESHING || footerState == REFRESHING || Math.abs(deltaY) < touchSlop) {
			return false;
		}
		if (adapterView != null) {
			if (deltaY > 0 && isHeaderEnabled()) {
				View child = adapterView.getChildAt(0);
				// No child means an empty list. Otherwise the first row must sit at or below the
				// top padding.
				if (child == null || (adapterView.getFirstVisiblePosition() == 0
						&& child.getTop() - adapterView.getPaddingTop() >= 0)) {
					pullState = PULL_DOWN_STATE;
					return true;
				}
			} else if (deltaY < 0 && isFooterEnabled()) {
				View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);
				// The last item must be shown and must end within this view.
				if (lastChild == null || (lastChild.getBottom() <= getHeight()
						&& adapterView.getLastVisiblePosition() == adapterView.getCount() - 1)) {
					pullState = PULL_UP_STATE;
					return true;
				}
			}
		}
		if (scrollView != null) {
			View child = scrollView.getChildAt(0);
			if (deltaY > 0 && isHeaderEnabled() && scrollView.getScrollY() == 0) {
				pullState = PULL_DOWN_STATE;
				return true;
			} else if (deltaY < 0 && isFooterEnabled()
					&& (child == null || child.getMeasuredHeight() <= getHeight() + scrollView.getScrollY())) {
				pullState = PULL_UP_STATE;
				return true;
			}
		}
		return false;
	}

	/**
	 * Moves the header by half the finger's move; far enough to show it whole means release
	 * refreshes.
	 */
	private void headerPrepareToRefresh(int deltaY) {
		int newTopMargin = changingHeaderViewTopMargin(deltaY);
		// The text is set only on entering the state, not on every move.
		if (newTopMargin >= 0 && headerState != RELEASE_TO_REFRESH) {
			headerText.setText("松开后刷新");
			headerState = RELEASE_TO_REFRESH;
		} else if (newTopMargin < 0 && newTopMargin > -headerViewHeight) {
			headerText.setText("下拉刷新");
			headerState = PULL_TO_REFRESH;
		}
	}

	private void footerPrepareToRefresh(int deltaY) {
		int newTopMargin = changingHeaderViewTopMargin(deltaY);
		if (Math.abs(newTopMargin) >= headerViewHeight + footerViewHeight && footerState != RELEASE_TO_REFRESH) {
			footerText.setText("松开后加载");
			footerState = RELEASE_TO_REFRESH;
		} else if (Math.abs(newTopMargin) < headerViewHeight + footerViewHeight) {
			footerText.setText("上拉加载更多");
			footerState = PULL_TO_REFRESH;
		}
	}

	private int changingHeaderViewTopMargin(int deltaY) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		// The header follows half the finger's move: 40px of finger moves it 20px.
		float newTopMargin = params.topMargin + deltaY * 0.5f;
		// Moving back during a pull up never brings the header into view, and moving back during
		// a pull down never lifts the content above its start.
		if (deltaY > 0 && pullState == PULL_UP_STATE && Math.abs(params.topMargin) <= headerViewHeight) {
			return params.topMargin;
		}
		if (deltaY < 0 && pullState == PULL_DOWN_STATE && Math.abs(params.topMargin) >= headerViewHeight) {
			return params.topMargin;
		}
		// The cast truncates toward zero.
		params.topMargin = (int) newTopMargin;
		headerView.setLayoutParams(params);
		invalidate();
		return params.topMargin;
	}

	private void headerRefreshing() {
		// The state is set and the listener is called last, so a listener that completes at once
		// is not overwritten.
		headerState = REFRESHING;
		setHeaderTopMargin(0);
		headerProgress.setVisibility(View.VISIBLE);
		headerText.setText("正在刷新...");
		headerRefreshListener.onHeaderRefresh(this);
	}

	private void footerRefreshing() {
		footerState = REFRESHING;
		// Keeps the footer fully shown while loading.
		setHeaderTopMargin(-(headerViewHeight + footerViewHeight));
		footerProgress.setVisibility(View.VISIBLE);
		footerText.setText("正在加载...");
		footerRefreshListener.onFooterRefresh(this);
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
		invalidate();
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	/**
	 * Hides the header again once a header refresh is done.
	 */
	public void onHeaderRefreshComplete() {
		// Back to the rest position, with the header just above the top edge.
		setHeaderTopMargin(-headerViewHeight);
		headerProgress.setVisibility(View.GONE);
		headerText.setText("下拉刷新");
		headerState = PULL_TO_REFRESH;
	}

	/**
	 * Hides the footer again once the next page is loaded.
	 */
	public void onFooterRefreshComplete() {
		setHeaderTopMargin(-headerViewHeight);
		// footerView is null when the view was built in code rather than inflated.
		if (footerView != null) {
			footerProgress.setVisibility(View.GONE);
			footerText.setText("上拉加载更多");
		}
		footerState = PULL_TO_REFRESH;
	}

	public void finishRefresh() {
		onHeaderRefreshComplete();
	}

	public void finishLoadMore() {
		onFooterRefreshComplete();
	}
}
