/*
 * Supplies the profile photo gallery with one item per entry of the owner's photoUrls array. Each
 * item is an ImageView sized itemWidth by itemHeight, and the image is loaded by ImageDisplay with
 * that size and a drawable resource.
 */
package com.quanonor.client.ui.broker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.quanonor.client.R;
import com.quanonor.client.util.ImageDisplay;

public class GalleryImageAdapter extends BaseAdapter
{
  private final Context context;
  private final float density;
  final BrokerProfileUI owner;

  public GalleryImageAdapter(BrokerProfileUI paramBrokerProfileUI, Context paramContext)
  {
    this.owner = paramBrokerProfileUI;this.context = paramContext;

    TypedArray localTypedArray = paramBrokerProfileUI.obtainStyledAttributes(R.styleable.Gallery1);
    localTypedArray.recycle();

    // density is taken from the context's display metrics once, in the constructor.
    DisplayMetrics localDisplayMetrics = paramContext.getResources().getDisplayMetrics();
    this.density = localDisplayMetrics.density;
  }

  @Override
  public int getCount()
  {
    // photoUrls must be set before the gallery asks for a count, or this throws
    // NullPointerException.
    return this.owner.photoUrls.length;
  }

  @Override
  public Object getItem(int paramInt) {
    // The item is just its position. PhotoGalleryItemClickListener likewise uses the position to
    // index photoUrls.
    return Integer.valueOf(paramInt);
  }

  @Override
  public long getItemId(int paramInt) {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    ImageView localImageView;
    // Size and scale type are set only when a view is created. A recycled view keeps the size it
    // was created with.
    if (paramView == null) {
      localImageView = new ImageView(this.context);
      localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
      localImageView.setLayoutParams(new Gallery.LayoutParams(this.owner.itemWidth, this.owner.itemHeight));
    } else {
      localImageView = (ImageView)paramView;
    }

    // This runs for recycled views too, so each reuse is rebound to the URL at its new position.
    ImageDisplay.displayImageSimple(this.owner.photoUrls[paramInt], this.owner.itemWidth, this.owner.itemHeight, localImageView, R.drawable.default1_icon1);

    return localImageView;
  }
}
