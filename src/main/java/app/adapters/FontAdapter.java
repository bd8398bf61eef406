/*
 * Lists font names using the platform one-line row, drawing each name in its own typeface taken
 * from the FontProvider. Rows are recycled with the holder-in-tag pattern, so lookups happen only
 * for newly inflated rows.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.core.data.FontProvider;

import java.util.List;

public class FontAdapter extends ArrayAdapter<String> {
    private final LayoutInflater inflater;
    private final FontProvider fontProvider;

    public FontAdapter(Context context, List<String> fonts, FontProvider fontProvider) {
        super(context, 0, fonts);
        inflater = LayoutInflater.from(context);
        this.fontProvider = fontProvider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontViewHolder holder;
        // A recycled row already carries its holder in its tag, so findViewById runs only when a
        // new row is inflated.
        if (convertView == null) {
            convertView = inflater
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            holder = new FontViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }

        String font = getItem(position);
        // Typeface and text are both reset on every call, because a recycled row still shows the
        // previous font.
        holder.text.setTypeface(fontProvider.getTypeface(font));
        holder.text.setText(font);
        return convertView;
    }

    private static class FontViewHolder {
        TextView text;

        FontViewHolder(View view) {
            text = view.findViewById(android.R.id.text1);
        }
    }
}
