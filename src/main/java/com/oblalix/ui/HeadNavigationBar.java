/*
 * Title bar that inflates its layout into itself, reads its look from XML attributes and applies
 * them. The constructor must run initViews first to find the child views, then setAttributeSet to
 * fill the fields, then updateViews to write those fields to the views. setTitle reruns
 * updateViews. A back tap calls onBackPressed on the hosting activity. A title of "登录" forces a
 * "注册" text button that starts RegisterActivity for result from AppState.currentActivity with
 * request code 11.
 */
package com.oblalix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.activity.RegisterActivity;
import com.oblalix.state.AppState;

public class HeadNavigationBar extends LinearLayout {

    /**
     * Values read from the XML attributes and applied by updateViews.
     */
    String title;
    String moreText;
    int titleColor;
    boolean showMoreIcon;
    boolean showMoreText;
    int moreIconRes;
    int backIconRes;
    int backgroundColor;

    /**
     * Child views found once in initViews.
     */
    ImageView backButton;
    TextView titleView;
    ImageView moreIcon;
    TextView moreTextView;
    RelativeLayout titleBar;

    public HeadNavigationBar(Context context) {
        this(context, null);
    }

    public HeadNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
        setAttributeSet(attrs);

        updateViews();
    }

    private void initViews() {
        // Passing this as the parent attaches the inflated children directly to the bar.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.merge_activity_head, this);
        backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        titleView = (TextView) rootView.findViewById(R.id.tv_head_title);
        moreIcon = (ImageView) rootView.findViewById(R.id.iv_more);
        moreTextView = (TextView) rootView.findViewById(R.id.tv_more);
        titleBar = (RelativeLayout) rootView.findViewById(R.id.rl_activity_head);
    }

    private void setAttributeSet(AttributeSet attrs) {
        // 下标与 HeadNavigationBar 样式属性的顺序一致
        TypedArray ta =
                getContext().obtainStyledAttributes(attrs, R.styleable.HeadNavigationBar);
        // The title is read first because it picks the default back icon below.
        title = ta.getString(R.styleable.HeadNavigationBar_hnb_title);
        titleColor = ta.getColor(R.styleable.HeadNavigationBar_hnb_titleColor,
                getResources().getColor(R.color.text_black));
        // "登录" and "注册" titles default to cha_cha, others to ret_nav_blue; an explicit
        // hnb_backIcon attribute overrides both.
        if ("登录".equals(title) || "注册".equals(title)) {
            backIconRes = ta.getResourceId(R.styleable.HeadNavigationBar_hnb_backIcon, R.drawable.cha_cha);
        } else {
            backIconRes = ta.getResourceId(R.styleable.HeadNavigationBar_hnb_backIcon, R.drawable.ret_nav_blue);
        }
        showMoreIcon =
                ta.getBoolean(R.styleable.HeadNavigationBar_hnb_showMoreIcon, false);
        showMoreText =
                ta.getBoolean(R.styleable.HeadNavigationBar_hnb_showMoreText, false);
        moreText = ta.getString(R.styleable.HeadNavigationBar_hnb_moreText);
        moreIconRes =
                ta.getResourceId(R.styleable.HeadNavigationBar_hnb_moreIcon, R.drawable.navbar_more_blue);
        backgroundColor =
                ta.getColor(R.styleable.HeadNavigationBar_hnb_backgroundColor, getResources().getColor(R.color.white));
        // Recycled only after every value has been read.
        ta.recycle();
    }

    private void updateViews() {
        titleBar.setBackgroundColor(backgroundColor);

        // A null or empty title hides the title view.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        titleView.setTextColor(titleColor);
        // The bar closes its screen through the host's onBackPressed, which in BaseActivity hides
        // the keyboard and finishes.
        backButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        backButton.setImageResource(backIconRes);
        moreIcon.setVisibility(showMoreIcon ? VISIBLE : GONE);
        moreIcon.setImageResource(moreIconRes);

        moreTextView.setVisibility(showMoreText ? VISIBLE : GONE);
        moreTextView.setText(moreText);
        // For "登录" the button shows "注册" even when showMoreText is false, replacing moreText.
        if ("登录".equals(title)) {
            moreTextView.setVisibility(VISIBLE);
            moreTextView.setText("注册");
        }
        // updateViews reinstalls this listener, so setTitle replaces any handler set through
        // getTvMore; only the "登录" title gives it an action here.
        moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if ("登录".equals(title)) {
                    Intent i = new Intent(AppState.currentActivity, RegisterActivity.class);
                    AppState.currentActivity.startActivityForResult(i, 11);
                }
            }
        });
    }

    /**
     * Exposes the text button so a screen can set its own text or click handler.
     */
    public TextView getTvMore() {
        return moreTextView;
    }

    public View getMoreView() {
        return moreIcon;
    }

    /**
     * Reapplies every field and both listeners; the back icon chosen at construction is not
     * recomputed for the new title.
     */
    public void setTitle(String title) {
        this.title = title;
        updateViews();
    }
}
