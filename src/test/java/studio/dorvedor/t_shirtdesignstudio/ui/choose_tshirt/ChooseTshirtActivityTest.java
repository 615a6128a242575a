/*
 * Drives the template-choosing screen under Robolectric. Each test taps grid rows, then reads
 * which activity the tap launched and which template AdManager now holds as selected. open()
 * builds the activity and drains the main looper before the grid is looked up. tap() scrolls a row
 * into view first, because a RecyclerView has no view holder for a position that is not laid out.
 * The AdManager singleton would otherwise carry state from one test to the next, so it is reset
 * before each test. The tests compare a free user (banner shown, first pick delayed, premium rows
 * redirected) with a premium user (no banner, every row opens the editor).
 */
package studio.dorvedor.t_shirtdesignstudio.ui.choose_tshirt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.tshirt.TshirtDataSourceImpl;
import manager.AdManager;
import model.CanvasTemplate;
import studio.dorvedor.t_shirtdesignstudio.R;
import studio.dorvedor.t_shirtdesignstudio.TshirtAplication;
import studio.dorvedor.t_shirtdesignstudio.ui.subscription.SubscriptionActivity;
import studio.dorvedor.t_shirtdesignstudio.ui.tshirt_editor.TshirtEditorActivity;

@RunWith(RobolectricTestRunner.class)
public class ChooseTshirtActivityTest {
    /**
     * Both fields are reassigned by every open(), so a test must call open() before tap() or
     * started().
     */
    private ChooseTshirtActivity activity;
    private RecyclerView grid;

    @Before
    public void forgetEarlierPicks() throws Exception {
        // Clears AdManager's private static "instance" field by reflection, so the next
        // getInstance() builds a fresh manager and no selection or ad state leaks in from an
        // earlier test in the same JVM.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void open() {
        // setup() takes the activity through create, start, resume and visible. The idle() that
        // follows runs posted work such as the grid's first layout, so the view lookup finds
        // laid-out rows.
        activity = Robolectric.buildActivity(ChooseTshirtActivity.class).setup().get();
        idle();
        grid = activity.findViewById(R.id.recycleView_choose_tshirt);
    }

    private static void idle() {
        // Robolectric queues posted runnables on the paused main looper; idle() runs everything
        // due, so delayed navigation and layout take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out. With three
        // columns, positions such as 15 or 16 may be off-screen, so the row is scrolled to and
        // layout is run before the click.
        grid.scrollToPosition(position);
        idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private String started() {
        // getNextStartedActivity removes the intent it returns, so each launch is seen once; null
        // means nothing was started since the last read.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void freeUserSeesBannerAndAnInterstitialOnTheFirstPick() {
        open();
        assertEquals(127, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        // On a fresh AdManager, the first free pick starts nothing at once; the editor launch
        // shows up only after the looper is drained, which is the interstitial path the test name
        // refers to.
        tap(3);
        assertNull(started());
        idle();
        assertEquals(TshirtEditorActivity.class.getName(), started());
        CanvasTemplate picked = AdManager.getInstance().getSelectedTemplate();
        assertEquals("Dark Grey", picked.getName());
        assertEquals(R.drawable.t_3, picked.getImageResource());

        // The second pick starts the editor without any idle(), so only the first pick per fresh
        // manager is deferred.
        tap(15);
        assertEquals(TshirtEditorActivity.class.getName(), started());
        assertEquals("RNB3", AdManager.getInstance().getSelectedTemplate().getSide());
    }

    @Test
    public void premiumTemplateSendsFreeUserToSubscription() {
        open();
        // Position 16 is a premium template: a free user is sent to SubscriptionActivity and the
        // chooser finishes itself.
        tap(16);
        assertEquals(SubscriptionActivity.class.getName(), started());
        assertTrue(activity.isFinishing());

        // Robolectric does not start the queued intent, so the subscription screen is built on its
        // own to check its content.
        SubscriptionActivity subscription = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        ArrayList<View> info = new ArrayList<>();
        // Exactly one view in the subscription window must show the premium_info text.
        subscription.getWindow().getDecorView().findViewsWithText(info,
                subscription.getString(R.string.premium_info), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, info.size());
        subscription.onSupportNavigateUp();
        assertTrue(subscription.isFinishing());
    }

    @Test
    public void premiumUserGetsEveryTemplateWithoutAds() {
        // The stored permission flag and the application's premium field are both set before
        // open(), so the screen is created as premium and hides its banner.
        new TshirtDataSourceImpl(TshirtAplication.getInstance()).setPermissionGranted(true);
        TshirtAplication.getInstance().premium = true;
        open();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        for (int i = 0; i < 127; i++) {
            // onItemClick is called directly so that all 127 positions can be checked without
            // scrolling. Each one must start the editor and leave a selected template with a
            // non-zero drawable resource.
            activity.onItemClick(i);
            assertEquals(TshirtEditorActivity.class.getName(), started());
            assertNotEquals(0, AdManager.getInstance().getSelectedTemplate().getImageResource());
        }
    }
}
