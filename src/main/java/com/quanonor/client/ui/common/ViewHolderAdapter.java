/*
 * Base for row binders that inflate a layout when given no view and keep a holder in the view's
 * tag. getView ensures a view exists, and getHolder creates and binds a holder on first use and
 * stores it as the tag. bindItem then fills the row. Subclasses supply the layout id, holder
 * creation, widget lookup and item binding.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ViewHolderAdapter<T, H> {
  
  protected Context context;
  
  protected LayoutInflater inflater;

  public ViewHolderAdapter(Context context) {
    super();
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public View ensureView(View v) {
    if (v == null) {
      return inflateView();
    }
    return v;
  }

  protected abstract void bindViewHolder(View v, H holderObj);

  protected abstract void bindItem(H holderObj, T item);
  
  protected abstract int getLayoutId();
  
  public View getView(View v, T item) {
    v = ensureView(v);
    bindItem(getHolder(v), item);
    return v;
  }

  @SuppressWarnings("unchecked")
  public H getHolder(View v) {
    // getView always passes a view it has already ensured, so this inflates only when getHolder is
    // called directly with null.
    v = ensureView(v);
    Object holder = v.getTag();
    if (holder == null) {
      holder = createHolder();
      bindViewHolder(v, (H) holder);
      // Set after bindViewHolder, so it replaces any tag that method set.
      v.setTag(holder);
    }
    return (H) holder;
  }

  protected abstract H createHolder();
  
  protected View inflateView() {
    // Inflated with no parent, so layout parameters declared on the layout's root element are not
    // applied.
    return LayoutInflater.from(context).inflate(getLayoutId(), null);
  }
}
