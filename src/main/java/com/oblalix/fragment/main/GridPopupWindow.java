package com.oblalix.fragment.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.oblalix.R;
import com.oblalix.fragment.my.FundGridAdapter;

import java.util.List;

public class GridPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener  {

    private final FundGridAdapter adapter;
    private List<String> items;

    public GridPopupWindow(Context context) {
        // The grid is inflated into a second PopupWindow held only in a local, not into this popup
        // itself, so showing this instance does not show the grid.
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.fund_grid, null);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        GridView grdv = (GridView) view.findViewById(R.id.gv_pop);
        // items is still null at this point; a list passed to setItems later does not reach this
        // adapter.
        adapter = new FundGridAdapter(context, items);
        grdv.setAdapter(adapter);

        window.setTouchable(true);
    }

    public void setItems(List<String> item){
        // Only the field is replaced; the adapter built in the constructor is not updated.
        this.items = item;
    }

    // 点击监听器
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

    }
}
