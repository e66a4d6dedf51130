/*
 * Adapter for a grid of text labels in which at most one label is shown as selected. The
 * constructor builds a boolean array parallel to the list and marks the first entry as selected.
 * getView reuses row views through a ViewHolder kept in the view tag, then colors each row from
 * its flag. selectItem moves the selection and asks the grid to redraw. The list must hold at
 * least one entry when the adapter is built, and it should not grow afterwards, because the array
 * is sized only once.
 */
package com.oblalix.fragment.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.R;

import java.util.List;

public class FundGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    /**
     * selected[i] is true when items.get(i) is drawn highlighted. After selectItem runs, exactly
     * one entry is true.
     */
    boolean selected[]; //设置一个 布尔数组记录所有的选择项的状态

    public FundGridAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        // The array is sized once from the list length, so any later change to the list is not
        // reflected in it.
        selected = new boolean[this.items.size()];
        inflater = LayoutInflater.from(context);
        //初始化这个布尔数组
        for (int i = 0; i < items.size(); i++) {
            selected[i] = false;
        }
        selected[0] = true;//默认选中第一个
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private final LayoutInflater inflater; // 动态布局映射
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder in its tag, so findViewById only runs for
        // freshly inflated rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_fund, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(items.get(position));

        // Both branches set the text color and the background, because a recycled row still shows
        // the colors of whatever position it showed before.
        if (selected[position]){

            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.StylePrimaryDark));

        }else{

            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_black));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.greywhite));

        }

        return convertView;
    }

    /**
     * Selecting position 2 in a five-item grid leaves only selected[2] true. The position must lie
     * inside the array.
     */
    public void selectItem(int position){
        for (int i = 0; i < items.size(); i++) {
            selected[i] = false;
        }

        selected[position] = true;

        // This re-runs getView for the visible rows, so the old and new selections are both
        // recolored.
        notifyDataSetChanged();//提示绑定器该数据源发生变化了
    }


    static class ViewHolder {
        private TextView nameView;
        private RelativeLayout layout;

    }
}
