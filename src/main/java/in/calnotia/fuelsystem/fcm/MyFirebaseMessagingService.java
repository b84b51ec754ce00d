/*
 * Turns an incoming Firebase Cloud Messaging data message into a system notification that opens
 * MainActivity when tapped. onMessageReceived logs the data payload and passes its "Message",
 * "Key", "Role" and "Type" values to sendNotification. sendNotification builds the notification
 * with the key as title and the message as body, creates a high-importance channel on Android O
 * and later, and posts it under an id taken from the current time.
 */
package in.calnotia.fuelsystem.fcm;

import android.app.Notification;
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

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.calnotia.fuelsystem.MainActivity;
import in.calnotia.fuelsystem.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "Data: " + remoteMessage.getData().toString());


        if (remoteMessage.getData() != null) {
            // Each value is looked up by its exact key in the data map, and a key absent from the
            // payload is passed on as null.
            sendNotification(remoteMessage.getData().get("Message"), remoteMessage.getData().get("Key"), remoteMessage.getData().get("Role"), remoteMessage.getData().get("Type"));
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody, String Key, final String Role, final String Type) {
        Intent intent = new Intent(this, MainActivity.class);
        // The role and type travel as extras so MainActivity can read them when the user taps the
        // notification.
        intent.putExtra("ROLE", Role);
        intent.putExtra("TYPE", Type);

        // If MainActivity is already in the task, the activities above it are cleared and it is
        // brought forward, rather than a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the current time cut down to an int, so each message gets its own
        // PendingIntent with its own extras. FLAG_ONE_SHOT lets that PendingIntent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code, one per message */, intent,
                PendingIntent.FLAG_ONE_SHOT);


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A time-based id gives each notification its own slot, so a new one does not replace an
        // earlier one; two posted in the same millisecond would share an id.
        int notificationId = (int) System.currentTimeMillis();
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(Key)
                .setContentText(messageBody)
                .setContentInfo(messageBody)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        } else {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O on, a notification needs a channel. Creating a channel whose id already
        // exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel-01", "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId("channel-01");
        }

        Notification notification = notificationBuilder.build();
        // Vibration and the default sound are added to the built notification's defaults after
        // build. On Android O and later the channel's settings govern sound and vibration.
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;

        notificationManager.notify(notificationId /* ID of notification */, notification);
    }
}
