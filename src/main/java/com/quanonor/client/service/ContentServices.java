/*
 * Singleton subclass of SyncManager that sets the inherited conversionService and threadStore to
 * their own singletons and then calls the inherited init. When the stored context is an Activity,
 * refresh calls afterSetContentView_ on the conversion service and verifyNonActivity on the thread
 * store.
 */
package com.quanonor.client.service;

import android.app.Activity;
import android.content.Context;

import com.quanonor.client.api.convert.ConversionService_;
import com.quanonor.client.db.ContextEntityMerger;

public final class ContentServices extends SyncManager
{
  private static ContentServices instance;
  private Context context5;

  private ContentServices(Context paramContext)
  {
    super(paramContext);
    this.context5 = paramContext;
    init2();
  }

  public static ContentServices getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new ContentServices(paramContext.getApplicationContext());
    return instance;
  }

  private void init2()
  {
    if ((this.context5 instanceof Activity))
    {
      Activity localActivity = (Activity)this.context5;
    }
    this.conversionService = ConversionService_.getInstance_(this.context5);
    this.threadStore = ContextEntityMerger.getInstance(this.context5);
    // The inherited init runs last, so both collaborator fields are already set when it starts.
    init();
  }

  public void refresh()
  {
    if ((this.context5 instanceof Activity))
    {
      ((ConversionService_)this.conversionService).afterSetContentView_();
      ((ContextEntityMerger)this.threadStore).verifyNonActivity();
    }
  }
}
