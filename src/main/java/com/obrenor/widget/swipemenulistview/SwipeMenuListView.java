/*
 * ListView whose rows can be dragged sideways to reveal a strip of icon buttons behind them.
 * setAdapter wraps the given adapter so each row view sits inside a SwipeMenuLayout, which stacks
 * the content over a menu filled by the SwipeMenuCreator. swipe sees every gesture from both the
 * intercept and touch paths and decides its direction once. It then drags, opens or closes the
 * touched row. open() closes any other open row first, and opened tracks the row currently showing
 * its menu.
 */
package com.obrenor.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator creator;
    private Interpolator closeInterpolator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;
    private OnMenuStateChangeListener onMenuStateChangeListener;
    /**
     * touched is the swipable row under the current gesture's down point, or null. opened is the
     * row whose menu was last opened and not yet closed or recycled.
     */
    private SwipeMenuLayout touched, opened;
    private ListAdapter source;
    private DataSetObserver sourceObserver;
    /**
     * downX and downY are where the gesture began. base is the row's offset when the drag started:
     * 0 if closed, width if open. This lets the drag continue from the row's current offset
     * without a jump.
     */
    private float downX, downY, base;
    /**
     * 0 while the gesture's direction is undecided; 1 once it is a horizontal swipe this view
     * owns; 2 once it is a vertical move left to ListView scrolling.
     */
    private int state;
    /**
     * Distance in pixels a finger must travel before a move counts as a drag, taken from the
     * platform touch slop for this context.
     */
    private final int slop;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setCloseInterpolator(Interpolator interpolator) {
        closeInterpolator = interpolator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        onSwipeListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        onMenuStateChangeListener = listener;
    }

    /**
     * Converts an adapter position to a child index. A position not on screen gives no child, so
     * the call does nothing, as it does for a row marked not swipable.
     */
    public void smoothOpenMenu(int position) {
        View v = getChildAt(position - getFirstVisiblePosition());
        if (v instanceof SwipeMenuLayout && ((SwipeMenuLayout) v).swipable) open((SwipeMenuLayout) v);
    }

    /**
     * Closes a different open row first, then animates this row to fully open (offset equal to the
     * menu width) and reports the open.
     */
    private void open(SwipeMenuLayout row) {
        if (opened != row) close();
        opened = row;
        row.move(row.width, true);
        if (onMenuStateChangeListener != null) onMenuStateChangeListener.onMenuOpen(row.position);
    }

    /**
     * Animates the open row back to offset 0, reports its position and clears opened; does nothing
     * when no row is open.
     */
    private void close() {
        if (opened == null) return;
        opened.move(0, true);
        if (onMenuStateChangeListener != null) onMenuStateChangeListener.onMenuClose(opened.position);
        opened = null;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // Stops relaying the previous adapter's change notices before switching, so that adapter's
        // later changes no longer refresh this list.
        if (source != null) source.unregisterDataSetObserver(sourceObserver);
        source = adapter;
        // The wrapper forwards counts, items, ids and view types to the given adapter and changes
        // only getView; a null adapter passes through as null.
        super.setAdapter(adapter == null ? null : new BaseAdapter() {
            {
                // Runs once per wrapper and relays the inner adapter's change and invalidation
                // notices to the wrapper, which is what the ListView observes. The observer is
                // kept in sourceObserver so the next setAdapter can unregister it.
                adapter.registerDataSetObserver(sourceObserver = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        notifyDataSetInvalidated();
                    }
                });
            }

            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Without a menu creator, rows are the adapter's own views and nothing can be
                // swiped.
                if (creator == null) return adapter.getView(position, convertView, parent);
                SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
                // The recycled row's content is offered to the inner adapter as its convertView,
                // so the adapter's own recycling keeps working.
                View content = adapter.getView(position, row == null ? null : row.content, parent);
                // A new row and menu are built when nothing was recycled or when the adapter
                // returned a different view than the row holds. The creator fills each new menu,
                // so rows do not share menus.
                if (row == null || row.content != content) {
                    SwipeMenu menu = new SwipeMenu();
                    creator.create(menu);
                    row = new SwipeMenuLayout(content, menu);
                }
                // A recycled row now shows another item, so it is snapped closed without animation
                // and no longer counted as open. Its position and swipable flag are then refreshed
                // for the new item.
                if (row == opened) opened = null;
                row.move(0, false);
                row.position = position;
                // A row is swipable unless the adapter is a BaseSwipListAdapter that refuses this
                // position.
                row.swipable = !(adapter instanceof BaseSwipListAdapter) || ((BaseSwipListAdapter) adapter).getSwipEnableByPosition(position);
                return row;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both touch paths go through swipe. Intercept sees moves while a child holds the touch,
        // and returning true takes the gesture from that child. onTouchEvent sees moves when the
        // list itself holds it. A down reaching swipe twice is harmless, since repeating it leaves
        // the same fields.
        return swipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipe(ev) || super.onTouchEvent(ev);
    }

    private boolean swipe(MotionEvent ev) {
        // Positive when the finger has moved left of its down point, toward opening. It is stale
        // on ACTION_DOWN, where it is not used.
        float dx = downX - ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                state = 0;
                // pointToPosition gives -1 off any row, so touched ends up null there.
                View v = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touched = v instanceof SwipeMenuLayout && ((SwipeMenuLayout) v).swipable ? (SwipeMenuLayout) v : null;
                // A touch anywhere but the open row closes it. Returning false lets the touch
                // reach the list as usual.
                if (opened != touched) close();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (state == 0 && touched != null) {
                    // Vertical travel is checked first, so a diagonal move past the slop on both
                    // axes becomes a scroll. The decision holds for the rest of the gesture.
                    if (Math.abs(ev.getY() - downY) > slop) {
                        state = 2;
                    } else if (Math.abs(dx) > slop) {
                        state = 1;
                        base = touched == opened ? touched.width : 0;
                        if (onSwipeListener != null) onSwipeListener.onSwipeStart(touched.position);
                        // A cancel goes straight to ListView's own handler so it drops press,
                        // click and scroll tracking before the row starts moving.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (state != 1) return false;
                // The offset is clamped to 0..width. Example with menu width 200: a closed row
                // (base 0) with the finger 50 px left gives dx 50 and offset 50. An open row (base
                // 200) dragged 80 px right gives dx -80 and offset 120.
                touched.move(Math.max(0, Math.min(touched.width, base + dx)), false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state != 1) return false;
                state = 0;
                if (onSwipeListener != null) onSwipeListener.onSwipeEnd(touched.position);
                // The threshold is half the width, using integer division. With width 200,
                // releasing at offset 120 (more than 100) opens the row fully. At 90, an open row
                // closes and reports it, while a row that was not open slides back silently.
                if (base + dx > touched.width / 2) {
                    open(touched);
                } else if (opened == touched) {
                    close();
                } else {
                    touched.move(0, true);
                }
                return true;
        }
        return false;
    }

    /**
     * One list row: the adapter's content with the menu strip behind it at the end edge. width is
     * the strip's total width, which is also the fully open offset.
     */
    class SwipeMenuLayout extends FrameLayout {
        final View content;
        final LinearLayout menuView;
        int position, width;
        boolean swipable;

        SwipeMenuLayout(View content, final SwipeMenu menu) {
            super(SwipeMenuListView.this.getContext());
            this.content = content;
            menuView = new LinearLayout(getContext());
            // One ImageView per item, in order, each as wide as its item and as tall as the row.
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                ImageView view = new ImageView(getContext());
                view.setBackgroundResource(item.background);
                view.setImageResource(item.icon);
                view.setScaleType(ImageView.ScaleType.CENTER);
                final int index = i;
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is read at click time, so it matches the item the row currently
                        // shows. The menu closes unless a listener returns true.
                        if (onMenuItemClickListener == null || !onMenuItemClickListener.onMenuItemClick(position, menu, index)) close();
                    }
                });
                menuView.addView(view, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
                width += item.width;
            }
            addView(content);
            addView(menuView, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.END));
        }

        /**
         * x is how far the row is open. The content shifts left by x, and the strip, parked width
         * past the end edge, slides in by the same amount. Example: width 200 and x 50 give
         * content -50 and strip 150.
         */
        void move(float x, boolean animate) {
            // Running animations are cancelled first so an earlier slide cannot override a snap or
            // a new target.
            content.animate().cancel();
            menuView.animate().cancel();
            if (animate) {
                // closeInterpolator applies only when animating closed; opening passes null.
                Interpolator interpolator = x == 0 ? closeInterpolator : null;
                content.animate().translationX(-x).setInterpolator(interpolator);
                menuView.animate().translationX(width - x).setInterpolator(interpolator);
            } else {
                content.setTranslationX(-x);
                menuView.setTranslationX(width - x);
            }
        }
    }
}
