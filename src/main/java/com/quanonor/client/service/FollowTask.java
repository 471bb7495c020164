package com.quanonor.client.service;

import android.os.AsyncTask;

import com.quanonor.client.http.ClientLog;

class FollowTask extends AsyncTask<Void, Void, Boolean>
{
  final SyncService owner;
  private final long userId;
  private final long brokerUserId;

  FollowTask(SyncService paramSyncService, long paramLong1, long paramLong2)
  {
    this.owner = paramSyncService;
    this.userId = paramLong1;
    this.brokerUserId = paramLong2;
  }

  @Override
  protected Boolean doInBackground(Void[] paramArrayOfVoid)
  {
    try
    {
      this.owner.syncManager.syncMessage(this.userId, brokerUserId, null, 0);
      return Boolean.valueOf(true);
    }
    catch (Exception localException)
    {
      ClientLog.error("AsyncService", localException.getMessage());
    }
    return Boolean.valueOf(false);
  }
}
