/*
 * Renders a live preview per filter name. On each bind it configures the shared GPUImage with the
 * filter chosen by the row position, applies it to the single source bitmap, and loads the result
 * with Glide. The GPUImage field is created in the holder constructor, which RecyclerView always
 * runs before the first bind, so it is set by then. Filtering happens during binding.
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
import com.bumptech.glide.Glide;
import com.alronix.Utils.GpuFilterFactory;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.util.List;

public class FilterPreviewAdapter extends RecyclerView.Adapter<FilterPreviewAdapter.FilterPreviewHolder> {
    Context context;
    List<String> names;
    GPUImage gpuImage;
    Bitmap bitmap;

    public FilterPreviewAdapter(Context context, List<String> names, Bitmap bitmap) {
        this.context = context;
        this.names = names;
        this.bitmap = bitmap;

    }



    @Override
    public void onBindViewHolder(FilterPreviewHolder holder, final int i) {
        holder.title.setText(names.get(i));
        // The position is passed as the filter type, so the name at index i labels whatever filter
        // type i yields. The shared instance must be reconfigured right before each apply, because
        // the previous bind left its own filter set.
        GpuFilterFactory.applyFilterByType(i,context,gpuImage);
        Bitmap imageForFilter = gpuImage.getBitmapWithFilterApplied(bitmap);
        Glide.with(context).load(imageForFilter).into(holder.imageView);


    }

    @Override
    public FilterPreviewHolder onCreateViewHolder(ViewGroup viewGroup,int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.singleitem_filter, viewGroup, false);
        return new FilterPreviewHolder(v);

    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

   public class FilterPreviewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView imageView;

        public FilterPreviewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt);
            title.setTextSize(15);
            // Replaces the shared GPUImage each time a holder is created; every bind then uses the
            // latest instance.
            gpuImage = new GPUImage(context);
            imageView =  itemView.findViewById(R.id.imgv);


        }
    }
}
