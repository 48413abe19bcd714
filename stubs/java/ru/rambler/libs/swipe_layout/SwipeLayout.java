// Stand-in for rambler swipe-layout (not served): the last child is the surface; dragging it sideways reveals the children laid at the left or right edge (by layout_gravity), see README.
package ru.rambler.libs.swipe_layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private OnSwipeListener listener;
    private float downX;
    private float startOffset;
    private boolean swiping;
    private boolean clamped;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnSwipeListener {
        void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight);

        void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight);

        void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);

        void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    public int getOffset() {
        return (int) getSurface().getTranslationX();
    }

    public void setOffset(int offset) {
        getSurface().animate().cancel();
        getSurface().setTranslationX(offset);
        showSides();
    }

    public void animateReset() {
        getSurface().animate().translationX(0).setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showSides();
            }
        });
    }

    private View getSurface() {
        return getChildAt(getChildCount() - 1);
    }

    private boolean onRight(View child) {
        // In this stub the side comes from FrameLayout's layout_gravity and the surface is the
        // last child, whereas the rambler library reads its own gravity attribute, along with
        // clamp and sticky settings that this stub does not have.
        int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection());
        return (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
    }

    private int sideWidth(boolean right) {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            if (onRight(getChildAt(i)) == right) width = Math.max(width, getChildAt(i).getWidth());
        }
        return width;
    }

    private void showSides() {
        float offset = getSurface().getTranslationX();
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            child.setVisibility((onRight(child) ? offset < 0 : offset > 0) ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        showSides();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            startOffset = getSurface().getTranslationX();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = getSurface().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && listener != null) listener.onBeginSwipe(this, dx > 0);
                swiping = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                float offset = Math.max(-sideWidth(true), Math.min(sideWidth(false), startOffset + dx));
                boolean atClamp = offset != startOffset + dx;
                if (atClamp && !clamped && listener != null) listener.onSwipeClampReached(this, dx > 0);
                clamped = atClamp;
                setOffset((int) offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = clamped = false;
                float end = getSurface().getTranslationX();
                // Past half a side's width the surface snaps open in this stub, unlike the rambler
                // library, which uses each side's sticky setting and animates the move where this
                // stub jumps at once.
                if (end > sideWidth(false) / 2f && end > 0) {
                    setOffset(sideWidth(false));
                    if (listener != null) listener.onLeftStickyEdge(this, dx > 0);
                } else if (end < -sideWidth(true) / 2f && end < 0) {
                    setOffset(-sideWidth(true));
                    if (listener != null) listener.onRightStickyEdge(this, dx > 0);
                } else {
                    animateReset();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
