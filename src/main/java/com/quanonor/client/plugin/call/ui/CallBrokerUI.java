/*
 * Activity screen that sends a timed call request for the current user and lists the chat threads
 * returned for it. initData builds a summary of the user's requirements, binds the thread list and
 * loads the last call in the background, and the call button starts a new request through
 * startCalling. Both paths end in onCallDataReceived on the UI thread, which either starts a
 * CallCountdownTimer with a looping icon animation or shows the last call's outcome. The calling
 * flag blocks overlapping requests and is cleared when each response or error is handled.
 * CallCountdownTimer, CallMessageReceiver and CallBrokerUI_ read and write its package-private
 * fields.
 */
package com.quanonor.client.plugin.call.ui;

import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.CallData;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.service.CallService;
import com.quanonor.client.service.SyncService;
import com.quanonor.client.service.ThreadMessageService;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.chat.ChattingUI_;
import com.quanonor.client.ui.common.ThreadListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.call_broker_activity)
public class CallBrokerUI extends BaseActivity {
	@ViewById
	TextView titleText;
	
	@ViewById
	TextView subtitleText;
	
	@ViewById
	ImageView statusIcon;
	
	@ViewById
	TextView callButton;
	
	@ViewById
	ListView threadList;
	
	@Bean
	ThreadListAdapter threadAdapter;
	
	@Bean
	CallService callRepository;
	
	@Bean
	ThreadMessageService threadRepository;
	
	@Bean
	UserService requirementRepository;
	
	@Bean
	SyncService threadStore;
	
	@Pref
	public AppPreferences appPreferences;
	
	/**
	 * Set when a countdown starts and stopped by CallCountdownTimer or the failure branch; null
	 * until a live call arrives.
	 */
	AnimationDrawable iconAnimation;
	
	CallCountdownTimer countDownTimer;
	
	/**
	 * True while a request is in flight; set in startCalling and cleared in onCallDataReceived or
	 * showError.
	 */
	boolean calling = false;
	
	List<com.quanonor.client.domain.Thread> threads = new ArrayList<com.quanonor.client.domain.Thread>();
	
	/**
	 * Call window length in seconds, so the request spans defaultCountdown*1000 ms, which is
	 * 180000 ms.
	 */
	int defaultCountdown = 180;
	
	/**
	 * Seconds shown on the call button; CallCountdownTimer lowers it and resetView restores it.
	 */
	int countdownSeconds = defaultCountdown;
	
	/**
	 * Built once in initData and shown as the subtitle.
	 */
	String requirementText = "";
	
	/**
	 * Stored time difference, added to the device clock in milliseconds when the request start is
	 * formed.
	 */
	private long callTime;
	
	/**
	 * Last thread fetched by CallMessageReceiver, used to spot repeated updates for the same
	 * thread.
	 */
	com.quanonor.client.domain.Thread currentThread;
	
	/**
	 * Needs appPreferences and requirementRepository to be set already, and getCurrentUser to
	 * return a user.
	 */
	@AfterViews
	void initData() {
		callTime = appPreferences.getTimeDifference().get();
		long userId= requirementRepository.getCurrentUser().id;
		//显示需求（1：买房/出售，2：租房/出租）
		Requirement requirement1 = requirementRepository.getRequirement(userId,1);
		Requirement requirement2 = requirementRepository.getRequirement(userId,2);
		HouseRequirement houseRequirement1 = requirementRepository.getHouseRequirements(userId, 1);
		HouseRequirement houseRequirement2 = requirementRepository.getHouseRequirements(userId, 2);
		
		if(requirement1!=null) {
			requirementText = "买房";
		}
		if(requirement2!=null) {
			requirementText += ",租房";
		}
		if(houseRequirement1!=null) {
			requirementText += ",出售";
		}
		if(houseRequirement2!=null) {
			requirementText += ",出租";
		}
		
		// Every part after the first starts with a comma, so a leading comma is cut: with only
		// requirement2 and houseRequirement1, ',租房,出售' becomes '您的需求：租房,出售'.
		if(!requirementText.equals("")) {
			if(requirementText.substring(0, 1).equals(",")) {
				requirementText = "您的需求：" + requirementText.substring(1,requirementText.length());
			} else {
				requirementText = "您的需求：" + requirementText;
			}
		} else {
			requirementText = "填写需求让经纪人发现你";
		}
		//显示数据
		threadAdapter.setThreads(threads);
		threadList.setAdapter(threadAdapter);
		loadCallData();
	}
	
	@Click
	void onBackClicked() {
		onBackPressed();
	}
	
	/**
	 * Acts only when the button reads '呼叫', the label that resetView restores; during a countdown
	 * the button shows seconds, so taps are ignored.
	 */
	@Click
	void onCallButtonClicked() {
		String content =  callButton.getText().toString().trim();
		if(content !=null && content.equals("呼叫")) {
			threads = new ArrayList<com.quanonor.client.domain.Thread>();
			threadAdapter.setThreads(threads);
			threadAdapter.notifyDataSetChanged();
			callButton.setBackgroundResource(R.color.call_button_calling);
			startCalling();
		}
	}
	
