/*
 * Shows a grid of strings in which exactly one cell is highlighted, starting with the first. A
 * boolean array parallel to the items marks the chosen cell; getView colours each cell from it,
 * and setSelectedPosition clears the array, marks one entry and refreshes the grid. Cell views are
 * reused through a small holder that keeps the text view lookup.
 */
package com.oblalix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblalix.R;

import java.util.List;

public class SingleChoiceGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Sized to the list once, in the constructor, so every position used later must be below the
     * list's size at that time.
     */
    private boolean[] checked;//用于标识item是否被选择
    private List<String> items;
    private LayoutInflater inflater=null;
    public SingleChoiceGridAdapter(Context context, List<String> items){
        this.context=context;
        this.items=items;
        this.inflater= LayoutInflater.from(context);
        checked = new boolean[items.size()];//初始化
        for (int i = 0; i < items.size(); i++) {
            checked[i] = false;
        }
        // The first item starts selected, so the list must hold at least one item.
        checked[0] = true;
    }
    @Override
    public int getCount() {
        return items!=null?items.size():null;
    }

    @Override
    public Object getItem(int position) {
        return items!=null?items.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;
        GridItemHolder holder=null;
        if(view==null){
            view=inflater.inflate(R.layout.msg_head_pop_item,parent,false);
            holder=new GridItemHolder(view);
            view.setTag(holder);
        }else{
            holder=(GridItemHolder)view.getTag();
        }
        // Concatenating with an empty string turns each item into text, so a null item shows as
        // the word null.
        holder.textView.setText(""+getItem(position));

        // Both branches set colour and background, because a reused cell may carry the look of the
        // previous position.
        if (checked[position]){
            holder.textView.setTextColor(Color.parseColor("#ffffff"));
            view.setBackgroundResource(R.drawable.text_border_shape);
        } else {
            holder.textView.setTextColor(Color.parseColor("#000000"));
            view.setBackgroundResource(R.drawable.text_border_shapew);
        }
        return view;
    }

    /**
     *选中
     * @param position
     */
    public void setSelectedPosition(int position){
        for (int i = 0; i < items.size(); i++) {
            checked[i] = false;
        }
        checked[position] = true;
        notifyDataSetChanged();
    }

    /**
     * Stored as the cell view's tag so getView finds the text view again without another lookup.
     */
    public static class GridItemHolder{
        private TextView textView;
        public GridItemHolder(View view){
            textView=(TextView)view.findViewById(R.id.msg_pop_griditem_textviewId);
        }
    }
}
