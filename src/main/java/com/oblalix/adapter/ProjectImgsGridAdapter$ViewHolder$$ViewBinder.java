/*
 * Connects the single image view of a project image cell to ProjectImgsGridAdapter.ViewHolder in
 * bind, and sets it back to null in unbind. bind raises an error naming the quoted field if the
 * view is missing or is of another type.
 */
package com.oblalix.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblalix.R;

public class ProjectImgsGridAdapter$ViewHolder$$ViewBinder<T extends ProjectImgsGridAdapter.ViewHolder> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.simple_drawee_view, "field 'simpleDraweeView'");
        target.simpleDraweeView = finder.castView(view, R.id.simple_drawee_view, "field 'simpleDraweeView'");
    }

    @Override public void unbind(T target) {
        target.simpleDraweeView = null;
    }
}
