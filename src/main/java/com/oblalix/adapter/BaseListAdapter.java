/*
 * Provides a base list adapter that holds a context, a layout inflater made from it and a list of
 * items that may be null, with count, item and id lookups that treat a null list as empty and an
 * id that is just the position.
 */
package com.oblalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> items = null;
    protected final LayoutInflater inflater;
    protected final Context context;

    public BaseListAdapter(Context context, List<T> items){
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Unlike getCount, this replaces a null list with a new empty one, so later calls see a real
     * list.
     */
    public int size(){
        if(items == null){
            items = new ArrayList<T>();
        }
        return items.size();
    }

    @Override
    public int getCount() {
        return items != null?items.size():0;
    }


    @Override
    public Object getItem(int position) {
        // Any position outside zero to count minus one returns null instead of throwing.
        return position<getCount()&&position>=0&&items!=null?items.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
