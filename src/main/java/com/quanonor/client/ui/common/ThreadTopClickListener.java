/*
 * Click handler for a pinned thread's top action. It takes the ThreadGroupVo from the view's tag
 * and passes its id to updateThreadState on MessageFragment's static instance.
 */
package com.quanonor.client.ui.common;

import android.view.View;

import com.quanonor.client.api.vo.ThreadGroupVo;
import com.quanonor.client.ui.fragment.MessageFragment;

class ThreadTopClickListener implements View.OnClickListener {
	final ThreadGroupAdapter adapter;

	ThreadTopClickListener(ThreadGroupAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		final ThreadGroupVo groupVo = (ThreadGroupVo) v.getTag();
		MessageFragment.instance.updateThreadState(groupVo.id);
	}
}
