/*
 * Robolectric tests that lay recycler lists out in a real activity and check what the app's
 * adapters bind to each row. They cover ImageTextAdapter text and icons, FilterImageAdapter names
 * and thumbnails, FontAdapter rows in their own typefaces, and the filter FilterPreviewAdapter
 * picks for each named position. show builds a list at a fixed size so its rows exist without a
 * screen, and field reads private fields by reflection.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alronix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.data.FontProvider;
import app.filter.BrannanFilter;
import app.imaging.thumbnails.utils.FilterItem;
import app.model.DashItem;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private static RecyclerView show(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
        // Attaches the list to the activity's window before it is measured.
        activity.setContentView(list);
        // Measures and lays out by hand at 1000 by 2000 pixels so the rows are created now. The
        // few rows here all fit, so child index equals adapter position.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void adaptersShowEachRowsTextAndPicture() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<DashItem> items = new ArrayList<>();
        for (String name : new String[]{"Brightness", "Contrast"}) {
            DashItem item = new DashItem();
            item.setText(name);
            item.setImage(R.drawable.applogo);
            items.add(item);
        }
        // With false and no bitmap, the rows take each item's drawable; only the text is checked
        // here.
        RecyclerView list = show(activity, new ImageTextAdapter(activity, items, false, null));
        assertEquals(2, list.getChildCount());
        assertEquals("Contrast", ((TextView) list.getChildAt(1).findViewById(R.id.textView)).getText());

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // With true and a bitmap, every row's icon must be that very bitmap object, not the item's
        // drawable.
        list = show(activity, new ImageTextAdapter(activity, items, true, bitmap));
        ImageView icon = list.getChildAt(1).findViewById(R.id.imgv);
        assertSame(bitmap, ((BitmapDrawable) icon.getDrawable()).getBitmap());

        List<FilterItem> filters = new ArrayList<>();
        for (String name : new String[]{"Struck", "Clarendon"}) {
            FilterItem item = new FilterItem();
            item.name = name;
            item.bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            filters.add(item);
        }
        // The bitmap passed here is not what the rows show; each row must show its own item's
        // thumbnail.
        list = show(activity, new FilterImageAdapter(activity, bitmap, filters));
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertEquals(filters.get(i).name, ((TextView) row.findViewById(R.id.txt)).getText());
            ImageView thumbnail = row.findViewById(R.id.imgv);
            assertSame(filters.get(i).bitmap, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
        }

        FontProvider fonts = new FontProvider();
        FontAdapter fontAdapter = new FontAdapter(activity, fonts.getFontNames(), fonts);
        Set<Object> typefaces = new HashSet<>();
        // FontAdapter is a plain list adapter, so each row is built directly with no view to
        // reuse.
        for (int i = 0; i < fontAdapter.getCount(); i++) {
            TextView row = (TextView) fontAdapter.getView(i, null, list);
            assertEquals(fonts.getFontNames().get(i), row.getText());
            assertEquals(fonts.getTypeface(fonts.getFontNames().get(i)), row.getTypeface());
            typefaces.add(row.getTypeface());
        }
        // At least two different typefaces, so the fonts don't all end up as one.
        assertTrue(typefaces.size() > 1);
    }

    /**
     * Looks the field up on the given class, which may be a superclass of the owner's class, such
     * as GPUImage or MultiTextureFilter.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void filterPreviewsShowEachNamedFilter() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // OldManSketch's names, in its order.
        List<String> names = Arrays.asList(("Peacock,Painting,1977,Amaro,Brannan,Earlybird,Toon,Invert,"
                + "Vignette,Matrix,Hefe,Hudson,Inkwell,Lomo,LordKelvin,Rise,Sierra,sutro,Toaster,Walden,"
                + "Xproll,Inkwell,Nashville,Zombi,Luminance,Zee Luminance,Glass").split(","));
        Bitmap photo = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        FilterPreviewAdapter adapter = new FilterPreviewAdapter(activity, names, photo);
        RecyclerView list = show(activity, adapter);
        List<GPUImageFilter> filters = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            // Builds and binds every one of the 27 positions directly, including ones the list
            // never laid out.
            FilterPreviewAdapter.FilterPreviewHolder holder = adapter.createViewHolder(list, i);
            adapter.bindViewHolder(holder, i);
            assertEquals(names.get(i), holder.title.getText());
            // The preview is as wide as the 6-pixel photo.
            assertEquals(6, ((BitmapDrawable) holder.imageView.getDrawable()).getBitmap().getWidth());
            // gpuImage holds one filter at a time, so it is read right after each bind.
            filters.add((GPUImageFilter) field(adapter.gpuImage, GPUImage.class, "filter"));
        }
        // Position 4 is Brannan.
        assertTrue(filters.get(4) instanceof BrannanFilter);
        List<?> textures = (List<?>) field(filters.get(4), app.filter.MultiTextureFilter.class, "textures");
        // All five of its textures are loaded.
        assertEquals(5, textures.size());
        assertTrue(!textures.contains(null));
        assertTrue(filters.get(7) instanceof GPUImageColorInvertFilter);
        // Positions 12 and 21 both say Inkwell, so they get the same filter class, while position
        // 7, Invert, gets a different one.
        assertSame(filters.get(12).getClass(), filters.get(21).getClass());
        assertNotEquals(filters.get(12).getClass(), filters.get(7).getClass());
    }
}
