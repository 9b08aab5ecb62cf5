/*
 * Checks that the launcher entry opens and that clicking the start view starts GridView_Category.
 * The launch intent comes from the package manager, and its named class is built and set up under
 * Robolectric. The activity's shadow then records the next started intent without running it.
 */
package com.dalladex.com.dalladex.namesonpicture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does: the activity that the manifest's MAIN/LAUNCHER filter names.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensAndStartLeadsToTheCategoryGrid() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws if the launcher class is not an Activity, so the test fails before
        // anything is built.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        activity.findViewById(R.id.start).performClick();

        assertEquals(GridView_Category.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
