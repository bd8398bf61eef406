/*
 * Turns touches on a RecyclerView into row taps and long presses, using a GestureDetector fed from
 * onInterceptTouchEvent. A tap is reported by the interceptor when the detector sees the finger
 * lift. A long press is reported from the detector's own callback. In both cases the row is the
 * child under the touch point, and touches between rows report nothing.
 */
package com.alronix.Utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap or a long press on a row of a RecyclerView, with the row's view and adapter
 * position.
 */
public class RecyclerClickListener implements RecyclerView.OnItemTouchListener {
    private final ItemClickListener listener;
    private final GestureDetector gestureDetector;

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public RecyclerClickListener(Context context, final RecyclerView recyclerView, ItemClickListener clickListener) {
        listener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes onTouchEvent report the lift of a tap, and the
                // interceptor takes that as the click signal.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
        // Every tap counts on its own, however soon it follows the one before.
        gestureDetector.setOnDoubleTapListener(null);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        boolean tapped = gestureDetector.onTouchEvent(e);
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (tapped && child != null) {
            listener.onItemClick(child, view.getChildAdapterPosition(child));
            // Consuming the event hands the rest of the gesture to the empty onTouchEvent, so the
            // row itself is cancelled instead of also handling the tap.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
