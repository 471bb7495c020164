/*
 * Base AsyncTask with a Boolean result. onPreExecute shows a progress dialog when a message was
 * set, doInBackground runs runTask through runSafely, and onPostExecute hands the outcome to
 * onTaskResult, which dismisses the dialog and toasts success or failure text. Subclasses
 * implement runTask and may set the message fields before execute.
 */
package com.quanonor.client.ui.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

public abstract class ProgressTask<Params, Progress> extends AsyncTask<Params, Progress, Boolean> {
	protected Context context;
	protected ProgressDialog progressDialog;
	protected String progressMessage;
	protected Exception error;
	protected String successMessage;
	protected String failureMessage;

	public ProgressTask(Context context) {
		this.context = context;
	}

	private void toastSuccess() {
		if (successMessage != null)
			showToast(this.successMessage);
	}

	/**
	 * Example: failureMessage "Upload failed" with error text "timeout" shows "Upload
	 * failed,timeout", while error text "bad index", where index sits at position 4, shows only
	 * "Upload failed".
	 */
	protected void toastFailure() {
		if (failureMessage != null) {
			// Error text is appended only when "index" is absent or at position 0. A null
			// getMessage() shows failureMessage alone.
			if (error != null && error.getMessage() != null && error.getMessage().indexOf("index") <= 0 && error.getMessage().length() > 0)
				showToast(failureMessage + "," + (error != null ? error.getMessage() : ""));
			else
				showToast(failureMessage);
		} else {
			if (error != null && failureMessage != null) {
				if (error.getMessage().indexOf("index") > 0)
					showToast(failureMessage);
				else {
					if (failureMessage != null)
						showToast(failureMessage + (error != null ? error.getMessage() : ""));
					else {
						showToast(error.getMessage());
					}
				}
			}
		}
	}

	protected void dismissDialog(ProgressDialog progressDialog) {
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	protected void onTaskResult(Boolean success) {
		dismissDialog(progressDialog);

		if (success.booleanValue())
			toastSuccess();
		else
			toastFailure();

		// The super call reaches AsyncTask's onPostExecute, not this class's override, so it does
		// not re-enter onTaskResult.
		super.onPostExecute(success);
	}

	protected void showToast(String message) {
		// 0 is Toast.LENGTH_SHORT.
		Toast.makeText(context, message, 0).show();
	}

	protected abstract void runTask(Params[] paramArrayOfParams);

	protected Boolean runSafely(Params[] params) {
		try {
			// Any Exception from runTask is kept in error for toastFailure and becomes false
			// instead of crashing the worker thread.
			runTask(params);
		} catch (Exception task) {
			error = task;
			task.printStackTrace();
			return Boolean.valueOf(false);
		}
		return Boolean.valueOf(true);
	}

	protected ProgressDialog showProgressDialog(String msg) {
		ProgressDialog progressDialog = null;
		if ((msg != null) && (context != null)) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(msg);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
		return progressDialog;
	}

	/**
	 * Must be set before execute, since onPreExecute reads it once to decide whether to show a
	 * dialog.
	 */
	public void setProgressMessage(String progressMessage) {
		this.progressMessage = progressMessage;
	}

	protected Boolean doInBackground(Params[] params) {
		return runSafely(params);
	}

	protected void onPostExecute(Boolean result) {
		onTaskResult(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		this.progressDialog = showProgressDialog(this.progressMessage);
	}
}
