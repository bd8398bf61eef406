/*
 * Binds dashboard items to rows that show an icon and a title. When showBitmap is true, every
 * row's icon is the single shared bitmap instead of the item's image resource.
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

import app.model.DashItem;

import java.util.List;

public class ImageTextAdapter extends RecyclerView.Adapter<ImageTextAdapter.ImageTextHolder> {

    List<DashItem>items;
    Bitmap bitmap;
    /**
     * A Boolean object: the constructor argument must be non-null when rows are bound, since the
     * if unboxes it.
     */
    Boolean showBitmap = false;
    public ImageTextAdapter(Context context, List<DashItem>items, Boolean showBitmap, Bitmap bitmap) {
        this.items = items;
        this.showBitmap = showBitmap;
        this.bitmap = bitmap;
    }


    @Override
    public void onBindViewHolder(ImageTextHolder holder, int i) {
        holder.title.setText(items.get(i).getText());
        // The resource is set first and then overwritten by the bitmap when showBitmap is true, so
        // the bitmap wins. With showBitmap false, the resource replaces any bitmap left by an
        // earlier bind.
        holder.icon.setImageResource(items.get(i).getImageResource());
        if(showBitmap){
            holder.icon.setImageBitmap(bitmap);
        }


    }

    @Override
    public ImageTextHolder onCreateViewHolder(ViewGroup viewGroup,int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_adjustment, viewGroup, false);
        return new ImageTextHolder(v);
    }

    /**
     * One view type per position, so holders are recycled only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ImageTextHolder extends RecyclerView.ViewHolder{

    TextView title;
    ImageView icon;
    public ImageTextHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.textView);
        icon=itemView.findViewById(R.id.imgv);


    }
}
}
