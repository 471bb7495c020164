/*
 * Android background service that is started rather than bound. It wires itself into MCApplication
 * on start: it takes the preferences, sync controller, app state and callback handler from the
 * application and registers a SyncReceiver for the sync actions. It then broadcasts a sync request
 * so that a sync runs at startup, and creates and connects one MessageService. On destroy it
 * clears the push_service_running flag, unregisters the receiver and disconnects the message
 * service.
 */
package com.quanonor.client.booter;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.quanonor.client.app.MCApplication;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.message.MessageService;
import com.quanonor.client.service.SyncManager;
import com.quanonor.client.service.SyncService;
import com.quanonor.client.service.ThreadMessageService;

/**
 * core background service, Inherits from {@link Service}.
 * 
 */
public class CoreService extends Service {

    /**
     * Assigned in onStart; onDestroy and getAppPreferences dereference it, so they rely on onStart
     * having run first.
     */
    public AppPreferences preferenceSource;
    public SyncManager syncController;
    public ThreadMessageService appState;

    /**
     * Created lazily in registerSyncReceiver2 and kept for later starts of the service.
     */
    SyncReceiver syncReceiver;
    private SyncService callbackHandler;
    MessageService messageService;

    @Override
    public IBinder onBind(Intent intent) {
        ClientLog.trace("CoreService", "onBind~~~ threadID:" + Thread.currentThread());
        // Returning null means clients cannot bind to this service; it only runs when started.
        return null;
    }

    @Override
    public void onDestroy() {
        ClientLog.trace("CoreService", "onDestroy~~~ threadID:" + Thread.currentThread());
        // commit writes synchronously, so the flag is stored before the service is torn down.
        preferenceSource.getSharedPreferences().edit()
                .putBoolean("push_service_running", false).commit();
        // Android throws IllegalArgumentException when unregistering a receiver that was never
        // registered, so this step expects the registration done in onStart.
        cleanupReceivers();
        super.onDestroy();
        ClientLog.trace("CoreService", "[COMPLETE EXIT]");
        try{
        	// messageService stays null if onStart never ran; any exception here is logged rather
        	// than propagated out of onDestroy.
        	messageService.disconnect();
        }catch(Exception ex){
        	ClientLog.error("CoreService", "CoreService destroy error:" + ex.getMessage());
        }
    }

    @Override
    public void onRebind(Intent intent) {
        ClientLog.trace("CoreService", "onRebind()...");
    }

    /**
     * cleanup receivers on destroy.
     */
    private void cleanupReceivers() {
        unregisterSyncReceiver();
    }

    /**
     * register sync receiver.
     */
    private void registerSyncReceiver2() {
        Log.d(CoreService.class.getSimpleName(), "registerSyncReceiver()...");
        if (syncReceiver == null) {
            syncReceiver = new SyncReceiver(syncController);
        }
        IntentFilter filter = new IntentFilter();
        // Both actions reach SyncReceiver, which starts a sync only for the first one.
        filter.addAction("com.quanonor.client.action_req_sync_working");
        filter.addAction("com.quanonor.client.action_req_block_sync_working");
        this.registerReceiver(syncReceiver, filter);
    }

    /**
     * unregister sync receiver.
     */
    private void unregisterSyncReceiver() {
        this.unregisterReceiver(syncReceiver);
    }

    @SuppressLint("NewApi")
	@Override
    public void onStart(Intent intent, int startid) {
        super.onStart(intent, startid);

        // set core service object reference.
        MCApplication app = (MCApplication) getApplication();
        // Publishes this instance so that other code can reach the running service through the
        // application object.
        app.coreService = this;

        // set app preferences.
        preferenceSource = new AppPreferences(app);
        // set sync controller.
        syncController = app.sessionManager;
        // set application state.
        appState = app.dataManager;

        setCallbackHandler(app.serviceClient);
        // The receiver must be registered before the broadcast below is sent, or the startup sync
        // request would go undelivered.
        registerSyncReceiver2();
        // Sync at start.
        this.sendBroadcast(new Intent("com.quanonor.client.action_req_sync_working"));

        // instantiate message service and connect host.
        if (messageService == null) {
            messageService = new MessageService(this);
            messageService.connect();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        ClientLog.trace("CoreService", "onUnbind()...");
        // Returning true asks the system to call onRebind when clients bind again later.
        return true;
    }

    /**
     * @param callbackHandler the callbackHandler to set
     */
    public void setCallbackHandler(SyncService callbackHandler) {
        this.callbackHandler = callbackHandler;
    }
    
    public SharedPreferences getAppPreferences() {
        return preferenceSource.getSharedPreferences();
    }

    public MessageService getMessageService(){
    	return messageService;
    }

    /**
     * @return the callbackHandler
     */
    public SyncService getCallbackHandler() {
        return callbackHandler;
    }

    /**
     * Creates and connects the message service when none exists, then always calls reconnect; a
     * newly created service therefore gets connect followed by reconnect.
     */
    public void ensureMessageService() {
        // instantiate message service and connect host.
        if (messageService == null) {
            messageService = new MessageService(this);
            messageService.connect();
        }
        messageService.reconnect();
    }


}
