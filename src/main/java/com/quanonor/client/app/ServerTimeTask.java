/*
 * Async task that fetches the server time once and stores its difference from the local clock in
 * the timeDifference preference. It returns TRUE on success; on any exception it logs and returns
 * FALSE.
 */
package com.quanonor.client.app;

import android.os.AsyncTask;

import com.quanonor.client.http.ClientLog;

class ServerTimeTask extends AsyncTask<Void, Void, Boolean> {
  
	final MCApplication app;
	
	ServerTimeTask(MCApplication app) {
		this.app = app;
	}
	
	@Override
  protected Boolean doInBackground(Void... params) {
    try {

    	long newServerTime = app.sessionManager.getServerTime();
      long tsA = System.currentTimeMillis();
      // For example, server 1000500 minus local 1000000 stores 500; a positive offset means the
      // server value is ahead of the local clock.
      long serverTimeOffset = newServerTime - tsA;
      app.prefs. getTimeDifference().put(serverTimeOffset);
      return Boolean.TRUE;
    } catch (Exception e) {
      ClientLog.error(MCApplication.TAG, e.getMessage());
      return Boolean.FALSE;
    }
  }
  
}
