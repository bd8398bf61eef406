/*
 * Shows a list of filter items as thumbnail-and-label rows, taking each row's bitmap and name
 * straight from the item's fields, with no click handling.
 */
package app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alronix.R;

import app.imaging.thumbnails.utils.FilterItem;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FilterItem> filters;

    public FilterAdapter(List<FilterItem> filters, Context context) {
        this.filters = filters;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitem_filter, parent, false);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates FilterHolder instances.
        FilterItem filter = filters.get(position);
        ((FilterHolder) holder).thumbnail.setImageBitmap(filter.bitmap);
        ((FilterHolder) holder).label.setText(filter.name);

    }

    /**
     * Static holder: the label size of 15, in the default sp unit, is set once at creation, so it
     * stays the same for every row the holder is rebound to.
     */
    public static class FilterHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView label;

        public FilterHolder(View itemView) {
            super(itemView);
            thumbnail =  itemView.findViewById(R.id.imgv);
             label =  itemView.findViewById(R.id.txt);
            label.setTextSize(15);
        }
    }
}
