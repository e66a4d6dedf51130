/*
 * Fills the three view fields of a WealthFragment from a root view and clears them again. bind
 * looks each view up by id as a required view and casts it to the field's type, and unbind sets
 * all three fields back to null.
 */
package com.oblalix.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.oblalix.R;

public class WealthFragment$$ViewBinder<T extends WealthFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw rather than leave the field null.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.smartLayout, "field 'smartLayout'");
    target.smartLayout = finder.castView(view, R.id.smartLayout, "field 'smartLayout'");
    view = finder.findRequiredView(source, R.id.touzi_goback, "field 'gobackImageView'");
    target.gobackImageView = finder.castView(view, R.id.touzi_goback, "field 'gobackImageView'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.smartLayout = null;
    target.gobackImageView = null;
  }
}
