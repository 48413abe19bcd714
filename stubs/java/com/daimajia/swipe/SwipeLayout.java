// Stand-in for AndroidSwipeLayout (not served): the last child is the surface; dragging it left (or open()) reveals the other children laid at the right edge, see README.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private boolean opened;
    private float downX;
    private float startOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * This stub's listener has only onOpen and onClose; the library's SwipeListener also has
     * onStartOpen, onStartClose, onUpdate and onHandRelease.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    /**
     * Here open and close move the surface at once; the library's no-argument open and close
     * animate it.
     */
    public void open() {
        opened = true;
        moveSurface(-bottomWidth());
        for (SwipeListener listener : new ArrayList<>(listeners)) listener.onOpen(this);
    }

    public void close() {
        opened = false;
        moveSurface(0);
        for (SwipeListener listener : new ArrayList<>(listeners)) listener.onClose(this);
    }

    private int bottomWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) width = Math.max(width, getChildAt(i).getWidth());
        return width;
    }

    private void moveSurface(float x) {
        getSurfaceView().setTranslationX(x);
        for (int i = 0; i < getChildCount() - 1; i++) getChildAt(i).setVisibility(x == 0 ? INVISIBLE : VISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int end = right - left - getPaddingRight();
            child.layout(end - child.getMeasuredWidth(), child.getTop(), end, child.getBottom());
        }
        moveSurface(opened ? -bottomWidth() : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            startOffset = getSurfaceView().getTranslationX();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = getSurfaceView().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                moveSurface(Math.max(-bottomWidth(), Math.min(0, startOffset + ev.getX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getSurfaceView().getTranslationX() < -bottomWidth() / 2f) open();
                else close();
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
