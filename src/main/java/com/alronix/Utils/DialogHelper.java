package com.alronix.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import java.util.List;

import app.adapters.FontAdapter;
import app.core.data.FontProvider;

/**
 * The app's small dialogs: a message, the font list and the colour list.
 */
public class DialogHelper {
    /**
     * One shared instance. The class keeps no state between calls.
     */
    public static final DialogHelper instance = new DialogHelper();

    private static final String[] COLOR_NAMES = {"Black", "White", "Red", "Green", "Blue", "Yellow"};
    /**
     * Same order as COLOR_NAMES, since the item index picks the colour. Both arrays must stay the
     * same length and order.
     */
    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    public void showAlert(Context context, String message) {
        // A null listener still closes the dialog on OK.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
    }

    /** Lists the fonts, each in its own typeface; the chosen one becomes the text's typeface. */
    public void showFontDialog(Context context, final TextView textView) {
        // The same provider lists the fonts and makes the chosen typeface.
        final FontProvider fontProvider = new FontProvider();
        final List<String> fonts = fontProvider.getFontNames();
        new AlertDialog.Builder(context).setTitle("Font")
                .setAdapter(new FontAdapter(context, fonts, fontProvider), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is a row of fonts, the same list the adapter was given.
                        textView.setTypeface(fontProvider.getTypeface(fonts.get(which)));
                    }
                }).show();
    }

    /** Lists a few colours; the chosen one becomes the text's colour, then onPicked (if any) runs. */
    public void pickColor(Context context, final TextView textView, final DialogInterface.OnClickListener onPicked) {
        new AlertDialog.Builder(context).setTitle("Colour")
                .setItems(COLOR_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textView.setTextColor(COLORS[which]);
                        // onPicked runs after the colour is set, with the same dialog and index.
                        if (onPicked != null) {
                            onPicked.onClick(dialog, which);
                        }
                    }
                }).show();
    }
}
