package project.controller.helpers;

import app.core.d_2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // When the d_2 check returns true, the method returns before creating the channel or
        // logging anything.
        if(d_2.a().a(remoteMessage))
            return;

        // Channels exist only from API 26. Creating channel "150" again with the same id updates
        // its name and description rather than adding a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(2131689513);
            String description = getString(2131689512);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("150", name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        Log.d("MyFirebaseMsgService23", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService23", "Message data payload: " + remoteMessage.getData());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService23", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        d_2.a().a(token);

        Log.d("MyFirebaseMsgService23", "Refreshed token: " + token);
    }

    @Override
    public void onMessageSent(String s) {
        d_2.a().b(s);
    }

    @Override
    public void onDeletedMessages() {
        d_2.a().a();
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        d_2.a().a(msgId, exception);
    }
}
