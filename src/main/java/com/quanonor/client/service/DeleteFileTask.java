/*
 * Background task that removes a file or directory tree through FileUtils.deleteRecursively off
 * the main thread, and reports true once that call returns without throwing.
 */
package com.quanonor.client.service;

import android.os.AsyncTask;

import com.quanonor.client.util.FileUtils;

import java.io.File;

class DeleteFileTask extends AsyncTask<Void, Void, Boolean>
{
  final SyncManager owner;
  private final File file;

  DeleteFileTask(SyncManager paramSyncManager, File paramFile)
  {
    this.owner = paramSyncManager;
    this.file = paramFile;
  }

  @Override
  protected Boolean doInBackground(Void[] paramArrayOfVoid)
  {
    FileUtils.deleteRecursively(this.file);
    return Boolean.valueOf(true);
  }
}
