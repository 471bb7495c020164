/*
 * onFirstOption fires for ImageChoiceDialog's first option, onSecondOption for its second.
 */
package com.quanonor.client.ui.common.dialog;

public interface ImageChoiceDialogListener {
    
    public void onFirstOption();
    
    public void onSecondOption();
}
