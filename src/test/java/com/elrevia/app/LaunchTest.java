/*
 * Starts the splash screen with different intents and reads which activity it launches after its
 * delay. launch idles the main looper 2100 ms after the start and returns the intent the splash
 * started, or null. The first test covers the slider flag and a splash destroyed early. The second
 * sets the signed-in flag and checks routing by notification extras and by a link's go_premium
 * query parameter.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.ActivityCreateSheet;
import com.elrevia.app.activities.ActivitySlider;
import com.elrevia.app.activities.ActivitySplash;
import com.elrevia.app.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The splash routes to the slider, the main screen, or by notification extras and link. */
public class LaunchTest extends JobTest {

    private Intent launch(Intent intent) {
        ActivitySplash splash = start(ActivitySplash.class, intent);
        idleFor(2100);
        return nextStarted(splash);
    }

    private Intent splashIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), ActivitySplash.class);
    }

    @Test
    public void firstRunOpensTheSliderThenTheMainScreen() {
        // a splash left before its delay is over opens nothing
        ActivityController<ActivitySplash> left = Robolectric.buildActivity(ActivitySplash.class, splashIntent()).setup();
        idleFor(1000);
        left.pause().stop().destroy();
        // 1000 + 1100 ms matches launch's 2100 ms, so the destroyed splash got the full delay yet
        // started nothing.
        idleFor(1100);
        assertNull(nextStarted(left.get()));

        // Without slider_shown the launch goes to the slider; once it is set, to the main screen.
        assertEquals(ActivitySlider.class.getName(), launch(splashIntent()).getComponent().getClassName());
        SharedPref.getInstance().putBoolean("slider_shown", true);
        assertEquals(MainActivity.class.getName(), launch(splashIntent()).getComponent().getClassName());
    }

    @Test
    public void notificationExtrasAndLinksRouteASignedInUser() {
        SharedPref pref = SharedPref.getInstance();
        pref.putBoolean("slider_shown", true);
        pref.putBoolean(Constants.KEY_IS_LOGGED_IN, true);

        // A custom-sheet extra routes straight to sheet creation; upgrade and offer extras are
        // passed on as go_premium and enable_offer holding the type constant.
        Intent custom = splashIntent().putExtra(Constants.TYPE_CUSTOM_SHEET, "1");
        assertEquals(ActivityCreateSheet.class.getName(), launch(custom).getComponent().getClassName());

        Intent upgrade = launch(splashIntent().putExtra(Constants.TYPE_UPGRADE, "1"));
        assertEquals(Constants.TYPE_UPGRADE, upgrade.getStringExtra("go_premium"));

        Intent offer = launch(splashIntent().putExtra(Constants.TYPE_OFFER, "1"));
        assertEquals(Constants.TYPE_OFFER, offer.getStringExtra("enable_offer"));

        // The link's go_premium value, yes, is copied into the main screen's intent.
        Intent link = launch(splashIntent().setData(Uri.parse("https://example.org/open?go_premium=yes")));
        assertEquals(MainActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("yes", link.getStringExtra("go_premium"));

        Intent plain = launch(splashIntent());
        // A plain launch carries no go_premium extra, whether or not it has other extras.
        assertTrue(plain.getExtras() == null || !plain.hasExtra("go_premium"));
    }
}
