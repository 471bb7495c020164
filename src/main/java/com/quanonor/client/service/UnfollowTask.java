package com.quanonor.client.service;

import android.os.AsyncTask;

import com.quanonor.client.http.ClientLog;

class UnfollowTask extends AsyncTask<Void, Void, Boolean>
{
  final SyncService owner;
  private final long brokerUserId;

  UnfollowTask(SyncService paramSyncService, long paramLong)
  {
    this.owner = paramSyncService;
    this.brokerUserId = paramLong;
  }

  @Override
  protected Boolean doInBackground(Void[] paramArrayOfVoid)
  {
    try
    {
      this.owner.syncManager.syncThreads(this.brokerUserId, 0);
      return Boolean.valueOf(true);
    }
    catch (Exception localException)
    {
      ClientLog.error("AsyncService", localException.getMessage());
    }
    return Boolean.valueOf(false);
  }
}
