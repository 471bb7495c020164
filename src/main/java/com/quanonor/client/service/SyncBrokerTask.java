/*
 * Background task that marks a thread as read through the owner's threadMessageService, using a
 * token the caller captured before the task started. It yields true on success; any exception is
 * logged with its message and yields false.
 */
package com.quanonor.client.service;

import android.os.AsyncTask;

import com.quanonor.client.http.ClientLog;

class SyncBrokerTask extends AsyncTask<Void, Void, Boolean>
{
  final SyncService owner;
  private final long threadId;
  private final String token;

  SyncBrokerTask(SyncService owner, long threadId, String token)
  {
    this.owner = owner;
    this.threadId = threadId;
    this.token = token;
  }

  @Override
  protected Boolean doInBackground(Void[] params)
  {
    try
    {
      this.owner.threadMessageService.markThreadAsRead(this.threadId, this.token);
      return Boolean.valueOf(true);
    }
    catch (Exception e)
    {
      ClientLog.error("AsyncService", e.getMessage());
    }
    return Boolean.valueOf(false);
  }
}
