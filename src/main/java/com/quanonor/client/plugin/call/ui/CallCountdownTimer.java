/*
 * Countdown for a live call that updates CallBrokerUI's button each second and shows the result
 * when time runs out.
 */
package com.quanonor.client.plugin.call.ui;

import com.quanonor.client.R;

import android.os.CountDownTimer;

class CallCountdownTimer extends CountDownTimer {
	final CallBrokerUI callBrokerUI;

	public CallCountdownTimer(CallBrokerUI callBrokerUI, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.callBrokerUI = callBrokerUI;
	}

	/**
	 * With no threads the failure state is shown; either way the view resets 4000 ms later through
	 * resetAfterDelay.
	 */
	@Override
	public void onFinish() {
    	callBrokerUI.iconAnimation.stop();
    	if(callBrokerUI.threads.size() ==0) {
    		callBrokerUI.titleText.setText("呼叫失败");
    		callBrokerUI.statusIcon.setImageResource(R.drawable.found_icon19);
    		callBrokerUI.callButton.setBackgroundResource(R.drawable.found_icon20);
    	}
    	callBrokerUI.resetAfterDelay();
    	callBrokerUI.callButton.setText("0");
	}

	/**
	 * Decrements before it displays, so a count of 46 first shows 45.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		callBrokerUI.countdownSeconds-=1;
		callBrokerUI.callButton.setText(callBrokerUI.countdownSeconds +"");
	}
}
