/*
 * Opens PhotoSeeUI_ at the tapped position with the whole photoUrls array and PHOTO_PROPERTY as
 * the show type. The position indexes photoUrls the same way GalleryImageAdapter does.
 */
package com.quanonor.client.ui.broker;

import android.view.View;
import android.widget.AdapterView;

import com.quanonor.client.ui.house.PhotoSeeUI_;
import com.quanonor.client.ui.house.PhotoShowType;

class PhotoGalleryItemClickListener
  implements AdapterView.OnItemClickListener
{
  final BrokerProfileUI owner;

  PhotoGalleryItemClickListener(BrokerProfileUI paramBrokerProfileUI)
  {
    this.owner = paramBrokerProfileUI;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    PhotoSeeUI_.builder(this.owner.getContext()).withIndex(paramInt).withGuids(this.owner.photoUrls).withShowType(PhotoShowType.PHOTO_PROPERTY).start();
  }
}
