/*
 * Background task that asks the owning SyncService's syncManager to sync one message of one
 * thread, passing null and 0 for the remaining arguments. It yields true on success; any exception
 * is logged with its message under the AsyncService tag and yields false.
 */
package com.quanonor.client.service;

import android.os.AsyncTask;

import com.quanonor.client.http.ClientLog;

class FollowTask extends AsyncTask<Void, Void, Boolean>
{
  final SyncService owner;
  private final long messageId;
  private final long threadId;

  FollowTask(SyncService owner, long messageId, long threadId)
  {
    this.owner = owner;
    this.messageId = messageId;
    this.threadId = threadId;
  }

  @Override
  protected Boolean doInBackground(Void[] params)
  {
    try
    {
      this.owner.syncManager.syncMessage(this.messageId, threadId, null, 0);
      return Boolean.valueOf(true);
    }
    catch (Exception e)
    {
      ClientLog.error("AsyncService", e.getMessage());
    }
    return Boolean.valueOf(false);
  }
}
