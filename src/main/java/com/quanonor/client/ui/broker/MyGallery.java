/*
 * Gallery that doubles its own layout width on its first size change and draws every child
 * translated along x by centerOffset. The first child transformation after that change records
 * child 0's width and left padding, and that offset is reused for every child afterwards. Touch
 * events are shifted by the opposite amount, so hit testing matches where children are drawn.
 */
package com.quanonor.client.ui.broker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class MyGallery extends Gallery
{
  private Camera camera = new Camera();
  private int galleryWidth;
  /**
   * Read once from styled attributes, defaulting to 0, and added into centerOffset.
   */
  private int paddingOffset;
  private boolean needsMeasure;
  /**
   * These are static, so the measured child size is shared by every MyGallery instance.
   */
  private static int childWidth;
  private static int childPaddingLeft;
  private int centerOffset;

  public MyGallery(Context paramContext)
  {
    super(paramContext);
    // Static transformations must be enabled for getChildStaticTransformation to be called. This
    // constructor skips readAttributes, so paddingOffset stays 0.
    setStaticTransformationsEnabled(true);
  }

  public MyGallery(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    readAttributes(paramContext, paramAttributeSet);
    setStaticTransformationsEnabled(true);
  }

  public MyGallery(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
    readAttributes(paramContext, paramAttributeSet);
    setStaticTransformationsEnabled(true);
  }

  private void readAttributes(Context paramContext, AttributeSet paramAttributeSet) {
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, new int[1]);

    this.paddingOffset = localTypedArray.getDimensionPixelSize(0, 0);
    localTypedArray.recycle();
  }

  @Override
  protected boolean getChildStaticTransformation(View paramView, Transformation paramTransformation)
  {
    paramTransformation.clear();
    paramTransformation.setTransformationType(Transformation.TYPE_MATRIX);

    this.camera.save();

    Matrix localMatrix = paramTransformation.getMatrix();
    // Child 0's size is captured only once after each size change, and clearing the flag lets
    // onSizeChanged double the width again later.
    if (this.needsMeasure) {
      childWidth = getChildAt(0).getWidth();
      childPaddingLeft = getChildAt(0).getPaddingLeft();
      this.needsMeasure = false;
    }

    // Example: a first width of 480 gives galleryWidth 960. With a child width of 300, left
    // padding 10 and paddingOffset 0, the offset is 150 + 10 + 0 - 480 = -320, so each child is
    // drawn 320 px to the left.
    this.centerOffset = (childWidth / 2 + childPaddingLeft + this.paddingOffset - this.galleryWidth / 2);
    this.camera.translate(this.centerOffset, 0.0F, 0.0F);
    this.camera.getMatrix(localMatrix);
    // save and restore keep one child's translation from carrying into the next. Returning true
    // tells Gallery to apply the matrix.
    this.camera.restore();
    return true;
  }

  @Override
  protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    // The flag stops a second doubling when the width set below causes another size change before
    // a child transformation has cleared it.
    if (!this.needsMeasure) {
      this.galleryWidth = (2 * paramInt1);
      getLayoutParams().width = this.galleryWidth;
      this.needsMeasure = true;
    }
    super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
  }

  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    // This undoes the drawing shift. With a centerOffset of -320, the event moves 320 px right
    // before Gallery handles it.
    paramMotionEvent.offsetLocation(-this.centerOffset, 0.0F);
    return super.onTouchEvent(paramMotionEvent);
  }
}
