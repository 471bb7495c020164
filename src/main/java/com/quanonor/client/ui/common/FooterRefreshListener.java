/*
 * Single-method callback that receives the PullToRefreshView for a footer refresh.
 */
package com.quanonor.client.ui.common;

public interface FooterRefreshListener {
	void onFooterRefresh(PullToRefreshView view);
}
