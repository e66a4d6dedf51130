/*
 * Shows a grid of project images from a list of URL strings. Each cell loads its URL into a
 * SimpleDraweeView, and tapping a cell opens PhotoViewActivity on the full list at that cell's
 * position. Cells are reused through the holder kept as the view's tag.
 */
package com.oblalix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblalix.R;
import com.oblalix.activity.PhotoViewActivity;

import java.util.ArrayList;
import java.util.List;

public class ProjectImgsGridAdapter extends BaseListAdapter {
    public ProjectImgsGridAdapter(Context ctx, List<String> datas) {
        super(ctx, datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new cell is inflated and bound; a recycled cell reuses the holder stored in its
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_project_imgs_grid, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String imageUrl = (String) items.get(position);
        // A null or empty URL clears the image and the listener a recycled cell may still hold.
        if (!TextUtils.isEmpty(imageUrl)) {
            holder.simpleDraweeView.setImageURI(imageUrl);
            holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole list is copied at tap time, including null or empty entries, so
                    // indexes stay aligned with position. With three URLs, tapping the second
                    // opens the viewer at index 1 of all three.
                    ArrayList<String> imgs = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        imgs.add((String) items.get(i));
                    }
                    PhotoViewActivity.startAt(context, position, imgs);
                }
            });
        } else {
            holder.simpleDraweeView.setImageURI((String) null);
            holder.simpleDraweeView.setOnClickListener(null);
        }
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.simple_drawee_view)
        SimpleDraweeView simpleDraweeView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
