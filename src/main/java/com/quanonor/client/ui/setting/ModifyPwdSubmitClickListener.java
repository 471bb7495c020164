/*
 * Checks the old and new passwords typed into ModifyPwdUI before starting a ModifyPwdSubmitTask.
 * Each must be 6 to 16 non-whitespace characters after trimming, and the two must differ. The
 * first failing check shows its message and stops the click.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

class ModifyPwdSubmitClickListener
    implements android.view.View.OnClickListener
{

    ModifyPwdSubmitClickListener(ModifyPwdUI modifypwdui)
    {
        super();
        ui = modifypwdui;
    }

    @Override
    public void onClick(View view)
    {
        String oldPwd = ui.oldPwdInput.getText().toString().trim();
        // For example, "abc 1234" fails because of the inner space, and "abc12" is too short at 5
        // characters, while "abc123" passes.
        if(!oldPwd.matches("^\\S{6,16}$"))
        {
        	ui.showMessage("原密码不合法");
            return;
        }
        String newPwd = ui.newPwdInput.getText().toString().trim();
        if(!newPwd.matches("^\\S{6,16}$"))
        {
            ui.showMessage("新密码不合法");
            return;
        }
        if(newPwd.equals(oldPwd))
        {
            ui.showMessage("新密码与原密码不能相同");
            return;
        } else
        {
        	// The task is kept in ui.checkTask and receives the trimmed values that were checked.
        	ui.checkTask = new ModifyPwdSubmitTask(this, oldPwd, newPwd);
        	ui.checkTask.execute(new Void[0]);
            return;
        }
    }

    final ModifyPwdUI ui;
}
