// Stand-in for the Android support library (support-v4): ViewPager. A ViewGroup that pages
// through its adapter's pages: it keeps the current page and its neighbours (offscreen limit)
// instantiated, lays them out side by side, follows a swipe and settles on the nearest page,
// and tells its page change listeners. Subclasses may page vertically.
package android.support.v4.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static class Item {
        Object object;
        int position;
    }

    /** Pages are stacked top to bottom instead of left to right. */
    protected boolean vertical;

    private PagerAdapter adapter;
    private final List<Item> items = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PageTransformer transformer;
    private int curItem;
    private int offscreenLimit = 1;
    private int scrollState = SCROLL_STATE_IDLE;
    private final int touchSlop;
    private final int minFling;
    private boolean dragging;
    private float downMain, downCross, lastMain;
    private VelocityTracker velocity;
    private ValueAnimator settle;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        // The library's fling threshold is its own 400 dp per second rather than this
        // ViewConfiguration minimum, so slower flings count here.
        minFling = config.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter.startUpdate(this);
            for (Item item : items) {
                adapter.destroyItem(this, item.position, item.object);
            }
            adapter.finishUpdate(this);
            items.clear();
            removeAllViews();
        }
        adapter = newAdapter;
        curItem = 0;
        scrollToOffset(0);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        // Always animates, whereas the library's one-argument setCurrentItem jumps without
        // animation until the pager's first layout.
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != curItem;
        curItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                l.onPageSelected(item);
            }
        }
        int dest = item * pageSize();
        if (settle != null) {
            settle.cancel();
        }
        if (!smoothScroll || pageSize() == 0 || currentOffset() == dest) {
            scrollToOffset(dest);
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        // The settle always takes 250 ms, whereas the library scales the duration with the
        // distance and fling velocity, capped at 600 ms.
        settle = ValueAnimator.ofInt(currentOffset(), dest).setDuration(250);
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollToOffset((Integer) animation.getAnimatedValue());
            }
        });
        settle.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        });
        setScrollState(SCROLL_STATE_SETTLING);
        settle.start();
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * reverseDrawingOrder is ignored, so pages always draw in child order; the library uses it to
     * reverse the order in which pages are drawn.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer pageTransformer) {
        transformer = pageTransformer;
    }

    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int start = Math.max(0, curItem - offscreenLimit);
        int end = Math.min(count - 1, curItem + offscreenLimit);
        adapter.startUpdate(this);
        for (Iterator<Item> it = items.iterator(); it.hasNext(); ) {
            Item item = it.next();
            if (item.position < start || item.position > end) {
                adapter.destroyItem(this, item.position, item.object);
                it.remove();
            }
        }
        for (int p = start; p <= end; p++) {
            if (itemAt(p) == null) {
                Item item = new Item();
                item.position = p;
                item.object = adapter.instantiateItem(this, p);
                items.add(item);
            }
        }
        adapter.finishUpdate(this);
        requestLayout();
    }

    /**
     * Unlike the library, a current page the adapter moves is not followed: curItem keeps its
     * index, only clamped to the new count, and onPageSelected is not sent.
     */
    private void dataSetChanged() {
        adapter.startUpdate(this);
        for (Iterator<Item> it = items.iterator(); it.hasNext(); ) {
            Item item = it.next();
            int p = adapter.getItemPosition(item.object);
            if (p == PagerAdapter.POSITION_NONE) {
                adapter.destroyItem(this, item.position, item.object);
                it.remove();
            } else if (p != PagerAdapter.POSITION_UNCHANGED) {
                item.position = p;
            }
        }
        curItem = Math.max(0, Math.min(curItem, adapter.getCount() - 1));
        populate();
        scrollToOffset(curItem * pageSize());
    }

    private Item itemAt(int position) {
        for (Item item : items) {
            if (item.position == position) {
                return item;
            }
        }
        return null;
    }

    private Item itemFor(View child) {
        for (Item item : items) {
            if (adapter.isViewFromObject(child, item.object)) {
                return item;
            }
        }
        return null;
    }

    private int pageSize() {
        return vertical ? getHeight() : getWidth();
    }

    private int currentOffset() {
        return vertical ? getScrollY() : getScrollX();
    }

    private void scrollToOffset(int offset) {
        if (vertical) {
            scrollTo(0, offset);
        } else {
            scrollTo(offset, 0);
        }
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                l.onPageScrollStateChanged(state);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int padV = getPaddingTop() + getPaddingBottom();
        // The library ignores wrap_content and takes the offered height. This stub instead wraps
        // to the tallest page: for example, AT_MOST 800, pages of 300 and 450, and padding 10 give
        // 460.
        if (heightMode != MeasureSpec.EXACTLY) {
            // Wrapping: as tall as the tallest page (within the offered height).
            int tallest = 0;
            int spec = heightMode == MeasureSpec.AT_MOST
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, height - padV), MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), spec);
                tallest = Math.max(tallest, child.getMeasuredHeight());
            }
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(height, tallest + padV) : tallest + padV;
        }
        setMeasuredDimension(width, height);
        int ws = MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY);
        int hs = MeasureSpec.makeMeasureSpec(Math.max(0, height - padV), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(ws, hs);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = pageSize();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Item item = adapter == null ? null : itemFor(child);
            int offset = (item == null ? 0 : item.position) * size;
            int left = getPaddingLeft() + (vertical ? 0 : offset);
            int top = getPaddingTop() + (vertical ? offset : 0);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        if (!dragging && (settle == null || !settle.isRunning())) {
            scrollToOffset(curItem * size);
        }
        transformPages();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int size = pageSize();
        if (size <= 0) {
            return;
        }
        int offset = vertical ? t : l;
        int position = offset / size;
        int pixels = offset - position * size;
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrolled(position, pixels / (float) size, pixels);
        }
        transformPages();
    }

    private void transformPages() {
        int size = pageSize();
        if (transformer == null || adapter == null || size <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Item item = itemFor(child);
            if (item != null) {
                transformer.transformPage(child, (item.position * size - currentOffset()) / (float) size);
            }
        }
    }

    private float main(MotionEvent ev) {
        return vertical ? ev.getY() : ev.getX();
    }

    private float cross(MotionEvent ev) {
        return vertical ? ev.getX() : ev.getY();
    }

    private boolean startDragIfNeeded(MotionEvent ev) {
        float d = Math.abs(main(ev) - downMain);
        // The library asks for a main move of more than twice the cross move, and refuses to drag
        // once the cross move passes the slop first.
        if (!dragging && d > touchSlop && d > Math.abs(cross(ev) - downCross)) {
            dragging = true;
            lastMain = main(ev);
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downMain = lastMain = main(ev);
                downCross = cross(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDragIfNeeded(ev);
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downMain = lastMain = main(ev);
                downCross = cross(ev);
                if (settle != null) {
                    settle.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfNeeded(ev)) {
                    int max = (adapter.getCount() - 1) * pageSize();
                    int offset = currentOffset() + (int) (lastMain - main(ev));
                    scrollToOffset(Math.max(0, Math.min(offset, max)));
                    lastMain = main(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = curItem;
                int size = pageSize();
                if (dragging && size > 0 && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    velocity.computeCurrentVelocity(1000);
                    float v = vertical ? velocity.getYVelocity() : velocity.getXVelocity();
                    int page = currentOffset() / size;
                    float fraction = (currentOffset() - page * size) / (float) size;
                    // The library also requires a minimum fling distance, and it rounds a slow
                    // release at 0.4 or 0.6 depending on direction, not 0.5. For example, width
                    // 1000, offset 1300 and a slow release give page 1, fraction 0.3, target 1.
                    target = Math.abs(v) > minFling ? (v < 0 ? page + 1 : page) : (fraction > 0.5f ? page + 1 : page);
                }
                dragging = false;
                velocity.recycle();
                velocity = null;
                setCurrentItem(target, true);
                break;
            default:
                break;
        }
        return true;
    }
}
