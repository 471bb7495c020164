/*
 * Background task that loads more chat messages off the main thread, with the loadMoreMessages
 * flag set to false.
 */
package com.quanonor.client.ui.chat;

import android.os.AsyncTask;

class ChattingLoadMessagesTask
  extends AsyncTask<Void, Void, Void>
{
  final ChattingUIListener outer;

  ChattingLoadMessagesTask(ChattingUIListener paramChattingUIListener)
  {
    this.outer = paramChattingUIListener;
  }

  @Override
  protected void onPostExecute(Void paramVoid)
  {
    // This runs on the UI thread after doInBackground returns, so the adapter is notified and the
    // list scrolls to the bottom only once the load has finished.
    this.outer.chattingUI.chatAdapter.notifyDataSetChanged();
    this.outer.chattingUI.messageList.scrollToBottom();
  }

  @Override
  protected Void doInBackground(Void... paramArrayOfVoid)
  {
    this.outer.chattingUI.loadMoreMessages(false);
    return null;
  }
}
