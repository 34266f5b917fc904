/*
 * Receives Firebase Cloud Messaging messages and turns each data payload into a posted system
 * notification. onMessageReceived hands the map and its body text to handleDataMessage. That
 * method reads the counter, badge, title, id and routing keys, writes them into static GlobalClass
 * fields and pings the statically registered refresh listener. It then builds a PendingIntent to
 * the splash screen and posts the notification, through a channel on API 26+ or directly on older
 * versions. Shared values live in statics, so they persist across messages until overwritten.
 */
package com.selnemex.kumarjewels.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.selnemex.kumarjewels.Activity.SpalshScreenActivity;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Turns incoming data-only messages into system notifications and stores screen-routing values in
 * GlobalClass for NavigationActivity to read once the user is back in.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Static, so one listener registered through setOnNotificationRefreshInterface is shared by
     * every service instance and stays until replaced.
     */
    static Interface_Kumar.OnNotificationRefreshInterface onNotificationRefreshInterface;

    Intent resultIntent;
    int MESSAGE_NOTIFICATION_ID = 1;

    public static void setOnNotificationRefreshInterface(Interface_Kumar.OnNotificationRefreshInterface onNotificationRefreshInterface) {
        MyFirebaseMessagingService.onNotificationRefreshInterface = onNotificationRefreshInterface;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // handleDataMessage catches its own errors, so this catch covers only reading the map and
        // logging; the body value becomes the notification text.
        if (remoteMessage.getData() != null) {
            try {
                Map<String, String> dataMap = remoteMessage.getData();
                handleDataMessage(dataMap, dataMap.get("body"));
                Log.e("Response : "," TESt : "+dataMap.toString());
            } catch (Exception e) {
                Log.e("Notification Ex : ", "" + e.toString());
            }
        }
    }

    private void handleDataMessage(Map<String, String> dataString, String StrMessage) {
        try {
            String strCounter = dataString.get("Counter");
            String strStoneList = dataString.get("StoneNoList");
            String strScreenType = dataString.get("ScreenType");
            String strBagCount = dataString.get("badge");
            // Parsed only when the key is present and non-empty; otherwise the notification number
            // stays 0. For example, badge "3" gives setNumber(3).
            int intBagCount = 0;
            if (strBagCount != null && !strBagCount.isEmpty()) {
                intBagCount = Integer.parseInt(strBagCount);
            }
            String strNotificationTitle = dataString.get("title");
            // Counter is copied into shared GlobalClass state on every message, even as null when
            // the key is absent.
            GlobalClass.strCounter = strCounter;

            String notification_id = dataString.get("Notification_id");
            // An empty id falls back to "0", which serves as both the PendingIntent request code
            // and the notification id. Two messages with empty ids therefore share id 0, and the
            // second replaces the first on screen.
            if (notification_id.isEmpty()) {
                notification_id = "0";
            }

            if (null != onNotificationRefreshInterface) {
                // Lets an open screen refresh itself, with an empty string as argument, before the
                // notification is posted.
                onNotificationRefreshInterface.onNotificationRefresh("");
            }

            // The splash screen is opened in a fresh task; after login NavigationActivity reads the
            // GlobalClass values set below to decide where to route. The intent also carries this
            // message's own values, so that a tap on an older notification can route to its screen.
            resultIntent = new Intent(getApplicationContext(), SpalshScreenActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            resultIntent.putExtra("ScreenType", strScreenType).putExtra("StoneNoList", strStoneList).putExtra("Notification_id", notification_id);

            // With an empty ScreenType, the routing values from an earlier message stay in
            // GlobalClass untouched; only a non-empty type overwrites all three values and sets
            // isNotification.
            if (!strScreenType.equals(""))
            {
                GlobalClass.strScreenType = strScreenType;
                GlobalClass.strStoneNoList = strStoneList;
                GlobalClass.strNotification_ID = notification_id;
                GlobalClass.isNotification = true;
            }

            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The request code is the notification id, so each notification keeps a PendingIntent
            // with its own extras; FLAG_UPDATE_CURRENT only refreshes one with the same id.
            final PendingIntent resultPendingIntent = PendingIntent.getActivity(this, Integer.parseInt(notification_id), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.addLine(StrMessage);

            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            // API 26+ requires a channel, so the channel is registered before notify and the
            // builder names the same channel id; the inbox style is attached only in the older
            // branch.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                String NOTIFICATION_CHANNEL_ID = "channel_01";
                // Create the NotificationChannel, but only on API 26+
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Playback Notification", importance);
                mChannel.enableLights(true);
                mChannel.enableVibration(true);
                notificationManager.createNotificationChannel(mChannel);

                NotificationCompat.Builder mNotification = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(strNotificationTitle)
                        .setContentText(StrMessage)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(resultPendingIntent)
                        .setSound(sound)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                        .setNumber(intBagCount)
                        .setAutoCancel(true)
                        .setChannelId("channel_01");

                // Posting with a numeric id already on screen replaces that notification, and
                // setAutoCancel removes it once tapped.
                notificationManager.notify(Integer.parseInt(notification_id), mNotification.build());

            } else {
                NotificationCompat.Builder mNotification = new NotificationCompat.Builder(getApplicationContext())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(strNotificationTitle)
                        .setContentText(StrMessage)
                        .setStyle(inboxStyle)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(resultPendingIntent)
                        .setSound(sound)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                        .setNumber(intBagCount)
                        .setAutoCancel(true);

                notificationManager.notify(Integer.parseInt(notification_id), mNotification.build());
            }
        }
        catch (Exception ex) {
            // Any failure, such as a non-numeric badge or id, ends handling here with only a stack
            // trace; GlobalClass values already written stay.
            ex.printStackTrace();
        }
    }
}