	@ItemClick(R.id.threadList)
	void onThreadItemClicked(int index) {
		com.quanonor.client.domain.Thread thread = threadAdapter.getItem(index);
		// markThreadAsRead runs only for threads that had unread messages, after the local count is
		// zeroed.
		if (thread.threadStatistics!= null&&thread.threadStatistics.unreadCount > 0) {
			thread.threadStatistics.unreadCount = 0;
			threadStore.markThreadAsRead(thread.id);
		}
		// Writes the same object back and reloads the adapter so it redraws with the zeroed count.
		int indexOf = threads.indexOf(thread);
		threads.set(indexOf, thread);
		threadAdapter.setThreads(threads);
		threadAdapter.notifyDataSetChanged();
		ChattingUI_.builder(this.getContext()).thread(thread).start();
		
	}
	
	/**
	 * Runs off the UI thread; calling is set before the request, which covers requestTime to
	 * requestTime plus 180000 ms.
	 */
	@Background
	void startCalling() {
		if(!calling) {
			Date date = new Date();
			try {
				long requestTime = date.getTime() + callTime;
				calling = true;
				onCallDataReceived(callRepository.requestCallData(requestTime,requestTime+defaultCountdown*1000));
			} catch (Exception e) {
				e.printStackTrace();
				showError(e.getMessage());
			}
		}
	}
	
	/**
	 * Clears calling so a later tap can request again.
	 */
	@UiThread
	void showError(String message) {
		calling = false;
		showToast(message);
	}
	
	/**
	 * Fetches the last call when the screen opens; failures are only printed, and the screen keeps
	 * its initial state.
	 */
	@Background
	void loadCallData() {
		try {
			CallData result = callRepository.getLastCall();
			onCallDataReceived(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Created once and reused; it is registered in onResume and unregistered in onPause.
	 */
	CallMessageReceiver messageReceiver;
	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter("com.cyratra.miju.message.ACTION_NEW_MESSAGE_UPDATE");
		if(messageReceiver==null)
			messageReceiver = new CallMessageReceiver(this);
		getContext().registerReceiver(messageReceiver,filter);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(messageReceiver!=null)
			getContext().unregisterReceiver(messageReceiver);
	}
	
	/**
	 * A call counts as live only when more than 3000 ms remain: endDate-curDate of 45500 gives 45
	 * s, raised to 46 because that is below 180, so the timer runs 46000 ms and ticks each second.
	 */
	@UiThread
	void onCallDataReceived(CallData callData) {
		if (callData != null &&callData.call!=null) {
			if(callData.call.endDate>callData.call.curDate&&callData.call.endDate-callData.call.curDate>3000) {
				countdownSeconds = (int)((callData.call.endDate-callData.call.curDate)/1000);
				if(countdownSeconds<defaultCountdown) {
					countdownSeconds+=1;
				}
				countDownTimer = new CallCountdownTimer(this,countdownSeconds*1000,1000);
				countDownTimer.start();
				statusIcon.setBackgroundResource(R.anim.call_waiting);
				iconAnimation = (AnimationDrawable)statusIcon.getBackground();
				iconAnimation.setOneShot(false);
				if(iconAnimation.isRunning()) {
					iconAnimation.stop();
				}
				iconAnimation.start();
				// Ids with no local thread are skipped; an empty id list shows the waiting text
				// instead.
				if(callData.call.list != null&& callData.call.list.size()!=0) {
					for(Long id : callData.call.list) {
						com.quanonor.client.domain.Thread thread = threadRepository.getThreadById(id);
						if(thread != null) {
							threads.add(thread);
						}
					}
					threadAdapter.notifyDataSetChanged();
				} else {
					titleText.setText("请耐心等待服务");
					subtitleText.setText(requirementText);
				}
				
			}else if(!calling) {
				if(callData.call.list != null&& callData.call.list.size()!=0) {
					titleText.setText("上次呼叫成功");
					subtitleText.setText(requirementText);
					for(Long id : callData.call.list) {
						com.quanonor.client.domain.Thread thread = threadRepository.getThreadById(id);
						if(thread != null) {
							threads.add(thread);
						}
					}
					threadAdapter.notifyDataSetChanged();
				} else {
					if(this.iconAnimation != null) {
						iconAnimation.stop();
					}
					titleText.setText("上次呼叫失败");
					subtitleText.setText(requirementText);
					statusIcon.setImageResource(R.drawable.found_icon19);
					callButton.setText("0");
					callButton.setBackgroundResource(R.drawable.found_icon20);
					resetAfterDelay();
				}
			}
		}else if(calling){
			showError("系统忙，请求失败，请稍候重试!");
		}
		// Cleared on every path, including after showError.
		calling = false;
	}
	
	
	/**
	 * Restores the default countdown and the '呼叫' label, which re-enables onCallButtonClicked.
	 */
	private void resetView() {
		this.countdownSeconds = defaultCountdown;
		statusIcon.setImageResource(R.drawable.found_icon17);
		callButton.setBackgroundResource(R.color.call_button_calling);
		titleText.setText("你的需求将会优先被经纪人看到");
		subtitleText.setText("并被众多经纪人抢答服务");
		callButton.setText("呼叫");
	}
	@UiThread(delay = 4000)
	public void resetAfterDelay() {
		// resetView runs 4000 ms after this call, so the failure state is shown meanwhile.
		resetView();
	}
	
}
