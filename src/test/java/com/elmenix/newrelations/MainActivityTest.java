/*
 * Robolectric tests of the launcher screen. They check that the launcher intent resolves to
 * MainActivity and that its first button starts youn2. They check that a consent form with three
 * choices appears on launch and closes when one is picked. They also check that MainActivity
 * copies ad settings from a database node into the "youn" preferences, and listens to that node
 * only while it is started. Each test begins with that node cleared, and most steps idle the main
 * looper so posted callbacks run before the asserts.
 */
package com.elmenix.newrelations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the preferences file the tests seed and inspect, so the keys used here must match
     * what the app's screens read and write.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("youn", Context.MODE_PRIVATE);
    private DatabaseReference node;

    @Before
    public void clearNode() {
        // The node's path comes from the javaScript string resource.
        // FirebaseDatabase.getInstance() keeps one database for the whole process, so writing null
        // removes whatever an earlier test left under that node.
        node = FirebaseDatabase.getInstance().getReference().child(app.getString(R.string.javaScript));
        node.setValue(null);
    }

    /** Starts the activity that the manifest's launcher intent names, as Android would. */
    private Activity launch() throws Exception {
        // This is the intent a home screen would fire. Resolving its component by class name
        // checks the manifest's launcher entry rather than assuming MainActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // This runs the work that was posted during setup, such as the consent form's load
        // callback and the first database delivery.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherShowsMainActivityWhoseButtonOpensYoun2() throws Exception {
        Activity activity = launch();

        assertTrue(activity instanceof MainActivity);
        // Index 0 is the first child of the screen's root layout, found by position through the
        // YounTest helper.
        View button = YounTest.button(activity, 0);
        assertTrue(button.isShown());
        button.performClick();
        assertEquals(youn2.class.getName(), YounTest.next(activity));
    }

    @Test
    public void consentFormShowsItsThreeOptionsAndAChoiceClosesIt() throws Exception {
        launch();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();

        assertTrue(form.isShowing());
        assertEquals(View.VISIBLE, form.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.VISIBLE, form.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.VISIBLE, form.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        // The negative button is the non-personalized choice; any of the three should close the
        // form.
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isShowing());
    }

    @Test
    public void startResetsOpenNumberAndStoresTheNodesAdSettings() throws Exception {
        // openNumber 2, dataNumber 5 and younCode "unit-a" are seeded before launch, so the test
        // can tell which values the launch overwrites.
        prefs.edit().putInt("openNumber", 2).putInt("dataNumber", 5).putString("younCode", "unit-a").commit();
        launch();

        // Launching must reset the shared open count, whatever value it had.
        assertEquals(0, prefs.getInt("openNumber", -1));
        // No node yet: the values stored before stay.
        assertEquals(5, prefs.getInt("dataNumber", 0));
        assertEquals("unit-a", prefs.getString("younCode", null));

        // The node's keys simplNumber and simpleCode are expected to land in preferences as
        // dataNumber and younCode. Without the idle, the posted onDataChange would not have run
        // yet.
        node.setValue(Map.of("simplNumber", 3, "simpleCode", "unit-b"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, prefs.getInt("dataNumber", 0));
        assertEquals("unit-b", prefs.getString("younCode", null));

        // A Long value must still be stored as the int 1.
        node.setValue(Map.of("simplNumber", 1L, "simpleCode", "unit-c"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prefs.getInt("dataNumber", 0));
        assertEquals("unit-c", prefs.getString("younCode", null));
    }

    @Test
    public void stoppedActivityStopsListeningAndListensAgainOnRestart() {
        // This test builds MainActivity directly, without the launcher intent, so its lifecycle
        // can be driven step by step.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        // The write happens while the activity is stopped. If the listener were still registered,
        // younCode would be stored here.
        node.setValue(Map.of("simplNumber", 4, "simpleCode", "unit-d"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.contains("younCode"));

        // The test adds no new write after restart. Re-registering the listener alone must deliver
        // the node's current value, "unit-d".
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("unit-d", prefs.getString("younCode", null));
    }
}
