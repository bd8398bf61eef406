// Stand-in for the Android support library's RecyclerView (not served here): the framework's own
// internal RecyclerView. ItemDecoration and OnItemTouchListener hand on from the framework's
// callbacks, whose parameters name the framework's type, to ones that name this class.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerView extends com.android.internal.widget.RecyclerView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class ItemDecoration extends com.android.internal.widget.RecyclerView.ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view,
                                         com.android.internal.widget.RecyclerView parent, State state) {
            getItemOffsets(outRect, view, (RecyclerView) parent, state);
        }
    }

    public interface OnItemTouchListener extends com.android.internal.widget.RecyclerView.OnItemTouchListener {

        boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event);

        void onTouchEvent(RecyclerView view, MotionEvent event);

        @Override
        default boolean onInterceptTouchEvent(com.android.internal.widget.RecyclerView view, MotionEvent event) {
            return onInterceptTouchEvent((RecyclerView) view, event);
        }

        @Override
        default void onTouchEvent(com.android.internal.widget.RecyclerView view, MotionEvent event) {
            onTouchEvent((RecyclerView) view, event);
        }
    }
}
