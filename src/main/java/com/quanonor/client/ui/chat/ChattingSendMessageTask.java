/*
 * Progress task that sends a message's form data for the current chat thread and then updates that
 * message's state. runTask sends in the background and stores the returned thread and its id on
 * the screen. onTaskResult marks the message as sent, refreshes the list and scrolls.
 */
package com.quanonor.client.ui.chat;

import android.app.Activity;

import com.quanonor.client.constant.SendState;
import com.quanonor.client.domain.Message;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.ui.task.ProgressTask;

import org.springframework.util.MultiValueMap;

final class ChattingSendMessageTask extends ProgressTask<MultiValueMap, Void>
{
  private Message message;
  final ChattingUI ui;

  public ChattingSendMessageTask(ChattingUI paramChattingUI, Activity paramActivity, Message paramMessage)
  {
    super(paramActivity);
    this.ui = paramChattingUI;
    this.failureMessage = "发送信息失败";
    this.message = paramMessage;
  }

  @Override
  protected void onTaskResult(Boolean paramBoolean)
  {
    try
    {
      super.onTaskResult(paramBoolean);
      // On failure the message keeps its earlier send state, but the list still scrolls to
      // position 0 below.
      if (paramBoolean.booleanValue())
      {
        this.message.msgStateType = SendState.HAS_SENDED;
        this.ui.chatAdapter.notifyDataSetChanged();
        // An empty message list triggers a load of the latest messages, so the just-sent message
        // can appear.
        if (this.ui.messageList.getCount() <= 0)
          ChattingUI.loadLatestMessages(this.ui);
        this.ui.hasChanged = true;
      }
      this.ui.scrollToPosition(0);
      return;
    }
    catch (Exception localException)
    {
      ClientLog.error("ChattingUI", localException.getMessage());
    }
  }

  @Override
  protected void runTask(MultiValueMap[] paramArrayOfMultiValueMap)
  {
    MultiValueMap localMultiValueMap = paramArrayOfMultiValueMap[0];
    // A house message is sent only when a broker house is attached and the thread has no server id
    // yet (id 0 or less). Every later message uses plain sendMessage.
    if ((this.ui.brokerHouse != null) && (this.ui.thread.id <= 0L))
      this.ui.thread = this.ui.threadService.sendHouseMessage(this.ui.thread, localMultiValueMap);
    else
      this.ui.thread = this.ui.threadService.sendMessage(this.ui.thread, localMultiValueMap);
    // threadId is copied from the thread the service returned, so it holds the new id after the
    // first send.
    this.ui.threadId = this.ui.thread.id;
  }
}
