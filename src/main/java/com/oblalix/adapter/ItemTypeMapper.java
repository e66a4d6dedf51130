/*
 * Tells a multi-type list which view holder class each position uses.
 */
package com.oblalix.adapter;

import com.oblalix.viewholder.ItemViewHolder;

public interface ItemTypeMapper {

    public Class<? extends ItemViewHolder> getItemClass(int position);
    public int getViewTypeCount();
    public boolean isItemEnabled(int position);

}
