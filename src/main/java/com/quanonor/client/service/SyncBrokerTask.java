package com.quanonor.client.service;

import android.os.AsyncTask;

import com.quanonor.client.http.ClientLog;

class SyncBrokerTask extends AsyncTask<Void, Void, Boolean>
{
  final SyncService owner;
  private final long brokerId;
  private final String token;

  SyncBrokerTask(SyncService paramSyncService, long paramLong, String paramString)
  {
    this.owner = paramSyncService;
    this.brokerId = paramLong;
    this.token = paramString;
  }

  @Override
  protected Boolean doInBackground(Void[] paramArrayOfVoid)
  {
    try
    {
      this.owner.settingsService.markThreadAsRead(this.brokerId, this.token);
      return Boolean.valueOf(true);
    }
    catch (Exception localException)
    {
      ClientLog.error("AsyncService", localException.getMessage());
    }
    return Boolean.valueOf(false);
  }
}
