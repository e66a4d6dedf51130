package com.oblalix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Show/hide-amounts toggle: each tap flips whether money is shown; the view is selected while
 * amounts are hidden, so a selector image can show the closed eye.
 */
public class ToggleMoneyImageView extends ImageView implements View.OnClickListener {

    /**
     * Amounts start shown; the view starts unselected to match.
     */
    private boolean showMoney = true;

    public ToggleMoneyImageView(Context context) {
        this(context, null);
    }

    public ToggleMoneyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view listens to its own clicks; another setOnClickListener replaces the toggle.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setShowMoney(!showMoney);
    }

    public boolean isShowMoney() {
        return showMoney;
    }

    /**
     * Notifies no one; callers read isShowMoney to redraw amounts.
     */
    public void setShowMoney(boolean showMoney) {
        this.showMoney = showMoney;
        setSelected(!showMoney);
    }
}
