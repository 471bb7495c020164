/*
 * Background task that runs the owner's syncManager.syncThreads with the stored sinceDate and 0.
 * It yields true on success; any exception is logged under the AsyncService tag and yields false.
 */
package com.quanonor.client.service;

import android.os.AsyncTask;

import com.quanonor.client.http.ClientLog;

class UnfollowTask extends AsyncTask<Void, Void, Boolean>
{
  final SyncService owner;
  private final long sinceDate;

  UnfollowTask(SyncService owner, long sinceDate)
  {
    this.owner = owner;
    this.sinceDate = sinceDate;
  }

  @Override
  protected Boolean doInBackground(Void[] params)
  {
    try
    {
      this.owner.syncManager.syncThreads(this.sinceDate, 0);
      return Boolean.valueOf(true);
    }
    catch (Exception e)
    {
      ClientLog.error("AsyncService", e.getMessage());
    }
    return Boolean.valueOf(false);
  }
}
