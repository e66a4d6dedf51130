// Shared part of the refresh layout stand-ins (SmartRefreshLayout, cptr PtrFrameLayout): a frame
// around one content view. Pulling the content down from its top starts a refresh, pulling it up
// from its bottom starts a load-more (when the subclass allows one); a spinner shows at the top
// or the bottom while it runs, until the caller ends it.
package standin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public abstract class PullFrame extends FrameLayout {

    private final ProgressBar header;
    private final ProgressBar footer;
    private final int touchSlop;
    private final float trigger;
    private boolean refreshing, loading;
    private float downY;
    /** +1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pull;

    public PullFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 64 * getResources().getDisplayMetrics().density;
        header = new ProgressBar(context);
        footer = new ProgressBar(context);
    }

    /** A refresh has started: tell the listener. */
    protected abstract void onRefresh();

    /** A load-more has started: tell the listener. */
    protected abstract void onLoadMore();

    /** Whether pulling up may start a load-more now. */
    protected abstract boolean loadMoreAllowed();

    protected boolean isRefreshingNow() {
        return refreshing;
    }

    protected boolean isLoadingNow() {
        return loading;
    }

    protected void startRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        show(header, Gravity.TOP);
        onRefresh();
    }

    protected void startLoadMore() {
        if (refreshing || loading) {
            return;
        }
        loading = true;
        show(footer, Gravity.BOTTOM);
        onLoadMore();
    }

    protected void endRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    protected void endLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    private void show(ProgressBar bar, int gravity) {
        if (bar.getParent() == null) {
            addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    gravity | Gravity.CENTER_HORIZONTAL));
        }
        bar.setVisibility(VISIBLE);
        bar.bringToFront();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pull == 0 && Math.abs(dy) > touchSlop && !refreshing && !loading) {
                    if (dy > 0 && !content.canScrollVertically(-1)) {
                        pull = 1;
                    } else if (dy < 0 && loadMoreAllowed() && !content.canScrollVertically(1)) {
                        pull = -1;
                    }
                    if (pull != 0) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pull != 0) {
                    float moved = pull > 0 ? Math.max(0, dy) : Math.min(0, dy);
                    content.setTranslationY(moved / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    boolean far = Math.abs(content.getTranslationY()) >= trigger / 2;
                    content.animate().translationY(0).setDuration(200).start();
                    if (far && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (pull > 0) {
                            startRefresh();
                        } else {
                            startLoadMore();
                        }
                    }
                    pull = 0;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
