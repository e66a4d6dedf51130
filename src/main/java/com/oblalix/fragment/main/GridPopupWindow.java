/*
 * Shows a list of strings as a grid inside a popup window that spans its parent's width. The
 * constructor inflates the grid layout as the popup's content, and setItems later fills the grid,
 * so the grid stays empty until setItems is called.
 */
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

    private FundGridAdapter adapter;
    private List<String> items;
    private final GridView gridView;

    public GridPopupWindow(Context context) {
        // The grid is this popup's own content, as wide as its parent.
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.fund_grid, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The grid is looked up once and kept, so setItems can reach it later without searching
        // the content view again.
        gridView = (GridView) view.findViewById(R.id.gv_pop);

        setTouchable(true);
    }

    public void setItems(List<String> items){
        // The grid's adapter is built from the list given here.
        this.items = items;
        // Each call replaces the adapter with a new one over the given list rather than updating
        // the old adapter.
        adapter = new FundGridAdapter(gridView.getContext(), items);
        gridView.setAdapter(adapter);
    }

    // 点击监听器
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

    }
}
