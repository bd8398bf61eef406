package sketch.editor.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A piece laid over the photo that the user drags with a finger. Its frame shows until
 * setControlsVisibility(false) hides it, so a capture of the layout leaves it out.
 */
public class StickerView extends FrameLayout {
    private final GradientDrawable frame = new GradientDrawable();
    private final int touchSlop;
    private float downX, downY, lastX, lastY;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        frame.setStroke(Math.round(2 * density), 0xFF2196F3);
        int padding = Math.round(8 * density);
        setPadding(padding, padding, padding, padding);
        setForeground(frame);
        // This is the system's distance a finger may wander before a touch counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setControlsVisibility(boolean visible) {
        setForeground(visible ? frame : null);
    }

    /** A drag that starts on the sticker's content moves the sticker; a plain touch goes to the content. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used because dragging moves this view itself. Coordinates
            // local to the view would shift under the finger.
            downX = lastX = event.getRawX();
            downY = lastY = event.getRawY();
        }
        // The gesture is taken from the child only once the finger is past the slop. Taps and
        // small wobbles still reach the content, for example to place the text cursor.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Each move adds the finger's travel since the last event to the translation.
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
        }
        // This also updates on the down event, so a drag that starts on the padding, with no child
        // under it, measures from the press point.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Every event is claimed so the rest of the gesture keeps coming here.
        return true;
    }
}
