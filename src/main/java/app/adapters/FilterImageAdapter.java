/*
 * Binds precomputed filter thumbnails and their names to rows, reading each item's bitmap and name
 * on bind. Every position is its own view type, so holders are recycled only for the same
 * position. Creating a holder also replaces the adapter's GPUImage field with a fresh instance.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alronix.R;

import app.imaging.thumbnails.utils.FilterItem;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.util.List;

public class FilterImageAdapter extends RecyclerView.Adapter<FilterImageAdapter.FilterImageHolder> {
    private List<FilterItem> filters;
    Context context;
    public FilterImageAdapter(Context context, Bitmap bitmap, List<FilterItem> filters) {
        this.filters = filters;
        this.context = context;


    }



    @Override
    public void onBindViewHolder(FilterImageHolder holder, int i) {

        FilterItem filter = filters.get(i);
        holder.imageView.setImageBitmap(filter.bitmap);
        holder.label.setText(filter.name);


    }

    @Override
    public FilterImageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.singleitem_filter, viewGroup, false);
        return new FilterImageHolder(v);
    }

    /**
     * One view type per position means no holder is shared between different positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }


    /**
     * An inner, non-static class, so its constructor can reach the adapter's context and gpuImage
     * field.
     */
    public class FilterImageHolder extends RecyclerView.ViewHolder {
        TextView label;
        ImageView imageView;

        public FilterImageHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.txt);
            label.setTextSize(15);
            gpuImage = new GPUImage(context);
            imageView =  itemView.findViewById(R.id.imgv);

        }
    }
    /**
     * Reassigned in each holder constructor, so it refers to the instance made for the most
     * recently created holder.
     */
    GPUImage gpuImage;

}
