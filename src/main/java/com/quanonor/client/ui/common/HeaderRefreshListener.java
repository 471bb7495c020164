/*
 * Single-method callback that receives the PullToRefreshView for a header refresh.
 */
package com.quanonor.client.ui.common;

public interface HeaderRefreshListener {
	void onHeaderRefresh(PullToRefreshView view);
}
