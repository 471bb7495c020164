/*
 * Receives the image file taken with the camera and passes it to the chat screen's sendFile,
 * reached through the owning photo dialog listener.
 */
package com.quanonor.client.ui.chat;

import com.quanonor.client.ui.base.OnPictureFileListener;

import java.io.File;

class ChattingCameraFileCallback
  implements OnPictureFileListener
{
  final ChattingPhotoDialogListener outer;

  ChattingCameraFileCallback(ChattingPhotoDialogListener paramChattingPhotoDialogListener)
  {
    this.outer = paramChattingPhotoDialogListener;
  }

  @Override
  public void onPictureFile(File paramFile)
  {
    this.outer.ui.sendFile(paramFile);
  }
}
