/*
 * Drives the messaging service with data-only messages and inspects the one notification each
 * message posts, checking where its tap leads. tapOf does the posting and returns the tap intent.
 * The tests then check the target activity, its extras or its data URI for each message type. The
 * first test also checks the device token the service stores, and follows an upgrade tap through
 * the splash to the main screen.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.elrevia.app.Service.CustomFirebaseMessagingService;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.ActivitySplash;
import com.elrevia.app.activities.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A pushed message posts a notification whose tap opens the screen its type names. */
public class NotificationTest extends JobTest {

    /** Hands the service a message with these data pairs and returns the intent its notification's tap sends. */
    static Intent tapOf(CustomFirebaseMessagingService service, String... pairs) {
        // Pairs are read as key then value, so an odd count fails on the last key with an
        // out-of-bounds read.
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Earlier notifications are cleared first, so the single-post check below sees only this
        // message's notification.
        manager.cancelAll();
        service.onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification last = posted.get(0);
        // A channel with importance none would hide the notification, so the channel it names must
        // allow it to show.
        assertNotEquals(NotificationManager.IMPORTANCE_NONE,
                manager.getNotificationChannel(last.getChannelId()).getImportance());
        // The content intent is a pending intent, and its shadow gives back the intent it wraps,
        // which is what a tap would send.
        return shadowOf(last.contentIntent).getSavedIntent();
    }

    @Test
    public void anUpgradeMessageOpensThePlansThroughTheSplashAndTheTokenIsKept() throws Exception {
        SharedPref pref = SharedPref.getInstance();
        // With the intro marked seen and the user marked signed in, the splash is expected to hand
        // over to the main screen.
        pref.putBoolean("slider_shown", true);
        pref.putBoolean(Constants.KEY_IS_LOGGED_IN, true);
        CustomFirebaseMessagingService service = Robolectric.setupService(CustomFirebaseMessagingService.class);
        service.onNewToken("device-token-1");
        assertEquals("device-token-1", pref.getData(Constants.KEY_DEVICE_TOKEN));

        Intent tap = tapOf(service, Constants.NOTIFICATION_TYPE, Constants.TYPE_UPGRADE,
                Constants.NOTIFICATION_TITLE, "Premium", Constants.NOTIFICATION_MESSAGE, "Unlock every template");
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Premium", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        // Advancing 2100 ms lets any timed step of the splash run before its next started activity
        // is read.
        ActivitySplash splash = follow(tap);
        idleFor(2100);
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The upgrade type reaches the main screen as the go_premium extra, with the type string
        // as its value.
        assertEquals(Constants.TYPE_UPGRADE, main.getStringExtra("go_premium"));
    }

    @Test
    public void eachTypeRoutesItsTap() {
        CustomFirebaseMessagingService service = Robolectric.setupService(CustomFirebaseMessagingService.class);
        String splash = ActivitySplash.class.getName();
        Intent offer = tapOf(service, Constants.NOTIFICATION_TYPE, Constants.TYPE_OFFER);
        assertEquals(splash, offer.getComponent().getClassName());
        // Offer and custom-sheet taps go to the splash with one extra whose key and value are both
        // the type.
        assertEquals(Constants.TYPE_OFFER, offer.getStringExtra(Constants.TYPE_OFFER));
        Intent custom = tapOf(service, Constants.NOTIFICATION_TYPE, Constants.TYPE_CUSTOM_SHEET);
        assertEquals(splash, custom.getComponent().getClassName());
        assertEquals(Constants.TYPE_CUSTOM_SHEET, custom.getStringExtra(Constants.TYPE_CUSTOM_SHEET));
        // with no store app a rating opens the store's web page, with one the store app
        assertEquals("https://play.google.com/store/apps/details?id=org.example.other", tapOf(service, Constants.NOTIFICATION_TYPE,
                Constants.TYPE_RATING, Constants.NOTIFICATION_PACKAGE, "org.example.other").getDataString());
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        // Registering a resolver for the store's view intent makes the store app look installed.
        // The rating tap then uses the store scheme with the app's own id, since no package was
        // sent this time.
        shadowOf(service.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.elrevia.app")), store);
        assertEquals("market://details?id=com.elrevia.app",
                tapOf(service, Constants.NOTIFICATION_TYPE, Constants.TYPE_RATING).getDataString());
        // An advert's URL is opened as given. When only a package is sent instead, the tap falls
        // back to that package's store web page.
        assertEquals("https://ads.example/spring", tapOf(service, Constants.NOTIFICATION_TYPE, Constants.TYPE_ADVERTISE,
                Constants.NOTIFICATION_ADVERTISE_URL, "https://ads.example/spring").getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=org.example.other", tapOf(service,
                Constants.NOTIFICATION_TYPE, Constants.TYPE_ADVERTISE, Constants.NOTIFICATION_PACKAGE, "org.example.other").getDataString());
        Intent unknown = tapOf(service, Constants.NOTIFICATION_TYPE, "something_new");
        assertEquals(splash, unknown.getComponent().getClassName());
        // An unknown type still opens the splash, but with no extras at all.
        assertEquals(null, unknown.getExtras());
    }
}
