/*
 * Fills a ListView with rows of several kinds, where an ItemTypeMapper picks an ItemViewHolder
 * class for each position. createView builds a holder by reflection, lets it inflate its row and
 * stores it as the view's tag; bindView then reads that tag back, gives it the position and binds
 * the item. getItemViewType hands each holder class a view type index the first time it is seen,
 * so the ListView only recycles rows between positions of the same class.
 */
package com.oblalix.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblalix.state.AppState;
import com.oblalix.state.Environment;
import com.oblalix.log.LogConfig;
import com.oblalix.viewholder.ItemViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiTypeAdapter extends BaseAdapter {

    protected final Context context;
    private final List<?> items;
    private final LayoutInflater inflater;
    private final ItemTypeMapper typeMapper;
    /**
     * Maps holder classes to view type indexes in the order they are first met; filled lazily by
     * getItemViewType.
     */
    private final Map<Class<?>, Integer> viewTypeIndexes;
    protected final Fragment fragment;
    private Object tag;

    public MultiTypeAdapter(Context context, List<?> items, ItemTypeMapper typeMapper){
        this.context = context;
        fragment = null;
        this.items = items;
        this.typeMapper = typeMapper;
        this.inflater = LayoutInflater.from(context);
        // typeMapper must already be assigned here, because sizing the map calls getViewTypeCount,
        // which reads it.
        viewTypeIndexes = new HashMap<Class<?>, Integer>(getViewTypeCount());
    }

    public MultiTypeAdapter(Fragment fragment, List<?> items, ItemTypeMapper typeMapper){
        // The context comes from the fragment's activity, so the fragment should be attached when
        // this adapter is created.
        this.context = fragment.getActivity();
        this.fragment = fragment;
        this.items = items;
        this.typeMapper = typeMapper;
        this.inflater = LayoutInflater.from(context);
        viewTypeIndexes = new HashMap<Class<?>, Integer>(getViewTypeCount());
    }

    @Override
    public int getCount() {
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return position<getCount()?items.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return typeMapper.isItemEnabled(position);
    }

    public List<?> getItems(){
        return items;
    }

    @Override
    public View getView(final int index, final View convertView, final ViewGroup parent) {
        return bindView(index,convertView,parent,true);
    }

    /**
     * With refresh false, a row is only created if needed and given its position; no data is
     * bound.
     */
    public View bindView(int position, View view, ViewGroup parent,boolean refresh){
        if (view == null) {
            view = createView(position);
        }
        // A view passed in must be one made by createView, since its tag is cast to
        // ItemViewHolder.
        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        holder.setPosition(position);
        if(refresh){
            if(AppState.env!= Environment.REL) {//除了正式环境，都crash
                holder.bindData(getItem(position));
            } else {//正式环境下，只报错，不崩溃
                try {
                    holder.bindData(getItem(position));
                }catch (RuntimeException e){
                    LogConfig.log("ZAdapter","refresh viewholder error. "+ Log.getStackTraceString(e));
                }
            }
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return typeMapper.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With a single type every row shares index 0 and the mapper is not asked for a class.
        if(getViewTypeCount()==1){
            return 0;
        }
        // Example with 3 types: positions whose classes are A, B, A, C get 0, 1, 0, 2; once all 3
        // indexes are taken, any further unseen class gets 0.
        Class<? extends ItemViewHolder> clazz = typeMapper.getItemClass(position);
        if(viewTypeIndexes.containsKey(clazz)){
            return viewTypeIndexes.get(clazz);
        }else if(viewTypeIndexes.size()<getViewTypeCount()){
            int index = viewTypeIndexes.size();
            viewTypeIndexes.put(clazz,index);
            return index;
        }else{
            return 0;
        }
    }


    public View createView(int position){
        ItemViewHolder holder = null;
        try {
            // The holder class is built through its no-argument constructor, so each class the
            // mapper returns needs one that is accessible.
            holder = typeMapper.getItemClass(position).newInstance();
            holder.attachAdapter(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Setting the holder as the view's tag is what lets bindView find it again when the
        // ListView hands the row back for reuse.
        View view = holder.createItemView(inflater);
        view.setTag(holder);
        holder.setContext(view.getContext());
        holder.setFragment(fragment);
        return view;
    }

    /**
     * Holds one arbitrary object for whoever uses this adapter; the adapter itself never reads it.
     */
    public Object getData(){
        return tag;
    }

    public void setData(Object tag){
        this.tag = tag;
    }

}
