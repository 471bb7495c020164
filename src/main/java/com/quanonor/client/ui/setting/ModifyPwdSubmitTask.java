/*
 * Changes the account password through the ui's accountService off the main thread. onPreExecute
 * shows a progress dialog. doInBackground casts its arguments and calls submitInBackground, and
 * onPostExecute hands the Boolean to showResult. On success showResult shows a success message and
 * finishes the screen; otherwise it shows the stored exception's message.
 */
package com.quanonor.client.ui.setting;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.quanonor.client.util.AndroidUtils;

class ModifyPwdSubmitTask extends AsyncTask
{

    ModifyPwdSubmitTask(ModifyPwdSubmitClickListener bindcardlistener2,String oldPassword,String newPassword)
    {
        super();
        progressDialog = null;
        listener = bindcardlistener2;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    /**
     * Any exception from updatePassword counts as failure and is kept so showResult can display
     * its message.
     */
    protected Boolean submitInBackground(Void avoid[])
    {
        boolean flag;
        try
        {
        	listener.ui.accountService.updatePassword(oldPassword, newPassword);
        	flag = true;
        }
        catch(Exception exception)
        {
            flag = false;
            this.exception = exception;
            exception.printStackTrace();
        }
        return flag;
    }

    protected void showResult(Boolean boolean1)
    {
        // Dismissing first clears the dialog on both the success and the failure branch.
        AndroidUtils.dismissDialog(progressDialog);
        if(boolean1.booleanValue())
        {
        	listener.ui.showMessage("修改密码成功");
        	listener.ui.finish();
        } else
        {
        	listener.ui.showMessage(exception.getMessage());
        }
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        // The raw AsyncTask signature passes Object arrays, so they are cast back to Void before
        // the typed method runs.
        return submitInBackground((Void[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showResult((Boolean)obj);
    }

    @Override
    protected void onPreExecute()
    {
        // Runs on the main thread before the background work, so the dialog is up while
        // updatePassword is called.
        progressDialog = AndroidUtils.showProgressDialog(listener.ui.getActivity(), "正在修改密码，请稍后...");
    }

    Exception exception;
    ProgressDialog progressDialog;
    final ModifyPwdSubmitClickListener listener;
    private final String oldPassword;
    private final String newPassword;
}
