/*
 * Exercises the ideas grid and the idea detail screen. The grid must list sixteen ideas and store
 * the tapped one in AdManager. The detail screen must save and share the shown bitmap as a PNG,
 * but only once the image has loaded and storage permission is granted. Native graphics mode gives
 * bitmaps real pixels, so a saved PNG can be decoded and compared with what the view shows.
 * Written files are counted in the emulated external storage directory, and the tests expect it to
 * hold no PNGs at the start.
 */
package studio.dorvedor.t_shirtdesignstudio.ui.ideascreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.tshirt.TshirtDataSourceImpl;
import manager.AdManager;
import studio.dorvedor.t_shirtdesignstudio.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdeasTest {
    private static void idle() {
        // Runs queued main-looper tasks, including image-load results that are posted back to the
        // main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File[] pngs() {
        // listFiles returns null when the directory is missing or unreadable; that null is mapped
        // to an empty array so that length checks read zero.
        File[] files = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".png"));
        return files == null ? new File[0] : files;
    }

    /** Opens the detail of idea 2 and waits until Glide has put the idea itself in the view. */
    private IdeasDetailActivity openDetail() throws Exception {
        // Idea 2 is stored as the selection before the activity is built, because the detail
        // screen shows the selected idea.
        AdManager.getInstance().setSelectedIdea(
                new TshirtDataSourceImpl(RuntimeEnvironment.getApplication()).loadIdImages().get(2));
        IdeasDetailActivity detail = Robolectric.buildActivity(IdeasDetailActivity.class).setup().get();
        ImageView image = detail.findViewById(R.id.imgIdea);
        // The image arrives asynchronously, so the loop sleeps 20 ms and drains the looper up to
        // 250 times, about five seconds, before the assertion gives up.
        for (int i = 0; i < 250 && !loaded(image); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(loaded(image));
        return detail;
    }

    private static boolean loaded(ImageView image) {
        Drawable d = image.getDrawable();
        // Only a BitmapDrawable whose width equals the view's width counts as loaded; any other
        // drawable keeps the wait loop going.
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == image.getWidth();
    }

    @Test
    public void gridOfSixteenIdeasOpensTheTappedOne() {
        IdeaScreenActivity activity = Robolectric.buildActivity(IdeaScreenActivity.class).setup().get();
        idle();
        RecyclerView grid = activity.findViewById(R.id.recycleView_tshirt_ideas);
        assertEquals(16, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // Row 2 is laid out without scrolling. Clicking it launches the detail screen and stores
        // the idea whose image is id_2.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(IdeasDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.drawable.id_2, AdManager.getInstance().getSelectedIdea().getImage());
    }

    @Test
    public void saveAndShareWriteThePng() throws Exception {
        // Granting WRITE_EXTERNAL_STORAGE on the application shadow lets save and share write at
        // once instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IdeasDetailActivity detail = openDetail();
        // The displayed bitmap is kept so it can be compared pixel for pixel with the decoded
        // file.
        Bitmap shown = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.imgIdea)).getDrawable()).getBitmap();

        detail.findViewById(R.id.imgIdeaSave).performClick();
        idle();
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
        File[] saved = pngs();
        assertEquals(1, saved.length);
        byte[] png = Files.readAllBytes(saved[0].toPath());
        Bitmap written = BitmapFactory.decodeByteArray(png, 0, png.length);
        // sameAs checks size, config and every pixel, so the lossless PNG must decode to exactly
        // what was shown.
        assertTrue(written.sameAs(shown));

        Thread.sleep(2);
        detail.findViewById(R.id.imgIdeaShare).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(stream.getPath()).length() > 0);
        // The share writes its own PNG, so after it the directory holds two files: the saved one
        // and the shared one.
        assertEquals(2, pngs().length);
    }

    @Test
    public void saveAndShareWhileTheIdeaIsLoadingWriteNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Idea 5 is selected but the looper is never drained, so the image has not reached the
        // view when save and share are clicked.
        AdManager.getInstance().setSelectedIdea(
                new TshirtDataSourceImpl(RuntimeEnvironment.getApplication()).loadIdImages().get(5));
        IdeasDetailActivity detail = Robolectric.buildActivity(IdeasDetailActivity.class).setup().get();
        detail.findViewById(R.id.imgIdeaSave).performClick();
        detail.findViewById(R.id.imgIdeaShare).performClick();
        // While the image is missing, neither click may write a file, show a toast or start an
        // activity.
        assertEquals(0, pngs().length);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void withoutStoragePermissionNothingIsWrittenAndItIsAskedFor() throws Exception {
        // No permission is granted in this test, so both clicks must request
        // WRITE_EXTERNAL_STORAGE instead of writing.
        IdeasDetailActivity detail = openDetail();
        detail.findViewById(R.id.imgIdeaSave).performClick();
        detail.findViewById(R.id.imgIdeaShare).performClick();
        assertEquals(0, pngs().length);
        // Drains every started intent and checks that none of them is a share chooser.
        for (Intent next; (next = shadowOf(detail).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CHOOSER, next.getAction());
        }
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(detail).getLastRequestedPermission().requestedPermissions);
    }
}
