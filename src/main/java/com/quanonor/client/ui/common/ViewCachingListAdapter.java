/*
 * Keeps a list of items and a cache of row views keyed by position. Subclass getView reads
 * getCachedView first and stores new rows with cacheView. setItems swaps the list and empties the
 * cache, while add and addAll append without touching it.
 */
package com.quanonor.client.ui.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewCachingListAdapter<T> extends BaseAdapter {

    protected Context context;

    protected List<T> items;

    /**
     * Entries stay until setItems replaces the whole array.
     */
    private SparseArray<View> viewCache = new SparseArray<View>();

    /**
     * The view cache starts empty, so views can be cached or read before setItems runs.
     */
    public ViewCachingListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<T>();
    }
    
    public void cacheView(int position, View view) {
        viewCache.put(position, view);
    }

    /**
     * Null items are skipped.
     */
    public void add(T obj) {
        if (obj != null) {
            items.add(obj);
        }
    }

    public void setItems(List<T> items) {
        // Keeps the given list itself, not a copy, so later changes to it show in the adapter; the
        // fresh cache makes every row rebuild.
        this.items = items;
        this.viewCache = new SparseArray<View>();
    }

    public View getCachedView(int position) {
        return viewCache.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public void addAll(List<T> objs) {
        if (objs != null) {
            items.addAll(objs);
        }
    }

    @Override
    public int getCount() {
        // A null list gives 0 instead of throwing.
        int count = 0;
        try {
            count = items.size();
        } catch (Exception e) {
        }
        return count;
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position or a null list gives null, which the subclasses' getItemId
        // turns into -1.
        T obj = null;
        try {
            obj = items.get(position);
        } catch (Exception e) {
        }
        return obj;
    }

}
