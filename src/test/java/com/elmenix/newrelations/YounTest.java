/*
 * Robolectric tests of the screen chain youn2 → youn3 → youn4 → youn5 → youn6 → MainActivity.
 * Either of a screen's two buttons leads on. An interstitial is shown first while the shared open
 * count in the "youn" preferences is below dataNumber, and closing it moves on. The tests also
 * check that back is ignored on these screens and that an install from outside the allowed stores
 * is refused. The static helpers find a button by position and read the activity a screen started.
 * MainActivityTest uses those helpers too.
 */
package com.elmenix.newrelations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class YounTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("youn", Context.MODE_PRIVATE);

    @Before
    public void installFromPlay() {
        // "com.android.vending" is one of GOOGLE_PLAY's installer names, so with this set the
        // installer check passes silently in every test.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
    }

    /**
     * This assumes the inflated layout's root is a ViewGroup whose direct children are the
     * buttons, in order. For example, index 1 is the second child.
     */
    static View button(Activity activity, int index) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    /**
     * setup() runs create, start and resume. The idle then lets a posted ad load complete before
     * the test clicks anything.
     */
    private static <T extends Activity> ActivityController<T> start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns. A second call therefore gives the
        // next start, or null when there is none.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String message(AlertDialog dialog) {
        // String.valueOf turns a null message into "null", so the assertEquals fails instead of
        // throwing.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void withNoAdEachButtonOpensTheNextScreen() {
        // With dataNumber 0 the open count can never be below it, so no ad loads and each click
        // should go straight on.
        prefs.edit().putInt("dataNumber", 0).commit();
        Class<?>[] chain = {youn2.class, youn3.class, youn4.class, youn5.class, youn6.class, MainActivity.class};
        // i stops at 4, so the last pair checked is youn6 → MainActivity.
        for (int i = 0; i < 5; i++) {
            for (int b = 0; b < 2; b++) {
                // A fresh screen is started for each button, because a click finishes the screen
                // it was made on.
                Activity screen = start(chain[i].asSubclass(Activity.class)).get();
                button(screen, b).performClick();
                // The shared Spinner.Myspin dialog must have been shown during the click and
                // dismissed again before navigation.
                assertTrue(ShadowDialog.getShownDialogs().contains(Spinner.Myspin));
                assertFalse(Spinner.Myspin.isShowing());
                assertEquals(chain[i + 1].getName(), next(screen));
                assertTrue(screen.isFinishing());
            }
        }
    }

    @Test
    public void anAdLoadsWhileOpenNumberIsBelowDataNumberAndItsClosingMovesOn() {
        // The open count starts unset (0) and dataNumber is 1, so youn2 is the only screen that
        // should load an ad.
        prefs.edit().putInt("dataNumber", 1).putString("younCode", "unit-x").commit();
        youn2 screen = start(youn2.class).get();
        // Opening youn2 raises the shared count from 0 to 1.
        assertEquals(1, prefs.getInt("openNumber", 0));

        button(screen, 0).performClick();
        AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(Spinner.Myspin.isShowing());
        // The ad unit is the younCode from preferences.
        assertEquals("Ad: unit-x", message(ad));
        // Nothing may start while the ad is showing; navigation waits for the ad to close.
        assertNull(next(screen));
        // The positive button closes the ad, and that close must start youn3.
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(youn3.class.getName(), next(screen));

        // The shared count has reached dataNumber: youn3 loads none and moves straight on.
        youn3 after = start(youn3.class).get();
        // The count is already 1, equal to dataNumber, so youn3 leaves it at 1.
        assertEquals(1, prefs.getInt("openNumber", 0));
        button(after, 1).performClick();
        assertEquals(youn4.class.getName(), next(after));
    }

    @Test
    public void afterAnAdClickClosingStaysAndComingBackMovesOn() {
        ActivityController<youn5> controller = start(youn5.class);
        button(controller.get(), 1).performClick();
        AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
        // No younCode is seeded here, so the ad unit falls back to the Interstitial string
        // resource.
        assertEquals("Ad: " + app.getString(R.string.Interstitial), message(ad));

        // The neutral button taps the ad, which leaves it open. After that tap, closing the ad
        // must not navigate.
        ad.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(next(controller.get()));

        // After an ad click, coming back to the screen is what starts youn6.
        controller.pause().stop().restart();
        assertEquals(youn6.class.getName(), next(controller.get()));
    }

    @Test
    public void backDoesNothingOnTheYounScreens() {
        for (Class<? extends Activity> type : java.util.List.of(youn2.class, youn3.class, youn4.class, youn5.class, youn6.class)) {
            Activity screen = start(type).get();
            screen.onBackPressed();
            // A pressed back key must not finish the screen.
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void anInstallerOtherThanTheStoresIsRefused() {
        // A null installer matches no allowed store, so the refusal dialog appears.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), null);
        youn2 refused = start(youn2.class).get();
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        // Because the refusal cannot be cancelled, only its button dismisses it, and that button
        // ends the screen.
        assertFalse(shadowOf(refusal).isCancelable());
        refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.isFinishing());

        installFromPlay();
        // The number of dialogs shown so far is recorded. It stays the same after the next start,
        // which proves that a store install shows no dialog on start.
        int shown = ShadowDialog.getShownDialogs().size();
        start(youn2.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
