/*
 * Receives Firebase Cloud Messaging events: a refreshed device token is saved to SharedPref, and
 * each incoming data message that carries a notification type becomes a system notification.
 * onMessageReceived prepares the shared builder field, creating the notification channel once per
 * service instance on API 26 and later, then hands the message data to showNotification.
 * showNotification reads optional fields from the data map and picks a tap target from the type.
 * It wraps that target in a one-shot PendingIntent and posts the notification, with a downloaded
 * picture when an image URL is given.
 */
package com.elrevia.app.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.ActivitySplash;

import java.util.Map;
import java.util.Random;

public class CustomFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Shared singleton store; each callback below initializes it with this service before writing,
     * so the writes do not depend on another component having initialized it first.
     */
    SharedPref sharedPref = SharedPref.getInstance();
    String NOTIFICATION_CHANNEL_ID = "com.elrevia.app";
    /**
     * Set fresh for every message in onMessageReceived and read by showNotification, so
     * showNotification must only run after that setup.
     */
    NotificationCompat.Builder builder = null;
    /**
     * Stays null until the first message on API 26 or later, so the channel is created once for
     * the life of this service instance.
     */
    NotificationChannel chan = null;

    @Override
    public void onNewToken(String s) {
        Log.e("NEW_TOKEN", "token refreshed");
        // Initialize before putData, since the editor that putData uses is created there.
        sharedPref.initialize(CustomFirebaseMessagingService.this);
        sharedPref.putData(Constants.KEY_DEVICE_TOKEN, s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        sharedPref.initialize(CustomFirebaseMessagingService.this);
        // From API 26 a builder must name a channel, so the channel is registered before the
        // builder is created with its id; older versions use the constructor without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (chan == null) {
                chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "spreadsheetapp", NotificationManager.IMPORTANCE_DEFAULT);
                chan.setLightColor(Color.BLUE);
                chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(chan);
            }
            builder = new NotificationCompat.Builder(CustomFirebaseMessagingService.this, NOTIFICATION_CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(CustomFirebaseMessagingService.this);

        }
        Map<String, String> data = remoteMessage.getData();
        // Messages whose data lacks a notification type produce no notification; a
        // notification-only payload is also ignored here, because only getData is read.
        if (data.containsKey(Constants.NOTIFICATION_TYPE)) {
            showNotification(CustomFirebaseMessagingService.this, data);
        }
    }

    public void showNotification(Context context, Map<String, String> data) {
        try {
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Random id from 0 to 999, used both as the PendingIntent request code and as the
            // notification id; a repeated id replaces a notification still showing with that id.
            int notficationrand = new Random().nextInt(1000);
            // Missing keys leave these as empty strings, which the later checks treat as not
            // given.
            String type = "";
            String image = "";
            String message = "";
            String title = "";
            String appPackage = "";
            String advertise_url = "";
            if (data.containsKey(Constants.NOTIFICATION_TYPE)) {
                type = data.get(Constants.NOTIFICATION_TYPE);
            }
            if (data.containsKey(Constants.NOTIFICATION_IMAGE)) {
                image = data.get(Constants.NOTIFICATION_IMAGE);
            }
            if (data.containsKey(Constants.NOTIFICATION_TITLE)) {
                title = data.get(Constants.NOTIFICATION_TITLE);
            }
            if (data.containsKey(Constants.NOTIFICATION_PACKAGE)) {
                appPackage = data.get(Constants.NOTIFICATION_PACKAGE);
            }
            if (data.containsKey(Constants.NOTIFICATION_MESSAGE)) {
                message = data.get(Constants.NOTIFICATION_MESSAGE);
            }
            if (data.containsKey(Constants.NOTIFICATION_ADVERTISE_URL)) {
                advertise_url = data.get(Constants.NOTIFICATION_ADVERTISE_URL);
            }
            // With no package in the data, rating and advertise links point at this app's own
            // store page.
            if (appPackage.equals("")) {
                appPackage = getPackageName();
            }
            Intent notificationIntent = null;
            // Rating tries the store app's market URI first; when no activity can handle it, the
            // thrown ActivityNotFoundException falls through to the web store URL for the same
            // package.
            if (type.equals(Constants.TYPE_RATING)) {
                try {
                    notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if (notificationIntent.resolveActivity(context.getPackageManager()) == null) {
                        throw new ActivityNotFoundException();
                    }
                } catch (ActivityNotFoundException anfe) {
                    notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
                }
            } else if (type.equals(Constants.TYPE_PICTURE)) {
                notificationIntent = new Intent(context, ActivitySplash.class);
            } else if (type.equals(Constants.TYPE_CONTACT_SHEET)) {
                notificationIntent = new Intent(context, ActivitySplash.class);
                notificationIntent.putExtra(Constants.TYPE_CUSTOM_SHEET, type);
            } else if (type.equals(Constants.TYPE_UPGRADE)) {
                notificationIntent = new Intent(context, ActivitySplash.class);
                notificationIntent.putExtra(Constants.TYPE_UPGRADE, type);
            } else if (type.equals(Constants.TYPE_OFFER)) {
                notificationIntent = new Intent(context, ActivitySplash.class);
                notificationIntent.putExtra(Constants.TYPE_OFFER, type);
            } else if (type.equals(Constants.TYPE_CUSTOM_SHEET)) {
                notificationIntent = new Intent(context, ActivitySplash.class);
                notificationIntent.putExtra(Constants.TYPE_CUSTOM_SHEET, type);
            } else if (type.equals(Constants.TYPE_TO_DO_SHEET)) {
                notificationIntent = new Intent(context, ActivitySplash.class);
            } else if (type.equals(Constants.TYPE_ADVERTISE)) {
                // An advertise message with no URL falls back to the web store details page for
                // appPackage.
                if (advertise_url.equals("")) {
                    advertise_url = "https://play.google.com/store/apps/details?id=" + appPackage;
                }
                notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertise_url));
            } else {
                notificationIntent = new Intent(context, ActivitySplash.class);
            }
            PendingIntent contentIntent = null;
            // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
            // there; FLAG_ONE_SHOT lets the intent be sent only once.
            if (Build.VERSION.SDK_INT >= 31) {
                contentIntent = PendingIntent.getActivity(context, notficationrand,
                        notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                contentIntent = PendingIntent.getActivity(context, notficationrand,
                        notificationIntent, PendingIntent.FLAG_ONE_SHOT);
            }

            Notification notification = null;
            // Without an image the message is shown as expandable big text, with the launcher icon
            // as the large icon.
            if (image.equals("")) {
                notification = builder
                        .setContentTitle(title)
                        .setSound(soundUri)
                        .setSmallIcon(R.drawable.ic_smart_notification)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setColor(context.getResources().getColor(R.color.colorPrimaryDark))
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .setBigContentTitle(title)
                                .bigText(message))
                        .setContentIntent(contentIntent)
                        .build();
            } else {
                // Glide's blocking get must not run on the main thread; FirebaseMessagingService
                // delivers onMessageReceived on a background thread, so this waits there until the
                // image is fetched and decoded.
                Bitmap bitmap = Glide.with(context).
                        asBitmap().
                        load(image).
                        submit().
                        get();
                // With an image, the picture fills the expanded view and the message becomes its
                // summary line; a failed download throws, and the catch below then ends the method
                // with nothing posted.
                notification = builder
                        .setContentTitle(title)
                        .setContentText(message)
                        .setSound(soundUri)
                        .setSmallIcon(R.drawable.ic_smart_notification)
                        .setColor(context.getResources().getColor(R.color.colorPrimaryDark))
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent)
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap)
                                .setBigContentTitle(title)
                                .setSummaryText(message))
                        .build();
            }
            // From API 26 the notification is posted on the channel created above.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posted under the same random id as the request code, so it can be cancelled or
            // replaced by that id.
            notificationManager.notify(notficationrand, notification);
        } catch (Exception e) {
        }
    }

}
