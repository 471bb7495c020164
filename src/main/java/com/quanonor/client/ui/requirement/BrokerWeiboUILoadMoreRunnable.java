/*
 * Runnable posted by BrokerWeiboUIMoreClickListener that starts a new ReloadBrokerTask for the
 * owner, tells the weibo adapter to redraw, and puts back the "查看更多..." footer label.
 */
package com.quanonor.client.ui.requirement;

class BrokerWeiboUILoadMoreRunnable implements Runnable {

	final BrokerWeiboUIMoreClickListener parent;

	BrokerWeiboUILoadMoreRunnable(BrokerWeiboUIMoreClickListener parent) {
		this.parent = parent;
	}

	public void run() {
		new ReloadBrokerTask(parent.owner).execute();
		parent.owner.weiboAdapter.notifyDataSetChanged();
		parent.owner.footerButton.setText("查看更多...");
	}

}
