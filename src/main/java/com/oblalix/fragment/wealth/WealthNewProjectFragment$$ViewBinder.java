/*
 * Wires the fragment's views for ButterKnife: bind finds each required view by id in the source
 * and casts it into the matching fragment field. It also gives the remaining-amount text and the
 * panic view click listeners that both forward to onViewClicked. unbind clears the four fields
 * again, pairing with the fragment's ButterKnife.unbind in onDestroyView.
 */
package com.oblalix.fragment.wealth;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblalix.R;

public class WealthNewProjectFragment$$ViewBinder<T extends WealthNewProjectFragment>  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout; the quoted
    // description is used only in that error message.
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tv_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.tv_invest_month, "field 'tvInvestMonth'");
    target.tvInvestMonth = finder.castView(view, R.id.tv_invest_month, "field 'tvInvestMonth'");
    view = finder.findRequiredView(source, R.id.tv_periodtypeidName, "field 'tvPeriodtypeidName'");
    target.tvPeriodtypeidName = finder.castView(view, R.id.tv_periodtypeidName, "field 'tvPeriodtypeidName'");
    view = finder.findRequiredView(source, R.id.tv_remainamount, "field 'tvRemainamount' and method 'onViewClicked'");
    target.tvRemainamount = finder.castView(view, R.id.tv_remainamount, "field 'tvRemainamount'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.panic, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvRate = null;
    target.tvInvestMonth = null;
    target.tvPeriodtypeidName = null;
    target.tvRemainamount = null;
  }
}
