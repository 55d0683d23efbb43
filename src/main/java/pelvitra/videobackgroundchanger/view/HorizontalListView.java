package pelvitra.videobackgroundchanger.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A one-row list: lays the adapter's items out left to right, scrolls sideways by drag and reports
 * a tap to its OnItemClickListener. Items are taken to be as wide as the first one, so only the
 * visible ones are made, and their views are handed back to the adapter for reuse.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Pixels scrolled past the left edge of the first item.
     */
    private int scrollOffset;
    private int itemWidth;
    private int firstPosition;
    private final ArrayList<View> spareViews = new ArrayList<View>();
    private final int touchSlop;
    private float downX, lastX;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The bound views are remade on the next layout, which refreshes what they show.
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollOffset = 0;
        itemWidth = 0;
        spareViews.clear();
        removeAllViewsInLayout();
        requestLayout();
    }

    /**
     * The row keeps no selection of its own; the adapter marks the chosen item.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Scrolls so that the given item is the first one shown.
     */
    @Override
    public void setSelection(int position) {
        scrollOffset = position * itemWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            // Without a fixed height the row is as tall as its first item.
            int wanted = measuredFirstItem().getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            spareViews.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        if (itemWidth == 0) {
            itemWidth = Math.max(1, measuredFirstItem().getMeasuredWidth());
        }
        clampOffset();
        int contentRight = right - left - getPaddingRight();
        int contentHeight = bottom - top - getPaddingTop() - getPaddingBottom();
        firstPosition = scrollOffset / itemWidth;
        int x = getPaddingLeft() + firstPosition * itemWidth - scrollOffset;
        for (int position = firstPosition; position < adapter.getCount() && x < contentRight;
             position++) {
            View child = obtainView(position);
            addViewInLayout(child, -1, child.getLayoutParams(), true);
            measureItem(child);
            int childTop = getPaddingTop() + (contentHeight - child.getMeasuredHeight()) / 2;
            child.layout(x, childTop, x + itemWidth, childTop + child.getMeasuredHeight());
            x += itemWidth;
        }
        spareViews.clear();
    }

    /**
     * Children only show the items; every touch is the row's, so it can tell a drag from a tap.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Dragging left shows later items.
                    scrollOffset += (int) (lastX - event.getX());
                    lastX = event.getX();
                    clampOffset();
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    tapAt((int) event.getX(), (int) event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void tapAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop()
                    && y < child.getBottom()) {
                int position = firstPosition + i;
                performItemClick(child, position, adapter.getItemId(position));
                return;
            }
        }
    }

    private View obtainView(int position) {
        View spare = spareViews.isEmpty() ? null : spareViews.remove(spareViews.size() - 1);
        View child = adapter.getView(position, spare, this);
        if (child.getLayoutParams() == null) {
            child.setLayoutParams(generateDefaultLayoutParams());
        }
        return child;
    }

    /**
     * The first item's view, measured and left among the spare views for reuse.
     */
    private View measuredFirstItem() {
        View first = obtainView(0);
        measureItem(first);
        spareViews.add(first);
        return first;
    }

    private void measureItem(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    /**
     * Keeps the scroll between the first item at the left edge and the last at the right edge.
     */
    private void clampOffset() {
        if (adapter == null || itemWidth == 0) {
            return;
        }
        int visible = getWidth() - getPaddingLeft() - getPaddingRight();
        int max = Math.max(0, adapter.getCount() * itemWidth - visible);
        scrollOffset = Math.max(0, Math.min(scrollOffset, max));
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
