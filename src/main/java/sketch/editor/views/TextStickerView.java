package sketch.editor.views;

import android.content.Context;
import android.widget.EditText;

/**
 * A sticker holding a line of text that the user types; its hint and cursor are controls too.
 */
public class TextStickerView extends StickerView {
    private static final String HINT = "Type here";
    public final EditText textView;

    public TextStickerView(Context context) {
        super(context);
        textView = new EditText(context);
        // The edit box's own background is removed, so only the sticker's frame outlines it.
        textView.setBackground(null);
        textView.setHint(HINT);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setControlsVisibility(boolean visible) {
        super.setControlsVisibility(visible);
        // The hint and cursor go away together with the frame, so a capture shows only the typed
        // text.
        textView.setHint(visible ? HINT : null);
        textView.setCursorVisible(visible);
    }
}
