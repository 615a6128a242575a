/*
 * Checks that the launcher's choose-tshirt button starts the template chooser and its ideas button
 * starts the ideas grid, reading each launch from the activity shadow's queue in click order.
 */
package studio.dorvedor.t_shirtdesignstudio.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import studio.dorvedor.t_shirtdesignstudio.R;
import studio.dorvedor.t_shirtdesignstudio.ui.choose_tshirt.ChooseTshirtActivity;
import studio.dorvedor.t_shirtdesignstudio.ui.ideascreen.IdeaScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherOpensTemplatesAndIdeas() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnChooseTshirt).performClick();
        assertEquals(ChooseTshirtActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The first read removed the chooser launch from the queue, so this read sees only the
        // ideas launch.
        activity.findViewById(R.id.btnIdeas).performClick();
        assertEquals(IdeaScreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
