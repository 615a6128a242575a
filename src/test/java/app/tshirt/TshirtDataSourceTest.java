/*
 * Checks that the data source resolves drawables from their numbered names. It also checks that
 * both flags are stored outside the instance, so a new instance reads what an earlier one wrote.
 */
package app.tshirt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import model.DesignImage;
import studio.dorvedor.t_shirtdesignstudio.R;

@RunWith(RobolectricTestRunner.class)
public class TshirtDataSourceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void imagesResolveByName() {
        TshirtDataSourceImpl source = new TshirtDataSourceImpl(context);
        List<DesignImage> ideas = source.loadIdImages();
        assertEquals(16, ideas.size());
        assertEquals(R.drawable.id_0, ideas.get(0).getImage());
        assertEquals(R.drawable.id_15, ideas.get(15).getImage());
        List<DesignImage> stickers = source.loadCategoryImages(2, 3);
        assertEquals(3, stickers.size());
        // Category 2's images start at cate_2_0, so the third is cate_2_2; the next line shows
        // that a category's cover is its image 0.
        assertEquals(R.drawable.cate_2_2, stickers.get(2).getImage());
        assertEquals(R.drawable.cate_1_0, source.getCategoryImage(1).getImage());
        // A category with no such drawables still yields an item, carrying image id 0 instead of
        // failing.
        assertEquals(0, source.loadCategoryImages(9, 1).get(0).getImage());
    }

    @Test
    public void flagsPersistAcrossInstances() {
        TshirtDataSource first = new TshirtDataSourceImpl(context);
        // Both flags start false on the fresh application that Robolectric gives each test.
        assertFalse(first.isFirstOpen());
        assertFalse(first.isPermissionGranted());
        first.setFirstOpen(true);
        first.setPermissionGranted(true);
        TshirtDataSource second = new TshirtDataSourceImpl(context);
        assertTrue(second.isFirstOpen());
        assertTrue(second.isPermissionGranted());
        second.setPermissionGranted(false);
        // The first instance sees the second's write, so neither instance caches the flags.
        assertFalse(first.isPermissionGranted());
    }
}
