package com.oblalix.viewholder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.oblalix.adapter.MultiTypeAdapter;

/**
 * One row of a MultiTypeAdapter; the adapter makes it by its public no-arg constructor, asks it
 * for its view once, then binds each item to it.
 */
public abstract class ItemViewHolder {

    protected MultiTypeAdapter adapter;
    protected Context context;
    protected Fragment fragment;
    protected int position;

    public void attachAdapter(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Called once per holder. The returned view is reused for every item bound afterwards.
     */
    public abstract View createItemView(LayoutInflater inflater);

    /**
     * Called for each item shown in this row; the item is whatever object the adapter holds for
     * it.
     */
    public abstract void bindData(Object item);
}
