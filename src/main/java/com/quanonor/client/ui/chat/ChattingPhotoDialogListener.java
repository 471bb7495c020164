/*
 * Handles the three-button photo dialog on the chat screen. The first button picks an image
 * through imageResultHandler with a camera callback. The second button picks through
 * pickResultHandler with an album callback. The third button only closes the dialog. Both
 * callbacks later send the chosen file through the screen.
 */
package com.quanonor.client.ui.chat;

import com.quanonor.client.ui.common.dialog.ThreeButtonDialog2;
import com.quanonor.client.ui.common.dialog.ThreeButtonListener;

class ChattingPhotoDialogListener
  implements ThreeButtonListener
{
  private final ThreeButtonDialog2 dialog;
  final ChattingUI ui;

  ChattingPhotoDialogListener(ChattingUI paramChattingUI, ThreeButtonDialog2 paramThreeOptionDialog)
  {
    this.ui = paramChattingUI;
    this.dialog = paramThreeOptionDialog;
  }

  @Override
  public void onSecondButton()
  {
    this.dialog.dismiss();
    // The info log labels which source was chosen before the picker starts.
    this.ui.logInfo("相册");
    this.ui.pickResultHandler.pickImage(new ChattingAlbumFileCallback(this));
  }

  @Override
  public void onThirdButton()
  {
    this.dialog.dismiss();
  }

  @Override
  public void onFirstButton()
  {
    this.dialog.dismiss();
    this.ui.logInfo("拍照");
    this.ui.imageResultHandler.pickImage(new ChattingCameraFileCallback(this));
  }
}
