package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alronix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.DashItem;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private static RecyclerView show(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void imageTextAdapterShowsEachItemAndTheSharedBitmap() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<DashItem> items = new ArrayList<>();
        for (String name : new String[]{"Brightness", "Contrast"}) {
            DashItem item = new DashItem();
            item.setText(name);
            item.setImage(R.drawable.applogo);
            items.add(item);
        }
        RecyclerView list = show(activity, new ImageTextAdapter(activity, items, false, null));
        assertEquals(2, list.getChildCount());
        assertEquals("Contrast", ((TextView) list.getChildAt(1).findViewById(R.id.textView)).getText());

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        list = show(activity, new ImageTextAdapter(activity, items, true, bitmap));
        ImageView icon = list.getChildAt(1).findViewById(R.id.imgv);
        assertSame(bitmap, ((BitmapDrawable) icon.getDrawable()).getBitmap());
    }
}
