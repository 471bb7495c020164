/*
 * Click handler for a thread row's delete action. It reads the ThreadGroupVo stored as the view's
 * tag and passes that thread's id to deleteThread on MessageFragment's static instance.
 */
package com.quanonor.client.ui.common;

import android.view.View;

import com.quanonor.client.api.vo.ThreadGroupVo;
import com.quanonor.client.ui.fragment.MessageFragment;

class ThreadDeleteClickListener implements View.OnClickListener {
	final ThreadGroupAdapter adapter;

	ThreadDeleteClickListener(ThreadGroupAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		ThreadGroupVo groupVo = (ThreadGroupVo) v.getTag();
		MessageFragment.instance.deleteThread(groupVo.id);
	}
}
